/*
 * Click handler that opens the phone-number input fragment inside a fragment-container activity,
 * started from the owner's view helper.
 */
package app.viewmodel;

import android.content.Intent;

import app.ui.fragment.InputPhoneFragment;
import app.base.ui.BaseFragmentContainerActivity;

import com.melrovo.peace.view.activity.FragmentContainerActivity;

import rx.functions.Action1;

class InputPhoneAction implements Action1<Void> {

    final TabViewModel owner;

    InputPhoneAction(TabViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Void param) {
        // A null bundle is passed, so the fragment starts with no extra arguments.
        Intent intent = BaseFragmentContainerActivity.createIntent(owner. activityView.getAlertHelper(), InputPhoneFragment.class, FragmentContainerActivity.class,
                19, "input_phone_number", null);
        owner.activityView.getAlertHelper().startActivity(intent);
    }
}
