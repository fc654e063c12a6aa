/*
 * Copies the email address string resource to the system clipboard, then shows a short toast. The
 * clipboard service is looked up through the settings page's activity. When that service is
 * unavailable the copy is skipped, but the toast is still shown.
 */
package app.viewmodel;

import rx.functions.Action1;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.melrovo.peace.R;
import com.dalvatra.lib.util.ToastUtils;

class CopyEmailAction implements Action1<Void> {
    final SettingsViewModel viewModel;

    CopyEmailAction(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Void aVoid) {
        ClipboardManager cmb = (ClipboardManager) viewModel.activityView.getAlertHelper().getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, viewModel.activityView.getAlertHelper().getString(R
                .string.email_address));
        if (cmb != null) {
            cmb.setPrimaryClip(clipData);
        }
        ToastUtils.showShort("邮箱已复制");
    }
}
