/*
 * Queues dialog codes and shows them one at a time on a view. setCode and setCodeWithArgs append
 * codes, and pop takes them from the front. Codes 16 and 17 show their dialog directly, and only
 * if the account status matches, so pop carries on to the next code. Code 10 builds an upgrade
 * dialog that gets this queue as its result callback. clear attaches the popped listener to the
 * view, and onComplete calls clear again, so finishing one dialog shows the next.
 */
package d.b.a.chat.list;

import android.util.SparseArray;

import com.melrovo.peace.global.AccountManager;
import com.melrovo.peace.model.UpdateCheckResultRes;

import app.feature.UpgradePrefs;
import app.ui.dialog.DownloadFragment;
import app.ui.dialog.UpgradeDialog;
import app.ui.dialog.ViewModelDialog;
import app.ui.hint.KickedOffHintViewModel;
import app.ui.hint.TokenInvalidDialog;
import app.webview.bridge.PageStack;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.DialogBase;
import d.h.a.dialog.FragmentHost;
import d.h.a.lifecycle.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class DialogQueue implements PageStack, ResultCallback {
    /**
     * May hold the same code more than once; entries are removed from index 0 as they are handled.
     */
    private List<Integer> pendingDialogs = new ArrayList<>();
    /**
     * Arguments keyed by code, so a later call for the same code replaces earlier arguments even
     * while the earlier entry is still pending.
     */
    private SparseArray<Object[]> dialogParams = new SparseArray<>();
    private DialogBase view;

    public DialogQueue(DialogBase view) {
        this.view = view;
    }

    @Override
    public PageStack setCode(int dialogType) {
        pendingDialogs.add(dialogType);
        // Clears any arguments left for this code, so a queued code 10 falls back to forceShow
        // false.
        dialogParams.remove(dialogType);
        return this;
    }

    @Override
    public PageStack setCodeWithArgs(int dialogType, Object... params) {
        pendingDialogs.add(dialogType);
        if (params != null && params.length > 0) {
            dialogParams.put(dialogType, params);
        } else {
            dialogParams.remove(dialogType);
        }
        return this;
    }

    @Override
    public PageStack.Listener pop() {
        PageStack.Listener result = null;
        // Stops at the first code that yields a listener; the codes after it stay queued for the
        // next pop.
        while (pendingDialogs.size() > 0 && result == null) {
            // The Integer removed is unboxed for the switch.
            switch (pendingDialogs.remove(0)) {
                case 10:
                    boolean forceShow = false;
                    Object[] temp = getParams(10);
                    if (temp != null && temp.length > 0) {
                        forceShow = (boolean)temp[0];
                    }
                    result = createDialog(forceShow);
                    break;
                case 16:
                    // The dialog is shown only while the account status is 12; in every case
                    // result stays null and the loop moves on.
                    if (AccountManager.instance.getStatus() == 12) {
                        ViewModelDialog.show(view.getAlertHelper().getSupportFragmentManager()
                                , TokenInvalidDialog.class, "token_invalid");
                    }
                    break;
                case 17:
                    if (AccountManager.instance.getStatus() == 13) {
                        ViewModelDialog.show(view.getAlertHelper().getSupportFragmentManager()
                                , KickedOffHintViewModel.class, "kicked_off");
                    }
                    break;
                default:
                    // An unknown code ends pop at once with null, and any codes behind it stay
                    // pending.
                    return null;
            }
        }
        return result;
    }

    private Object[] getParams(int key) {
        return dialogParams.get(key);
    }

    @Override
    public void clear() {
        // A null listener, from an empty queue or from codes that show their dialog directly,
        // leaves the view untouched.
        Listener listener = pop();
        if (listener != null) {
            if (view instanceof FragmentHost) {
                listener.onFragment((FragmentHost) view);
            } else if (view instanceof DestroyAwareDialog) {
                listener.onDialog((DestroyAwareDialog) view);
            }
        }
    }

    @Override
    public void show(int dialogType) {
    }

    @Override
    public void onComplete() {
        clear();
    }

    @Override
    public void onEvent(int eventType, Object... params) {
        if (eventType == 15) {
            // Event 15 expects an UpdateCheckResultRes as its first argument and shows a download
            // fragment for its path.
            showUpdateDialog((UpdateCheckResultRes)params[0]);
        }
    }

    private void showUpdateDialog(UpdateCheckResultRes res) {
        DownloadFragment frag = new DownloadFragment();
        frag.putArgs(new Object[]{res.getPath()});
        if (view instanceof FragmentHost) {
            frag.onFragment((FragmentHost) view);
        } else if (view instanceof DestroyAwareDialog) {
            frag.onDialog((DestroyAwareDialog) view);
        }
    }

    private Listener createDialog(boolean forceShow) {
        // No update to show gives null, so pop moves on to the next queued code.
        UpdateCheckResultRes res = UpgradePrefs.getUpdateToShow(forceShow);
        return res != null ? new UpgradeDialog(view.getAlertHelper(), res, this, forceShow)
                : null;
    }
}
