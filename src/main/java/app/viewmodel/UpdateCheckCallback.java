/*
 * Receives the update check result. The settings page dialog is dismissed on every outcome. Then
 * either an update dialog is queued through a new DialogQueue, or a short toast reports that no
 * update is available. A null result counts as no update, and a failure only dismisses, with no
 * message.
 */
package app.viewmodel;

import com.melrovo.peace.model.UpdateCheckResultRes;
import com.melrovo.peace.model.netmodel.UpdateCheckNetRes;
import com.dalvatra.lib.util.ToastUtils;

import d.b.a.chat.list.DialogQueue;
import app.webview.bridge.PageStack;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class UpdateCheckCallback implements DataCallback<UpdateCheckNetRes> {
    final SettingsViewModel viewModel;

    UpdateCheckCallback(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(UpdateCheckNetRes updateCheckRes) {
        viewModel.activityView.dismiss();
        //获取检查结果
        UpdateCheckResultRes resultRes = updateCheckRes.getResult();
        if (resultRes != null && resultRes.isHasUpdate()) {
            //有更新，则提示用户
            PageStack dialogQueue = new DialogQueue(viewModel.activityView)
                    .setCodeWithArgs(10, true);
            // clear() shows the next queued dialog
            dialogQueue.clear();
        } else {
            //提示暂无更新
            ToastUtils.showShort("暂无可用更新");
        }
    }

    @Override
    public void onFailure(ErrorModel errorModel, Throwable t) {
        viewModel.activityView.dismiss();
    }
}
