/*
 * Concrete binding that watches two observable sources, the bound FragmentStack (slot 0) and its
 * fragmentLiveData field (slot 1), and records which one changed in a bit mask. setContainer, the
 * field-change callbacks and invalidateAll each set a bit and request a rebind. executeBindings
 * then takes and clears the mask under the lock and reads the stack's manager, tag, flags and
 * current fragment. It hands these to FragmentBindings.commitFragment for the FrameLayout.
 */
package app.binding.fragment;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrovo.peace.BR;
import app.binding.adapters.FragmentBindings;
import app.ui.base.FragmentStack;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 marks the container as changed, 0x2 its fragmentLiveData field, and 0x4 a full
   * invalidation. The constructor's invalidateAll replaces this initial all-ones value with 0x4.
   */
  private long mDirtyFlags = -1L;

  public FragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are two local observable slots, 0 for the container and 1 for
    // container.fragmentLiveData, matching the ids handled in onFieldChange.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[0]
        );
    this.fragmentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.container == variableId) {
      setContainer( (FragmentStack) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContainer(@Nullable FragmentStack container) {
    // Moves the slot-0 listener to this stack so its later notifications reach onChangeContainer.
    updateRegistration(0, container);
    this.container = container;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.container);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContainer((FragmentStack) object, fieldId);
      case 1 :
        return onChangeContainerShowFragment((ObservableField<Fragment>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContainer(FragmentStack container, int fieldId) {
    // Only whole-object notifications (BR._all) mark the binding dirty; a change to a single
    // bindable property is ignored here.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeContainerShowFragment(ObservableField<Fragment> containerShowFragment, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    FragmentStack container = this.container;
    FragmentManager fragmentManager_notifiedContainer = null;
    boolean isAddedToBackStack = false;
    ObservableField<Fragment> containerShowFragment = null;
    String shownTag = null;
    boolean isShownFragment = false;
    Fragment getContainerShowFragment = null;
    // Mask 0x7 covers all three bits, so any change re-reads every value. With a null container
    // everything stays null or false.
    if ((dirtyFlags & 0x7L) != 0) {



        if (container != null) {
            // read container.fragmentManager
            fragmentManager_notifiedContainer = container.fragmentManager;
            // read container.isAddedToBackStack()
            isAddedToBackStack = container.isAddedToBackStack();
            // read container.fragmentLiveData
            containerShowFragment = container.fragmentLiveData;
            // read container.getCurrentTag()
            shownTag = container.getCurrentTag();
            // read container.isShowingFragment()
            isShownFragment = container.isShowingFragment();
        }
        // Slot 1 is re-registered on each pass, so if the stack now holds a different field, or
        // none, the listener follows it and the old field no longer marks bit 0x2.
        updateRegistration(1, containerShowFragment);

        if (containerShowFragment != null) {
            // read container.fragmentLiveData.get()
            getContainerShowFragment = containerShowFragment.get();
        }
    }

    if ((dirtyFlags & 0x7L) != 0) {

        // Runs on every rebind with a dirty bit set, including when the container is null. In that
        // case commitFragment gets a null fragment, manager and tag and false flags.
        FragmentBindings.commitFragment(this.fragmentContainer, getContainerShowFragment, fragmentManager_notifiedContainer, shownTag, isShownFragment, isAddedToBackStack);
    }
  }
}
