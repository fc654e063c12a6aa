/*
 * Hint shown to a guest for random matching. onCreate sets the message, a cancel label and a
 * bind-phone label. Confirm only dismisses; cancel dismisses and then opens the phone input screen
 * inside FragmentContainerActivity.
 */
package app.ui.hint;

import android.content.Intent;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.FragmentContainerActivity;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.dialog.ViewModelDialog;
import app.ui.fragment.InputPhoneFragment;
import d.h.a.dialog.DestroyAwareDialog;

public class GuestRandomHintViewModel extends BaseHintViewModel
{
	public static final String guestRandomTag = "guest_random_hint";
	
	public GuestRandomHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
	}
	
	@Override
	public void onCreate()
	{
		message.set( activityView.getAlertHelper().getString( R.string.guestRandomMatch ) );
		cancelText.set( activityView.getAlertHelper().getString( R.string.cancel ) );
		confirmText.set( activityView.getAlertHelper().getString( R.string.bindPhone ) );
	}
	
	@Override
	public void onDestroy(){}
	
	@Override
	public void onConfirm()
	{
		// Closes the hint and does nothing else.
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onCancel()
	{
		this.hintDialog.dismissDialog();
		// The intent is built and started from the host returned by getAlertHelper(), after the
		// hint has already been dismissed.
		Intent intent = BaseFragmentContainerActivity.createIntent( activityView.getAlertHelper(), InputPhoneFragment.class, FragmentContainerActivity.class,
				19, "input_phone_number", null );
		activityView.getAlertHelper().startActivity( intent );
	}
}
