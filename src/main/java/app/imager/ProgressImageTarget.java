/*
 * Progress-reporting target for URL loads: it passes every progress update from ProgressTarget
 * unchanged to the caller's ProgressListener, while ProgressTarget hands the image itself to the
 * wrapped Drawable target.
 */
package app.imager;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;

import app.imager.glide.ProgressTarget;
import net.obterix.listener.ProgressListener;

final class ProgressImageTarget extends ProgressTarget<String, Drawable> {
    final ProgressListener listener;

    ProgressImageTarget(String url, Target<Drawable> target, ProgressListener listener) {
        super(url, target);
        this.listener = listener;
    }

    /**
     * 更新进度的功能方法
     *
     * @param progress   当前进度值
     * @param total      总进度
     * @param doneResult 是否加载完毕，无论成功失败都为true
     */
    @Override
    public void updateProgress(long progress, long total, boolean doneResult) {
        listener.onProgress(progress, total, doneResult);
    }
}
