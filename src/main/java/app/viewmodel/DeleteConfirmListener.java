/*
 * Handles the choice made in the delete dialog: any chosen index shows a short toast and runs
 * DeleteSessionTask through ChatDbManager.runInDb2.
 */
package app.viewmodel;

import com.dalvatra.lib.util.ToastUtils;

import app.db.manager.ChatDbManager;
import d.h.a.dialogcallbacks.empty.EmptyDialogCallback;

class DeleteConfirmListener extends EmptyDialogCallback {
    final DeleteMenuAction menuAction;

    DeleteConfirmListener(DeleteMenuAction menuAction) {
        this.menuAction = menuAction;
    }

    @Override
    public void onItemClick(int index) {
        //删除并更新数据
        ToastUtils.showShort("删除成功");
        ChatDbManager.runInDb2(new DeleteSessionTask(this));
    }
}
