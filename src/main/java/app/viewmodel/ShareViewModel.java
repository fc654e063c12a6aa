/*
 * Backs the share dialog. The callback c dismisses the dialog, and onShareMedia dismisses it
 * before passing the chosen platform to the parent fragment's share method.
 */
package app.viewmodel;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.ui.dialog.ShareDialog;
import app.ui.fragment.ContentFragment;
import rx.functions.Action1;
import app.ui.base.PageLifecycle;

public class ShareViewModel implements PageLifecycle {

    public Action1 c = new DismissCallback(this);

    ShareDialog dialog;
    private final ContentFragment presenter;

    public ShareViewModel(ShareDialog dialog) {
        this.dialog = dialog;
        // The dialog's parent fragment is cast to ContentFragment, so a parent of any other type
        // makes this cast throw.
        presenter = (ContentFragment) dialog.getParentFragment();
    }

    @Override
    public int getLayoutId() {
        return 22;
    }

    @Override
    public void onCreate() {

    }

    public void onShareMedia(SHARE_MEDIA shareMedia) {
        dialog.dismissDialog();
        presenter.share(shareMedia);
    }

    @Override
    public void onDestroy() {

    }
}
