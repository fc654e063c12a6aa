/*
 * Operations on one share session, implemented by ShareHelper: choose the platform or the visible
 * targets, set the content, then open the board or share directly, and release.
 */
package app.share.callback;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

import app.share.ui.ShareContent;

public interface ShareController {
    void setDisplayTargets(int shares, boolean isGetGift);

    void setPlatform(SHARE_MEDIA shareMode);

    void setAllDisplayTargets();

    void openBoard();

    void share2();

    void setShareContent(ShareContent shareContent);

    void showBoardAt(View view, int gravity);

    void release();

}
