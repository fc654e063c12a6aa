package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.melrovo.peace.service.UniversalDownloadService;
import com.dalvatra.lib.util.ToastUtils;

import app.core.MainPageIntents;
import app.service.UniversalService;

class DownloadConfirmListener
        implements DialogInterface.OnClickListener {
    final UpgradeDialog owner;
    final Context context;

    DownloadConfirmListener(UpgradeDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (UniversalDownloadService.downloading) {
            ToastUtils.showShort("正在下载");
        } else {
            UniversalDownloadService.downloading = true;
            if (owner.forceUpdate) {
                owner.dismiss();
                if (owner.callback != null) {
                    owner.callback.onEvent(15, owner.updateResult);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString(MainPageIntents.URL_KEY, owner.apkPath);
                UniversalService.startActionWithBundle(context, "com.dalvatra.lib.UNIVERSAL_DOWNLOAD", bundle);
                ToastUtils.showShort("下载开始");
                if (owner.callback != null) {
                    owner.callback.onComplete();
                }
            }
        }
    }
}
