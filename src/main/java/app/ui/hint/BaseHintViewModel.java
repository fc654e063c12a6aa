/*
 * Shared base for two-button hint dialogs. It holds the host and dialog passed to the constructor
 * and exposes an observable message and button labels for data binding. It also holds an optional
 * Validator that subclasses check before dismissing. Subclasses fill in the labels and implement
 * onConfirm and onCancel.
 */
package app.ui.hint;

import androidx.databinding.ObservableField;

import app.callback.Validator;
import app.ui.base.PageLifecycle;
import app.ui.dialog.ViewModelDialog;
import d.h.a.dialog.DestroyAwareDialog;

public abstract class BaseHintViewModel implements PageLifecycle
{
	protected DestroyAwareDialog activityView;
	
	protected ViewModelDialog hintDialog;
	
	public BaseHintViewModel( DestroyAwareDialog activityView, ViewModelDialog hintDialog )
	{
		this.activityView = activityView;
		
		this.hintDialog = hintDialog;
	}
	
	public final ObservableField<String> message = new ObservableField<>();
	
	public final ObservableField<String> cancelText = new ObservableField<>();
	
	public final ObservableField<String> confirmText = new ObservableField<>();
	
	/**
	 * Stays null until setClickHandler is called, so subclasses test it for null before calling
	 * it.
	 */
	protected Validator clickHandler;
	
	public void setClickHandler( Validator dialogClick )
	{
		this.clickHandler = dialogClick;
	}
	
	@Override
	public int getLayoutId()
	{
		return 17;
	}
	
	public abstract void onConfirm();
	
	public abstract void onCancel();
}
