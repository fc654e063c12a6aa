/*
 * Backs the main screen: it tracks the current page as a view id, shows the user's header photo
 * through title, and routes profile access through a completeness check that starts gender choice
 * when the profile is unfinished. While registered on EventBus it refreshes the photo on profile
 * changes. It also runs a pending random match action once verification succeeds.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.common.event.OperationEvent;
import app.common.event.UserDetailEvent;
import app.feature.ChatHelper;
import app.feature.MusicPlayer;
import app.ui.base.PageLifecycle;
import d.h.a.dialog.DestroyAwareDialog;
import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LoginPageAdapter;
import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.global.PendingActionStore;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.melrovo.peace.view.activity.UserInfoActivity;
import com.dalvatra.lib.util.handler.HandlerCallback;
import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainViewModel implements PageLifecycle, HandlerCallback {

    /**
     * Holds the user's header photo value rather than text; every setter in this class writes
     * getHeaderPhoto() into it.
     */
    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt defaultAvatar = new ObservableInt(R.mipmap.user_default_54);

    public final ObservableInt pageIndex = new ObservableInt();

    public LoginPageAdapter pagerAdapter;

    public Action1<Void> navCallback = new ShowDialogAction(this);

    DestroyAwareDialog view;

    public MainViewModel(DestroyAwareDialog activityView) {
        view = activityView;
    }

    /**
     * Opens the profile only when the user's basic info is complete; otherwise
     * checkUserInfoComplete has already started gender choice instead. The alert helper must be an
     * Activity.
     */
    public void openUserInfo() {
        if (checkUserInfoComplete()) {
            Context context = view.getAlertHelper();
            ((Activity) context).startActivity(UserInfoActivity.createIntent(context, AccountManager.instance.getLoginResp().getUser()));
        }
    }

    private boolean checkUserInfoComplete() {
        UserBasic userBasic = AccountManager.instance.getLoginResp().getUser().getUserBasicInfo();
        boolean complete = userBasic.isComplete();
        if (!complete) {
            ChatHelper.startGenderChoose(view.getAlertHelper());
        }
        return complete;
    }

    /**
     * Maps pager positions 0 to 2 onto the page view ids; any other position leaves pageIndex
     * unchanged.
     */
    public void navigateToPage(int position) {
        switch (position) {
            case 0:
                pageIndex.set(R.id.page_1);
                break;
            case 1:
                pageIndex.set(R.id.page_2);
                break;
            case 2:
                pageIndex.set(R.id.page_3);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return 36;
    }

    /**
     * Music playback is stopped every time this page is created, and the first page is selected.
     */
    @Override
    public void onCreate() {
        if (AccountManager.instance.getLoginResp() != null) {
            title.set(AccountManager.instance.getLoginResp().getUser().getHeaderPhoto());
        }
        MusicPlayer.getInstance().stop();
        EventBus.getDefault().register(this);
        pagerAdapter = new LoginPageAdapter();
        pageIndex.set(R.id.page_1);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChangeEvent(UserDetailEvent event) {
        title.set(event.getValue().getHeaderPhoto());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyUserInfo(OperationEvent event) {
        // The pending action is removed on every verify event, so a result other than 1 discards
        // it without running. With value 1, the photo is refreshed and the action, if any, runs
        // with the current context.
        Action1 action = PendingActionStore.pendingActions.remove("enter_random_match");
        if (event.getValue().intValue() == 1) {
            title.set(AccountManager.instance.getLoginResp().getUser().getHeaderPhoto());
            if (action != null)
                action.call(view.getAlertHelper());
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }
}
