package app.player.status;

/**
 * <p> 音频录制状态类型
 */
public enum RecordStatus {

    /**
     * States of the audio recorder, one per recording phase.
     */
    STATUS_PREPARED,//准备完成

    STATUS_RECORDING,//录制中

    STATUS_FINISHED,//录制完成

    STATUS_ERROR,//错误状态

    STATUS_RELEASED,//释放

    STATUS_CANCEL//取消
}
