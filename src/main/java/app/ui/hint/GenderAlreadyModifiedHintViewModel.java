/*
 * Notice that the gender was already changed. The constructor sets the message and confirm label,
 * confirm does nothing, and cancel dismisses the dialog.
 */
package app.ui.hint;

import com.melrovo.peace.R;

import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public class GenderAlreadyModifiedHintViewModel extends BaseHintViewModel
{
	public GenderAlreadyModifiedHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		message.set( activityView.getAlertHelper().getString( R.string.genderAlreadyModified ) );
		confirmText.set( activityView.getAlertHelper().getString( R.string.confirm ) );
	}
	
	/**
	 * Empty, so only the cancel action closes this notice.
	 */
	@Override
	public void onConfirm(){}
	
	@Override
	public void onCancel()
	{
		hintDialog.dismissDialog();
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onDestroy(){}
}
