/*
 * Abstract page view model for a conversation: subclasses supply the title and string resources
 * and the conversation. The constructor copies two of those resources into observable fields, then
 * queues an asynchronous load on the ChatDbManager runner. The lifecycle hooks do nothing here,
 * and the layout id is 21 unless a subclass overrides it.
 */
package app.viewmodel;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableInt;

import app.ui.base.PageLifecycle;
import app.db.manager.ChatDbManager;
import com.melrovo.peace.model.dbmodel.MConversation;
import rx.functions.Action1;

/**
 * 会话 View Model 的基类
 */
public abstract class BaseConversationViewModel implements PageLifecycle {
    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @androidx.annotation.DrawableRes
    protected abstract int getTitleRes();

    @StringRes
    protected abstract int getIconRes();

    protected abstract void bindActions();

    protected abstract void refresh();

    public ObservableInt titleRes = new ObservableInt();
    public ObservableInt iconRes = new ObservableInt();
    public ObservableInt hintRes = new ObservableInt();

    protected MConversation conversation;

    public Action1 errorAction = new RefreshAction(this);

    BaseConversationViewModel() {
        titleRes.set(getTitleRes());
        hintRes.set(getIconRes());

        // This runs during construction, so the load is queued before any caller gets the
        // instance.
        this.loadAsync();
    }

    public void loadAsync() {
        ChatDbManager.runInDb(new AsyncRefreshTask(this));
    }

    protected abstract MConversation getConversation();
}
