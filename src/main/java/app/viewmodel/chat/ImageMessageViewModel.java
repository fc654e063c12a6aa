/*
 * Binds an image message. The URL comes from the message's show URI, the placeholder is a fixed
 * drawable, and loadCallback passes clicks to the optional ClickDispatcher through
 * ImageClickCallback.
 */
package app.viewmodel.chat;

import androidx.databinding.ObservableField;

import app.callback.ClickDispatcher;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MMessage;
import rx.functions.Action1;

public class ImageMessageViewModel implements PageLifecycle
{
	@Override
	public int getLayoutId()
	{
		return 21;
	}
	
	@Override
	public void onCreate(){}
	
	@Override
	public void onDestroy(){}
	
	public int placeholderRes = R.drawable.universal_wait;
	
	public ObservableField<String> imageUrl = new ObservableField<>();
	
	public Action1 loadCallback = new ImageClickCallback( this );
	
	/**
	 * Can be null; the click action then does nothing.
	 */
	ClickDispatcher listener;
	
	public ImageMessageViewModel( MMessage message, ClickDispatcher listener )
	{
		this.listener = listener;
		
		imageUrl.set( message.getShowUri() );
	}
}
