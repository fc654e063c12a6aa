/*
 * Image click action: reads the current URL and, when a listener is set, reports it with action
 * code 2.
 */
package app.viewmodel.chat;

import rx.functions.Action1;

class ImageClickCallback implements Action1
{
	final ImageMessageViewModel outer;
	
	ImageClickCallback( ImageMessageViewModel outer )
	{
		this.outer = outer;
	}
	
	@Override
	public void call( Object o )
	{
		String url = outer.imageUrl.get();
		
		if( outer.listener != null )
		{
			outer.listener.onAction( 2, url );
		}
	}
}
