/*
 * Binds a ListStateViewModel to an empty-state layout made of a container, an icon, a hint text
 * and an action button. Seven observables on the view model each own one bit of dirtyFlags (0x1 to
 * 0x40), the view model itself owns 0x80 and a full invalidation owns 0x100. Setters and change
 * callbacks only set bits and request a rebind; executeBindings later takes and clears the bits
 * under the lock, re-reads only the observables whose masks match, moves its listeners onto them
 * and pushes the values into the views. Every mask includes 0x80 and 0x100, so a new view model or
 * invalidateAll refreshes all views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.viewmodel.ListStateViewModel;
import rx.functions.Action1;

public class ContentEmptyBinding extends ContentEmptyViewBinding
 {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includes = null;

	@Nullable
	private static final SparseIntArray viewsWithIds = null;

	// views
	@NonNull
	private final ConstraintLayout emptyContainer;
	@NonNull
	private final Button actionButton;

	/**
	 * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x100, the
	 * full-refresh bit.
	 */
	private long dirtyFlags = -1L;

	/**
	 * mapBindings scans the root for exactly 4 views, which come back in the order container,
	 * icon, hint text, action button.
	 */
	public ContentEmptyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
	{
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}

	private ContentEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// 7 is the number of observables tracked through updateRegistration ids 0 to 6;
		// bindings[2] becomes the hint text and bindings[1] the icon held by the parent class.
		super(bindingComponent, root, 7
				, (TextView) bindings[2]
				, (ImageView) bindings[1]
		);
		// The views' tags only serve to locate them in mapBindings, so they are cleared once the
		// views are found.
		this.emptyDataHint.setTag(null);
		this.emptyIcon.setTag(null);
		this.emptyContainer = (ConstraintLayout) bindings[0];
		this.emptyContainer.setTag(null);
		this.actionButton = (Button) bindings[3];
		this.actionButton.setTag(null);
		setRootTag(root);
		// Schedules the first pass so the views are filled even before a view model is set; with
		// none, the defaults in executeBindings apply.
		invalidateAll();
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Assigns rather than ORs, since 0x100 is in every mask and any pending bits would add
			// nothing.
			dirtyFlags = 256;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// 41 is the same id this binding passes to notifyPropertyChanged for the view model; any
		// other id returns false so the caller knows the variable does not belong here.
		if (41 == variableId)
		{
			setViewModel((ListStateViewModel) variable);
		} else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(@Nullable ListStateViewModel viewModel)
	{
		// Written outside the lock; executeBindings copies it once into a local so a single pass
		// works on one view model.
		this.viewModel = viewModel;
		synchronized (this)
		{
			// 0x80 is in every field's mask, so the next pass re-reads all seven observables from
			// the new model and moves their listeners.
			dirtyFlags |= 0x80;
		}
		notifyPropertyChanged(41);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		// localFieldId is the id given to updateRegistration: 0 onRetry, 1 emptyText, 2 onAction,
		// 3 emptyIcon, 4 title, 5 showEmpty, 6 isLoading; unknown ids return false.
		switch (localFieldId)
		{
		case 0:
			return onChangeEmptyClick((ObservableField<Action1<Void>>) object, fieldId);
		case 1:
			return onChangeEmptyText((ObservableInt) object, fieldId);
		case 2:
			return onChangeBtnClick((ObservableField<Action1<Void>>) object, fieldId);
		case 3:
			return onChangeEmptyIcon((ObservableInt) object, fieldId);
		case 4:
			return onChangeEmptyBtn((ObservableField<String>) object, fieldId);
		case 5:
			return onChangeShowBtn((ObservableBoolean) object, fieldId);
		case 6:
			return onChangeShowEmpty((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEmptyClick(ObservableField<Action1<Void>> ContentEmptyEmptyClick,
			int fieldId)
	{
		// Only fieldId 0 sets the bit, and each handler below repeats this with its own bit;
		// returning true lets the base class request the rebind.
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmptyText(ObservableInt ContentEmptyEmptyText, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeBtnClick(ObservableField<Action1<Void>> ContentEmptyBtnClick,
			int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x4;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmptyIcon(ObservableInt ContentEmptyEmptyIcon, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x8;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEmptyBtn(ObservableField<String> ContentEmptyEmptyBtn, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x10;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeShowBtn(ObservableBoolean ContentEmptyShowBtn, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x20;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeShowEmpty(ObservableBoolean ContentEmptyShowEmpty, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x40;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings()
	{
		// Snapshots and clears the bits under the lock, so a change arriving during this pass sets
		// a fresh bit and triggers another pass instead of being lost.
		long dirtyFlags = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String contentEmptyEmptyBtnGet = null;
		ObservableField<Action1<Void>> contentEmptyEmptyClick = null;
		ObservableInt contentEmptyEmptyText = null;
		Action1<Void> contentEmptyBtnClickGet = null;
		int contentEmptyShowBtnViewVISIBLEViewGONE = 0;
		int contentEmptyShowEmptyViewVISIBLEViewGONE = 0;
		int contentEmptyEmptyTextGet = 0;
		int contentEmptyEmptyIconGet = 0;
		Action1<Void> contentEmptyEmptyClickGet = null;
		boolean contentEmptyShowBtnGet = false;
		boolean contentEmptyShowEmptyGet = false;
		ObservableField<Action1<Void>> contentEmptyBtnClick = null;
		ObservableInt contentEmptyEmptyIcon = null;
		ObservableField<String> contentEmptyEmptyBtn = null;
		ListStateViewModel contentEmpty = viewModel;
		ObservableBoolean contentEmptyShowBtn = null;
		ObservableBoolean contentEmptyShowEmpty = null;

		// 0x1ff covers the seven field bits plus the view model and full-refresh bits.
		if ((dirtyFlags & 0x1ff) != 0)
		{

			// Mask example: 0x181 is 0x100 | 0x80 | 0x1, so this block runs on a full refresh, a
			// new view model or an onRetry change, but not when only emptyText (0x2) changes.
			if ((dirtyFlags & 0x181) != 0)
			{

				if (contentEmpty != null)
				{
					// read ContentEmpty.onRetry
					contentEmptyEmptyClick = contentEmpty.onRetry;
				}
				// Called even when the reference is null, so listener slot 0 moves to the current
				// observable or is dropped when there is none.
				updateRegistration(0, contentEmptyEmptyClick);

				if (contentEmptyEmptyClick != null)
				{
					// read ContentEmpty.onRetry.get()
					contentEmptyEmptyClickGet = contentEmptyEmptyClick.get();
				}
			}
			if ((dirtyFlags & 0x182) != 0)
			{

				if (contentEmpty != null)
				{
					// read ContentEmpty.emptyText
					contentEmptyEmptyText = contentEmpty.emptyText;
				}
				updateRegistration(1, contentEmptyEmptyText);

				if (contentEmptyEmptyText != null)
				{
					// read ContentEmpty.emptyText.get()
					contentEmptyEmptyTextGet = contentEmptyEmptyText.get();
				}
			}
			if ((dirtyFlags & 0x184) != 0)
			{

				if (contentEmpty != null)
				{
					// read ContentEmpty.onAction
					contentEmptyBtnClick = contentEmpty.onAction;
				}
				updateRegistration(2, contentEmptyBtnClick);

				if (contentEmptyBtnClick != null)
				{
					// read ContentEmpty.onAction.get()
					contentEmptyBtnClickGet = contentEmptyBtnClick.get();
				}
			}
			if ((dirtyFlags & 0x188) != 0)
			{

				if (contentEmpty != null)
				{
					// read ContentEmpty.emptyIcon
					contentEmptyEmptyIcon = contentEmpty.emptyIcon;
				}
				updateRegistration(3, contentEmptyEmptyIcon);

				if (contentEmptyEmptyIcon != null)
				{
					// read ContentEmpty.emptyIcon.get()
					contentEmptyEmptyIconGet = contentEmptyEmptyIcon.get();
				}
			}
			if ((dirtyFlags & 0x190) != 0)
			{

				if (contentEmpty != null)
				{
					// read ContentEmpty.title
					contentEmptyEmptyBtn = contentEmpty.title;
				}
				updateRegistration(4, contentEmptyEmptyBtn);

				if (contentEmptyEmptyBtn != null)
				{
					// read ContentEmpty.title.get()
					contentEmptyEmptyBtnGet = contentEmptyEmptyBtn.get();
				}
			}
			if ((dirtyFlags & 0x1a0) != 0)
			{

				// The action button's visibility is driven by showEmpty: true gives VISIBLE, false
				// or a missing model gives GONE.
				if (contentEmpty != null)
				{
					// read ContentEmpty.showEmpty
					contentEmptyShowBtn = contentEmpty.showEmpty;
				}
				updateRegistration(5, contentEmptyShowBtn);

				if (contentEmptyShowBtn != null)
				{
					// read ContentEmpty.showEmpty.get()
					contentEmptyShowBtnGet = contentEmptyShowBtn.get();
				}
				if ((dirtyFlags & 0x1a0) != 0)
				{
					if (contentEmptyShowBtnGet)
					{
						dirtyFlags |= 0x400;
					} else
					{
						dirtyFlags |= 0x200;
					}
				}

				// read ContentEmpty.showEmpty ? View.VISIBLE : View.GONE
				contentEmptyShowBtnViewVISIBLEViewGONE = contentEmptyShowBtnGet ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x1c0) != 0)
			{

				// The container's visibility comes from isLoading, so the whole empty state is
				// shown only while that flag is true.
				if (contentEmpty != null)
				{
					// read ContentEmpty.isLoading
					contentEmptyShowEmpty = contentEmpty.isLoading;
				}
				updateRegistration(6, contentEmptyShowEmpty);

				if (contentEmptyShowEmpty != null)
				{
					// read ContentEmpty.isLoading.get()
					contentEmptyShowEmptyGet = contentEmptyShowEmpty.get();
				}
				if ((dirtyFlags & 0x1c0) != 0)
				{
					if (contentEmptyShowEmptyGet)
					{
						dirtyFlags |= 0x1000;
					} else
					{
						dirtyFlags |= 0x800;
					}
				}

				// read ContentEmpty.isLoading ? View.VISIBLE : View.GONE
				contentEmptyShowEmptyViewVISIBLEViewGONE = contentEmptyShowEmptyGet ? View.VISIBLE : View.GONE;
			}
		}
		// batch finished
		if ((dirtyFlags & 0x182) != 0)
		{

			// The int is used as a string resource id; with no view model or no emptyText it stays
			// 0.
			this.emptyDataHint.setText(contentEmptyEmptyTextGet);
		}
		if ((dirtyFlags & 0x188) != 0)
		{

			// Also a resource id, 0 when there is no view model or no emptyIcon.
			this.emptyIcon.setImageResource(contentEmptyEmptyIconGet);
		}
		if ((dirtyFlags & 0x1c0) != 0)
		{

			this.emptyContainer.setVisibility(contentEmptyShowEmptyViewVISIBLEViewGONE);
		}
		// Click actions are reapplied only when their own observable, the model or a full refresh
		// changed; a null action is passed on when none is set.
		if ((dirtyFlags & 0x181) != 0)
		{
			ViewBindings.setOnClickAction(emptyContainer, contentEmptyEmptyClickGet, false, 0L);
		}
		if ((dirtyFlags & 0x190) != 0)
		{

			// Goes through the binding adapter with the title string, which is null when there is
			// no model or title.
			TextViewBindingAdapter.setText(this.actionButton, contentEmptyEmptyBtnGet);
		}
		if ((dirtyFlags & 0x1a0) != 0)
		{

			this.actionButton.setVisibility(contentEmptyShowBtnViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x184) != 0)
		{
			ViewBindings.setOnClickAction(actionButton, contentEmptyBtnClickGet, false, 0L);
		}
	}
}
