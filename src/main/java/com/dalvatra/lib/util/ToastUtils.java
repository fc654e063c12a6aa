/*
 * Every show call captures text, or an inflated view, plus the gravity and offsets, and posts a
 * task to a main-looper handler, so it may be called from any thread. Each task cancels the
 * current toast, builds a new CustomToast, stores it in currentToast, applies the background and
 * position through applyLayout, and shows it. Gravity and offsets are read when show is called,
 * but the background is read when the task runs. Only the most recent view layout is cached, and
 * only weakly.
 */
package com.dalvatra.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;
import com.dalvatra.lib.util.toast.ToastCallback;

import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * 通过主线程的handler显示Toast，Toast由{@link com.dalvatra.lib.util.toast.CustomToast}包装，
 * 并交给{@link ToastCallback}处理BadToken的情况。
 */
public class ToastUtils {
    /**
     * Bound to the main looper, so every toast is built and shown on the UI thread in the order
     * its task was posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Layout id behind cachedView; -1 means nothing has been cached yet.
     */
    private static int cachedLayoutId = -1;
    /**
     * A weak reference, so a cached view can be collected once nothing else holds it, and
     * inflateView then inflates the layout again.
     */
    private static WeakReference<View> cachedView;

    /**
     * 默认在底部居中显示
     */
    private static int gravity = Gravity.BOTTOM | Gravity.CENTER;
    private static int xOffset = 0;
    /**
     * 默认距底部64dp
     */
    private static int yOffset = (int) (64 * Utils.getApp().getResources().getDisplayMetrics()
            .density + 0.5);
    /**
     * -1 keeps each toast's own background; any other value is set on the toast's view in
     * applyLayout.
     */
    private static int bgResource = -1;

    /**
     * The toast most recently shown by a task, replaced by each new task and set to null by
     * cancel; the task classes write it directly.
     */
    static Toast currentToast;
    /**
     * Set once in the static block and attached to every CustomToast the tasks build.
     */
    static ToastCallback callback;

    static {
        callback = new BadTokenToastCallback();
    }

    private ToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void setGravity(int gravity) {
        // Only later calls that use the default see the change; toasts already posted keep the
        // values they captured.
        ToastUtils.gravity = gravity;
    }

    public static void setOffset(int xOffset, int yOffset) {
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void setBackgroundResource(@DrawableRes int bgResource) {
        // Read when each task runs, so toasts posted but not yet shown also get the new
        // background.
        ToastUtils.bgResource = bgResource;
    }

    public static void showShort(@NonNull CharSequence text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void showShortWithGravity(@NonNull CharSequence text, int gravity) {
        showTextWithGravity(text, Toast.LENGTH_SHORT, gravity);
    }

    public static void showShortRes(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_SHORT);
    }

    public static void showShortResFormat(@StringRes int resId, Object... args) {
        showResFormatted(resId, Toast.LENGTH_SHORT, args);
    }

    public static void showShortFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }

    public static void showLong(@NonNull CharSequence text) {
        showText(text, Toast.LENGTH_LONG);
    }

    public static void showLongRes(@StringRes int resId) {
        showRes(resId, Toast.LENGTH_LONG);
    }

    public static void showLongResFormat(@StringRes int resId, Object... args) {
        showResFormatted(resId, Toast.LENGTH_LONG, args);
    }

    public static void showLongFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    public static View showShortView(@LayoutRes int layoutId) {
        return showShortViewAt(layoutId, gravity, xOffset, yOffset);
    }

    public static View showShortViewWithGravity(@LayoutRes int layoutId, int gravity) {
        // The gravity parameter hides the static default, so the caller's gravity is what gets
        // passed; the offsets come from the defaults.
        return showShortViewAt(layoutId, gravity, xOffset, yOffset);
    }

