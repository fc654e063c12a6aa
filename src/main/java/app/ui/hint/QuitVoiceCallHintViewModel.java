/*
 * Confirmation before leaving a voice call. The labels are filled in onCreate rather than in the
 * constructor, so they stay empty until that call. Each button dismisses only when no click
 * handler is set or the handler returns false.
 */
package app.ui.hint;

import com.melrovo.peace.R;

import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public class QuitVoiceCallHintViewModel extends BaseHintViewModel
{
	public static final String quitVoiceCallTag = "quit_voice_call_confirm";
	
	public QuitVoiceCallHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		super( activityView, hintDialog );
	}
	
	@Override
	public void onCreate()
	{
		message.set( activityView.getAlertHelper().getString( R.string.quitVoiceHint ) );
		confirmText.set( activityView.getAlertHelper().getString( R.string.confirm ) );
		cancelText.set( activityView.getAlertHelper().getString( R.string.cancel ) );
	}
	
	@Override
	public void onDestroy(){}
	
	@Override
	public void onConfirm()
	{
		if( clickHandler != null && clickHandler.isValid() )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
	
	@Override
	public void onCancel()
	{
		// isValidFor() returning true keeps the dialog open on cancel.
		if( clickHandler != null && clickHandler.isValidFor() )
		{
			return;
		}
		this.hintDialog.dismissDialog();
	}
}
