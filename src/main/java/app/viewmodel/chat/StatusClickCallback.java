/*
 * Status click action: when a listener is set, reports the message with action code 1.
 */
package app.viewmodel.chat;

import rx.functions.Action1;

class StatusClickCallback implements Action1
{
	final SendStatusViewModel outer;
	
	StatusClickCallback( SendStatusViewModel outer )
	{
		this.outer = outer;
	}
	
	@Override
	public void call( Object o )
	{
		if( outer.listener != null )
		{
			outer.listener.onAction( 1, outer.message );
		}
	}
}
