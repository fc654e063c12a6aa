/*
 * State for the nickname edit dialog. The constructor fills the title, hints, length limit and
 * starting text only for TYPE_NICK_NAME. The three public Action1 fields are the bound confirm,
 * cancel and clear handlers, and each reads this instance's package-private fields.
 */
package app.ui.hint;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;

import app.ui.base.PageLifecycle;
import app.ui.dialog.EditInfoDialog;
import rx.functions.Action1;

// 修改昵称
public class NickNameEditViewModel implements PageLifecycle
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
	
	public ObservableField<String> inputText = new ObservableField<>();
	
	public ObservableField<String> titleText = new ObservableField<>();
	
	public ObservableField<String> hintText = new ObservableField<>();
	
	public ObservableField<String> emptyHintText = new ObservableField<>();
	
	public ObservableInt maxLength = new ObservableInt();
	
	/**
	 * Field initializers run before the constructor body, so these callbacks exist before dialog
	 * is assigned. They read it only when invoked.
	 */
	public Action1 confirmCallback = new NickNameConfirmCallback( this );
	
	public Action1 cancelCallback = new DismissCallback( this );
	
	public Action1 clearCallback = new ClearInputCallback( this );
	
	final EditInfoDialog dialog;
	
	int type;
	
	/**
	 * The original text, compared with the input on confirm so that an unchanged name sends no
	 * request.
	 */
	String content;
	
	public static final int TYPE_NICK_NAME = 0;
	
	public NickNameEditViewModel( EditInfoDialog dialog, int type, String content )
	{
		this.dialog = dialog;
		this.type = type;
		this.content = content;
		if( type == TYPE_NICK_NAME )
		{
			titleText.set( dialog.getString( R.string.nickNameEditTitle ) );
			emptyHintText.set( dialog.getString( R.string.pleaseInputNickName ) );
			hintText.set( dialog.getString( R.string.nickNameEditHint ) );
			maxLength.set( dialog.getResources().getInteger( R.integer.max_length_nick_name ) );
			inputText.set( content );
		}
	}
}
