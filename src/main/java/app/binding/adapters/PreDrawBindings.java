/*
 * Replaces a view's pre-draw listener from a layout attribute, keeping the installed listener in a
 * view tag slot.
 */
package app.binding.adapters;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;

import com.melrovo.peace.R;

public final class PreDrawBindings {

    @BindingAdapter(value = "preDraw")
    public static void setPreDraw(View view, ViewTreeObserver.OnPreDrawListener predraw) {
        // trackListener stores the new listener under the tag id and returns the one stored
        // before. A rebind therefore removes the previous listener before adding the new one, and
        // a null value only removes it.
        ViewTreeObserver.OnPreDrawListener oldPrepareDraw = ListenerUtil.trackListener(view, predraw,
                R.id.preDrawListener);
        if (oldPrepareDraw != null) {
            view.getViewTreeObserver().removeOnPreDrawListener(oldPrepareDraw);
        }
        if (predraw != null) {
            view.getViewTreeObserver().addOnPreDrawListener(predraw);
        }
    }

}
