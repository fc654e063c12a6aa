/*
 * Exposes a message's send status for binding and passes status taps, with the message, to an
 * optional ClickDispatcher through StatusClickCallback.
 */
package app.viewmodel.chat;

import androidx.databinding.ObservableInt;

import app.callback.ClickDispatcher;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.model.dbmodel.MMessage;
import rx.functions.Action1;

public class SendStatusViewModel implements PageLifecycle
{
	@Override
	public int getLayoutId()
	{
		return 39;
	}
	
	@Override
	public void onCreate()
	{

	}
	
	@Override
	public void onDestroy()
	{
	
	}
	
	public ObservableInt sendStatus = new ObservableInt();
	
	public Action1 clickCallback = new StatusClickCallback( this );
	
	MMessage message;
	
	ClickDispatcher listener;
	
	public SendStatusViewModel( MMessage message, ClickDispatcher listener )
	{
		this.message = message;
		
		this.listener = listener;
		
		// Set once at construction, so later status changes on the message are not reflected here.
		this.sendStatus.set( message.getSendStatus() );
	}
}
