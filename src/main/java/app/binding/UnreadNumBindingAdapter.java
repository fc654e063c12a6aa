package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Unread count badges (MsgView or any TextView).
 */
public final class UnreadNumBindingAdapter {

    /**
     * Counts above this are shown as "99+".
     */
    private static final int MAX_SHOWN = 99;

    /**
     * A count of 0 or less hides the badge.
     */
    @BindingAdapter("unreadNum")
    public static void setUnreadNum(TextView badge, int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setVisibility(View.VISIBLE);
        badge.setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
    }
}
