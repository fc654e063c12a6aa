package app.binding;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows the popup under the clicked view, then reports it to the listener if there is one.
 */
final class PopupShowClick implements View.OnClickListener {

    final PopupWindow popupWindow;
    final PopupBindingAdapter.ActionListener showListener;

    PopupShowClick(PopupWindow popupWindow, PopupBindingAdapter.ActionListener showListener) {
        this.popupWindow = popupWindow;
        this.showListener = showListener;
    }

    @Override
    public void onClick(View anchor) {
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
        if (showListener != null) showListener.onAction();
    }
}
