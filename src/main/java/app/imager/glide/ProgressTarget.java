/*
 * Wrapping target that turns Glide's load callbacks into a progress session for one model.
 * onLoadStarted registers it with ProgressGlideModule under the model's string form and begins
 * passing progress to updateProgress. Success, failure and clearing each end the session: they
 * unregister the listener, report a final done update and drop the model. Subclasses only
 * implement updateProgress.
 */
package app.imager.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dalvatra.lib.gilde.glide.ProgressGlideModule;

public abstract class ProgressTarget<T, Z> extends DelegatingTarget<Z> implements ProgressGlideModule.UiProgressListener {

    private T model;

    /**
     * Starts true so no progress is reported before onLoadStarted; notifyEnd sets it back to true.
     */
    private boolean ignoreProgress = true;

    public ProgressTarget(T model, Target<Z> target) {
        super(target);
        this.model = model;
    }

    public final T getModel() {
        return model;
    }

    public final void setModel(T model) {
        this.model = model;
    }

    public String modelToString(T model) {
        return String.valueOf(model);
    }

    @Override
    public float getGranularity() {
        return 1.0f;
    }

    @Override
    public void onProgress(long progress, long total) {
        if (ignoreProgress)
            return;
        boolean doneResult = false;
        // For example, 1024 of 1024 bytes marks the update as done, while 512 of 1024 does not.
        if (progress == total) {
            doneResult = true;
        }
        // total 为 Long.MAX_VALUE 时不更新进度
        if (total != Long.MAX_VALUE) {
            updateProgress(progress, total, doneResult);
        }
    }

    /**
     * 更新进度的功能方法
     *
     * @param progress   当前进度值
     * @param total      总进度
     * @param doneResult 是否加载完毕，无论成功失败都为true
     */
    public abstract void updateProgress(long progress, long total, boolean doneResult);

    /**
     * 开始请求时会调用
     */
    private void notifyStart() {
        ProgressGlideModule.addListener(modelToString(model), this);
        ignoreProgress = false;
        onProgress(0, Long.MAX_VALUE);
    }

    /**
     * 结束请求时会调用
     */
    private void notifyEnd() {
        // Set first so that any onProgress arriving after this point is dropped instead of being
        // reported after the final done update.
        ignoreProgress = true;
        // 结束了移除监听，释放掉资源
        ProgressGlideModule.removeListener(modelToString(model));
        updateProgress(0, 0, true);
        model = null;
    }

    // 开始请求会调用onLoadStarted其中会显示placeholder
    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        notifyStart();
    }

    // 当请求成功会调用onResourceReady
    @Override
    public void onResourceReady(Z resource, Transition<? super Z> glideAnimation) {
        // The session ends before the resource reaches the wrapped target, so the listener gets
        // the done update before the image is shown.
        notifyEnd();
        super.onResourceReady(resource, glideAnimation);
    }

    // 当请求异常会调用onLoadFailed，然后显示error
    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        notifyEnd();
        super.onLoadFailed(errorDrawable);
    }

    // 取消请求会调用onLoadCleared方法
    @Override
    public void onLoadCleared(Drawable errorDrawable) {
        notifyEnd();
        super.onLoadCleared(errorDrawable);
    }

}
