/*
 * Binds the home screen to a DateSelectViewModel: a date group with day and month text, a tab
 * strip, a view pager of content pages, a container for a picker fragment, an accompany button, a
 * settings button and an empty-state stub. Eleven observables reached from the model are
 * registered in numbered slots. Each change sets one bit in mDirtyFlags through onFieldChange, and
 * executeBindings takes those bits under the lock and refreshes only the views whose masks they
 * touch. Tab taps and page changes come back through onValueUpdate and onPageChosen, which pass
 * the index to whatever model is current.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.binding.ListBindingAdapter;
import app.binding.adapters.FragmentBindings;
import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewPagerBindings;
import app.ui.listeners.PageSelectedAdapter;
import app.ui.listeners.ValueUpdateAdapter;
import app.viewmodel.DateSelectViewModel;
import app.viewmodel.ListStateViewModel;
import rx.functions.Action1;

import com.melrovo.peace.R;
import com.melrovo.peace.widget.CommonTabLayoutFixed;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * Implements both listener interfaces itself, so the adapters built in the constructor call back
 * into this binding.
 */
public class HomeBinding extends HomePageBinding implements PageSelectedAdapter.PageSelectedListener, ValueUpdateAdapter.ValueUpdateListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; slots 10 to 12 are found by view id, and the other ten of
        // the thirteen slots through binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_empty_stub, 10);
        sViewsWithIds.put(R.id.home_title, 11);
        sViewsWithIds.put(R.id.date_icon, 12);
    }

    /**
     * Bits 0x1 to 0x400 follow registration slots 0 to 10: selectedTab, entranceVisible,
     * monthText, selectedContent, the model itself, accompanyRedDot, dayText, contentSwitching,
     * emptyState.isLoading, showTabs and pickerFragment. Bits 0x800 and 0x1000 come from two model
     * property ids, and 0x2000 is the full rebind.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final ViewPagerBindings.PageSelectListener pageChangeListener;
    @Nullable
    private final ListBindingAdapter.ValueChangeCallback tabSelectListener;

    /**
     * Maps the root's thirteen views into an array and hands it to the private constructor.
     */
    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observable slots, matching the eleven cases of onFieldChange.
        super(bindingComponent, root, 11
                , (ImageButton) bindings[8]
                , (TextView) bindings[5]
                , new ViewStubProxy((ViewStub) bindings[10])
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[12]
                , (TextView) bindings[3]
                , (FrameLayout) bindings[9]
                , (ViewPager) bindings[7]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[11]
                , (CommonTabLayoutFixed) bindings[4]
        );
        this.accompanyBtn.setTag(null);
        this.appNameTitle.setTag(null);
        // The ViewStub is wrapped in a proxy that knows this binding, so once inflated, its own
        // binding can be reached through getBinding.
        this.contentEmptyStub.setContainingBinding(this);
        this.dateDay.setTag(null);
        this.dateGroup.setTag(null);
        this.dateMonth.setTag(null);
        this.fragmentContainer.setTag(null);
        this.fragmentPage.setTag(null);
        this.homeSetting.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTab.setTag(null);
        setRootTag(root);
        // Both listeners are built once and attached only on a full rebind; they read this.model
        // when fired, so swapping the model needs no new listener.
        pageChangeListener = new PageSelectedAdapter(this, 2);
        tabSelectListener = new ValueUpdateAdapter(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 marks a full rebind of every view
            mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    /**
     * There is no included binding here, so only this binding's own bits are checked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Only variable id 35 is accepted; other ids return false.
        if (35 == variableId) {
            setModel((DateSelectViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable DateSelectViewModel model) {
        // Registering slot 4 moves the property listener from the old model to the new one, and a
        // null model just removes it; model-level notifications then arrive in onChangeModel.
        updateRegistration(4, model);
        this.model = model;
        synchronized (this) {
            // Bit 0x10 appears in every mask of executeBindings except the bare 0x2000 one, so a
            // new model refreshes every view but leaves the pager and tab listeners, which only a
            // full rebind reattaches.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so each case casts to the type
        // registered there; returning true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeSelectTab((ObservableInt) object, fieldId);
            case 1:
                return onChangeShowAccompany((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeDateMonth((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeSelectPage((ObservableInt) object, fieldId);
            case 4:
                return onChangeModel((DateSelectViewModel) object, fieldId);
            case 5:
                return onChangeShowAccompanyHint((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeDateDay((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeSmoothScroll((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeLoadingShowEmpty((ObservableBoolean) object, fieldId);
            case 9:
                return onChangePageVisible((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeDateFragment((ObservableField<Fragment>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSelectTab(ObservableInt observable, int fieldId) {
        // Field id 0 is a whole-value change of the observable; any other id is ignored and causes
        // no rebind.
        if (fieldId != 0) {
            return false;
        }
        // Every write to mDirtyFlags takes the object lock, matching the copy-and-clear in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeShowAccompany(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeDateMonth(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeSelectPage(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeModel(DateSelectViewModel model, int fieldId) {
        // Field 0, a change of all properties, sets 0x10 just like a new model; ids 5 and 23 set
        // 0x800 and 0x1000, which gate only the tab entities and the pager adapter respectively.
        if (fieldId != 0) {
            if (fieldId != 5) {
                if (fieldId != 23) {
                    return false;
                } else {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                    return true;
                }
            } else {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        } else {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
    }

    private boolean onChangeShowAccompanyHint(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    private boolean onChangeDateDay(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onChangeSmoothScroll(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    private boolean onChangeLoadingShowEmpty(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    private boolean onChangePageVisible(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onChangeDateFragment(ObservableField<Fragment> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change during this pass sets new bits
        // and triggers a later rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0, so a null model or null observable yields those
        // defaults in the view updates below.
        boolean modelLoadingVMShowEmptyGet = false;
        String modelDateFragmentTag = null;
        boolean modelSmoothScrollGet = false;
        int modelSelectPageGet = 0;
        int modelTabVisibleVisibility = 0;
        Action1<Void> modelSettingClick = null;
        ObservableInt modelSelectTab = null;
        ObservableBoolean modelShowAccompany = null;
        int modelPageVisibleGoneVisibility = 0;
        boolean modelShowAccompanyHintGet = false;
        ObservableField<String> modelDateMonth = null;
        boolean modelTabVisible = false;
        int modelPageVisibleVisibility = 0;
        ListStateViewModel modelLoadingVM = null;
        Fragment modelDateFragmentGet = null;
        ObservableInt modelSelectPage = null;
        DateSelectViewModel model = this.model;
        Drawable modelSettingDrawable = null;
        Action1<Void> modelAccompanyClick = null;
        ObservableBoolean modelShowAccompanyHint = null;
        int modelShowAccompanyVisibility = 0;
        Action1<Void> modelDateClick = null;
        ObservableField<String> modelDateDay = null;
        ObservableBoolean modelSmoothScroll = null;
        int modelSelectTabGet = 0;
        ArrayList<CustomTabEntity> modelTabEntities = null;
        boolean modelShowAccompanyGet = false;
        androidx.fragment.app.FragmentStatePagerAdapter modelPagerAdapter = null;
        int modelShowEmptyVisibility = 0;
        ObservableBoolean modelLoadingVMShowEmpty = null;
        FragmentManager modelFragmentManager = null;
        int modelShowEmptyGoneVisibility = 0;
        ObservableBoolean modelPageVisible = null;
        String modelDateDayGet = null;
        ObservableField<Fragment> modelDateFragment = null;
        String modelDateMonthGet = null;
        boolean modelPageVisibleGet = false;

        // 0x3fff covers all fourteen bits, so this block runs whenever anything is dirty.
        if ((dirtyFlags & 0x3fffL) != 0) {

            // The picker fragment, its tag and its fragment manager are re-read when the model or
            // the fragment observable changes; slot 10 follows pickerFragment and is unregistered
            // when the model is null.
            if ((dirtyFlags & 0x2410L) != 0) {
                if (model != null) {
                    modelDateFragmentTag = model.getPageName();
                    modelFragmentManager = model.getFragmentManager();
                    modelDateFragment = model.pickerFragment;
                }
                updateRegistration(10, modelDateFragment);
                if (modelDateFragment != null) {
                    modelDateFragmentGet = modelDateFragment.get();
                }
            }

            // The three click actions change only with the model, so they have no observable slot
            // of their own.
            if ((dirtyFlags & 0x2010L) != 0 && model != null) {
                modelSettingClick = model.secondClick;
                modelAccompanyClick = model.thirdClick;
                modelDateClick = model.firstClick;
            }

            if ((dirtyFlags & 0x2011L) != 0) {
                if (model != null) {
                    modelSelectTab = model.selectedTab;
                }
                // With no model, slot 0 is unregistered and the tab index stays 0, so
                // setCurrentTab(0) is applied.
                updateRegistration(0, modelSelectTab);
                if (modelSelectTab != null) {
                    modelSelectTabGet = modelSelectTab.get();
                }
            }

            if ((dirtyFlags & 0x2012L) != 0) {
                if (model != null) {
                    modelShowAccompany = model.entranceVisible;
                }
                // The button is VISIBLE only while entranceVisible is true; a missing observable
                // reads as false, which gives GONE.
                updateRegistration(1, modelShowAccompany);
                if (modelShowAccompany != null) {
                    modelShowAccompanyGet = modelShowAccompany.get();
                }
                if ((dirtyFlags & 0x2012L) != 0) {
                    if (modelShowAccompanyGet) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                modelShowAccompanyVisibility = modelShowAccompanyGet ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x2014L) != 0) {
                if (model != null) {
                    modelDateMonth = model.monthText;
                }
                // A null model or null field leaves the month text null, and that null is what
                // reaches setText.
                updateRegistration(2, modelDateMonth);
                if (modelDateMonth != null) {
                    modelDateMonthGet = modelDateMonth.get();
                }
            }

            // The loading flag and tab visibility are read together because shouldShowContent
            // combines them; emptyState itself is not observed, only its isLoading observable in
            // slot 8.
            if ((dirtyFlags & 0x2310L) != 0) {
                if (model != null) {
                    modelLoadingVM = model.emptyState;
                    modelPageVisible = model.showTabs;
                }
                updateRegistration(9, modelPageVisible);
                if (modelLoadingVM != null) {
                    modelLoadingVMShowEmpty = modelLoadingVM.isLoading;
                }
                updateRegistration(8, modelLoadingVMShowEmpty);
                if (modelPageVisible != null) {
                    modelPageVisibleGet = modelPageVisible.get();
                }
                if ((dirtyFlags & 0x2210L) != 0) {
                    if (modelPageVisibleGet) {
                        dirtyFlags = dirtyFlags | 0x20000L | 0x80000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10000L | 0x40000L;
                    }
                }
                if (modelLoadingVMShowEmpty != null) {
                    modelLoadingVMShowEmptyGet = modelLoadingVMShowEmpty.get();
                }
                if ((dirtyFlags & 0x2110L) != 0) {
                    if (modelLoadingVMShowEmptyGet) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 0x8000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L;
                    }
                }
                if (model != null) {
                    // For example, with isLoading false and showTabs true, the strip takes
                    // whatever shouldShowContent(false, true) returns; with a null model the flag
                    // stays false and the strip becomes GONE.
                    modelTabVisible = model.shouldShowContent(modelLoadingVMShowEmptyGet, modelPageVisibleGet);
                }
                if ((dirtyFlags & 0x2310L) != 0) {
                    if (modelTabVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                modelTabVisibleVisibility = modelTabVisible ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x2110L) != 0) {
                    // Loading true makes appNameTitle and the empty stub VISIBLE and the date
                    // group GONE; loading false gives the reverse.
                    modelShowEmptyVisibility = modelLoadingVMShowEmptyGet ? View.VISIBLE : View.GONE;
                    modelShowEmptyGoneVisibility = modelLoadingVMShowEmptyGet ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x2210L) != 0) {
                    // showTabs true hides the fragment container and shows the settings button;
                    // false does the reverse.
                    modelPageVisibleGoneVisibility = modelPageVisibleGet ? View.GONE : View.VISIBLE;
                    modelPageVisibleVisibility = modelPageVisibleGet ? View.VISIBLE : View.GONE;
                }
            }

            // The selected page and the smooth-scroll flag share one mask because setSelectedItem
            // takes both, so a change to either re-applies the selection.
            if ((dirtyFlags & 0x2098L) != 0) {
                if (model != null) {
                    modelSelectPage = model.selectedContent;
                    modelSmoothScroll = model.contentSwitching;
                }
                updateRegistration(3, modelSelectPage);
                updateRegistration(7, modelSmoothScroll);
                if (modelSelectPage != null) {
                    modelSelectPageGet = modelSelectPage.get();
                }
                if (modelSmoothScroll != null) {
                    modelSmoothScrollGet = modelSmoothScroll.get();
                }
            }

            if ((dirtyFlags & 0x2030L) != 0) {
                if (model != null) {
                    modelShowAccompanyHint = model.accompanyRedDot;
                }
                updateRegistration(5, modelShowAccompanyHint);
                if (modelShowAccompanyHint != null) {
                    modelShowAccompanyHintGet = modelShowAccompanyHint.get();
                }
                if ((dirtyFlags & 0x2030L) != 0) {
                    if (modelShowAccompanyHintGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // The settings icon switches to the hint variant while accompanyRedDot is true.
                modelSettingDrawable = getDrawableFromResource(this.homeSetting,
                        modelShowAccompanyHintGet ? R.drawable.home_nav_icon_hint : R.drawable.home_nav_icon);
            }

            if ((dirtyFlags & 0x2050L) != 0) {
                if (model != null) {
                    modelDateDay = model.dayText;
                }
                updateRegistration(6, modelDateDay);
                if (modelDateDay != null) {
                    modelDateDayGet = modelDateDay.get();
                }
            }

            if ((dirtyFlags & 0x2810L) != 0 && model != null) {
                // The double cast only changes the static type of the list from getTabItems; it is
                // re-read on a new model or on property bit 0x800.
                modelTabEntities = (ArrayList<CustomTabEntity>) (ArrayList) model.getTabItems();
            }

            // The pager adapter is re-read on a new model or on property bit 0x1000.
            if ((dirtyFlags & 0x3010L) != 0 && model != null) {
                modelPagerAdapter = model.getPagerAdapter();
            }
        }

        if ((dirtyFlags & 0x2012L) != 0) {
            // Applies the visibility computed under mask 0x2012.
            this.accompanyBtn.setVisibility(modelShowAccompanyVisibility);
        }

        if ((dirtyFlags & 0x2010L) != 0) {
            ViewBindings.setOnClickAction(this.accompanyBtn, modelAccompanyClick, false, 0L);
            // The inflated stub's binding receives modelLoadingVM, which is filled only by the
            // 0x2310 block; that block also runs whenever this one does, because this mask always
            // carries 0x10 or 0x2000.
            if (this.contentEmptyStub.isInflated()) {
                this.contentEmptyStub.getBinding().setVariable(41, modelLoadingVM);
            }
            ViewBindings.setOnClickAction(this.dateGroup, modelDateClick, false, 0L);
            ViewBindings.setOnClickAction(this.homeSetting, modelSettingClick, false, 0L);
        }

        if ((dirtyFlags & 0x2110L) != 0) {
            this.appNameTitle.setVisibility(modelShowEmptyVisibility);
            // Before inflation the visibility goes to the ViewStub itself; making a ViewStub
            // VISIBLE inflates it, after which isInflated is true and this branch is skipped.
            if (!this.contentEmptyStub.isInflated()) {
                this.contentEmptyStub.getViewStub().setVisibility(modelShowEmptyVisibility);
            }
            this.dateGroup.setVisibility(modelShowEmptyGoneVisibility);
        }

        if ((dirtyFlags & 0x2050L) != 0) {
            TextViewBindingAdapter.setText(this.dateDay, modelDateDayGet);
        }

        if ((dirtyFlags & 0x2014L) != 0) {
            TextViewBindingAdapter.setText(this.dateMonth, modelDateMonthGet);
        }
        if ((dirtyFlags & 0x2210L) != 0) {
            this.fragmentContainer.setVisibility(modelPageVisibleGoneVisibility);

            this.homeSetting.setVisibility(modelPageVisibleVisibility);
        }
        if ((dirtyFlags & 0x2410L) != 0) {
            // Re-applied when the picker fragment, the model or the full bit changes, using the
            // tag from getPageName.
            FragmentBindings.replaceFragment(this.fragmentContainer, modelDateFragmentGet, modelFragmentManager, modelDateFragmentTag, false);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // The adapter is set before setSelectedItem below, so on a new model the selection is
            // applied to the new adapter.
            this.fragmentPage.setAdapter(modelPagerAdapter);
        }
        if ((dirtyFlags & 0x2098L) != 0) {
            ViewPagerBindings.setSelectedItem(this.fragmentPage, modelSelectPageGet, modelSmoothScrollGet);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listeners are attached only on a full rebind, which invalidateAll requests at the
            // end of the constructor.
            ViewPagerBindings.setPageListener(this.fragmentPage, this.pageChangeListener, null, null);

            ListBindingAdapter.setOnTabSelect(this.titleTab, this.tabSelectListener, null);
        }
        if ((dirtyFlags & 0x2030L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.homeSetting, modelSettingDrawable);
        }

        if ((dirtyFlags & 0x2310L) != 0) {
            // Visibility comes from shouldShowContent and is refreshed when the model, the loading
            // flag or showTabs changes.
            this.titleTab.setVisibility(modelTabVisibleVisibility);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            this.titleTab.setCurrentTab(modelSelectTabGet);
        }
        if ((dirtyFlags & 0x2810L) != 0) {
            ListBindingAdapter.setTabEntities(this.titleTab, (ArrayList) modelTabEntities);
        }
        // Runs the inflated stub's binding on each pass; before inflation getBinding is null and
        // nothing runs.
        if (this.contentEmptyStub.getBinding() != null) {
            executeBindingsOn(this.contentEmptyStub.getBinding());
        }
    }

    @Override
    public final void onValueUpdate(int sourceId, int value) {
        // Both callbacks read the field at call time, ignore sourceId and do nothing without a
        // model.
        DateSelectViewModel model = this.model;
        Boolean modelNonNull = model != null;
        if (modelNonNull) {
            // a tab index: the view model moves the pager to that tab's content
            model.onContentSelected(value);
        }
    }

    @Override
    public final void onPageChosen(int sourceId, int index) {
        DateSelectViewModel model = this.model;
        Boolean modelNonNull = model != null;
        if (modelNonNull) {
            // a page index (content group): the view model selects the group and its tab
            model.onTabSelected(index);
        }
    }
}