    public static View showShortViewAt(@LayoutRes int layoutId, int gravity, int xOffset,
                                       int yOffset) {
        // The view is returned before the posted task shows it, so callers can fill it in; if the
        // layout id is unchanged and the cached view is still alive, the same View instance comes
        // back again.
        View view = inflateView(layoutId);
        postView(view, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
        return view;
    }

    public static View showLongView(@LayoutRes int layoutId) {
        return showLongViewAt(layoutId, gravity, xOffset, yOffset);
    }

    public static View showLongViewWithGravity(@LayoutRes int layoutId, int gravity) {
        return showLongViewAt(layoutId, gravity, xOffset, yOffset);
    }

    public static View showLongViewAt(@LayoutRes int layoutId, int gravity, int xOffset,
                                      int yOffset) {
        View view = inflateView(layoutId);
        postView(view, Toast.LENGTH_LONG, gravity, xOffset, yOffset);
        return view;
    }

    /**
     * Does nothing when no toast is held. Each task calls this first, so a new toast replaces the
     * previous one.
     */
    public static void cancel() {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
    }

    private static void showRes(@StringRes int resId, int duration) {
        // toString drops any styling spans in the resource text.
        showText(Utils.getApp().getResources().getText(resId).toString(), duration);
    }

    private static void showResFormatted(@StringRes int resId, int duration, Object... args) {
        // The args are formatted with String.format's default locale.
        showText(String.format(Utils.getApp().getResources().getString(resId), args),
                duration);
    }

    private static void showFormatted(String format, int duration, Object... args) {
        showText(String.format(format, args), duration);
    }

    private static void showText(CharSequence text, int duration) {
        postText(text, duration, gravity, xOffset, yOffset);
    }

    private static void showTextWithGravity(CharSequence text, int duration, int gravity) {
        postText(text, duration, gravity, xOffset, yOffset);
    }

    private static void postText(CharSequence text, int duration, int gravity, int xOffset, int
            yOffset) {
        // Gravity and offsets are fixed at this point, so later setter calls do not move this
        // toast.
        handler.post(new TextToastTask(text, duration, gravity, xOffset, yOffset));
    }

    private static void showView(View view, int duration) {
        postView(view, duration, gravity, xOffset, yOffset);
    }

    private static void postView(View view, int duration, int gravity, int xOffset, int yOffset) {
        handler.post(new ViewToastTask(view, duration, gravity, xOffset, yOffset));
    }

    private static void refreshLayout() {
        applyLayout(gravity, xOffset, yOffset);
    }

    static void applyLayout(int gravity, int xOffset, int yOffset) {
        // currentToast must already be set; the tasks call this right after assigning it and
        // setting its view.
        View toastView = currentToast.getView();
        if (bgResource != -1)
            toastView.setBackgroundResource(bgResource);
        currentToast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 同一布局的view仍存在时直接复用，否则重新加载此布局
     *
     * @param layoutId 布局id
     * @return view
     */
    private static View inflateView(@LayoutRes int layoutId) {
        // Reuse needs both the same id and a live referent; a cleared reference falls through and
        // the layout is inflated again.
        if (cachedLayoutId == layoutId && cachedView != null) {
            View cached = cachedView.get();
            if (cached != null) {
                return cached;
            }
        }

        LayoutInflater inflate = (LayoutInflater) Utils.getApp()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout_* attributes on the XML root are not applied.
        View toastView = inflate.inflate(layoutId, null);
        // A different layout id replaces the cache.
        cachedView = new WeakReference<>(toastView);
        cachedLayoutId = layoutId;
        return toastView;
    }

    /**
     * 循环显示Toast
     * @param toast 需要显示的Toast
     * @param cnt 显示时长(毫秒)
     */
    public  static void showRepeatedly(Toast toast, int cnt) {
        // The toast is shown at once and then every 3000 ms, until a task on the same timer cancels
        // the toast and the timer after cnt ms. For example, cnt 7000 shows at 0, 3000 and 6000 ms.
        Timer timer = new Timer();
        // The tasks run on the timer's own thread, not through the handler, and this toast is
        // never put in currentToast, so cancel() does not affect it.
        int interval = 3000;
        timer.schedule(new ToastRepeatTask(toast), 0, interval);

        // A negative cnt makes Timer.schedule throw IllegalArgumentException after the repeat task
        // is already scheduled.
        timer.schedule(new ToastCancelTask(toast, timer), cnt);
    }
}
