/*
 * Base for gender choice screens: two observable flags mirror a numeric gender code, and a shared
 * bound action calls the subclass's onConfirm.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import app.ui.base.PageLifecycle;
import rx.functions.Action1;

public abstract class GenderViewModel implements PageLifecycle {

    public ObservableBoolean isMale = new ObservableBoolean();
    public ObservableBoolean isFemale = new ObservableBoolean();

    public Action1 callback = new GenderSelectCallback(this);

    protected abstract void onConfirm();

    /**
     * Code 1 sets isMale and code 2 sets isFemale; any other code, such as 0, leaves both false.
     */
    public GenderViewModel(int gender) {
        isMale.set(gender == 1);
        isFemale.set(gender == 2);
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
