/*
 * Hint shown after phone binding succeeds. onCreate fills the message and confirm label from the
 * host's string resources, and the cancel action dismisses the dialog.
 */
package app.ui.hint;

import com.melrovo.peace.R;

import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public class BindSuccessHintViewModel extends BaseHintViewModel
{
	public static final String bindSuccessTag = "bind_success";
	
	public BindSuccessHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
	}
	
	@Override
	public void onCreate()
	{
		message.set( activityView.getAlertHelper().getString( R.string.bindPhoneSuccess ) );
		confirmText.set( activityView.getAlertHelper().getString( R.string.confirm ) );
	}
	
	/**
	 * Left empty, so only the cancel action closes this hint.
	 */
	@Override
	public void onConfirm()
	{
	
	}
	
	@Override
	public void onCancel()
	{
		hintDialog.dismissDialog();
	}
	
	@Override
	public void onDestroy()
	{
	
	}
}
