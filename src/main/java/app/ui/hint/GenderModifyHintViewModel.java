/*
 * Asks the user to confirm a gender change. The new gender code arrives as the int under key
 * "mInt" in the dialog arguments, put there by GenderModifyViewModel, and is shown through a
 * format string. Both buttons dismiss the dialog and then post a CodeEvent, 0 from confirm and 1
 * from cancel, which GenderModifyViewModel listens for.
 */
package app.ui.hint;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.common.event.CodeEvent;
import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

import org.greenrobot.eventbus.EventBus;

public class GenderModifyHintViewModel extends BaseHintViewModel
{
	public GenderModifyHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		// Bundle.getInt returns 0 when the key is absent.
		int gender = hintDialog.getArguments().getInt( "mInt" );
		message.set( String.format( hintDialog.getString( R.string.genderModifyHintFormat ),
				UserBasic.getGenderString( gender ) ) );
		confirmText.set( hintDialog.getString( R.string.confirm ) );
		cancelText.set( hintDialog.getString( R.string.cancel ) );
	}
	
	@Override
	public void onConfirm()
	{
		hintDialog.dismissDialog();
		EventBus.getDefault().post( new CodeEvent( 0 ) );
	}
	
	@Override
	public void onCancel()
	{
		hintDialog.dismissDialog();
		EventBus.getDefault().post( new CodeEvent( 1 ) );
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onDestroy(){}
}
