/*
 * Action for the nickname editor's confirm button. For the nickname type it closes the dialog when
 * the text is unchanged. Otherwise it shows loading and sends the new nickname, with the header
 * and gender read from the dialog arguments. NickNameModifyCallback handles the reply.
 */
package app.ui.hint;

import androidx.fragment.app.FragmentActivity;

import d.b.a.http.callback.UserApi;
import d.h.a.dialog.DialogBase;
import rx.functions.Action1;

class NickNameConfirmCallback implements Action1
{
	final NickNameEditViewModel viewModel;
	
	NickNameConfirmCallback( NickNameEditViewModel viewModel )
	{
		this.viewModel = viewModel;
	}
	
	@Override
	public void call( Object o )
	{
		// Any other type value returns without effect.
		if( viewModel.type == NickNameEditViewModel.TYPE_NICK_NAME )
		{
			// 内容不变
			if( viewModel.content.equals( viewModel.inputText.get() ) )
			{
				viewModel.dialog.dismissDialog();
			}
			else
			{
				FragmentActivity activity = viewModel.dialog.getActivity();
				if( activity instanceof DialogBase )
				{
					( (DialogBase)activity ).setLoading( true, null );
				}
				String header = viewModel.dialog.getArguments().getString( "mString_1" );
				String nickName = viewModel.inputText.get();
				int gender = viewModel.dialog.getArguments().getInt( "mInt_1" );
				UserApi.updateUserSetting( nickName, gender, header, new NickNameModifyCallback( this, activity ) );
			}
		}
	}
}
