/*
 * Plain text bubble state with an observable text, a click action that does nothing and a public
 * viewLayout field that this class never sets.
 */
package app.viewmodel.chat;

import androidx.databinding.ObservableField;

import app.ui.base.PageLifecycle;
import rx.functions.Action1;

public class TextItemViewModel implements PageLifecycle
{
	@Override
	public int getLayoutId()
	{
		return 9;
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
	
	public Action1 clickCallback = new BubbleNoopCallback( this );
	
	public int viewLayout;
}
