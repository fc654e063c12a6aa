package d.b.a.http;

import app.lib.base.net.method.RequestMethod;
import download.model.HttpInterface;

public enum ApiEndpoint implements HttpInterface {
    /**
     * 根据版本号获取奥利给列表
     */
    FRIENDS("/friends", RequestMethod.GET),

    FRIENDS_REQUEST_COUNT("/friends/request/counts", RequestMethod.GET),

    /**
     * 解除奥利给关系
     */
    FRIENDS_BREAK("/friends/%d/break", RequestMethod.POST),

    /**
     * 点亮奥利给
     */
    FRIENDS_CLICK_HEART("/friends/%d/heart", RequestMethod.POST),

    /**
     * 尝试成为奥利给
     */
    FRIENDS_REQUEST("/friends/%d/request", RequestMethod.POST),

    /**
     * 完善个人信息
     */
    USER_SETTING("/users/me/setting", RequestMethod.POST),

    USER_HEADERS("/users/common/headerThumbs", RequestMethod.GET),

    /**
     * 获取随机的昵称
     */
    USER_NICK_NAME("/users/random/nickName", RequestMethod.GET),

    /**
     * 举报
     */
    USER_REPORT("/users/report/%d", RequestMethod.POST),

    /**
     * 获取基本资料
     */
    USER_INFO_BASIC("/users/%d/basic", RequestMethod.GET),

    /**
     * 开始匹配
     */
    USER_MATCH_CHATS("/users/matchChats", RequestMethod.GET),

    /**
     * 检查app更新
     */
    CHECK_UPDATE("/system/checkUpdate", RequestMethod.GET),

    /**
     * 获取系统配置
     */
    SYSTEM_CONFIG("/system/systemConfigs", RequestMethod.GET),

    /**
     * 获取上传token
     */
    UPLOAD_TOKEN("/system/uploadToken", RequestMethod.GET),

    /**
     * 获取系统状态
     */
    SYSTEM_STATUS("/system/status", RequestMethod.GET),

    /**
     * 获取用户协议与隐私协议
     */
    SYSTEM_PRIVACY_POLICY("/system/privacy/policy", RequestMethod.GET),

    /**
     * 降低点赞
     */
    CONTENT_DECR_LIKE("/content/decr/like", RequestMethod.POST),

    /**
     * 提高点赞
     */
    CONTENT_INCR_LIKE("/content/incr/like", RequestMethod.POST),

    /**
     * 增加阅读数量
     */
    CONTENT_INCR_READING("/content/incr/reading", RequestMethod.POST),

    /**
     * 使用的人数加一
     */
    CONTENT_INCR_READING_PERSON("/content/incr/readingPerson", RequestMethod.POST),

    /**
     * 增加分享次数
     */
    CONTENT_INCR_SHARING("/content/incr/sharing", RequestMethod.POST),

    /**
     * 获取最新的内容列表
     */
    CONTENT_LATEST("/content/latest", RequestMethod.GET),

    /**
     * 获取下一首歌曲
     */
    CONTENT_NEXT_SONGS("/content/nextSongs", RequestMethod.GET),

    /**
     * 查询内容
     */
    CONTENT_QUERY("/content/query", RequestMethod.GET),

    /**
     * 按类型获取内容
     */
    CONTENT_GET_BY_TYPE("/content/getByType", RequestMethod.GET),


    /**
     * 同步点赞数据到服务器
     */
    CONTENT_LIKES_SYNC("/content/likes/sync", RequestMethod.POST),

    /**
     * 与服务器比对点赞数据
     */
    CONTENT_LIKES_COMPARE("/content/likes/compare", RequestMethod.GET),

    /**
     * 登录
     */
    SECURITIES_LOGIN("/securities/login", RequestMethod.POST),

    /**
     * 注销，退出登录
     */
    SECURITIES_LOGOUT("/securities/logout", RequestMethod.POST),

    /**
     * 获取验证码请求
     */
    SECURITIES_CODE("/securities/code", RequestMethod.GET),

    /**
     * 绑定手机号码
     */
    SECURITIES_BIND_PHONE("/securities/bindPhone", RequestMethod.POST),

    CHAT_REMAIN_MATCH_TIMES("/chats/remainMatchTimes", RequestMethod.GET);//剩余匹配的次数

    private String url;
    private boolean isFullUrl;
    private RequestMethod requestEnum;

    ApiEndpoint(String url, boolean isFullUrl, RequestMethod requestEnum) {
        this.url = url;
        this.isFullUrl = isFullUrl;
        this.requestEnum = requestEnum;
    }

    ApiEndpoint(String url, RequestMethod requestEnum) {
        this.url = url;
        this.isFullUrl = false;
        this.requestEnum = requestEnum;
    }

    @Override
    public RequestMethod getModel() {
        return requestEnum;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isCompleted() {
        return isFullUrl;
    }
}
