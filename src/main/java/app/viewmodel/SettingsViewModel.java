/*
 * Backs the settings page: the feedback email from SystemConfig, an update flag from stored
 * upgrade prefs, the app version name, and hint red dots driven by the "jmconfig" preferences.
 * Click handlers are action objects that hold this view model and reach the page through
 * activityView. checkUpdate calls setLoading on the dialog and hands the network result to
 * UpdateCheckCallback. Clearing the entrance hint resets the stored flag and also posts a
 * ShowEvent, which DateSelectViewModel's subscriber applies to its red dot.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.SPUtils;
import com.melrovo.peace.model.SystemConfig;
import com.melrovo.peace.model.UpdateCheckResultRes;
import com.dalvatra.lib.log.ILogger;
import app.common.event.ShowEvent;
import app.feature.UpgradePrefs;
import d.b.a.http.callback.UserApi;
import d.h.a.dialog.DestroyAwareDialog;
import app.ui.base.PageLifecycle;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用
 */

public class SettingsViewModel extends BaseObservable implements PageLifecycle {

    /**
     * Page dialog that the action classes use to reach the activity, and that the update callback
     * dismisses.
     */
    DestroyAwareDialog activityView;

    //反馈邮件地址
    public ObservableField<String> feedbackEmail = new ObservableField<>();
    /**
     * 是否有可用更新
     */
    public ObservableField<Boolean> feedbackSent = new ObservableField<>();

    public ObservableBoolean accompanyHint = new ObservableBoolean();

    public ObservableBoolean updateHint = new ObservableBoolean();

    public Action1<Void> onFeedback = new SaveImageAction(this);

    /**
     * 点赞记录
     */
    public Action1<Void> onLikeRecord = new OpenLikeRecordAction(this);

    /**
     * 检查更新
     */
    public Action1<Void> onCheckUpdate = new CheckUpdateAction(this);

    /**
     * 复制邮件
     */
    public Action1<Void> onCopyEmail = new CopyEmailAction(this);

    /**
     * 隐私设置页面
     */
    public Action1<Void> onPrivacy = new OpenPrivacyAction(this);

    public SettingsViewModel(DestroyAwareDialog baseDialog) {
        activityView = baseDialog;
        UpdateCheckResultRes updateRes = UpgradePrefs.getUpdateToShow(true);
        // True only when a stored update result exists and reports an update.
        feedbackSent.set(updateRes != null && updateRes.isHasUpdate());
        String email = SystemConfig.load().getFeedbackEmail();
        feedbackEmail.set(email);
    }

    @Override
    public int getLayoutId() {
        return 27;
    }


    /**
     * 清除异性交友小红点
     */
    final void clearAccompanyHint() {
        // The stored flag is reset, and the event is posted, only when the hint was on; updateHint
        // is cleared on every call.
        if (SPUtils.getInstance("jmconfig")
                .getBoolean("accompany_entrance_hint", false)) {
            SPUtils.getInstance("jmconfig")
                    .put("accompany_entrance_hint", false);
            ShowEvent showEvent = new ShowEvent();
            showEvent.setValue(false);
            EventBus.getDefault().post(showEvent);
        }
        updateHint.set(false);
    }

    /**
     * 检查新版本
     */
    final void checkUpdate() {
        activityView.setLoading(false, null);
        UserApi.checkUpdate(new UpdateCheckCallback(this));
    }

    public String getAppVersion() {
        // Any failure to find the package is logged and returns an empty version string.
        try {
            AppCompatActivity context = activityView.getAlertHelper();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager
                    .GET_CONFIGURATIONS);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ILogger.getLogger("applog").error(Log.getStackTraceString(e));
            return "";
        }
    }

    @Override
    public void onCreate() {
        // Reflects whether the entrance was ever fixed, a flag that
        // DateSelectViewModel.markAccompanyEntrance sets once.
        accompanyHint.set(
                SPUtils.getInstance("jmconfig")
                        .getBoolean("fixed_accompany_entrance", false));
        refreshHintState();
    }

    private void refreshHintState() {
        // Only turns updateHint on; clearAccompanyHint turns it off.
        if (SPUtils.getInstance("jmconfig")
                .getBoolean("accompany_entrance_hint", false)) {
            updateHint.set(true);
        }
    }

    @Override
    public void onDestroy() {

    }
}
