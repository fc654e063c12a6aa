package app.viewmodel;

import androidx.databinding.ObservableBoolean;

import com.melrovo.peace.global.MApplication;
import com.melrovo.peace.model.PrivacyPolicyRes;
import com.melrovo.peace.model.notify.AgreementPolicyStatusChange;
import com.melrovo.peace.view.activity.LoadingActivity;
import com.dalvatra.lib.log.ILogger;

import app.core.MainPageIntents;
import app.feature.PrivacyPolicyManager;
import app.feature.SdkInitializer;
import app.fragment.FragmentApplication;
import app.service.UniversalService;
import app.ui.base.PageLifecycle;
import app.ui.binding.LayoutLoadingBinding;
import app.ui.dialog.PrivacyPolicyDialog;
import d.b.a.http.HttpHolder;
import d.h.a.permission.PermissionManager;
import d.h.a.permission.RationaleCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Launcher page (layout_loading). On the first start the privacy policy is fetched and shown in
 * PrivacyPolicyDialog; agreeing starts the services that MApplication starts when the agreement is
 * already stored, then the page goes on to the home page. Declining closes the page. With the
 * agreement stored it goes straight on.
 */
public class SplashViewModel implements PageLifecycle, RationaleCallback {

    private static final String TAG = "READ";

    /**
     * loading animation visible
     */
    public final ObservableBoolean loadShow = new ObservableBoolean();

    private final LoadingActivity activity;
    private final LayoutLoadingBinding binding;
    private PermissionManager permissionManager;

    public SplashViewModel(LoadingActivity activity, LayoutLoadingBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public int getLayoutId() {
        return 31;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
        loadShow.set(true);
        if (SdkInitializer.INSTANCE.isAgreePrivacy()) {
            requestPermissions();
        } else {
            // the policy is fetched before the agreement, so the HTTP layer starts without it
            if (!HttpHolder.INSTANCE.isInitialized()) {
                HttpHolder.INSTANCE.init(false);
            }
            PrivacyPolicyManager.INSTANCE.fetchPolicy(PrivacyPolicyManager.TYPE_SUMMARY,
                    new PolicyLoadedCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The dialog falls back to its built-in text when the fetch failed, so it is shown either way.
     */
    final void showPolicyDialog() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        loadShow.set(false);
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, true, PrivacyPolicyManager.TYPE_SUMMARY);
        dialog.show(activity.getSupportFragmentManager(), "privacy_policy");
    }

    /**
     * Posted by PrivacyPolicyDialog before it stores the agreement, so the next step runs after
     * the click has been handled.
     */
    @Subscribe
    public void onAgreementPolicyStatusChange(AgreementPolicyStatusChange event) {
        if (event.isAgree()) {
            binding.getRoot().post(new AgreedTask(this));
        } else {
            ILogger.getLogger(TAG).info("privacy policy declined");
            activity.finish();
        }
    }

    final void onAgreed() {
        loadShow.set(true);
        ((MApplication) FragmentApplication.getInstance()).initServices();
        requestPermissions();
    }

    private void requestPermissions() {
        permissionManager = new PermissionManager(activity, activity);
        permissionManager.requestPermission(permissionManager.phoneRequest(), this);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionManager != null) {
            permissionManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        goHome();
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        goHome();
    }

    /**
     * The phone permission is optional, so a denial goes on without the settings dialog.
     */
    @Override
    public boolean shouldShowRationale(int requestCode) {
        goHome();
        return true;
    }

    private void goHome() {
        if (activity.isFinishing()) {
            return;
        }
        UniversalService.startAction(activity, "com.melrovo.peace.LOAD_UNIVERSAL_CONFIG");
        activity.startActivity(MainPageIntents.openHomePageIntent(activity));
        activity.finish();
    }

    static class PolicyLoadedCallback implements Function2<PrivacyPolicyRes, Boolean, Unit> {
        final SplashViewModel owner;

        PolicyLoadedCallback(SplashViewModel owner) {
            this.owner = owner;
        }

        @Override
        public Unit invoke(PrivacyPolicyRes policyRes, Boolean success) {
            owner.showPolicyDialog();
            return Unit.INSTANCE;
        }
    }

    static class AgreedTask implements Runnable {
        final SplashViewModel owner;

        AgreedTask(SplashViewModel owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.onAgreed();
        }
    }
}
