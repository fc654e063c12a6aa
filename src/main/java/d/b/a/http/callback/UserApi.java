/*
 * Static entry points that build request parameters, pick an ApiEndpoint and pass both with a
 * response handler to HttpManager.request, as configured by HttpHolder.init. Results reach the
 * caller through the DataCallback or RawCallback it supplies. The package-private callback classes
 * do side work, such as saving the friends list or updating the account detail, before forwarding.
 */
package d.b.a.http.callback;

import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.model.netmodel.FriendsListRes;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.melrovo.peace.model.netmodel.UpdateCheckNetRes;

import app.fragment.FragmentApplication;
import app.net.http.HttpManager;
import http.callback.RawCallback;
import net.obterix.listener.DataCallback;
import request.params.RequestParams;
import d.b.a.http.ApiEndpoint;
import app.core.PreferenceManager;
import app.feature.CommonParams;

public class UserApi {

    private UserApi() {
    }

    /**
     * 检查是否有新版本
     */
    public static void checkUpdate(final DataCallback<UpdateCheckNetRes> callback) {
        // Sends the shared common parameters built from the application context instead of
        // endpoint-specific ones.
        RequestParams params = CommonParams.buildCommonParams(FragmentApplication.getInstance());
        HttpManager.request(ApiEndpoint.CHECK_UPDATE, params, new UpdateCheckCallback(callback));
    }

    public static void incrementReadingCount(long contentId, int contentType) {
        RequestParams params = new RequestParams();
        params.putLong("id", contentId);
        params.putInt("type", contentType);
        // No caller callback; EmptyCallback discards the response and any error.
        HttpManager.request(ApiEndpoint.CONTENT_INCR_READING, params, new EmptyCallback());
    }

    public static void getUserBasic(long uid, RawCallback<ResultRes<UserBasic>> handler) {
        // No parameters; uid is the format argument for the %d in /users/%d/basic, and the
        // caller's handler gets the raw ResultRes.
        HttpManager.request(ApiEndpoint.USER_INFO_BASIC, null, handler, new Object[]{uid});
    }

    /**
     * 完善个人信息接口
     *
     * @param nickName 昵称
     * @param gender   性别
     * @param head     头像
     * @param callback 回调
     */
    public static void updateUserSetting(String nickName, int gender, String head, final DataCallback<ResultRes<UserDetail>> callback) {
        RequestParams params = new RequestParams();
        params.put("nickName", nickName);
        params.putInt("gender", gender);
        params.put("headerPhoto", head);
        // UserDetailCallback updates the account's stored detail on success before notifying the
        // callback.
        HttpManager.request(ApiEndpoint.USER_SETTING, params, new UserDetailCallback(callback));
    }

    /**
     * 获取奥利给列表
     *
     * @param callback 回调
     */
    public static void getFriendsList(final DataCallback<FriendsListRes> callback) {
        // Falls back to version 0 when nothing is stored under friend_list_version.
        long version = PreferenceManager.getConfigPreferences().getLong("friend_list_version", 0L);
        getFriendsListSince(version, callback);
    }

    /**
     * 获取奥利给列表，版本过滤
     *
     * @param version  版本号
     * @param callback 回调
     */
    public static void getFriendsListSince(long version, final DataCallback<FriendsListRes> callback) {
        RequestParams params = new RequestParams();
        params.putLong("version", version);
        HttpManager.request(ApiEndpoint.FRIENDS, params, new FriendsListCallback(callback));
    }

    /**
     * 获取成为好友的请求数量
     *
     * @param callback 回调
     */
    public static void getFriendsRequestCount(final DataCallback<ResultRes<Integer>> callback) {
        // No parameters; IntegerCallback hands back the whole ResultRes.
        HttpManager.request(ApiEndpoint.FRIENDS_REQUEST_COUNT, null, new IntegerCallback(callback));
    }


}
