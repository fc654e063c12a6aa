/*
 * Fills PrivacySettingBinding from a 9-slot view array and binds the two clickable rows of the
 * privacy screen to click actions read from PrivacySettingViewModel. setViewModel sets bit 0x1 and
 * requests a rebind. executeBindings then reads getUserAgreement and getPrivacyPolicy and hands
 * each to ViewBindings.setOnClickAction on its row. No observables are registered, so a later
 * change inside the view model reaches the rows only when setViewModel or invalidateAll runs
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;

import app.viewmodel.PrivacySettingViewModel;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

public class PrivacySettingBindingImpl extends PrivacySettingBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 3 to 8 are located by id; slots 0 to 2, the root and the two rows, are the views whose
    // tags the constructor clears.
    sViewsWithIds.put(R.id.tool_bar, 3);
    sViewsWithIds.put(R.id.iv_user_agreement, 4);
    sViewsWithIds.put(R.id.iv_privacy_policy, 5);
    sViewsWithIds.put(R.id.tv_privacy, 6);
    sViewsWithIds.put(R.id.tv_about_1, 7);
    sViewsWithIds.put(R.id.tv_about_2, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public PrivacySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 9 is the highest slot used, 8, plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private PrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 matches the empty onFieldChange, as nothing is observed. Arguments
    // follow the superclass constructor's order, so slot 5 goes to ivPrivacyPolicy, slot 4 to
    // ivUserAgreement, slot 2 to layoutPrivacyPolicy and slot 1 to layoutUserAgreement.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    this.layoutPrivacyPolicy.setTag(null);
    this.layoutUserAgreement.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 falls inside the 0x3 mask, so the first pass binds both rows even before any
        // view model is set.
        mDirtyFlags = 0x2L;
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
    // Only id 43 is handled, via setViewModel; any other id returns false and changes nothing.
    if (43 == variableId) {
      setViewModel((PrivacySettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PrivacySettingViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Flag 0x1 is enough for the next pass to reread both actions from the new model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no registered observables, no field change is ever reported.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a setViewModel call during this pass sets
    // new bits and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Action1<java.lang.Void> viewModelUserAgreement = null;
    Action1<java.lang.Void> viewModelPrivacyPolicy = null;

    PrivacySettingViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves both actions null, and they are still passed to the
                // rows below.
                if (viewModel != null) {
                    // read viewModel.userAgreement
                    viewModelUserAgreement = viewModel.getUserAgreement();
                    // read viewModel.privacyPolicy
                    viewModelPrivacyPolicy = viewModel.getPrivacyPolicy();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both rows are updated together whenever flag 0x1 or 0x2 is set, each with its own
        // action.
        ViewBindings.setOnClickAction(this.layoutPrivacyPolicy, viewModelPrivacyPolicy, false, 0L);
        ViewBindings.setOnClickAction(this.layoutUserAgreement, viewModelUserAgreement, false, 0L);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
