/*
 * Abstract binding for the layout_call_record layout. It exposes the empty-content stub, the
 * record RecyclerView and the toolbar, and holds the bindable CallRecordViewModel. Subclasses
 * implement setCallRecord and push the model's list setup and loading state into these views.
 * Static inflate and bind overloads build instances through the data-binding library.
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

import app.viewmodel.CallRecordViewModel;
import com.melrovo.peace.R;

public abstract class RecordListBinding extends ViewDataBinding {
  /**
   * Wraps a ViewStub that is inflated later; until then only the stub itself exists in the
   * hierarchy.
   */
  @NonNull
  public final ViewStubProxy contentEmptyStub;

  @NonNull
  public final RecyclerView recordList;

  /**
   * Typed as a plain View, so toolbar-specific calls need a cast.
   */
  @NonNull
  public final View toolBar;

  /**
   * The subclass passes already cast views; _localFieldCount is how many observables it tracks.
   */
  protected RecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy contentEmptyStub, RecyclerView recordList, View toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEmptyStub = contentEmptyStub;
    this.recordList = recordList;
    this.toolBar = toolBar;
  }

  public abstract void setCallRecord(@Nullable CallRecordViewModel callRecord);

  @Nullable
  public CallRecordViewModel getCallRecord() {
    // Returns the model last stored by setCallRecord, or null before any model is set.
    return callRecord;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout params, and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<RecordListBinding>inflateInternal(inflater, R.layout.layout_call_record, root, attachToRoot, component);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent to supply layout params.
    return ViewDataBinding.<RecordListBinding>inflateInternal(inflater, R.layout.layout_call_record, null, false, component);
  }

  public static RecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecordListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from layout_call_record; the cast assumes that layout.
    return (RecordListBinding)bind(component, view, R.layout.layout_call_record);
  }

  @Bindable
  protected CallRecordViewModel callRecord;
}
