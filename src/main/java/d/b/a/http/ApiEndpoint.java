/*
 * Catalogs the server endpoints the client calls, each pairing a path with an HTTP method.
 * HttpManager.request takes one of these constants together with request parameters and a response
 * handler. Paths containing %d are templates whose value the caller supplies as an extra argument,
 * as UserApi.getUserBasic does with the user id. Every constant uses the two-argument constructor,
 * so isCompleted returns false for all of them.
 */
package d.b.a.http;

import net.obterix.method.HttpMethod;
import download.model.HttpInterface;

public enum ApiEndpoint implements HttpInterface {
    /**
     * 根据版本号获取奥利给列表
     */
    FRIENDS("/friends", HttpMethod.GET),

    /**
     * Requested by UserApi.getFriendsRequestCount with no parameters; the count comes back through
     * IntegerCallback.
     */
    FRIENDS_REQUEST_COUNT("/friends/request/counts", HttpMethod.GET),

    /**
     * 解除奥利给关系
     */
    FRIENDS_BREAK("/friends/%d/break", HttpMethod.POST),

    /**
     * 点亮奥利给
     */
    FRIENDS_CLICK_HEART("/friends/%d/heart", HttpMethod.POST),

    /**
     * 尝试成为奥利给
     */
    FRIENDS_REQUEST("/friends/%d/request", HttpMethod.POST),

    /**
     * 完善个人信息
     */
    USER_SETTING("/users/me/setting", HttpMethod.POST),

    USER_HEADERS("/users/common/headerThumbs", HttpMethod.GET),

    /**
     * 获取随机的昵称
     */
    USER_NICK_NAME("/users/random/nickName", HttpMethod.GET),

    /**
     * 举报
     */
    USER_REPORT("/users/report/%d", HttpMethod.POST),

    /**
     * 获取基本资料
     */
    USER_INFO_BASIC("/users/%d/basic", HttpMethod.GET),

    /**
     * 开始匹配
     */
    USER_MATCH_CHATS("/users/matchChats", HttpMethod.GET),

    /**
     * 检查app更新
     */
    CHECK_UPDATE("/system/checkUpdate", HttpMethod.GET),

    /**
     * 获取系统配置
     */
    SYSTEM_CONFIG("/system/systemConfigs", HttpMethod.GET),

    /**
     * 获取上传token
     */
    UPLOAD_TOKEN("/system/uploadToken", HttpMethod.GET),

    /**
     * 获取系统状态
     */
    SYSTEM_STATUS("/system/status", HttpMethod.GET),

    /**
     * 获取用户协议与隐私协议
     */
    SYSTEM_PRIVACY_POLICY("/system/privacy/policy", HttpMethod.GET),

    /**
     * 降低点赞
     */
    CONTENT_DECR_LIKE("/content/decr/like", HttpMethod.POST),

    /**
     * 提高点赞
     */
    CONTENT_INCR_LIKE("/content/incr/like", HttpMethod.POST),

    /**
     * 增加阅读数量
     */
    CONTENT_INCR_READING("/content/incr/reading", HttpMethod.POST),

    /**
     * 使用的人数加一
     */
    CONTENT_INCR_READING_PERSON("/content/incr/readingPerson", HttpMethod.POST),

    /**
     * 增加分享次数
     */
    CONTENT_INCR_SHARING("/content/incr/sharing", HttpMethod.POST),

    /**
     * 获取最新的内容列表
     */
    CONTENT_LATEST("/content/latest", HttpMethod.GET),

    /**
     * 获取下一首歌曲
     */
    CONTENT_NEXT_SONGS("/content/nextSongs", HttpMethod.GET),

    /**
     * 查询内容
     */
    CONTENT_QUERY("/content/query", HttpMethod.GET),

    /**
     * 按类型获取内容
     */
    CONTENT_GET_BY_TYPE("/content/getByType", HttpMethod.GET),


    /**
     * 同步点赞数据到服务器
     */
    CONTENT_LIKES_SYNC("/content/likes/sync", HttpMethod.POST),

    /**
     * 与服务器比对点赞数据
     */
    CONTENT_LIKES_COMPARE("/content/likes/compare", HttpMethod.GET),

    /**
     * 登录
     */
    SECURITIES_LOGIN("/securities/login", HttpMethod.POST),

    /**
     * 注销，退出登录
     */
    SECURITIES_LOGOUT("/securities/logout", HttpMethod.POST),

    /**
     * 获取验证码请求
     */
    SECURITIES_CODE("/securities/code", HttpMethod.GET),

    /**
     * 绑定手机号码
     */
    SECURITIES_BIND_PHONE("/securities/bindPhone", HttpMethod.POST),

    CHAT_REMAIN_MATCH_TIMES("/chats/remainMatchTimes", HttpMethod.GET);//剩余匹配的次数

    private String url;
    /**
     * Reported through isCompleted; the two-argument constructor always sets it to false.
     */
    private boolean isFullUrl;
    private HttpMethod requestEnum;

    /**
     * Lets an entry mark its url as complete rather than as a path; that flag is what isCompleted
     * reports.
     */
    ApiEndpoint(String url, boolean isFullUrl, HttpMethod requestEnum) {
        this.url = url;
        this.isFullUrl = isFullUrl;
        this.requestEnum = requestEnum;
    }

    /**
     * Used by every constant above, so each url is marked as not complete.
     */
    ApiEndpoint(String url, HttpMethod requestEnum) {
        this.url = url;
        this.isFullUrl = false;
        this.requestEnum = requestEnum;
    }

    @Override
    public HttpMethod getModel() {
        // HTTP method the request is sent with. SignInterceptor signs query pairs for GET but form
        // fields for any other method, so this choice decides which values enter the signature.
        return requestEnum;
    }

    @Override
    public String getUrl() {
        // May still contain a %d placeholder, e.g. /friends/%d/heart, and is returned unformatted.
        return url;
    }

    @Override
    public boolean isCompleted() {
        return isFullUrl;
    }
}
