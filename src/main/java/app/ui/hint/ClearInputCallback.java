/*
 * Action bound to the nickname editor's clear button; it sets the shared input field to an empty
 * string.
 */
package app.ui.hint;

import rx.functions.Action1;

class ClearInputCallback implements Action1
{
	final NickNameEditViewModel viewModel;
	
	ClearInputCallback( NickNameEditViewModel viewModel )
	{
		this.viewModel = viewModel;
	}
	
	@Override
	public void call( Object o )
	{
		viewModel.inputText.set( "" );
	}
}
