/*
 * Backs the gender chooser dialog. onConfirm maps the selected option to a code, then either
 * closes the chooser when nothing changed or opens GenderModifyHintViewModel's dialog with the new
 * code. The instance registers with EventBus in onCreate and unregisters in onDestroy, so it
 * receives the hint's CodeEvent only between those calls. On value 1 it sends the update, and
 * GenderModifyCallback handles the reply.
 */
package app.ui.hint;

import androidx.fragment.app.FragmentActivity;

import d.b.a.http.callback.UserApi;
import app.base.ui.BaseActivity;
import app.common.event.CodeEvent;
import app.ui.dialog.GenderChooseDialog;
import app.ui.dialog.ViewModelDialog;
import app.viewmodel.GenderViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GenderModifyViewModel extends GenderViewModel
{
	@Override
	public int getLayoutId()
	{
		return 21;
	}
	
	@Override
	public void onCreate()
	{
		EventBus.getDefault().register( this );
	}
	
	@Override
	public void onDestroy()
	{
		EventBus.getDefault().unregister( this );
	}
	
	/**
	 * The gender given at construction, compared with the newly selected code to detect a change.
	 */
	private int gender;
	
	GenderChooseDialog dialog;
	
	private final String header;
	
	private final String nickName;
	
	public GenderModifyViewModel( GenderChooseDialog dialog, int gender, String header, String nickName )
	{
		super( gender );
		this.dialog = dialog;
		this.header = header;
		this.nickName = nickName;
		this.gender = gender;
	}
	
	@Override
	protected void onConfirm()
	{
		int newGender;
		// Male is checked before female; with neither set the code is 0. For example, isMale false
		// and isFemale true gives 2.
		if( isMale.get() )
		{
			newGender = 1;
		}
		else if( isFemale.get() )
		{
			newGender = 2;
		}
		else
		{
			newGender = 0;
		}
		
		if( gender == newGender )
		{
			dialog.dismissDialog();
		}
		else
		{
			ViewModelDialog hintDialog = ViewModelDialog.create( GenderModifyHintViewModel.class );
			hintDialog.getArguments().putInt( "mInt", newGender );
			hintDialog.show( dialog.getChildFragmentManager(), "gender_modify_once" );
		}
	}
	
	@Subscribe( threadMode = ThreadMode.MAIN )
	public void onDialogClick( CodeEvent codeEvent )
	{
		// Only value 1 continues; 0 and any other value are ignored.
		if( codeEvent.getValue().intValue() != 1 )
		{
			return;
		}
		int newGender;
		if( isMale.get() )
		{
			newGender = 1;
		}
		else if( isFemale.get() )
		{
			newGender = 2;
		}
		else
		{
			newGender = 0;
		}
		FragmentActivity activity = dialog.getActivity();
		if( activity instanceof BaseActivity )
		{
			( (BaseActivity)activity ).setLoading( true, null );
		}
		UserApi.updateUserSetting( nickName, newGender, header, new GenderModifyCallback( this, activity ) );
	}
	
}
