/*
 * Receives the result of the gender update started by GenderModifyViewModel. On success it shows a
 * toast, posts the returned user detail as a UserDetailEvent and closes the gender chooser. On
 * both success and failure it calls dismiss on the activity when that activity is a BaseActivity.
 */
package app.ui.hint;

import androidx.fragment.app.FragmentActivity;

import com.melrovo.peace.R;
import com.melrovo.peace.model.UserDetail;
import com.melrovo.peace.model.netmodel.ResultRes;
import com.dalvatra.lib.util.ToastUtils;

import app.base.ui.BaseActivity;
import app.common.event.UserDetailEvent;
import download.model.ErrorModel;
import net.obterix.listener.DataCallback;

import org.greenrobot.eventbus.EventBus;

class GenderModifyCallback implements DataCallback<ResultRes<UserDetail>>
{
	final GenderModifyViewModel outer;
	
	/**
	 * Can be null or some other activity type; the instanceof checks then skip the dismiss call.
	 */
	final FragmentActivity activity;
	
	GenderModifyCallback( GenderModifyViewModel outer, FragmentActivity activity )
	{
		this.outer = outer;
		this.activity = activity;
	}
	
	@Override
	public void onResult( ResultRes<UserDetail> data )
	{
		ToastUtils.showShortRes( R.string.genderModifySuccess );
		EventBus.getDefault().post( new UserDetailEvent( data.getResult() ) );
		outer.dialog.dismissDialog();
		if( activity instanceof BaseActivity )
		{
			( (BaseActivity)activity ).dismiss();
		}
	}
	
	@Override
	public void onFailure( ErrorModel error, Throwable throwable )
	{
		if( activity instanceof BaseActivity )
		{
			( (BaseActivity)activity ).dismiss();
		}
	}
}
