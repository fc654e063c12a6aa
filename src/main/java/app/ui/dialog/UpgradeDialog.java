/*
 * Non-cancelable alert dialog announcing an app update. The constructor inflates the content view
 * and binds the update result, which sets the labels, the force-update hint, the ignore option and
 * the negative button, then caps the height of the scrollable content. As a PageStack listener it
 * shows itself when a fragment or dialog page is reported and dismisses itself when the stack
 * empties. On dismiss, a ticked ignore box records the bound version code in UpgradePrefs.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.melrovo.peace.R;
import com.melrovo.peace.model.UpdateCheckResultRes;
import com.dalvatra.lib.util.DeviceUtil;

import d.h.a.lifecycle.ResultCallback;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.webview.bridge.PageStack;
import app.feature.UpgradePrefs;

/**
 * apk 更新dialog
 */
public class UpgradeDialog extends AlertDialog implements PageStack.Listener {

    /**
     * May be null; NegativeClickListener checks for that before calling onComplete.
     */
    @Nullable
    ResultCallback callback;

    UpdateCheckResultRes updateResult;

    /**
     * dismiss reads this box to decide whether the version is recorded as ignored.
     */
    CheckBox ignoreCheckBox;

    /**
     * 是否强制更新
     */
    boolean forceUpdate;

    /**
     * 是否强制放弃
     */
    private boolean forceAbandon;

    /**
     * 是否强制显示
     */
    private boolean forceShow;

    /**
     * 版本号
     */
    private int versionCode;

    /**
     * 路径
     */
    String apkPath;

    //context
    private Context context;

    private TextView updateLogView;

    private TextView versionSizeView;

    private TextView versionNameView;

    private TextView forceHintView;

    private ViewGroup ignoreContainer;

    private ScrollView scrollView;

    public UpgradeDialog(Context context,
            UpdateCheckResultRes updateResult,
            ResultCallback callback,
            boolean forceShow) {
        super(context);
        this.callback = callback;
        this.updateResult = updateResult;
        this.forceShow = forceShow;
        // This runs after the fields are assigned because binding reads updateResult and
        // forceShow.
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        setTitle(context.getString(R.string.appUpgradeTitle));
        setButton(BUTTON_POSITIVE, context.getString(R.string.appUpgradePositiveBtn),
                new DownloadConfirmListener(this, context));

        View view = View.inflate(context, R.layout.dialog_app_upgrade, null);
        versionNameView = view.findViewById(R.id.new_version_name);
        versionSizeView = view.findViewById(R.id.new_version_space);
        updateLogView = view.findViewById(R.id.new_version_content);
        updateLogView.setMovementMethod(new ScrollingMovementMethod());
        forceHintView = view.findViewById(R.id.force_update_hint);
        ignoreCheckBox = view.findViewById(R.id.new_version_chx);
        ignoreContainer = view.findViewById(R.id.new_version_ignore);
        scrollView = view.findViewById(R.id.app_upgrade_scroll_view);

        ignoreContainer.setOnClickListener(new TriggerResumeClick(this));

        setView(view);
        // With this off, the back key and outside touches do not close the dialog.
        setCancelable(false);
        // This must come after every findViewById, because it binds data into those views and
        // measures them.
        adjustDialogHeight();
    }

    @Override
    public void dismiss() {
        // versionCode was set by bindUpdateInfo during construction, so the stored value is the
        // one from the update result.
        if (ignoreCheckBox.isChecked()) {
            UpgradePrefs.setIgnoredVersionCode(versionCode);
        }
        super.dismiss();
    }

    private void adjustDialogHeight() {
        // Binding comes first so the measured height includes the update log and version text.
        bindUpdateInfo(updateResult);
        // The width is limited to the screen width and the height is left unbounded, which gives
        // the content's natural height.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(
                        context.getResources().getDisplayMetrics().widthPixels,
                        View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentViewHeight = scrollView.getMeasuredHeight();
        // The content is capped at 250dp. For example, a log 400dp tall is limited to 250dp
        // (converted to pixels) and scrolls, while 200dp of content keeps its own height.
        if (contentViewHeight > DeviceUtil.dpToPx(context, 250.0F)) {
            scrollView.getLayoutParams().height = DeviceUtil.dpToPx(context, 250.0F);
            scrollView.requestLayout();
        }
    }

    private void bindUpdateInfo(UpdateCheckResultRes res) {
        this.forceAbandon = res.isForceAbandon();
        this.forceUpdate = res.isForceUpdate();
        this.versionCode = res.getVersionCode();
        this.apkPath = res.getPath();
        updateLogView.setText(String.format("更新内容\n%s", res.getUpdateLog()));
        versionSizeView.setText(String.format("新版本大小：%s", res.getSize()));
        versionNameView.setText(String.format("最新版本：%s", res.getVersionName()));

        //非强制显示且非强制更新时，显示忽略按钮
        if (!forceShow && !forceUpdate) {
            ignoreContainer.setVisibility(View.VISIBLE);
        } else {
            ignoreContainer.setVisibility(View.GONE);
        }

        //强制更新
        if (forceUpdate) {
            // A forced update gets a negative button with no label and a do-nothing listener, so
            // that button never calls the callback.
            setButton(BUTTON_NEGATIVE, null, new NoopClickListener(this));
            forceHintView.setVisibility(View.VISIBLE);
            // The hint text depends on whether the result also marks the update as force-abandon.
            if (forceAbandon) {
                forceHintView.setText(R.string.force_update_abandon);
            } else {
                forceHintView.setText(R.string.force_update_normal);
            }
        } else {
            forceHintView.setVisibility(View.GONE);
            setButton(BUTTON_NEGATIVE, context.getString(R.string.appUpgradeNegative),
                    new NegativeClickListener(this));
        }
    }


    @Override
    public void onFragment(FragmentHost fragmentView) {
        show();
    }

    @Override
    public void onDialog(DestroyAwareDialog activityView) {
        show();
    }

    @Override
    public void onStackEmpty() {
        dismiss();
    }
}
