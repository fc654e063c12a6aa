package app.common.enums;

/**
 * ************************************************
 * 描    述：播放器的状态
 **/
public enum PlayerStatus {

    /**
     * 播放器的状态
     * STATUS_PREPARED   ：准备状态
     * STATUS_PLAYING   ：播放状态
     * STATUS_PAUSED   ：暂停状态
     * STATUS_STOPPED   ：停止状态
     * STATUS_ERROR   ：错误状态
     * STATUS_COMPLETED ：结束状态：播放结束
     * STATUS_RELEASED  ：释放状态
     * STATUS_IDLE:空闲状态
     * STATUS_INITIALIZED  ：初始状态
     */
    STATUS_PREPARED,
    /**
     * Declaration order sets ordinal(), so reordering these changes any stored or compared ordinal
     * values.
     */
    STATUS_PLAYING,
    STATUS_PAUSED,
    STATUS_STOPPED,
    STATUS_ERROR,
    STATUS_COMPLETED,
    STATUS_RELEASED,
    STATUS_IDLE,
    STATUS_INITIALIZED
}
