package app.player.status;

/**
 * 播放状态
 */
public enum PlayStatus {
    STATUS_PREPARED,//准备完成
    STATUS_PLAYING, //播放中
    STATUS_PAUSED,  //暂停
    STATUS_STOPPED, //停止
    STATUS_ERROR,//错误
    STATUS_COMPLETED,//播放完毕
    STATUS_RELEASED,//释放
    STATUS_IDLE,//空
    /**
     * The download listener moves only this state to LOADING_COMPLETE or LOADING_FAILED.
     */
    STATUS_INITIALIZED, //下载初始化、下载中
    STATUS_LOADING_COMPLETE,//下载完成，音乐可供播放
    STATUS_LOADING_FAILED,//缓冲失败
}
