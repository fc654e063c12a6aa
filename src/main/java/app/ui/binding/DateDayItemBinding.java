/*
 * Abstract binding for the date_day_item layout. It holds the day and year-month text views, three
 * plain View fields and the bindable dateItem model. A concrete subclass supplies setDateItem and
 * the rebinding logic; this class only stores views, exposes the model and builds instances. All
 * the static inflate and bind factories end in the data-binding library, which picks the
 * implementation for R.layout.date_day_item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.DatePikeViewModel;
import com.melrovo.peace.R;

public abstract class DateDayItemBinding extends ViewDataBinding {
  @NonNull
  public final View articleRead;

  @NonNull
  public final TextView day;

  @NonNull
  public final View musicRead;

  @NonNull
  public final View poetryRead;

  @NonNull
  public final TextView yearMonth;

  /**
   * The subclass passes views it has already cast; _localFieldCount is the number of observables
   * that subclass tracks.
   */
  protected DateDayItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View articleRead, TextView day, View musicRead, View poetryRead, TextView yearMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleRead = articleRead;
    this.day = day;
    this.musicRead = musicRead;
    this.poetryRead = poetryRead;
    this.yearMonth = yearMonth;
  }

  public abstract void setDateItem(@Nullable DatePikeViewModel dateItem);

  @Nullable
  public DatePikeViewModel getDateItem() {
    // Returns whatever the subclass setter last stored, or null until a model is set.
    return dateItem;
  }

  @NonNull
  public static DateDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters, and attachToRoot decides whether the new view is also
    // added to it.
    return ViewDataBinding.<DateDayItemBinding>inflateInternal(inflater, R.layout.date_day_item, root, attachToRoot, component);
  }

  @NonNull
  public static DateDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DateDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root is detached and the root element's layout params are not
    // applied.
    return ViewDataBinding.<DateDayItemBinding>inflateInternal(inflater, R.layout.date_day_item, null, false, component);
  }

  public static DateDayItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DateDayItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from date_day_item; the cast assumes the view came from that
    // layout.
    return (DateDayItemBinding)bind(component, view, R.layout.date_day_item);
  }

  @Bindable
  protected DatePikeViewModel dateItem;
}
