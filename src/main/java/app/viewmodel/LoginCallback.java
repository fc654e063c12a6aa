/*
 * Handles the guest login reply: in both outcomes it dismisses the view's dialog first, and on
 * success the user's verification flag chooses the next screen.
 */
package app.viewmodel;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.melrovo.peace.model.LoginRespModel;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.melrovo.peace.view.activity.AccompanyHome;

import app.feature.ChatHelper;
import net.obterix.listener.DataCallback;
import download.model.ErrorModel;

class LoginCallback implements DataCallback<ResultRes<LoginRespModel>> {

    final LoginAction owner;

    LoginCallback(LoginAction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ResultRes<LoginRespModel> res) {
        owner.owner.activityView.dismiss();
        AppCompatActivity activity = owner.owner.activityView.getAlertHelper();
        // When true, the home activity opens and the current one finishes; when false, the current
        // activity stays and gender choice starts from it.
        if (res.getResult().getUser().isInfoVerified()) {
            activity.startActivity(new Intent(activity, AccompanyHome.class));
            owner.owner.activityView.getAlertHelper().finish();
        } else {
            ChatHelper.startGenderChoose(activity);
        }
    }

    @Override
    public void onFailure(ErrorModel error, Throwable e) {
        owner.owner.activityView.dismiss();
    }
}
