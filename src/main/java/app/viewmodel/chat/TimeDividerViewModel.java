/*
 * Decides whether a time label appears above a chat message, based on its timestamp and the
 * previous one.
 */
package app.viewmodel.chat;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.base.PageLifecycle;
import com.melrovo.peace.model.dbmodel.MMessage;
import com.dalvatra.lib.util.DateUtil;

import java.util.Date;

public class TimeDividerViewModel implements PageLifecycle
{
	@Override
	public int getLayoutId()
	{
		return 38;
	}
	
	@Override
	public void onCreate()
	{
	
	}
	
	@Override
	public void onDestroy()
	{
	
	}
	
	public ObservableField<String> timeText = new ObservableField<>();
	
	public ObservableInt visibility = new ObservableInt();
	
	public TimeDividerViewModel( long cur, long pre )
	{
		String time;
		// A pre value of 0 means there is no earlier message, so that item always shows its time
		// through MMessage.getShowTime.
		if( pre == 0 )
		{
			time = MMessage.getShowTime( cur );
			visibility.set( View.VISIBLE );
		}
		else if( DateUtil.isWithinTenMinutes( cur, pre ) )
		{
			time = "";
			visibility.set( View.GONE );
		}
		else
		{
			time = DateUtil.formatDateMinute( new Date( cur ) );
			visibility.set( View.VISIBLE );
		}
		timeText.set( time );
	}
}
