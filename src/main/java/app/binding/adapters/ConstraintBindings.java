/*
 * Sets a ConstraintLayout child's horizontal chain weight from a layout attribute by editing its
 * layout params and reassigning them.
 */
package app.binding.adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

/**
 * ConstraintLayout 相关属性值的绑定
 */
public final class ConstraintBindings {

    public static ConstraintLayout.LayoutParams getConstraintParams(View view) {
        // The cast is unchecked, so the view must sit in a ConstraintLayout and carry its params.
        return (ConstraintLayout.LayoutParams) view.getLayoutParams();
    }

    @BindingAdapter(value = "layout_constraintHorizontal_weight")
    public static void setHorizontalWeight(View view, float value) {
        ConstraintLayout.LayoutParams params = getConstraintParams(view);
        params.horizontalWeight = value;
        // Reassigning the params requests a new layout, so the weight takes effect.
        view.setLayoutParams(params);
    }


}
