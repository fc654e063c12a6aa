/*
 * Holds the phone number being typed and checks its length; through VerifyCodeAction it swaps in
 * the verify-code fragment using the given fragment stack. On destroy it posts a status event with
 * value 0 unless the account's login type is 1.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.melrovo.peace.global.AccountManager;

import app.common.event.StatusEvent;
import app.ui.base.FragmentStack;

import rx.functions.Action1;

import org.greenrobot.eventbus.EventBus;

public class PhoneInputViewModel extends TouchViewModel {

    public final ObservableField<String> phoneNumber = new ObservableField<>();

    public Action1<Void> verifyCodeAction = new VerifyCodeAction(this);

    FragmentStack containerViewModel;

    public PhoneInputViewModel(FragmentStack vm) {
        containerViewModel = vm;
    }

    @Override
    public int getLayoutId() {
        return 11;
    }

    public boolean isValidPhone(String number) {
        // Only the length is checked, so any 11-character string passes: "12345678901" is valid
        // and a 10-character one is not.
        return !TextUtils.isEmpty(number) && number.length() == 11;
    }

    public void clearPhone() {
        phoneNumber.set(null);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        if (AccountManager.instance.getLoginType() != 1) {
            final StatusEvent event = new StatusEvent();
            event.setValue(0);
            EventBus.getDefault().post(event);
        }
    }
}
