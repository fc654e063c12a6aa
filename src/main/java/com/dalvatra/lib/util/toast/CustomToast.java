/*
 * Wraps a Toast so that on API 25 a failing window add is reported instead of crashing. The
 * overridden Toast methods forward to the wrapped instance. Before show, the wrapped view's
 * Context is swapped by reflection for a SafeContext, whose application context is a WindowContext
 * handing out a proxied WindowManager; that proxy passes each call through and turns a
 * BadTokenException from addView into a ToastCallback call. On other API levels show is passed
 * straight through.
 */
package com.dalvatra.lib.util.toast;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 包装一个Toast：所有操作交给被包装的Toast。
 * <p/>
 * Android 7.1（API 25）上Toast显示时窗口token可能已失效，系统会抛出BadTokenException导致崩溃；
 * 这里在显示前替换Toast视图的Context，使添加窗口时的BadTokenException被捕获并交给{@link ToastCallback}。
 */
public class CustomToast extends Toast {

    /**
     * The toast that is actually shown; the overrides work on it rather than on this object's own
     * superclass state.
     */
    @NonNull
    private final Toast toast;

    /**
     * Read only when addView fails, so it can be set or changed after show.
     */
    private ToastCallback callback;

    public CustomToast(Context context, @NonNull Toast toast) {
        super(context);
        this.toast = toast;
    }

    /**
     * Builds a platform text toast and wraps it; the context goes to both.
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        return new CustomToast(context, toast);
    }

    /**
     * Returns this for chaining, e.g. makeText(...).setToastCallback(cb).show().
     */
    public CustomToast setToastCallback(ToastCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void show() {
        // Only API 25 gets the context swap; on every other level show goes straight to the
        // wrapped toast.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            View view = toast.getView();
            // A toast without a view is shown without the swap.
            if (view != null) {
                replaceContext(view, new SafeContext(view.getContext()));
            }
        }
        // The swap comes first so the replaced context is already in place when the toast's window
        // is added.
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public int getDuration() {
        return toast.getDuration();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public int getGravity() {
        return toast.getGravity();
    }

    @Override
    public int getXOffset() {
        return toast.getXOffset();
    }

    @Override
    public int getYOffset() {
        return toast.getYOffset();
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }

    @Override
    public float getHorizontalMargin() {
        return toast.getHorizontalMargin();
    }

    @Override
    public float getVerticalMargin() {
        return toast.getVerticalMargin();
    }

    @Override
    public void setText(int resId) {
        toast.setText(resId);
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    /**
     * ToastCallback receives this wrapped toast, not the CustomToast.
     */
    public Toast getBaseToast() {
        return toast;
    }

    private static void replaceContext(View view, Context context) {
        try {
            // Writes View's private mContext field; if reflection fails the trace is printed and
            // show proceeds without the swap.
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toast添加窗口时使用getApplicationContext().getSystemService(WINDOW_SERVICE)，
     * 这里返回的WindowManager在addView抛出BadTokenException时只回调，不再抛出
     */
    private final class SafeContext extends ContextWrapper {

        SafeContext(Context base) {
            super(base);
        }

        /**
         * Each call returns a fresh WindowContext over the real application context.
         */
        @Override
        public Context getApplicationContext() {
            return new WindowContext(getBaseContext().getApplicationContext());
        }
    }

    private final class WindowContext extends ContextWrapper {

        WindowContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            // Only the window service is wrapped; every other service passes through unchanged.
            if (Context.WINDOW_SERVICE.equals(name) && service instanceof WindowManager) {
                return wrapWindowManager((WindowManager) service);
            }
            return service;
        }
    }

    /**
     * An instance method, so the handler reads the outer callback and toast fields; the dynamic
     * proxy forwards each WindowManager method reflectively to the real manager.
     */
    private WindowManager wrapWindowManager(final WindowManager windowManager) {
        return (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            return method.invoke(windowManager, args);
                        } catch (InvocationTargetException e) {
                            // method.invoke wraps the target's exception, so the cause is
                            // unwrapped and rethrown as itself for every other failure.
                            Throwable cause = e.getCause();
                            if ("addView".equals(method.getName())
                                    && cause instanceof WindowManager.BadTokenException) {
                                if (callback != null) {
                                    callback.onBadToken(toast);
                                }
                                // addView returns void, so null is a valid result; the view is
                                // simply not added.
                                return null;
                            }
                            throw cause;
                        }
                    }
                });
    }
}
