/*
 * Holds the emoji panel state for a chat screen: whether it is shown, a single icon tab, and a
 * pager adapter over the activity's fragment manager. The tab index and the page index are kept
 * equal. selectPage and selectTab each set both fields to the same value, so selecting from either
 * the pager or the tab strip moves the other one too. The send action passed in is kept only as a
 * field for binding.
 */
package app.viewmodel;

import rx.functions.Action1;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.ChatActivity;
import com.flyco.tablayout.listener.CustomTabEntity;
import app.ui.adapter.EmotionAdapter;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;

public class EmojiPanelViewModel implements PageLifecycle {
    public ObservableBoolean emojiVisible = new ObservableBoolean();
    public ArrayList<CustomTabEntity> tabItems;

    public final ObservableInt tabIndex = new ObservableInt();
    public final ObservableInt pageIndex = new ObservableInt();

    public Action1 sendMessageAction;
    public EmotionAdapter emojiController;

    @Override
    public int getLayoutId() {
        return 21;
    }

    public EmojiPanelViewModel(ChatActivity activity, Action1 sendMsg) {
        emojiController = new EmotionAdapter(activity.getSupportFragmentManager());
        sendMessageAction = sendMsg;
        tabItems = new ArrayList<>();
        tabItems.add(new IconTab(R.mipmap.emoji_tab));
    }

    /**
     * icon页面
     */
    public static class IconTab implements CustomTabEntity {
        /**
         * The same icon is returned for the selected and unselected states, and the title is
         * empty, so the tab is drawn from the icon alone.
         */
        private int iconRes;

        public IconTab(int iconRes) {
            this.iconRes = iconRes;
        }

        @Override
        public String getTabTitle() {
            return "";
        }

        @Override
        public int getTabSelectedIcon() {
            return iconRes;
        }

        @Override
        public int getTabUnselectedIcon() {
            return iconRes;
        }
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {

    }

    public void selectPage(int pageNo) {
        pageIndex.set(pageNo);
        tabIndex.set(pageNo);
    }

    public void selectTab(int tabIndex) {
        pageIndex.set(tabIndex);
        this.tabIndex.set(tabIndex);
    }

}
