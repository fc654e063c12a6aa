/*
 * Two OpenUrlAction instances, each built with one URL constant, are exposed through getters for
 * binding. A call passes its URL to openUrl, which starts WebContainerActivity from the held
 * activity.
 */
package app.viewmodel;

import android.app.Activity;

import app.ui.base.PageLifecycle;
import com.melrovo.peace.global.AppConstants;
import com.melrovo.peace.view.web.WebContainerActivity;

import rx.functions.Action1;

/**
 * Privacy settings page (activity_privacy_setting): two links that open the user agreement and
 * the privacy policy in the web container.
 */
public class PrivacySettingViewModel implements PageLifecycle {

    private final Activity activity;

    /**
     * Built once per view model, so the getter always returns the same action instance.
     */
    private final Action1<Void> userAgreement = new OpenUrlAction(this, AppConstants.UrlConstants.EULA_URL);

    private final Action1<Void> privacyPolicy = new OpenUrlAction(this, AppConstants.UrlConstants.PRIVACY_POLICY_URL);

    public PrivacySettingViewModel(Activity activity) {
        this.activity = activity;
    }

    public Action1<Void> getUserAgreement() {
        return userAgreement;
    }

    public Action1<Void> getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * The held activity builds the intent and also starts it. The URL goes to createIntent
     * unchanged.
     */
    final void openUrl(String url) {
        activity.startActivity(WebContainerActivity.createIntent(activity, url));
    }

    @Override
    public int getLayoutId() {
        return 43;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Holds its owner and its URL, so one class serves both links.
     */
    static class OpenUrlAction implements Action1<Void> {
        final PrivacySettingViewModel owner;
        final String url;

        OpenUrlAction(PrivacySettingViewModel owner, String url) {
            this.owner = owner;
            this.url = url;
        }

        @Override
        public void call(Void aVoid) {
            owner.openUrl(url);
        }
    }
}
