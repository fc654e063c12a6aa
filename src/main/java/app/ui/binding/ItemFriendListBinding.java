/*
 * Holds the four views of the item_friend_list layout and the UserCardViewModel variable for a
 * friend-list row, leaving setModel to a concrete subclass that pushes the model into the views.
 * The static inflate and bind factories all go through ViewDataBinding with the item_friend_list
 * layout id, and the overloads without a component delegate using DataBindingUtil's default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.UserCardViewModel;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemFriendListBinding extends ViewDataBinding 
{
	@NonNull
	public final ImageView btnCall;

	@NonNull
	public final TextView callDuration;

	@NonNull
	public final RoundedImageView head;

	@NonNull
	public final TextView nickName;

	/**
	 * Protected so the subclass's setModel can store it; getModel returns whatever was last set,
	 * or null.
	 */
	@Bindable
	protected UserCardViewModel model;

	/**
	 * localFieldCount is passed through to ViewDataBinding as the number of observables the
	 * subclass tracks.
	 */
	protected ItemFriendListBinding(Object bindingComponent, View root, int localFieldCount
									, ImageView btnCall
									, TextView callDuration
									, RoundedImageView head
									, TextView nickName
	)
	{
		super(bindingComponent, root, localFieldCount);
		this.btnCall = btnCall;
		this.callDuration = callDuration;
		this.head = head;
		this.nickName = nickName;
	}

	public abstract void setModel(@Nullable UserCardViewModel model);

	@Nullable
	public UserCardViewModel getModel()
	{
		return model;
	}

	@NonNull
	public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater
												, @Nullable ViewGroup root, boolean attachToRoot)
	{
		// root and attachToRoot keep their LayoutInflater meaning: root supplies layout params,
		// and true also adds the row to it.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component)
	{
		return (ItemFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_list, root, attachToRoot, component);
	}

	@NonNull
	public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater)
	{
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemFriendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component)
	{
		// Inflates with no parent and without attaching, so the caller must add the returned root
		// view itself.
		return (ItemFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_friend_list, null, false, component);
	}

	public static ItemFriendListBinding bind(@NonNull View view)
	{
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemFriendListBinding bind(@NonNull View view, @Nullable Object component)
	{
		// Casts the binding the library creates for the item_friend_list layout, so the view must
		// be the root of that layout.
		return (ItemFriendListBinding)ViewDataBinding.bind(component, view, R.layout.item_friend_list);
	}
}
