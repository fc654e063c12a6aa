/*
 * Builds the display for a call record message. Sub-types 3 and 4 show the content with a call
 * icon. Any other sub-type shows the unknown-content text and leaves the icon unset.
 */
package app.viewmodel.chat;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

import app.fragment.FragmentApplication;
import app.ui.base.PageLifecycle;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.MMessage;

public class CallMessageViewModel implements PageLifecycle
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
	
	public ObservableField<String> text = new ObservableField<>();
	
	public final ObservableField<Drawable> icon = new ObservableField<>();
	
	public CallMessageViewModel( MMessage message, int subType )
	{
		switch( subType )
		{
			case 4:
			case 3:
				text.set( message.getContent() );
				bindCallIcon( message );
				break;
			default:
				text.set( message.getUnKnowContent() );
		}
	}
	
	private void bindCallIcon( MMessage message )
	{
		// Tests the message's own sub-type rather than the constructor argument; when that test
		// fails, the icon is set to null.
		if( MMessage.isCallSubType( message.getSubType() ) )
		{
			int res;
			// Sent messages get chat_ic_call and received ones get the black variant.
			if( message.getSend() )
			{
				res = R.mipmap.chat_ic_call;
			}
			else
			{
				res = R.mipmap.chat_ic_call_black;
			}
			
			icon.set( FragmentApplication.getInstance().getResources().getDrawable( res ) );
		}
		else
		{
			icon.set( null );
		}
	}
}
