/*
 * Shows or hides the loading layout from the model's loadShow ObservableBoolean. Unlike the dialog
 * bindings, this one watches an observable. executeBindings registers loadShow in local field slot
 * 0, and a change comes back through onFieldChange, sets bit 0x1 and lets the base class schedule
 * another pass. Bit 0x2 marks a new model from setLoading and bit 0x4 a full invalidate. On a pass
 * with any of the three bits set, the root becomes VISIBLE when loadShow is true and GONE
 * otherwise, including when the model or its flag is null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.SplashViewModel;

public class LayoutLoadingBindingImpl extends LayoutLoadingBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the loading image is looked up by id, in slot 1. Slot 0 is the root.
    sViewsWithIds.put(R.id.anim_loading, 1);
  }

  public LayoutLoadingBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count is 1 because exactly one observable, loadShow, is registered, in slot
    // 0.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the highest of the three bits, which is why executeBindings tests the mask 0x7.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    if (31 == variableId) {
      setLoading((SplashViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(@androidx.annotation.Nullable SplashViewModel Loading) {
    this.loading = Loading;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered observable, so any other localFieldId is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingLoadShow((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingLoadShow(ObservableBoolean LoadingLoadShow, int fieldId) {
    // Only fieldId 0 marks loadShow dirty. Any other id returns false and schedules nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int LoadingLoadShowViewVISIBLEViewGONE = 0;
    boolean javaLangBooleanFalseLoadingLoadShowGet = false;
    SplashViewModel Loading = loading;
    ObservableBoolean LoadingLoadShow = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if (Loading != null) {
          // read Loading.loadShow
          LoadingLoadShow = Loading.loadShow;
        }
        // Registers again on every pass, so a new model or a replaced loadShow moves the listener
        // to the current observable. A null here drops the old registration.
        updateRegistration(0, LoadingLoadShow);


        if (LoadingLoadShow != null) {
          // read Loading.loadShow.get()
          javaLangBooleanFalseLoadingLoadShowGet = LoadingLoadShow.get();
        }
        if((dirtyFlags & 0x7L) != 0) {
          if(javaLangBooleanFalseLoadingLoadShowGet) {
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }


            // read Loading.loadShow.get() ? View.VISIBLE : View.GONE
        LoadingLoadShowViewVISIBLEViewGONE = ((javaLangBooleanFalseLoadingLoadShowGet) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.rootLayout.setVisibility(LoadingLoadShowViewVISIBLEViewGONE);
    }
  }
}
