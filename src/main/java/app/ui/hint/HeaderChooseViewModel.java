/*
 * Backs the avatar chooser, a grid of header images whose span count comes from an integer
 * resource. The constructor marks the entry matching the current header as selected. Picking an
 * entry either closes the dialog when it matches the current header or sends a profile update with
 * the new thumb. ModifyResultCallback handles the reply to that update.
 */
package app.ui.hint;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ChooseAdapter;
import com.melrovo.peace.model.HeaderImageRes;

import app.ui.base.PageLifecycle;
import app.ui.dialog.HeaderChooseDialog;
import d.b.a.http.callback.UserApi;
import app.viewmodel.SelectableItemViewModel;
import d.h.a.dialog.DialogBase;

import java.util.List;

public class HeaderChooseViewModel implements PageLifecycle, SelectableItemViewModel.OnPositionSelectedListener
{
	public ChooseAdapter adapter;
	
	public GridLayoutManager layoutManager;
	
	HeaderChooseDialog dialog;
	
	private String header;
	
	private final String nickName;
	
	private final Integer gender;
	
	private List<HeaderImageRes> headers;
	
	public HeaderChooseViewModel( HeaderChooseDialog dialog, String header, String nickName, Integer gender, List<HeaderImageRes> headers )
	{
		this.dialog = dialog;
		this.header = header;
		this.nickName = nickName;
		this.gender = gender;
		this.headers = headers;
		Context context = dialog.getContext();
		layoutManager = new GridLayoutManager( context, context.getResources().getInteger( R.integer.header_choose_span_count ) );
		adapter = new ChooseAdapter( context, headers, this );
		// Matching uses startsWith, so the current header must begin with an entry's thumb. If
		// several entries match, the last one wins because the loop never stops early; for
		// example, matches at 1 and 3 select 3.
		for( int i = 0; i < headers.size(); i++ )
		{
			if( this.header.startsWith( headers.get( i ).getHeaderThumb() ) )
			{
				adapter.setSelectedPosition( i );
			}
		}
	}
	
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
	
	@Override
	public void onSelected( int position )
	{
		String headNew = headers.get( position ).getHeaderThumb();
		// Same prefix test as the constructor, so picking the already selected image sends no
		// request.
		if( this.header.startsWith( headNew ) )
		{
			dialog.dismissDialog();
		}
		else
		{
			FragmentActivity activity = dialog.getActivity();
			if( activity instanceof DialogBase )
			{
				( (DialogBase)activity ).setLoading( true, null );
			}
			UserApi.updateUserSetting( nickName, gender.intValue(), headNew, new ModifyResultCallback( this, activity ) );
		}
	}
}
