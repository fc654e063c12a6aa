package app.ui.dialog;

import rx.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.DownloadModel;
import com.melrovo.peace.service.UniversalDownloadService;
import com.dalvatra.lib.interfaces.ResultCallback;
import com.dalvatra.lib.util.ActivityHelper;
import com.dalvatra.lib.util.FileNameUtils;
import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.ToastUtils;

import app.core.MainPageIntents;
import app.core.StoragePaths;
import app.common.enums.ServiceEvent;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;
import app.notify.event.NotifyBus;
import app.notify.event.NotifyEvent;
import app.net.http.HttpManager;
import http.callback.FileCallback;
import net.obterix.listener.DownloadListener2;
import app.base.ui.BaseDialogFragment;
import app.webview.bridge.PageStack;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DownloadFragment extends BaseDialogFragment implements DownloadListener2, ResultCallback, PageStack.Listener {

    ProgressBar progressBar;
    private TextView resumeView;
    private String url;
    private String fileName;
    private String filePath;
    private File targetFile;
    Intent installIntent;
    private DownloadModel downloadModel;
    private int lastProgress;
    private long resumedBytes;
    private boolean downloading;
    Context hostContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void putArgs(Object... params) {
        Bundle bundle = new Bundle();
        bundle.putString(MainPageIntents.STRING_KEY, (String) params[0]);
        setArguments(bundle);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onStart() {
        // the fragment's start and the download's start (DownloadListener2) share this method
        super.onStart();
        if (downloading) {
            resumeView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFinish() {
        downloading = false;
    }

    @Override
    public void onError(Throwable throwable) {
        downloading = false;
        resumeView.setVisibility(View.VISIBLE);
        ToastUtils.showShort("资源出错");
    }

    @Override
    public void onSuccess(File file) {
        progressBar.setProgress(100);
        hostContext.startActivity(installIntent);
        UniversalDownloadService.downloading = false;
        dismissDialog();
        ActivityHelper.finishAllActivities();

        Observable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                .subscribe(new ExitAppAction(this));
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean done) {
        long completed = bytesWritten + resumedBytes;
        int progress;
        if (done) {
            progress = 100;
        } else {
            progress = (int) (completed * 100 / totalSize);
        }
        if (progress != lastProgress && progress > 0) {
            lastProgress = progress;
            progressBar.setProgress(0);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onResult(NotifyEvent notify) {
        if (notify.getPayload() == ServiceEvent.NETWORK_RESUME) {
            resumeDownload();
        }
    }

    final void resumeDownload() {
        if (downloading) {
            return;
        }
        downloadModel.setCompletedSize(targetFile.length());
        resumedBytes = targetFile.length();
        FileCallback handler = new FileCallback(url, targetFile, this, true);
        HttpManager.download(url, handler, downloadModel);
        downloading = true;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        progressBar = contentView.findViewById(R.id.notification_download_progressbar);
        resumeView = contentView.findViewById(R.id.download_resume);
        progressBar.setMax(100);
        contentView.setOnClickListener(new OpenInstallOnClick(this));
        resumeView.setOnClickListener(new ResumeDownloadOnClick(this));
    }

    @Override
    public void attachWindow(Window window) {

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle bundle = getArguments();
        url = bundle.getString(MainPageIntents.STRING_KEY);
        NotifyBus.getInstance().register(this);
        fileName = FileNameUtils.fromUrl(url);
        filePath = PathUtils.getExternalFilesDirPath(StoragePaths.DOWNLOAD_DIR) + fileName;
        targetFile = new File(filePath);
        FileUtils.createFileByDeleteOldFile(targetFile);
        installIntent = IntentUtils.getInstallAppIntent(filePath);
        setDismissListener(new ResumeOnDismiss(this));
        downloadModel = new DownloadModel();
        downloadModel.setCompletedSize(targetFile.length());
        FileCallback handler = new FileCallback(url, targetFile, this, true);
        resumedBytes = targetFile.length();
        HttpManager.download(url, handler, downloadModel);
        downloading = true;
    }

    @Override
    public void saveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreInstanceState(Bundle outState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.notification_download;
    }

    @Override
    public void onFragment(FragmentHost fragmentView) {
        show(fragmentView.getFragment().getChildFragmentManager(), "force_update");
    }

    @Override
    public void onDialog(DestroyAwareDialog activityView) {
        show(activityView.getAlertHelper().getSupportFragmentManager(), "force_update");
    }

    @Override
    public void onStackEmpty() {
        dismissDialog();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
