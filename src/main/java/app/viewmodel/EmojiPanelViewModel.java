package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.ChatActivity;
import com.flyco.tablayout.a.a_2;
import app.emotion.adapter.EmotionAdapter;
import app.ui.base.PageLifecycle;

import java.util.ArrayList;

/**
 * Holds a single icon tab. selectPage and selectTab both keep pageIndex and tabIndex equal, so
 * page n always pairs with tab n.
 */
public class EmojiPanelViewModel implements PageLifecycle {
    public ObservableBoolean emojiVisible = new ObservableBoolean();
    public ArrayList<a_2> tabItems;

    public final ObservableInt tabIndex = new ObservableInt();
    public final ObservableInt pageIndex = new ObservableInt();

    public m.d.b_2 sendMessageAction;
    public EmotionAdapter emojiController;

    @Override
    public int getVariableId() {
        return 21;
    }

    public EmojiPanelViewModel(ChatActivity activity, m.d.b_2 sendMsg) {
        emojiController = new EmotionAdapter(activity.getSupportFragmentManager());
        sendMessageAction = sendMsg;
        tabItems = new ArrayList<>();
        tabItems.add(new IconTab(R.mipmap.emoji_tab));
    }

    /**
     * icon页面
     */
    public static class IconTab implements a_2 {
        private int iconRes;

        public IconTab(int iconRes) {
            this.iconRes = iconRes;
        }

        @Override
        public String b() {
            return "";
        }

        @Override
        public int a() {
            return iconRes;
        }

        @Override
        public int c() {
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
