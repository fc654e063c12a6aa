package app.ui.hint;

import m.d.b_2;

class ClearInputCallback implements b_2
{
	final NickNameEditViewModel viewModel;
	
	ClearInputCallback( NickNameEditViewModel viewModel )
	{
		this.viewModel = viewModel;
	}
	
	/**
	 * Sets an empty string rather than null, so later reads of inputText stay non-null.
	 */
	@Override
	public void call( Object o )
	{
		viewModel.inputText.set( "" );
	}
}
