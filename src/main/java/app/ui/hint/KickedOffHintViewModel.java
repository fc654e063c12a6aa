/*
 * Non-cancelable hint for the kicked-off state. onCreate sets the message and the cancel and
 * login-now labels. Confirm dismisses and opens HomePageActivity; cancel dismisses and opens the
 * phone input screen in FragmentContainerActivity.
 */
package app.ui.hint;

import android.content.Intent;

import com.melrovo.peace.R;
import com.melrovo.peace.view.activity.FragmentContainerActivity;
import com.melrovo.peace.view.activity.HomePageActivity;

import app.base.ui.BaseFragmentContainerActivity;
import app.ui.dialog.ViewModelDialog;
import app.ui.fragment.InputPhoneFragment;
import d.h.a.dialog.DestroyAwareDialog;

public class KickedOffHintViewModel extends BaseHintViewModel
{
	public static final String kickedOffTag = "kicked_off";
	
	public KickedOffHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		// Disables back-press and outside-touch dismissal, so the dialog closes only through one
		// of the two buttons.
		hintDialog.setCancelable( false );
	}
	
	@Override
	public void onCreate()
	{
		message.set( activityView.getAlertHelper().getString( R.string.kickedOff ) );
		cancelText.set( activityView.getAlertHelper().getString( R.string.cancel ) );
		confirmText.set( activityView.getAlertHelper().getString( R.string.loginNow ) );
	}
	
	@Override
	public void onDestroy(){}
	
	@Override
	public void onConfirm()
	{
		this.hintDialog.dismissDialog();
		// Each button dismisses first and then starts a screen from the host's context, so neither
		// path leaves the dialog open.
		Intent intent = new Intent( activityView.getAlertHelper(), HomePageActivity.class );
		activityView.getAlertHelper().startActivity( intent );
	}
	
	@Override
	public void onCancel()
	{
		this.hintDialog.dismissDialog();
		Intent intent = BaseFragmentContainerActivity.createIntent( activityView.getAlertHelper(), InputPhoneFragment.class, FragmentContainerActivity.class,
				19, "input_phone_number", null );
		activityView.getAlertHelper().startActivity( intent );
	}
}
