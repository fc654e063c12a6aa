package app.ui.hint;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.common.event.CodeEvent;
import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms a pending gender change. Its answer is posted as a CodeEvent for GenderModifyViewModel.
 */
public class GenderModifyHintViewModel extends BaseHintViewModel
{
	public GenderModifyHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
		// Reads the gender stored under "mInt" by GenderModifyViewModel.onConfirm.
		int gender = hintDialog.t().getInt( "mInt" );
		message.set( String.format( hintDialog.b( R.string.genderModifyHintFormat ),
				UserBasic.getGenderString( gender ) ) );
		confirmText.set( hintDialog.b( R.string.confirm ) );
		cancelText.set( hintDialog.b( R.string.cancel ) );
	}
	
	@Override
	public void onConfirm()
	{
		// Dismisses before posting, so the hint is gone when the subscriber reacts.
		hintDialog.dismissDialog();
		EventBus.getDefault().c( new CodeEvent( 0 ) );
	}
	
	@Override
	public void onCancel()
	{
		hintDialog.dismissDialog();
		EventBus.getDefault().c( new CodeEvent( 1 ) );
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onDestroy(){}
}
