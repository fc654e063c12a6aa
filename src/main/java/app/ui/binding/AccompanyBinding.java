/*
 * Binds a MainViewModel presenter to the accompany page: a ViewPager, a RadioGroup of page
 * buttons, an avatar ImageView and a match button. Setting the presenter, or a change in one of
 * its watched observables, sets a bit in dirtyFlags and queues a rebind. executeBindings then
 * snapshots those bits and updates only the views whose masks overlap them. The three observables
 * pageIndex, defaultAvatar and title sit in local slots 0 to 2, which onFieldChange maps back to
 * bits. Page swipes and avatar clicks return through adapters into onPageChosen and onViewClicked,
 * which read the presenter at event time.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LoginPageAdapter;
import app.binding.ImageBindingAdapter;
import app.ui.listeners.ClickAdapter;
import app.ui.listeners.PageSelectedAdapter;
import app.viewmodel.MainViewModel;
import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewPagerBindings;
import rx.functions.Action1;

public class AccompanyBinding extends AccompanyPageBinding implements PageSelectedAdapter.PageSelectedListener, ClickAdapter.ClickListener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by id fill array indices 5 to 9. Indices 0 to 4 are found through the layout's
   * binding tags, which is why only those five views have their tags cleared in the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.accompany_logo, 5);
    sViewsWithIds.put(R.id.tool_bar, 6);
    sViewsWithIds.put(R.id.page_1, 7);
    sViewsWithIds.put(R.id.page_2, 8);
    sViewsWithIds.put(R.id.page_3, 9);
  }

  /**
   * Bits: 0x1 pageIndex changed, 0x2 defaultAvatar changed, 0x4 title changed, 0x8 presenter
   * replaced, 0x10 full rebind. The initial -1 lasts only until the constructor's invalidateAll
   * sets 0x10.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final RadioGroup selectGroup;

  @Nullable
  private final ViewPagerBindings.PageSelectListener pageSelectListener;

  @Nullable
  private final View.OnClickListener clickListener;
  public AccompanyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 10-slot array, one slot per view the private constructor casts, with
    // slot 0 the root ConstraintLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AccompanyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots, matching the three cases handled in onFieldChange.
    super(bindingComponent, root, 3
        , (ImageView) bindings[5]
        , (ViewPager) bindings[2]
        , (RadioButton) bindings[7]
        , (RadioButton) bindings[8]
        , (RadioButton) bindings[9]
        , (ImageView) bindings[1]
        , (Button) bindings[4]
        , (Toolbar) bindings[6]
        );
    this.loginPage.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.selectGroup = (RadioGroup) bindings[3];
    this.selectGroup.setTag(null);
    this.personInfo.setTag(null);
    this.randomMatch.setTag(null);
    setRootTag(root);
    // listeners
    pageSelectListener = new PageSelectedAdapter(this, 2);
    // Neither listener depends on the presenter, so both are built once here and attached only on
    // a full rebind (bit 0x10).
    clickListener = new ClickAdapter(this, 1);
    // Invalidate through binder
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning 0x10 instead of OR-ing it is enough, because 0x10 is part of every mask in
      // executeBindings, so every view is refreshed.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one left by a field change whose rebind has not
      // run yet.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 36 is the variable id this binding uses for the presenter, the same id setPresenter
    // announces. Any other id is rejected by returning false.
    if (36 == variableId) {
      setPresenter((MainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable MainViewModel Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
      // Bit 0x8 is in every read mask, so a new presenter makes executeBindings re-read all its
      // fields and re-register all three observables. Only the listeners, tied to 0x10 alone, are
      // left as they are.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings: 0 pageIndex, 1
    // defaultAvatar, 2 title. An unknown slot returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onSelectIdChanged((ObservableInt) object, fieldId);
      case 1 :
        return onHoldResChanged((ObservableInt) object, fieldId);
      case 2 :
        return onHeadThumbChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onSelectIdChanged(ObservableInt PresenterSelectId, int fieldId) {
    // fieldId 0 reports a change of the observable's whole value. Returning true makes the base
    // class schedule a rebind that sees the new bit; any other fieldId is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onHoldResChanged(ObservableInt PresenterHoldRes, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onHeadThumbChanged(ObservableField<String> presenterHeadThumb, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives while the views are
      // being updated then sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MainViewModel Presenter = mPresenter;
    int presenterHoldResGet = 0;
    int PresenterSelectIdGet = 0;
    ObservableField<String> presenterHeadThumb = null;
    Action1<Void> presenterMatchClick = null;
    ObservableInt PresenterSelectId = null;
    String presenterHeadThumbGet = null;
    LoginPageAdapter presenterAdapter = null;
    ObservableInt PresenterHoldRes = null;
    int presenterHeadThumbVisibility = 0;

    // 0x1f covers all five bits; when none is set, nothing is read from the presenter.
    if ((dirtyFlags & 0x1fL) != 0) {

        // pageIndex is re-read for its own change, a new presenter or a full rebind (0x1 | 0x8 |
        // 0x10).
        if ((dirtyFlags & 0x19L) != 0) {
            if (Presenter != null) {
                // read Presenter.pageIndex
                PresenterSelectId = Presenter.pageIndex;
            }
            // Registering a null observable, as happens without a presenter, drops the listener
            // held in slot 0.
            updateRegistration(0, PresenterSelectId);

            if (PresenterSelectId != null) {
                // read Presenter.pageIndex.get()
                PresenterSelectIdGet = PresenterSelectId.get();
            }
        }
        // Avatar and title are read together because loadImage needs both. Example: a title change
        // alone (0x4) passes this mask and 0x1c, so the image is reloaded and its visibility
        // recomputed. The radio group (0x19) and the adapter (0x18) are left untouched.
        if ((dirtyFlags & 0x1eL) != 0) {

            if (Presenter != null) {
                // read Presenter.defaultAvatar
                PresenterHoldRes = Presenter.defaultAvatar;
                // read Presenter.title
                presenterHeadThumb = Presenter.title;
            }
            updateRegistration(1, PresenterHoldRes);
            updateRegistration(2, presenterHeadThumb);


            // read Presenter.defaultAvatar.get()
            presenterHoldResGet = (PresenterHoldRes != null) ? PresenterHoldRes.get() : 0;
            // read Presenter.title.get()
            presenterHeadThumbGet = (presenterHeadThumb != null) ? presenterHeadThumb.get() : null;

            // read !TextUtils.isEmpty(Presenter.title.get())
            boolean presenterHeadThumbNotEmpty = !TextUtils.isEmpty(presenterHeadThumbGet);
            // TextUtils.isEmpty treats null like an empty string, so a missing title or a missing
            // presenter leaves the avatar view GONE.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(presenterHeadThumbNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read TextUtils.isEmpty(Presenter.title.get()) ? View.GONE : View.VISIBLE
                presenterHeadThumbVisibility = ((presenterHeadThumbNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // pagerAdapter and navCallback are plain fields, not observables, so they refresh only on
        // a new presenter or a full rebind.
        if ((dirtyFlags & 0x18L) != 0) {


            if (Presenter != null) {
                // read Presenter.pagerAdapter
                presenterAdapter = Presenter.pagerAdapter;
                // read Presenter.navCallback
                presenterMatchClick = Presenter.navCallback;
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x18L) != 0) {

        // With no presenter, both the adapter and the click action passed here are null.
        this.loginPage.setAdapter(presenterAdapter);
        ViewBindings.setOnClickAction(this.randomMatch, presenterMatchClick, false, 0L);
    }
    // Only a full rebind re-attaches the page and click listeners; presenter changes do not need
    // to, since the callbacks look up mPresenter themselves.
    if ((dirtyFlags & 0x10L) != 0) {

        ViewPagerBindings.setPageListener(this.loginPage, pageSelectListener, null, null);
        this.personInfo.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // The page index value is passed as the id of the button to check; it is 0 when there is
        // no presenter.
        RadioGroupBindingAdapter.setCheckedButton(this.selectGroup, PresenterSelectIdGet);
    }
    // 0x1c lies inside 0x1e, so the visibility applied here has always been computed in the read
    // phase above.
    if ((dirtyFlags & 0x1cL) != 0) {

        this.personInfo.setVisibility(presenterHeadThumbVisibility);
    }
    if ((dirtyFlags & 0x1eL) != 0) {

        // Receives the title string and the defaultAvatar value, falling back to null and 0 when
        // either is missing.
        ImageBindingAdapter.loadImage(this.personInfo, presenterHeadThumbGet, presenterHoldResGet);
    }
}

  // Listener Stub Implementations
  @Override
  public final void onPageChosen(int sourceId, int pos){
      // mPresenter is read when the event fires, so a presenter set after the listener was
      // attached is still used. With none set, the position is dropped, and sourceId is not
      // consulted.
      MainViewModel Presenter = mPresenter;
      boolean androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull = false;
      androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull = Presenter != null;
      if (androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull) {


          Presenter.navigateToPage(pos);
      }
  }

  @Override
  public final void onViewClicked(int sourceId, View view){
      // As with page events, the current presenter is looked up per click, and the click does
      // nothing while no presenter is set.
      MainViewModel Presenter = mPresenter;
      boolean androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull = false;
      androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull = Presenter != null;
      if (androidDatabindingViewDataBindingSafeUnboxMPresenterNotNull) {


          Presenter.openUserInfo();
      }
  }
}
