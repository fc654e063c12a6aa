/*
 * Bridges the tab layout's OnTabSelectListener to the ValueChangeCallback pair that
 * ListBindingAdapter.setOnTabSelect builds it with, forwarding only the tab position.
 */
package app.binding;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Passes tab selections on to the bound callbacks; a null callback is skipped.
 */
final class TabSelectCallbacks implements OnTabSelectListener {

    /**
     * Either field may be null; setOnTabSelect builds this object only when at least one is set.
     */
    final ListBindingAdapter.ValueChangeCallback selectCallback;
    final ListBindingAdapter.ValueChangeCallback reselectCallback;

    TabSelectCallbacks(ListBindingAdapter.ValueChangeCallback selectCallback,
                       ListBindingAdapter.ValueChangeCallback reselectCallback) {
        this.selectCallback = selectCallback;
        this.reselectCallback = reselectCallback;
    }

    @Override
    public void onTabSelect(int position) {
        // Each event is checked on its own, so a layout bound with only onTabReselect ignores
        // plain selections.
        if (selectCallback != null) selectCallback.onValueChange(position);
    }

    @Override
    public void onTabReselect(int position) {
        if (reselectCallback != null) reselectCallback.onValueChange(position);
    }
}
