/*
 * Logout confirmation. The constructor sets all three labels from the dialog's resources, and each
 * button lets the optional click handler keep the dialog open.
 */
package app.ui.hint;

import com.melrovo.peace.R;

import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public class LogoutHintViewModel extends BaseHintViewModel
{
	public LogoutHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		confirmText.set( hintDialog.getString( R.string.confirm ) );
		cancelText.set( hintDialog.getString( R.string.cancel ) );
		message.set( hintDialog.getString( R.string.logoutConfirm ) );
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onConfirm()
	{
		// A set handler returning true keeps the dialog open; otherwise the dialog is dismissed.
		if( clickHandler != null && clickHandler.isValid() )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onCancel()
	{
		if( clickHandler != null && clickHandler.isValidFor() )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onDestroy(){}
}
