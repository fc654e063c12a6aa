/*
 * Connects a TabViewModel to the login screen: it shows or hides the guest login view from
 * tabEnabled, fills the ViewPager with pagerAdapter, attaches loginAction and inputPhoneAction as
 * click handlers, and checks the radio button given by selectedPage. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and reapplies only the view properties whose masks they hit.
 * Page swipes travel the other way, from the ViewPager through pageListener to onPageChosen and
 * into the model's selectPage.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.LoginPageAdapter;
import com.dalvatra.lib.widget.TextViewDrawable;

import app.binding.adapters.ViewPagerBindings;
import app.binding.adapters.ViewBindings;
import app.ui.listeners.PageSelectedAdapter;
import app.viewmodel.TabViewModel;
import rx.functions.Action1;

public class AccompanyLoginBindingImpl extends AccompanyLoginBinding implements PageSelectedAdapter.PageSelectedListener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views found by id rather than by binding tag go to array slots 5 to 9, after the tagged
        // views at 0 to 4.
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.page_1, 6);
        sViewsWithIds.put(R.id.page_2, 7);
        sViewsWithIds.put(R.id.page_3, 8);
        sViewsWithIds.put(R.id.login_type, 9);
    }

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mRootLayout;
    @androidx.annotation.NonNull
    private final RadioGroup pageGroup;
    // listeners
    @androidx.annotation.Nullable
    private final ViewPagerBindings.PageSelectListener pageListener;

    public AccompanyLoginBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Maps the view tree into a 10-slot array, one slot per indexed view, before the private
        // constructor picks each view out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AccompanyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: 0 for selectedPage and 1 for tabEnabled, matching the
        // indices used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
                , (TextViewDrawable) bindings[3]
                , (ViewPager) bindings[1]
                , (TextViewDrawable) bindings[9]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (TextViewDrawable) bindings[4]
                , (View) bindings[5]
        );
        // Clears the layout tags that let mapBindings find these views; they are no longer needed
        // once the views are mapped.
        this.guestLogin.setTag(null);
        this.loginPage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.pageGroup = (RadioGroup) bindings[2];
        this.pageGroup.setTag(null);
        this.phoneLogin.setTag(null);
        setRootTag(root);
        // listeners
        this.pageListener = new PageSelectedAdapter(this, 1);
        // Runs after the field initializer, so it replaces the all-ones start value with 0x8 and
        // the first pass applies every binding, including the page listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 lies in every mask used by executeBindings
            // (0xc, 0xd, 0xe and 0x8) and so forces a full pass by itself.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still owed, whether it came from a setter, an observable
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 32 is the same id setAccompanyLogin passes to notifyPropertyChanged; any other id
        // returns false, reporting the variable as not set.
        if (32 == variableId) {
            setAccompanyLogin((TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccompanyLogin(@androidx.annotation.Nullable TabViewModel accompanyLogin) {
        this.accompanyLogin = accompanyLogin;
        synchronized(this) {
            // Bit 0x4 lies in the masks 0xc, 0xd and 0xe, so a new model refreshes every
            // model-driven view but does not reattach the page listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by registration slot; an unknown slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectId((ObservableInt) object, fieldId);
            case 1 :
                return onChangeShowGuestLogin((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectId(ObservableInt SelectId, int fieldId) {
        // Only fieldId 0, the notification an ObservableInt sends when its value is set, marks
        // selectedPage dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowGuestLogin(ObservableBoolean ShowGuestLogin, int fieldId) {
        if (fieldId == 0) {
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
            // Takes and clears the bits in one locked step, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // accompanyLogin.tabEnabled.get() ? VISIBLE : GONE
        int AccompanyLoginShowGuestLogin$hInt0InputLiveData = 0;
        // accompanyLogin.selectedPage != null ? accompanyLogin.selectedPage.get() : 0
        int AccompanyLoginSelectId$h = 0;
        // accompanyLogin.loginAction
        Action1<Void> AccompanyLoginLoginAction = null;
        // accompanyLogin.selectedPage
        ObservableInt AccompanyLoginSelectId = null;
        // accompanyLogin.tabEnabled
        ObservableBoolean AccompanyLoginShowGuestLogin = null;
        // accompanyLogin
        TabViewModel accompanyLogin = this.accompanyLogin;
        // accompanyLogin.tabEnabled != null ? accompanyLogin.tabEnabled.get() : false
        boolean AccompanyLoginShowGuestLogin$h = false;
        // accompanyLogin.pagerAdapter
        LoginPageAdapter AccompanyLoginPagerAdapter = null;
        // accompanyLogin.inputPhoneAction
        Action1<Void> AccompanyLoginInputPhoneAction = null;

        // Mask 0xd means selectedPage, model or full invalidate. Example: when only selectedPage
        // changes, dirtyFlags is 0x1; 0x1 & 0xd is nonzero, so the radio group is updated, while
        // 0x1 & 0xe and 0x1 & 0xc are zero, so the other views are left alone.
        if((dirtyFlags & 0xdL) != 0) {


                if (accompanyLogin != null) {
                    // read accompanyLogin.selectedPage
                    AccompanyLoginSelectId = accompanyLogin.selectedPage;
                }
            // Points slot 0 at the model's current selectedPage, or at nothing when the model is
            // null, so later sets on that observable reach onChangeSelectId.
            updateRegistration(0, AccompanyLoginSelectId);


                // A null model or a null selectedPage leaves the checked id at 0.
                if (AccompanyLoginSelectId != null) {
                    // read accompanyLogin.selectedPage.get()
                    AccompanyLoginSelectId$h = AccompanyLoginSelectId.get();
                }
        }
        if((dirtyFlags & 0xeL) != 0) {


                if (accompanyLogin != null) {
                    // read accompanyLogin.tabEnabled
                    AccompanyLoginShowGuestLogin = accompanyLogin.tabEnabled;
                }
            // Slot 1 follows tabEnabled the same way; a null model or field leaves the flag false,
            // so the guest login view becomes GONE.
            updateRegistration(1, AccompanyLoginShowGuestLogin);


                if (AccompanyLoginShowGuestLogin != null) {
                    // read accompanyLogin.tabEnabled.get()
                    AccompanyLoginShowGuestLogin$h = AccompanyLoginShowGuestLogin.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(AccompanyLoginShowGuestLogin$h) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read AccompanyLoginShowGuestLogin$h ? VISIBLE : GONE
                AccompanyLoginShowGuestLogin$hInt0InputLiveData = ((AccompanyLoginShowGuestLogin$h) ? (View.VISIBLE) : (View.GONE));
        }
        if((dirtyFlags & 0xcL) != 0) {


                // These are plain fields, not observables, so they are reread only when the model
                // itself changes or everything is invalidated.
                if (accompanyLogin != null) {
                    // read accompanyLogin.pagerAdapter
                    AccompanyLoginPagerAdapter = accompanyLogin.pagerAdapter;
                    // read accompanyLogin.loginAction
                    AccompanyLoginLoginAction = accompanyLogin.loginAction;
                    // read accompanyLogin.inputPhoneAction
                    AccompanyLoginInputPhoneAction = accompanyLogin.inputPhoneAction;
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.guestLogin.setVisibility(AccompanyLoginShowGuestLogin$hInt0InputLiveData);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClickAction(this.guestLogin, AccompanyLoginLoginAction, false, 0);
            this.loginPage.setAdapter(AccompanyLoginPagerAdapter);
            ViewBindings.setOnClickAction(this.phoneLogin, AccompanyLoginInputPhoneAction, false, 0);
        }
        // pageListener is final and never changes, so it is attached only on the full-invalidate
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {

                ViewPagerBindings.setPageListener(this.loginPage
                    , this.pageListener
                    , null
                    , null
                    );
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // The selectedPage value is passed as the id of the radio button to check in
                // pageGroup.
                androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.pageGroup, AccompanyLoginSelectId$h);
        }
    }
    // callback impls
    @Override
    public final void onPageChosen(int sourceId, int position) {
            // Reads the field once, so the null check and the call below use the same model.
            TabViewModel accompanyLogin = this.accompanyLogin;
        // accompanyLogin != null
        boolean accompanyLoginJavaLangObjectNull = false;


        accompanyLoginJavaLangObjectNull = ((accompanyLogin) != (null));
        if (accompanyLoginJavaLangObjectNull) {




            // Without a model the swipe is dropped; with one, the position goes to selectPage, and
            // any resulting change to selectedPage comes back through slot 0.
            accompanyLogin.selectPage(position);
        }
    }
    // dirty flags: 0x1 selectId, 0x2 tabEnabled, 0x4 accompanyLogin, 0x8 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
