/*
 * Handles the reply to the avatar-list request started by UserHeaderLoadCallback. It dismisses the
 * loading indicator first, on success and on failure alike, then picks the male or female
 * file-name list by the profile's gender and joins each name to the reply's base URL. The
 * resulting HeaderImageRes list is passed, together with the current nickname, header thumbnail
 * and gender, to a HeaderChooseDialog.
 */
package app.viewmodel;

import com.melrovo.peace.model.HeaderImageRes;
import com.melrovo.peace.model.HeaderThumbRes;
import com.melrovo.peace.model.netmodel.ResultRes;

import app.ui.dialog.HeaderChooseDialog;
import http.callback.RawCallback;
import download.model.ErrorModel;

import java.util.ArrayList;
import java.util.List;

class HeaderThumbCallback extends RawCallback<ResultRes<HeaderThumbRes>> {

    final UserHeaderLoadCallback owner;

    HeaderThumbCallback(UserHeaderLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    protected void onResult(ResultRes<HeaderThumbRes> res) {
        owner.owner.activityView.dismiss();
        // A null reply or result only removes the loading indicator, and no dialog appears.
        if (res == null || res.getResult() == null) {
            return;
        }
        HeaderThumbRes headerThumbRes = res.getResult();
        List<HeaderImageRes> headerImageResList = new ArrayList<>();
        List<String> headers = null;
        String baseUrl = headerThumbRes.getUrl();
        //1: male, 2: female
        switch (owner.owner.gender.get()) {
            case 1:
                headers = headerThumbRes.getMale();
                break;
            case 2:
                headers = headerThumbRes.getFemale();
                break;
            default:
                break;
        }
        // A gender other than 1 or 2, or a missing list, ends here without a dialog.
        if (headers == null) {
            return;
        }
        for (int i = 0; i < headers.size(); i++) {
            HeaderImageRes headerImageRes = new HeaderImageRes();
            // For example, a base URL u and a file name n give u + "/" + n.
            String wholeImageUrl = baseUrl + "/" + headers.get(i);
            headerImageRes.setHeaderThumb(wholeImageUrl);
            headerImageResList.add(headerImageRes);
        }
        HeaderChooseDialog dialog = new HeaderChooseDialog();
        // The dialog receives these values by position: nickname, header thumbnail, gender, then
        // the image list.
        dialog.putArgs(new Object[]{owner.owner.nickName.get(), owner.owner.headerThumb.get(),
                owner.owner.gender.get(), headerImageResList});
        dialog.show(owner.owner.activityView.getAlertHelper().getSupportFragmentManager(), "header_choose");
    }

    @Override
    protected void onErrorResult(ErrorModel error, Throwable e) {
        owner.owner.activityView.dismiss();
    }
}
