/*
 * Action bound to the nickname editor's cancel button; it closes the edit dialog without sending
 * any input.
 */
package app.ui.hint;

import rx.functions.Action1;

class DismissCallback implements Action1
{
	final NickNameEditViewModel viewModel;
	
	DismissCallback( NickNameEditViewModel viewModel )
	{
		this.viewModel = viewModel;
	}
	
	@Override
	public void call( Object o )
	{
		viewModel.dialog.dismissDialog();
	}
}
