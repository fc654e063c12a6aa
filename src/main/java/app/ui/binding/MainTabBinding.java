/*
 * Binds a layout with a tab bar, a view pager, an unread badge, a friend-count text and a
 * call-record area to a FriendsViewModel. Six observed fields (pageIndex, selectedTab,
 * messageCount, requestCount, tabs, friendCount) map to dirty bits 0x1 through 0x20, 0x40 marks a
 * new model and 0x80 a full rebind. executeBindings reads only the groups whose bits are set and
 * pushes their values into the matching views. Tab and page selections made in the views come back
 * through tabListener and friendsListener to onValueChange and onPageChosen, which forward them to
 * the model.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewPagerBindings;
import app.binding.ListBindingAdapter;
import app.binding.UnreadNumBindingAdapter;
import app.viewmodel.FriendsViewModel;
import rx.functions.Action1;

public class MainTabBinding extends app.ui.binding.LayoutFriendsBinding implements app.ui.listeners.ValueChangeAdapter.ValueChangeListener, app.ui.listeners.PageSelectedAdapter.PageSelectedListener {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tool bar, call-record icon, next icon and the plain view have no binding
        // expressions, so they are found by id in slots 6 to 9. Slots 0 to 5 come from layout
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melrovo.peace.R.id.tool_bar, 6);
        sViewsWithIds.put(com.melrovo.peace.R.id.iv_call_record, 7);
        sViewsWithIds.put(com.melrovo.peace.R.id.ic_next, 8);
        sViewsWithIds.put(com.melrovo.peace.R.id.view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView friendsNumText;
    @NonNull
    private final com.flyco.tablayout.widget.MsgView unreadMsgView;
    // listeners
    @Nullable
    private final ListBindingAdapter.ValueChangeCallback tabListener;
    @Nullable
    private final ViewPagerBindings.PageSelectListener friendsListener;
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public MainTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of view slots, indices 0 to 9, including the four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MainTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observed local fields, numbered 0 to 5 as in onFieldChange and the updateRegistration
        // calls.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.flyco.tablayout.CommonTabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (android.view.View) bindings[9]
            , (com.melrovo.peace.widget.MultiViewPage) bindings[5]
            );
        this.layoutCallRecord.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.friendsNumText = (android.widget.TextView) bindings[1];
        this.friendsNumText.setTag(null);
        this.unreadMsgView = (com.flyco.tablayout.widget.MsgView) bindings[3];
        this.unreadMsgView.setTag(null);
        this.tabsGemePage.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // listeners
        tabListener = new app.ui.listeners.ValueChangeAdapter(this, 1);
        friendsListener = new app.ui.listeners.PageSelectedAdapter(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed. Every mask in executeBindings (0xc1,
                // 0xc2, 0xc4, 0xc8, 0xc0, 0xd0, 0xe0, 0x80) contains 0x80, so this one bit
                // refreshes everything.
                mDirtyFlags = 0x80L;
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
        // 21 is the model variable id. Any other id returns false.
        if (21 == variableId) {
            setModel((FriendsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable FriendsViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x40 appears in every mask except the listener-only mask 0x80, so a new model
            // rereads all six observables plus refreshCallback and pagerAdapter.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case routes one observed slot to the handler that sets its single dirty bit. An
        // unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelSelectPage((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelSelectTab((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelUnreadCallNum((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelUnreadMsgNum((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelTabEntities((androidx.databinding.ObservableArrayList<com.flyco.tablayout.listener.CustomTabEntity>) object, fieldId);
            case 5 :
                return onChangeModelFriendsNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelSelectPage(androidx.databinding.ObservableInt ModelSelectPage, int fieldId) {
        // Only fieldId 0, a whole-value change, is counted. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSelectTab(androidx.databinding.ObservableInt ModelSelectTab, int fieldId) {
        // Same rule as the other handlers: a whole-value change of selectedTab sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnreadCallNum(androidx.databinding.ObservableInt ModelUnreadCallNum, int fieldId) {
        // messageCount, observed in slot 2, sets bit 0x4. That bit drives the unread badge view.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUnreadMsgNum(androidx.databinding.ObservableInt ModelUnreadMsgNum, int fieldId) {
        // requestCount, observed in slot 3, sets bit 0x8. That bit drives the tab message call.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelTabEntities(androidx.databinding.ObservableArrayList<com.flyco.tablayout.listener.CustomTabEntity> ModelTabEntities, int fieldId) {
        // A change to tabs sets 0x10. Mask 0xd0 then re-registers the list and passes it whole to
        // the tab bar.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFriendsNum(androidx.databinding.ObservableInt ModelFriendsNum, int fieldId) {
        // A change to friendCount sets 0x20. Mask 0xe0 then reformats the friend-count text.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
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
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set new bits for the next one.
            mDirtyFlags = 0;
        }
        FriendsViewModel model = this.model;
        ObservableInt modelSelectPage = null;
        ObservableInt modelSelectTab = null;
        int modelFriendsNumGet = 0;
        int modelUnreadCallNumGet = 0;
        int modelUnreadMsgNumGet = 0;
        ObservableInt modelUnreadCallNum = null;
        ObservableInt modelUnreadMsgNum = null;
        Action1 modelCallRecordClick = null;
        PagerAdapter modelAdapter = null;
        int modelSelectTabGet = 0;
        int modelSelectPageGet = 0;
        String friendsNumTextValue = null;
        androidx.databinding.ObservableArrayList<com.flyco.tablayout.listener.CustomTabEntity> modelTabEntities = null;
        ObservableInt modelFriendsNum = null;
        // 0xff covers all eight bits, so a pass with no bits set does nothing beyond the view
        // updates, whose masks are all inside 0xff.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 = 0x80 | 0x40 | 0x1, so this branch runs on a full rebind, a new model, or a
            // pageIndex change.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (model != null) {
                    // read model.pageIndex
                    modelSelectPage = model.pageIndex;
                }
                updateRegistration(0, modelSelectPage);
                if (modelSelectPage != null) {
                    // read model.pageIndex.get()
                    modelSelectPageGet = modelSelectPage.get();
                }
            }
            // 0xc2 is 0x80 | 0x40 | 0x2. For example, a selectedTab change alone sets 0x2 and
            // reaches only this branch and setCurrentTab below.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (model != null) {
                    // read model.selectedTab
                    modelSelectTab = model.selectedTab;
                }
                updateRegistration(1, modelSelectTab);
                if (modelSelectTab != null) {
                    // read model.selectedTab.get()
                    modelSelectTabGet = modelSelectTab.get();
                }
            }
            // messageCount is read here into modelUnreadCallNum and later feeds the unread badge
            // through setUnreadNum.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (model != null) {
                    // read model.messageCount
                    modelUnreadCallNum = model.messageCount;
                }
                updateRegistration(2, modelUnreadCallNum);
                if (modelUnreadCallNum != null) {
                    // read model.messageCount.get()
                    modelUnreadCallNumGet = modelUnreadCallNum.get();
                }
            }
            // requestCount is read into modelUnreadMsgNum and later feeds setTabMsg on the tab
            // bar.
            if ((dirtyFlags & 0xc8L) != 0) {
                if (model != null) {
                    // read model.requestCount
                    modelUnreadMsgNum = model.requestCount;
                }
                updateRegistration(3, modelUnreadMsgNum);
                if (modelUnreadMsgNum != null) {
                    // read model.requestCount.get()
                    modelUnreadMsgNumGet = modelUnreadMsgNum.get();
                }
            }
            // refreshCallback and pagerAdapter are plain fields with no registration, so only a new
            // model or a full rebind reloads them.
            if ((dirtyFlags & 0xc0L) != 0 && model != null) {
                modelCallRecordClick = model.refreshCallback;
                modelAdapter = model.pagerAdapter;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (model != null) {
                    // read model.tabs
                    modelTabEntities = model.tabs;
                }
                // tabs is registered for changes and passed on whole; nothing inside it is
                // read here.
                updateRegistration(4, modelTabEntities);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (model != null) {
                    // read model.friendCount
                    modelFriendsNum = model.friendCount;
                }
                // Registering null when there is no model stops observation of the old model's
                // friendCount.
                updateRegistration(5, modelFriendsNum);
                if (modelFriendsNum != null) {
                    // read model.friendCount.get()
                    modelFriendsNumGet = modelFriendsNum.get();
                }
                // The count is formatted even without a model. For example, friendCount 12 is
                // passed as getString(friendsNumFormat, 12), and a missing model gives 0.
                friendsNumTextValue = friendsNumText.getResources().getString(com.melrovo.peace.R.string.friendsNumFormat, Integer.valueOf(modelFriendsNumGet));
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            ViewBindings.setOnClickAction(this.layoutCallRecord, modelCallRecordClick, false, 0L);
            // Without a model the pager receives a null adapter, since modelAdapter keeps its
            // initial null.
            this.viewPager.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // This runs on mask 0xe0, the same mask as the formatting above, so
            // friendsNumTextValue is always fresh here.
            TextViewBindingAdapter.setText(this.friendsNumText, friendsNumTextValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            UnreadNumBindingAdapter.setUnreadNum(this.unreadMsgView, modelUnreadCallNumGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // Both a new model and a selectedTab change reach this, with 0 used when no model is
            // set.
            this.tabsGemePage.setCurrentTab(modelSelectTabGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The list object itself is passed; without a model this is null.
            ListBindingAdapter.setTabEntities(this.tabsGemePage, modelTabEntities);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ListBindingAdapter.setTabMsg(this.tabsGemePage, Integer.valueOf(modelUnreadMsgNumGet), Integer.valueOf(1));
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are fixed fields, so they are attached only on a full rebind.
            ListBindingAdapter.setOnTabSelect(this.tabsGemePage, tabListener, null);
            ViewPagerBindings.setPageListener(this.viewPager, friendsListener, null, null);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // This runs after setAdapter in the same pass, so on a full rebind or a new model the
            // page is chosen on the newly set adapter. Without a model, page 0 is requested.
            ViewPagerBindings.setSelectedItem(this.viewPager, modelSelectPageGet, true);
        }
    }
    // callback impls
    @Override
    public final void onValueChange(int sourceId, int callbackArg_0) {
        // Reached through tabListener. The tab index is forwarded to the model, or dropped if no
        // model is bound.
        app.viewmodel.FriendsViewModel viewModel = this.model;
        boolean modelJavaLangObjectNull = (viewModel) != (null);
        if (modelJavaLangObjectNull) {
            viewModel.onTabSelected(callbackArg_0);
        }
    }
    @Override
    public final void onPageChosen(int sourceId, int callbackArg_0) {
        // Reached through friendsListener. The page index goes to model.onPageSelected; with no
        // model it is ignored.
        app.viewmodel.FriendsViewModel viewModel = this.model;
        boolean modelJavaLangObjectNull = (viewModel) != (null);
        if (modelJavaLangObjectNull) {
            viewModel.onPageSelected(callbackArg_0);
        }
    }
}
