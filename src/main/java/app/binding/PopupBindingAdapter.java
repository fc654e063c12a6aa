package app.binding;

import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.BindingAdapter;

/**
 * Opens a popup from an anchor view.
 */
public final class PopupBindingAdapter {

    /**
     * Told each time the popup is opened.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * A click on the anchor shows the popup below it and then calls showListener; dismissListener
     * runs when the popup closes. A null popup leaves the anchor without a click listener.
     */
    @BindingAdapter(requireAll = false, value = {"popup", "onPopupDismiss", "onPopupShow"})
    public static void bindPopup(View anchor, PopupWindow popupWindow,
                                 PopupWindow.OnDismissListener dismissListener,
                                 ActionListener showListener) {
        if (popupWindow == null) {
            anchor.setOnClickListener(null);
            return;
        }
        popupWindow.setOnDismissListener(dismissListener);
        anchor.setOnClickListener(new PopupShowClick(popupWindow, showListener));
    }
}
