/*
 * Backs the login tab container: onCreate reads whether guest login is shown, builds the pager
 * adapter and selects the first page. The two actions start guest login or open phone input using
 * the stored view, and selectPage maps a pager position to the id of the page to mark as selected.
 */
package app.viewmodel;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LoginPageAdapter;
import com.melrovo.peace.global.AccountManager;

import d.h.a.dialog.DestroyAwareDialog;
import app.ui.base.PageLifecycle;

import rx.functions.Action1;

/**
 * Control behavior of Tab Container<br/>
 * guest login and phone login entries
 */
public class TabViewModel implements PageLifecycle {

    DestroyAwareDialog activityView;

    public LoginPageAdapter pagerAdapter;

    public final ObservableBoolean tabEnabled = new ObservableBoolean();

    public final ObservableInt selectedPage = new ObservableInt();

    public Action1<Void> loginAction = new LoginAction(this);

    public Action1<Void> inputPhoneAction = new InputPhoneAction(this);

    public TabViewModel(DestroyAwareDialog setView) {
        activityView = setView;
    }

    @Override
    public int getLayoutId() {
        return 32;
    }

    @Override
    public void onCreate() {
        tabEnabled.set(AccountManager.instance.isGuestLoginShown());
        // The adapter is only created here, so pagerAdapter is null until onCreate runs.
        pagerAdapter = new LoginPageAdapter();

        selectedPage.set(R.id.page_1);
    }

    @Override
    public void onDestroy() {

    }

    public void selectPage(int position) {
        // Positions 0 to 2 map to page_1 to page_3; any other position leaves the selection
        // unchanged.
        switch (position) {
            case 0:
                selectedPage.set(R.id.page_1);
                break;
            case 1:
                selectedPage.set(R.id.page_2);
                break;
            case 2:
                selectedPage.set(R.id.page_3);
                break;
        }
    }

}
