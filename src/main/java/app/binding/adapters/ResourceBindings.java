/*
 * Data-binding conversions that turn an int resource id into a Drawable or a String wherever an
 * expression gives an int for such a property. Both are resolved through the application instance.
 */
package app.binding.adapters;

import android.graphics.drawable.Drawable;

import androidx.databinding.BindingConversion;

import app.fragment.FragmentApplication;

public final class ResourceBindings {

    @BindingConversion
    public static Drawable getDrawable2(int drawableRes) {
        // The resources come from the application, so no activity theme is applied to the
        // drawable.
        return FragmentApplication.getInstance().getResources().getDrawable(drawableRes);
    }

    @BindingConversion
    public static String getString2(int strRes) {
        return FragmentApplication.getInstance().getString(strRes);
    }

}
