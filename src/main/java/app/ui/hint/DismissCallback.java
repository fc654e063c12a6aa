package app.ui.hint;

import m.d.b_2;

class DismissCallback implements b_2
{
	final NickNameEditViewModel viewModel;
	
	DismissCallback( NickNameEditViewModel viewModel )
	{
		this.viewModel = viewModel;
	}
	
	/**
	 * Closes the edit dialog without sending anything.
	 */
	@Override
	public void call( Object o )
	{
		viewModel.dialog.dismissDialog();
	}
}
