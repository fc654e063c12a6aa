/*
 * Completes the nickname update sent by NickNameConfirmCallback. On success it shows a toast,
 * posts the returned user detail as a UserDetailEvent and closes the edit dialog, reached through
 * the confirm callback's view model. On both success and failure it calls dismiss on the activity
 * when that activity is a BaseActivity.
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
import d.h.a.dialog.DialogBase;
import net.obterix.listener.DataCallback;

import org.greenrobot.eventbus.EventBus;

class NickNameModifyCallback implements DataCallback<ResultRes<UserDetail>>
{
	final NickNameConfirmCallback outer;
	
	final FragmentActivity activity;
	
	NickNameModifyCallback( NickNameConfirmCallback outer, FragmentActivity activity )
	{
		this.outer = outer;
		this.activity = activity;
	}
	
	@Override
	public void onResult( ResultRes<UserDetail> data )
	{
		ToastUtils.showShortRes( R.string.nickNameModifySuccess );
		EventBus.getDefault().post( new UserDetailEvent( data.getResult() ) );
		outer.viewModel.dialog.dismissDialog();
		if( activity instanceof BaseActivity )
		{
			( (DialogBase)activity ).dismiss();
		}
	}
	
	@Override
	public void onFailure( ErrorModel error, Throwable throwable )
	{
		if( activity instanceof BaseActivity )
		{
			( (DialogBase)activity ).dismiss();
		}
	}
}
