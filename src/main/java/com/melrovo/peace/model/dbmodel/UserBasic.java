/*
 * User profile model that is persisted as a DBModel, shown as a list item and sortable. Reads go
 * through ChatDbManager.callInDb with a callable, and writes go through ChatDbManager.runInDb2
 * with SaveUserBasicTask. getByHttp fetches a profile from UserApi through UserBasicHttpCallback,
 * which saves a non-null result to the database before passing it on. compareTo orders by
 * totalDuration, while getSortKey exposes the nickname.
 */
package com.melrovo.peace.model.dbmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalvatra.lib.interfaces.ItemModel;

import net.obterix.listener.DataCallback;
import app.push.UserBasic2;
import app.db.manager.ChatDbManager;
import d.b.a.http.callback.UserApi;

public class UserBasic extends DBModel implements ItemModel, Comparable<UserBasic>, UserBasic2 {

    @Override
    public int getDBType() {
        return 4;
    }

    private static final long serialVersionUID = -800439721744070856L;

    /**
     * 用户ID
     */
    private long userId;

    /**
     * 用户号
     */
    private String nickId;

    /**
     * 用户性别
     */
    private int gender;

    /**
     * 用户状态
     */
    private int status;

    /**
     * 用户昵称
     */
    private String nickName;

    /**
     * 用户头像
     */
    private String headerThumb;

    /**
     * The six-field constructor does not set this, so it stays 0 until setTotalDuration is called;
     * compareTo orders by it.
     */
    private long totalDuration;

    public UserBasic() {
    }

    public UserBasic(long userId, String nickId, int gender, int status,
                     String nickName, String headerThumb) {
        this.userId = userId;
        this.nickId = nickId;
        this.gender = gender;
        this.status = status;
        this.nickName = nickName;
        this.headerThumb = headerThumb;
    }

    @Override
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickId() {
        return nickId;
    }

    public void setNickId(String nickId) {
        this.nickId = nickId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeaderThumb() {
        return headerThumb;
    }

    public void setHeaderThumb(String headerThumb) {
        this.headerThumb = headerThumb;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    private static final String GENDER_STRING_MALE = "男";

    private static final String GENDER_STRING_FEMALE = "女";

    /**
     * Inverse of getGenderInt for codes 1 and 2; any other code returns null. Example:
     * getGenderInt(getGenderString(2)) gives 2, while getGenderString(0) gives null.
     */
    public static String getGenderString(int gender) {
        switch (gender) {
            case 2:// 女
                return GENDER_STRING_FEMALE;
            case 1:// 男
                return GENDER_STRING_MALE;
            default:
                return null;
        }
    }

    /**
     * The string switch throws NullPointerException on a null argument; any other unrecognised
     * string maps to 0.
     */
    public static int getGenderInt(String gender) {
        switch (gender) {
            case GENDER_STRING_FEMALE:
                return 2;
            case GENDER_STRING_MALE:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public int getViewType() {
        return 0;
    }

    /**
     * True only when both the avatar thumbnail and the nickname are non-null and non-empty.
     */
    public boolean isComplete() {
        return !TextUtils.isEmpty(headerThumb) && !TextUtils.isEmpty(nickName);
    }

    public static void getByHttp(long userId, DataCallback< UserBasic> callBack) {
        UserApi.getUserBasic(userId, new UserBasicHttpCallback(callBack));
    }

    /**
     * Returns whatever the database lookup yields, which get treats as possibly null.
     */
    public static UserBasic getByDB(long userId) {
        return ChatDbManager.callInDb(new LoadUserBasicCallable(userId));
    }

    /**
     * Hands the write to ChatDbManager.runInDb2 as a SaveUserBasicTask and gives the caller no
     * result.
     */
    public static void save2DB(UserBasic userBasicInfoRes) {
        ChatDbManager.runInDb2(new SaveUserBasicTask(userBasicInfoRes));
    }

    public Object getSortKey() {
        return getNickName();
    }

    @Override
    public int compareTo(@NonNull UserBasic o) {
        // Sorts in descending order. For example, with o=100 and this=40 the result is positive, so
        // this sorts after o.
        return Long.compare(o.totalDuration, totalDuration);
    }

    /**
     * Never returns null: when the lookup yields null it returns a new instance with only userId
     * set, on which isComplete is false.
     */
    public static UserBasic get(long userId) {
        UserBasic friend = ChatDbManager.callInDb(new FetchUserBasicCallable(userId));
        if (friend == null) {
            friend = new UserBasic();
            friend.setUserId(userId);
        }
        return friend;
    }
}
