/*
 * Concrete binding for like_item_time that shows a label built from likeTime.currentValue and
 * maxValue, and shows or hides the whole row from likeTime.visible. Pending changes live as bits
 * in mDirtyFlags: 0x1, 0x2 and 0x4 track visible, currentValue and maxValue, 0x8 the likeTime
 * reference and 0x10 a full refresh. setLikeTime and the three observable callbacks set bits and a
 * rebind is scheduled. executeBindings then takes and clears the bits, reads only the observables
 * whose groups are set, re-registers listeners on them, and writes the text and the root
 * visibility.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.TextViewDrawable;

import app.viewmodel.ViewStateModel;

public class LikeItemTimeBindingImpl extends LikeItemTimeBinding {

  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1;

  public LikeItemTimeBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // mapBindings walks the root tree and collects 2 views: index 0 is the root ConstraintLayout
    // and index 1 the TextViewDrawable.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LikeItemTimeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 3 is the number of observable slots, matching registration ids 0, 1 and 2 in
    // executeBindings. setTag(null) clears the tag that mapBindings used to find each view.
    super(bindingComponent, root, 3, (TextViewDrawable) bindings[1]);
    this.likeTimeView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This overwrites the all-ones start value of mDirtyFlags with 0x10. The field initialiser has
    // already run at this point, because initialisers run right after super() returns.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the refresh bit 0x10. It lies in both masks 0x19 and 0x1e, so the next pass
      // recomputes the text and the visibility.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // Only id 45, the id setLikeTime reports through notifyPropertyChanged, is handled. Any other
    // id returns false, telling the caller the variable does not belong to this layout.
    if (45 == variableId) {
      setLikeTime((ViewStateModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLikeTime(@androidx.annotation.Nullable ViewStateModel LikeTime) {
    this.likeTime = LikeTime;
    synchronized (this) {
      // Bit 0x8 is in both masks, so a new model redoes both outputs even if its observables hold
      // the same values as before.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 visible, 1 currentValue, 2 maxValue.
    // Returning true lets the base class schedule a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeTimeShow((ObservableBoolean) object, fieldId);
      case 1:
        return onChangeMonth((ObservableInt) object, fieldId);
      case 2:
        return onChangeDay((ObservableInt) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTimeShow(ObservableBoolean TimeShow, int fieldId) {
    // Only fieldId 0 marks the bit. A notification carrying any other property id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeMonth(ObservableInt Month, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDay(ObservableInt Day, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and zeroing under the lock means bits set by another thread while views are being
      // written stay for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewStateModel LikeTime = likeTime;
    int LikeTimeTimeShowAndroidVisibleInt = 0;
    int likeTimeDayGet = 0;
    boolean dataBinder0 = false;
    int likeTimeMonthGet = 0;
    ObservableBoolean LikeTimeTimeShow = null;
    ObservableInt LikeTimeMonth = null;
    ObservableInt LikeTimeDay = null;
    String likeTimeViewViewandroidgetValuesval = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        if (LikeTime != null) {
          LikeTimeTimeShow = LikeTime.visible;
        }
        // The registration runs even when the field is null, so a listener left on a previous
        // model's field is replaced or dropped.
        updateRegistration(0, LikeTimeTimeShow);

        if (LikeTimeTimeShow != null) {
          dataBinder0 = LikeTimeTimeShow.get();
        }
        if ((dirtyFlags & 0x19L) != 0) {
          if (dataBinder0) {
            dirtyFlags |= 0x40L;
          } else {
            dirtyFlags |= 0x20L;
          }
        }

        // A null model or a null visible leaves dataBinder0 false, so the root becomes GONE.
        LikeTimeTimeShowAndroidVisibleInt = ((dataBinder0) ? (View.VISIBLE)
            : (View.GONE));
      }
      if ((dirtyFlags & 0x1eL) != 0) {
        if (LikeTime != null) {
          LikeTimeMonth = LikeTime.currentValue;
          LikeTimeDay = LikeTime.maxValue;
        }
        updateRegistration(1, LikeTimeMonth);
        updateRegistration(2, LikeTimeDay);

        if (LikeTimeMonth != null) {
          likeTimeMonthGet = LikeTimeMonth.get();
        }
        if (LikeTimeDay != null) {
          likeTimeDayGet = LikeTimeDay.get();
        }
        // month is zero-based
        int likeTimeMonthPlusOne = likeTimeMonthGet + 1;
        // Example: currentValue 4 and maxValue 21 pass 5 and 21 to the likeDate format string.
        // With a null model both reads stay 0, giving 1 and 0.
        likeTimeViewViewandroidgetValuesval = String.format(likeTimeView.getResources()
            .getString(R.string.likeDate), Integer.valueOf(likeTimeMonthPlusOne),
            Integer.valueOf(likeTimeDayGet));
      }
    }
    // Views are written only for the groups whose bits were set, so a change to visible alone
    // leaves the text untouched.
    if ((dirtyFlags & 0x1eL) != 0) {
      TextViewBindingAdapter.setText(this.likeTimeView, likeTimeViewViewandroidgetValuesval);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.mboundView0.setVisibility(LikeTimeTimeShowAndroidVisibleInt);
    }
  }
}
