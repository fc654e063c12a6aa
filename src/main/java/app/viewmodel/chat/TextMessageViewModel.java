/*
 * Binds a text message by setting its content into an observable field once at construction; later
 * changes to the message are not picked up.
 */
package app.viewmodel.chat;

import androidx.databinding.ObservableField;

import app.ui.base.PageLifecycle;
import com.melrovo.peace.model.dbmodel.MMessage;

public class TextMessageViewModel implements PageLifecycle
{
	@Override
	public int getLayoutId()
	{
		return 21;
	}
	
	@Override
	public void onCreate()
	{
		
	}
	
	@Override
	public void onDestroy()
	{
		
	}
	
	public ObservableField<String> content = new ObservableField<>();
	
	public TextMessageViewModel( MMessage message )
	{
		content.set( message.getContent() );
	}
}
