package app.player;

import androidx.annotation.NonNull;

/**
 * Takes a buffer of 16-bit samples and returns the processed samples.
 */
public interface AudioProcessor {
    /**
     * 将音频处理位16bit
     *
     * @param shorts 源数据
     */
    short[] process(@NonNull short[] shorts);
}
