/*
 * Pushes a DatePickerViewModel's adapters, layout managers and dividers into the day and month
 * RecyclerViews. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later copies and clears the bits under the lock, then reads and applies
 * only the values whose bits are set. Four ObservableField slots are re-registered on each
 * relevant rebind, so a value set on the model later marks just its own bit. The dividers are
 * plain fields, so they are read again only when the whole model is replaced or everything is
 * invalidated.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.melrovo.peace.adapter.DatePikeAdapter;
import com.melrovo.peace.adapter.DateMonthAdapter;
import com.dalvatra.lib.widget.decoration.DateDividerItemDecoration;

import app.binding.adapters.RecyclerViewBindings;
import app.viewmodel.DatePickerViewModel;

public class FragmentDateBindingImpl extends FragmentDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 day layout manager, 0x2 day adapter, 0x4 month adapter, 0x8 month layout manager,
     * 0x10 model replaced, 0x20 full invalidation. Starting at -1 sets every bit, so the first
     * rebind applies everything.
     */
    private long mDirtyFlags = -1L;

    public FragmentDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views found through the layout's binding tags: index 0
        // is the root, 1 is the month list and 2 is the day list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 reserves the observable slots 0 to 3 that onFieldChange switches on.
        super(bindingComponent, root, 4
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[1]
        );
        // Clearing the binding tags returns each view's tag to null once the view has been
        // located.
        this.dateDayList.setTag(null);
        this.dateMonthList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is enough, because every mask tested in
            // executeBindings includes 0x20.
            mDirtyFlags = 32;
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
        // 6 is the variable id this layout uses for dateModel; any other id leaves the binding
        // unchanged and returns false.
        if (6 == variableId) {
            setDateModel((DatePickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDateModel(@Nullable DatePickerViewModel dateModel) {
        this.dateModel = dateModel;
        synchronized (this) {
            // Setting 0x10 makes all five groups in executeBindings read again, because each of
            // their masks includes 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slots 0 to 3 hold the day layout,
        // day adapter, month adapter and month layout, in that order.
        switch (localFieldId) {
            case 0:
                return onChangeDateDayLayout((ObservableField<LayoutManager>) object, fieldId);
            case 1:
                return onChangeDateDayAdapter((ObservableField<DatePikeAdapter>) object, fieldId);
            case 2:
                return onChangeDateMonthAdapter((ObservableField<DateMonthAdapter>) object, fieldId);
            case 3:
                return onChangeDateMonthLayout((ObservableField<LayoutManager>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDateDayLayout(ObservableField<LayoutManager> DateDayLayout, int fieldId) {
        // ObservableField reports a changed value with fieldId 0; any other id is ignored and
        // returns false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateDayAdapter(ObservableField<DatePikeAdapter> DatePikeAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateMonthAdapter(ObservableField<DateMonthAdapter> DateMonthAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDateMonthLayout(ObservableField<LayoutManager> DateMonthLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change flagged during this pass sets new
            // bits and gets its own rebind, instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<LayoutManager> dateDayLayout = null;
        ObservableField<DatePikeAdapter> dateDayAdapter = null;
        DatePikeAdapter dateDayAdapterValue = null;
        androidx.recyclerview.widget.DividerItemDecoration dateMonthDivider = null;
        DatePickerViewModel dateModel = this.dateModel;
        LayoutManager dateDayLayoutManager = null;
        DateDividerItemDecoration dateDayDivider = null;
        LayoutManager dateMonthLayoutManager = null;
        DateMonthAdapter dateMonthAdapterValue = null;
        ObservableField<DateMonthAdapter> dateMonthAdapter = null;
        ObservableField<LayoutManager> dateMonthLayout = null;

        // 0x3f is the union of all six bits.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is day layout, model or full invalidation. For example, when only the day
            // layout manager changes, the flags are 0x1, so this group and the setLayoutManager
            // call run while the other four groups are skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                if (dateModel != null) {
                    // read dateModel.dayLayoutManager
                    dateDayLayout = dateModel.dayLayoutManager;
                }
                // updateRegistration moves slot 0's listener to the current observable, dropping
                // the one from any earlier model. A null observable leaves the slot unregistered
                // and the layout manager null.
                updateRegistration(0, dateDayLayout);

                if (dateDayLayout != null) {
                    // read dateModel.dayLayoutManager.get()
                    dateDayLayoutManager = dateDayLayout.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (dateModel != null) {
                    // read dateModel.dayAdapter
                    dateDayAdapter = dateModel.dayAdapter;
                }
                updateRegistration(1, dateDayAdapter);

                if (dateDayAdapter != null) {
                    // read dateModel.dayAdapter.get()
                    dateDayAdapterValue = dateDayAdapter.get();
                }
            }
            // 0x30 means the dividers are re-read only when the model is replaced or everything is
            // invalidated. No observable guards them.
            if ((dirtyFlags & 0x30L) != 0) {

                if (dateModel != null) {
                    // read dateModel.dayDivider
                    dateDayDivider = dateModel.dayDivider;
                    // read dateModel.monthDivider
                    dateMonthDivider = dateModel.monthDivider;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (dateModel != null) {
                    // read dateModel.monthAdapter
                    dateMonthAdapter = dateModel.monthAdapter;
                }
                updateRegistration(2, dateMonthAdapter);

                if (dateMonthAdapter != null) {
                    // read dateModel.monthAdapter.get()
                    dateMonthAdapterValue = dateMonthAdapter.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (dateModel != null) {
                    // read dateModel.monthLayoutManager
                    dateMonthLayout = dateModel.monthLayoutManager;
                }
                updateRegistration(3, dateMonthLayout);

                if (dateMonthLayout != null) {
                    // read dateModel.monthLayoutManager.get()
                    dateMonthLayoutManager = dateMonthLayout.get();
                }
            }
        }
        // The apply blocks repeat the masks of the read blocks, so a view setter runs only when
        // its value was read in this pass. A null model yields null adapters and layout managers.
        if ((dirtyFlags & 0x32L) != 0) {
            this.dateDayList.setAdapter(dateDayAdapterValue);
        }
        // Both lists get their divider from RecyclerViewBindings.addItemDecoration each time 0x10
        // or 0x20 is set.
        if ((dirtyFlags & 0x30L) != 0) {
            RecyclerViewBindings.addItemDecoration(this.dateDayList, dateDayDivider);
            RecyclerViewBindings.addItemDecoration(this.dateMonthList, dateMonthDivider);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.dateDayList.setLayoutManager(dateDayLayoutManager);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.dateMonthList.setAdapter(dateMonthAdapterValue);
        }
        // 0x38 covers the month layout-manager bit together with model replacement and full
        // invalidation.
        if ((dirtyFlags & 0x38L) != 0) {
            this.dateMonthList.setLayoutManager(dateMonthLayoutManager);
        }
    }

}
