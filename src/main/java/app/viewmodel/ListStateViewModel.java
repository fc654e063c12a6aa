/*
 * Holds observable state that a list page binds to: loading and empty flags, resource ids for the
 * empty hint icon and text, a title, and retry and action callbacks. Its lifecycle hooks do
 * nothing. Callers fill the fields directly, as ConversationListPresenter does with the empty icon
 * and text.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import rx.functions.Action1;
import app.ui.base.PageLifecycle;

/**
 * Display the loading, empty, error data state for lists
 */
public class ListStateViewModel implements PageLifecycle {
    public final ObservableBoolean isLoading = new ObservableBoolean();

    /**
     * empty page hint icon
     */
    public final ObservableInt emptyIcon = new ObservableInt();

    /**
     * empty page hint text
     */
    public final ObservableInt emptyText = new ObservableInt();

    public final ObservableField<String> title = new ObservableField<>();

    public final ObservableBoolean showEmpty = new ObservableBoolean();

    /**
     * retry action
     */
    public final ObservableField<Action1<Void>> onRetry = new ObservableField<>();

    /**
     * action button
     */
    public final ObservableField<Action1<Void>> onAction = new ObservableField<>();

    @Override
    public int getLayoutId() {
        return 41;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }
}
