/*
 * Click action for a text bubble; call ignores its argument and does nothing.
 */
package app.viewmodel.chat;

import rx.functions.Action1;

class BubbleNoopCallback implements Action1
{
	final TextItemViewModel outer;
	
	BubbleNoopCallback( TextItemViewModel outer )
	{
		this.outer = outer;
	}
	
	@Override
	public void call( Object o ){}
}
