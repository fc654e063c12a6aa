/*
 * Abstract binding for the fragment_message_list layout, exposing its empty-state ViewStubProxy,
 * its message RecyclerView and a bindable ConversationListPresenter. All static inflate and bind
 * overloads end in this layout resource and a DataBindingComponent, then cast the result to this
 * type. A subclass must supply setViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.melrovo.peace.R;
import app.viewmodel.ConversationListPresenter;

public abstract class FragmentMessageListBinding extends ViewDataBinding {
  
  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy contentEmptyStub, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyStub = contentEmptyStub;
    this.messageList = messageList;
  }

  @NonNull
  public final ViewStubProxy contentEmptyStub;

  @NonNull
  public final RecyclerView messageList;

  public abstract void setViewModel(@Nullable ConversationListPresenter viewModel);

  @Nullable
  public ConversationListPresenter getViewModel() {
    return viewModel;
  }

  /**
   * Kept protected so the subclass setter can assign it; getViewModel returns it as is, which is
   * null until it is set.
   */
  @Bindable
  @Nullable
  protected ConversationListPresenter viewModel;

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. When attachToRoot is
    // false, root only supplies layout parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere.
    return (FragmentMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_message_list, null, false, component);
  }

  public static FragmentMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view that has already been inflated from this layout, instead of
    // inflating a new one.
    return (FragmentMessageListBinding)ViewDataBinding.bind(component, view, R.layout.fragment_message_list);
  }
}
