/*
 * Starts or stops a Chronometer and optionally resets its base time, from two optional layout
 * attributes handled by one adapter.
 */
package app.binding.adapters;

import android.widget.Chronometer;

import androidx.databinding.BindingAdapter;

/**
 * Chronometer 需要自行维护一些相关参数的改变，特此扩展 chronometer 的绑定属性
 */
public final class ChronometerBindings {

    @BindingAdapter(requireAll = false, value = {"startChronometer", "clockBase"})
    public static void setChronometer(Chronometer chronometer, boolean starting, long clockBase) {
        // An omitted clockBase arrives as 0, so only a positive value replaces the current base.
        if (clockBase > 0)
            chronometer.setBase(clockBase);

        if (starting)
            chronometer.start();
        else chronometer.stop();
    }
}
