package app.viewmodel.chat;

import m.d.b_2;

/**
 * Click callback that accepts and ignores every call, whatever argument is passed.
 */
class BubbleNoopCallback implements b_2
{
	final TextItemViewModel outer;
	
	BubbleNoopCallback( TextItemViewModel outer )
	{
		this.outer = outer;
	}
	
	@Override
	public void call( Object o ){}
}
