/*
 * Binds a RandomMatchPresenter to the random-match screen. This covers the wait-count text and its
 * visibility, a network-error view, the user header view loaded as an image along with its
 * pre-draw listener, and a click target whose listener calls the presenter's onMatchFinished. Each
 * of the presenter's five observed fields owns one local slot and one dirty bit: waitCount 0x1,
 * networkWrong 0x2, clickable 0x4, headerPreDraw 0x8 and header 0x10. Setting the presenter adds
 * 0x20, and invalidateAll sets 0x40. executeBindings reads a field only when its own bit, 0x20 or
 * 0x40 is set; it then re-registers that field's listener and applies the matching view updates.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.melrovo.peace.R;
import com.dalvatra.lib.particle.ParticleSystemView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.ImageBindingAdapter;
import app.ui.listeners.ClickAdapter;
import app.match.call.RandomMatchPresenter;
import app.binding.adapters.PreDrawBindings;

public class RandomMatchBinding2 extends RandomMatchBinding implements ClickAdapter.ClickListener {
  
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // particle_view has an id but no binding expression, so mapBindings finds it by id and stores
    // it at index 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.particle_view, 5);
  }
  
  /**
   * Every bit is set at first; the constructor's invalidateAll then replaces this with 0x40.
   */
  private long mDirtyFlags = -1L;
  
  @androidx.annotation.NonNull
  private final ConstraintLayout mboundView0;
  
  /**
   * Built with this class as the ClickAdapter.ClickListener and source id 1; onViewClicked is that
   * listener method.
   */
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback1;
  
  public RandomMatchBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Six views in total: five tagged ones plus particle_view, listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  
  private RandomMatchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 5
      , (ImageView) bindings[2]
      , (TextView) bindings[4]
      , (TextView) bindings[1]
      , (ParticleSystemView) bindings[5]
      , (RoundedImageView) bindings[3]
      );
    this.mBack.setTag(null);
    this.mFriendMatchHint.setTag(null);
    // The root ConstraintLayout has no public field and is held here only so its tag can be
    // cleared.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mNetWorkDisable.setTag(null);
    this.mUserHeader.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickAdapter(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 falls inside every per-field mask (0x61, 0x62, 0x64, 0x68 and 0x70), so the next
        // pass rebinds all the views.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 8 is accepted. Any other id returns false, and a value of the wrong type
    // fails the cast.
    if (8 == variableId) {
      setRandomMatch((RandomMatchPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public void setRandomMatch(@androidx.annotation.Nullable RandomMatchPresenter RandomMatch) {
    this.mRandomMatch = RandomMatch;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(8);
    // 0x20 is also part of each per-field mask, so a new presenter causes all five fields to be
    // reread and re-registered.
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the first argument of each updateRegistration call in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeWaitCount((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeNetworkWrong((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeClickable((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeHeaderPreDraw((ObservableField<ViewTreeObserver.OnPreDrawListener>) object, fieldId);
      case 4 :
        return onChangeHeader((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWaitCount(ObservableField<String> WaitCount, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change that the observable reports on set; the same applies
      // in the four handlers below.
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeNetworkWrong(ObservableBoolean NetworkWrong, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeClickable(ObservableBoolean Clickable, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeaderPreDraw(ObservableField<ViewTreeObserver.OnPreDrawListener> HeaderPreDraw, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeHeader(ObservableField<String> Header, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // sets a fresh bit and causes another pass.
      mDirtyFlags = 0;
    }
    ObservableField<String> WaitCount = null;
    boolean NetworkWrongGet = false;
    String WaitCountGet = null;
    int HeaderHolder = 0;
    ObservableBoolean NetworkWrong = null;
    ViewTreeObserver.OnPreDrawListener HeaderPreDrawGet = null;
    ObservableField<ViewTreeObserver.OnPreDrawListener> HeaderPreDraw = null;
    ObservableField<String> Header = null;
    boolean ClickableGet = false;
    String HeaderGet = null;
    ObservableBoolean Clickable = null;
    int NetWorkDisableVISIBLEGONE = 0;
    boolean WaitCountIsEmpty = false;
    int WaitCountIsEmptyVISIBLEGONE = 0;
    RandomMatchPresenter randomMatch = mRandomMatch;

    if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                    if (randomMatch != null) {
                        WaitCount = randomMatch.waitCount;
                    }
                    updateRegistration(0, WaitCount);
                    if (WaitCount != null) {
                        WaitCountGet = WaitCount.get();
                    }

                // TextUtils.isEmpty returns true for null as well as for an empty string, so a
                // missing presenter or field also hides the hint.
                WaitCountIsEmpty = TextUtils.isEmpty(WaitCountGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(WaitCountIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // hint is hidden while there is no wait count text
                    WaitCountIsEmptyVISIBLEGONE = ((WaitCountIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (randomMatch != null) {
                        NetworkWrong = randomMatch.networkWrong;
                    }
                    updateRegistration(1, NetworkWrong);
                    if (NetworkWrong != null) {
                        NetworkWrongGet = NetworkWrong.get();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(NetworkWrongGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // For example, networkWrong true gives VISIBLE; false, or no presenter at all,
                    // gives GONE.
                    NetWorkDisableVISIBLEGONE = ((NetworkWrongGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                    if (randomMatch != null) {
                        // headerHolder is a plain int that is read only under the 0x70 mask.
                        // Changing it alone on the presenter therefore does not redraw anything;
                        // the new value is picked up when header changes or a presenter is set.
                        HeaderHolder = randomMatch.headerHolder;
                        Header = randomMatch.header;
                    }
                    updateRegistration(4, Header);
                    if (Header != null) {
                        HeaderGet = Header.get();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                    if (randomMatch != null) {
                        Clickable = randomMatch.clickable;
                    }
                    updateRegistration(2, Clickable);
                    if (Clickable != null) {
                        ClickableGet = Clickable.get();
                    }
            }

            // A null presenter or a null field yields a null pre-draw listener, which is passed on
            // unchanged.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (randomMatch != null) {
                        HeaderPreDraw = randomMatch.headerPreDraw;
                    }
                    updateRegistration(3, HeaderPreDraw);
                    if (HeaderPreDraw != null) {
                        HeaderPreDrawGet = HeaderPreDraw.get();
                    }
            }
      }
    if ((dirtyFlags & 0x64L) != 0) {
        // The library adapter sets mCallback1 as the click listener and sets the clickable flag
        // from ClickableGet; with no presenter, that flag is false.
        ViewBindingAdapter.setOnClick(this.mBack, mCallback1, ClickableGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        // The text is set even when it is empty or null, and visibility is then applied from the
        // same value.
        TextViewBindingAdapter.setText(this.mFriendMatchHint, WaitCountGet);
        this.mFriendMatchHint.setVisibility(WaitCountIsEmptyVISIBLEGONE);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        this.mNetWorkDisable.setVisibility(NetWorkDisableVISIBLEGONE);
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // On passes that reach both steps, the pre-draw listener is applied to mUserHeader before
        // the image load below.
        PreDrawBindings.setPreDraw(this.mUserHeader, HeaderPreDrawGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {
        // HeaderHolder stays 0 when there is no presenter.
        ImageBindingAdapter.loadImage(this.mUserHeader, HeaderGet, HeaderHolder);
    }
  }

    @Override
    public final void onViewClicked(int sourceId,View view) {
        // sourceId and view are not read, because only one callback (id 1) is ever created. The
        // presenter is read at click time, so a click after setRandomMatch(null) does nothing.
        RandomMatchPresenter randomMatch = mRandomMatch;
        boolean randomMatchJavaLangObjectNull = false;
        randomMatchJavaLangObjectNull = (randomMatch) != (null);
        if (randomMatchJavaLangObjectNull) {
            randomMatch.onMatchFinished();
        }
    }

}
