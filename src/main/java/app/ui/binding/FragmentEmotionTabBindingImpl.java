/*
 * Binds an EmojiPanelViewModel to an emoji panel made of a ViewPager of pages, a CommonTabLayout
 * of tabs, a send button and a container whose visibility follows the model. Model changes travel
 * through mDirtyFlags and executeBindings. Three observable slots track the page index, the tab
 * index and emojiVisible, and a plain model swap rebinds the adapter, tabs and send action. User
 * input flows the other way through two listener adapters created in the constructor: page swipes
 * and tab picks arrive at onPageChosen and onValueChange and are forwarded to the current model.
 * The listeners are attached only on a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.melrovo.peace.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

import app.binding.ListBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.binding.adapters.ViewPagerBindings;
import rx.functions.Action1;
import app.ui.adapter.EmotionAdapter;
import app.ui.listeners.PageSelectedAdapter;
import app.ui.listeners.ValueChangeAdapter;
import app.viewmodel.EmojiPanelViewModel;

public class FragmentEmotionTabBindingImpl extends RoomImFacePageBinding
        implements PageSelectedAdapter.PageSelectedListener, ValueChangeAdapter.ValueChangeListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout_emotion_tab to index 4, so mapBindings finds that view by id rather than by
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final Button sendButton;
    @Nullable
    private final ViewPagerBindings.PageSelectListener selectPageListener;
    @Nullable
    private final ListBindingAdapter.ValueChangeCallback selectTabListener;

    /**
     * Bits: 0x1 page index, 0x2 tab index, 0x4 emojiVisible, 0x8 model replaced, 0x10 full
     * invalidation. -1 makes the first rebind apply everything.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_emotion_tab, 4);
    }

    public FragmentEmotionTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, with indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEmotionTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observable slots 0 to 2, which onFieldChange switches on.
        super(bindingComponent, root, 3
                , (ViewPager) bindings[1]
                , (CommonTabLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (LinearLayout) bindings[0]
        );
        this.imFacePage.setTag(null);
        this.imFaceTabs.setTag(null);
        this.layoutImFacePage.setTag(null);
        this.sendButton = (Button) bindings[3];
        this.sendButton.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tag the two adapters. The callbacks here receive the id but do not
        // branch on it.
        selectPageListener = new PageSelectedAdapter(this, 1);
        selectTabListener = new ValueChangeAdapter(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is 0x10 alone, yet every mask in executeBindings includes it, so all
            // groups run. The 0x10 block is the only place the page and tab listeners are
            // attached.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 21 is the variable id for model; other ids return false and change nothing.
        if (21 == variableId) {
            setModel((EmojiPanelViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable EmojiPanelViewModel model) {
        this.model = model;
        synchronized (this) {
            // 0x8 reruns every group except listener attachment, because the listeners call
            // through this.model at event time and need no rebinding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is pageIndex, slot 1 is tabIndex and slot 2 is emojiVisible, matching the
        // updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeModelSelectPage((ObservableInt) object, fieldId);
            case 1:
                return onChangeModelSelectTab((ObservableInt) object, fieldId);
            case 2:
                return onChangeModelShow((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelSelectPage(ObservableInt selectPage, int fieldId) {
        // Only fieldId 0, the whole-value change of an ObservableInt, marks the bit.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelSelectTab(ObservableInt selectTab, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelShow(ObservableBoolean show, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EmojiPanelViewModel model = this.model;

        int modelSelectPage = 0;
        int modelSelectTab = 0;
        boolean modelShow = false;
        ObservableInt selectPage = null;
        ObservableInt selectTab = null;
        EmotionAdapter modelEmotionAdapter = null;
        ObservableBoolean show = null;
        Action1 modelSendMessage = null;
        ArrayList<CustomTabEntity> modelImFaceTabs = null;
        int modelShowViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is page index, model or full invalidation. A null model or pageIndex leaves
            // modelSelectPage at 0, so the pager is moved to page 0.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read model.pageIndex
                    selectPage = model.pageIndex;
                }
                // Re-registering slot 0 on each pass moves the listener to the current model's
                // pageIndex.
                updateRegistration(0, selectPage);

                if (selectPage != null) {
                    // read model.pageIndex.get()
                    modelSelectPage = selectPage.get();
                }
            }
            // 0x1a works the same way for tabIndex, defaulting the current tab to 0.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read model.tabIndex
                    selectTab = model.tabIndex;
                }
                updateRegistration(1, selectTab);

                if (selectTab != null) {
                    // read model.tabIndex.get()
                    modelSelectTab = selectTab.get();
                }
            }
            // A null model or a null emojiVisible leaves modelShow false, so the panel is set to GONE.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read model.emojiVisible
                    show = model.emojiVisible;
                }
                updateRegistration(2, show);

                if (show != null) {
                    // read model.emojiVisible.get()
                    modelShow = show.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (modelShow) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read model.emojiVisible.get() ? View.VISIBLE : View.GONE
                modelShowViewVISIBLEViewGONE = ((modelShow) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x18 is only model replacement or full invalidation, because emojiController,
            // sendMessageAction and tabItems are plain fields with no observable behind them.
            if ((dirtyFlags & 0x18L) != 0) {

                if (model != null) {
                    // read model.emojiController
                    modelEmotionAdapter = model.emojiController;
                    // read model.sendMessageAction
                    modelSendMessage = model.sendMessageAction;
                    // read model.tabItems
                    modelImFaceTabs = (ArrayList<CustomTabEntity>) (ArrayList) model.tabItems;
                }
            }
        }
        // With a null model, these calls pass a null adapter, null tab entities and a null action.
        if ((dirtyFlags & 0x18L) != 0) {

            this.imFacePage.setAdapter(modelEmotionAdapter);
            ListBindingAdapter.setTabEntities(this.imFaceTabs, (ArrayList) modelImFaceTabs);
            ViewBindings.setOnClickAction(this.sendButton, modelSendMessage, false, 0L);
        }
        // Runs only on full invalidation, the first time through the constructor's invalidateAll
        // and again on any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            ViewPagerBindings.setPageListener(this.imFacePage, selectPageListener, null, null);
            ListBindingAdapter.setOnTabSelect(this.imFaceTabs, selectTabListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The false argument is passed through to ViewPagerBindings.setSelectedItem on every
            // page-index rebind.
            ViewPagerBindings.setSelectedItem(this.imFacePage, modelSelectPage, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The tab layout is moved to modelSelectTab directly, with no helper.
            this.imFaceTabs.setCurrentTab(modelSelectTab);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Applies the VISIBLE or GONE value computed in the 0x1c block.
            this.layoutImFacePage.setVisibility(modelShowViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onPageChosen(int sourceId, int position) {
        EmojiPanelViewModel model = this.model;
        boolean modelNotNull = model != null;
        if (modelNotNull) {
            model.selectPage(position);
        }
    }

    @Override
    public final void onValueChange(int sourceId, int value) {
        EmojiPanelViewModel model = this.model;
        boolean modelNotNull = model != null;
        if (modelNotNull) {
            model.selectTab(value);
        }
    }

}
