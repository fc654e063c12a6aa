/*
 * Confirmation prompt for breaking a relation. The constructor reads all three labels from the
 * dialog's resources, so they are set before onCreate runs. Each button checks the optional click
 * handler before dismissing.
 */
package app.ui.hint;

import com.melrovo.peace.R;

import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public class BreakRelationHintViewModel extends BaseHintViewModel
{
	public BreakRelationHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		confirmText.set( hintDialog.getString( R.string.confirm ) );
		cancelText.set( hintDialog.getString( R.string.cancel ) );
		message.set( hintDialog.getString( R.string.breakRelationConfirm ) );
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onConfirm()
	{
		// A set handler whose isValid() returns true keeps the dialog open. A null handler or a
		// false result dismisses it.
		if( clickHandler != null && clickHandler.isValid() )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onCancel()
	{
		if( clickHandler != null && clickHandler.isValidFor( 0 ) )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onDestroy(){}
}
