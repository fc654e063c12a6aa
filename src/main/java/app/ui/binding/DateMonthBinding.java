/*
 * Binds one month row to a DateMonthViewModel. The month index becomes formatted text, the
 * expanded flag picks the indicator's visibility and the text color, and the model's click
 * callback is attached to the row root. Two observables are watched under local ids 0 and 1. Their
 * changes and setViewModel set bits in dirtyFlags, and executeBindings takes and clears the bits
 * and updates only the views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.ViewBindings;
import rx.functions.Action1;
import app.viewmodel.DateMonthViewModel;
import com.melrovo.peace.R;

public class DateMonthBinding extends DateMonthItemBinding {

    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings returns just the three bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits 0x1 expanded, 0x2 monthIndex, 0x4 view model replaced and 0x8 full invalidation. The
     * value -1 holds only until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;

    public DateMonthBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DateMonthBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of local field ids, one per observable handled in onFieldChange.
        super(bindingComponent, root, 2
                , (View) bindings[1]
                , (TextView) bindings[2]
        );
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.monthIndicator.setTag(null);
        this.monthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask in executeBindings, so the next pass rebinds all three views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted, and any other id returns false.
        if (18 == variableId) {
            setViewModel((DateMonthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DateMonthViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIndicatorShow((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeMonth((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIndicatorShow(ObservableBoolean IndicatorShow, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonth(ObservableInt Month, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelIndicatorShow = null;
        DateMonthViewModel viewModel = this.viewModel;
        ObservableInt viewModelMonth = null;
        int viewModelMonthGet = 0;
        int viewModelIndicatorShowViewVISIBLEViewGONE = 0;
        Action1<Void> viewModelMonthClickCallback = null;
        int viewModelIndicatorShowTitleColorAssistColor = 0;
        String monthTextDateMonth = null;
        boolean viewModelIndicatorShowGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: with no view model, expanded reads as false, so the indicator is GONE and
            // the text uses assistColor. Once expanded is true, the indicator is VISIBLE and the
            // color is titleColor.
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.expanded
                if (viewModel != null) {
                    viewModelIndicatorShow = viewModel.expanded;
                }
                // Registering under local id 0 routes later changes of expanded to
                // onChangeIndicatorShow. Null unregisters the previous observable.
                updateRegistration(0, viewModelIndicatorShow);

                if (viewModelIndicatorShow != null) {
                    // read viewModel.expanded.get()
                    viewModelIndicatorShowGet = viewModelIndicatorShow.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIndicatorShowGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                    }
                }

                // read viewModel.expanded.get() ? View.VISIBLE : View.GONE
                viewModelIndicatorShowViewVISIBLEViewGONE = ((viewModelIndicatorShowGet) ? (View.VISIBLE) : (View.GONE));

                // read viewModel.expanded.get() ? R.color.titleColor : R.color.assistColor
                viewModelIndicatorShowTitleColorAssistColor = ((viewModelIndicatorShowGet) ? (getColorFromResource(monthText, R.color.titleColor)) : (getColorFromResource(monthText, R.color.assistColor)));
            }
            // monthIndex is zero-based. An index of 0 is shown as 1 and 11 as 12, formatted
            // through the dateMonth string resource. A missing view model or field also yields 1.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.monthIndex
                    viewModelMonth = viewModel.monthIndex;
                }
                updateRegistration(1, viewModelMonth);

                if (viewModelMonth != null) {
                    // read viewModel.monthIndex.get()
                    viewModelMonthGet = viewModelMonth.get();
                }

                // read viewModel.monthIndex.get() + 1
                monthTextDateMonth = String.format(monthText.getResources().getString(R.string.dateMonth), Integer.valueOf(viewModelMonthGet + 1));
            }
            // monthClickCallback is a plain field, not an observable, so it is re-read only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.monthClickCallback
                    viewModelMonthClickCallback = viewModel.monthClickCallback;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Bound to the whole row root, so a tap anywhere on the row fires the month callback.
            ViewBindings.setOnClickAction(this.constraintRoot, viewModelMonthClickCallback, false, 0L);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.monthIndicator.setVisibility(viewModelIndicatorShowViewVISIBLEViewGONE);
            this.monthText.setTextColor(viewModelIndicatorShowTitleColorAssistColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.monthText, monthTextDateMonth);
        }
    }
}
