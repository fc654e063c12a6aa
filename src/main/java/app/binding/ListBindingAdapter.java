package app.binding;

import androidx.databinding.BindingAdapter;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Tab bar (CommonTabLayout) attributes: the tabs, the tab listeners and the unread badge on a tab.
 */
public final class ListBindingAdapter {

    /**
     * Receives the position of the tab that was selected or reselected.
     */
    public interface ValueChangeCallback {
        void onValueChange(int value);
    }

    /**
     * An empty or missing list leaves the tabs as they are, since CommonTabLayout does not accept
     * an empty tab list.
     */
    @BindingAdapter("tabEntities")
    public static void setTabEntities(CommonTabLayout tabLayout, ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            return;
        }
        tabLayout.setTabData(tabEntities);
    }

    /**
     * Either callback may be null; with both null the tab layout gets no listener.
     */
    @BindingAdapter(requireAll = false, value = {"onTabSelect", "onTabReselect"})
    public static void setOnTabSelect(CommonTabLayout tabLayout, ValueChangeCallback selectCallback,
                                      ValueChangeCallback reselectCallback) {
        if (selectCallback == null && reselectCallback == null) {
            tabLayout.setOnTabSelectListener(null);
        } else {
            tabLayout.setOnTabSelectListener(new TabSelectCallbacks(selectCallback, reselectCallback));
        }
    }

    /**
     * Shows the unread count on the tab at position, or hides it when the count is 0 or less.
     */
    @BindingAdapter({"tabMsgNum", "tabMsgPosition"})
    public static void setTabMsg(CommonTabLayout tabLayout, Integer num, Integer position) {
        if (position == null) {
            return;
        }
        if (num != null && num > 0) {
            tabLayout.showMsg(position, num);
        } else {
            tabLayout.hideMsg(position);
        }
    }
}
