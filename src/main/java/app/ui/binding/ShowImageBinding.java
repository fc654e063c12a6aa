/*
 * Concrete binding for a full-screen image viewer that feeds an ImagePagerAdapter from an
 * ImageListViewModel into a HackyViewPager. The constructor maps six views, clears the root and
 * pager binding tags, and schedules a full bind. setViewModel and changes to the model's
 * observable imageList field each mark a dirty bit. executeBindings then reads the adapter from
 * imageList, keeps the observer on that field current and sets the adapter on the pager.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.R;
import com.melrovo.peace.adapter.ImagePagerAdapter;
import com.melrovo.peace.widget.HackyViewPager;

import app.viewmodel.ImageListViewModel;

/**
 * 查看大图
 */
public class ShowImageBinding extends ActivityShowBigImgBinding {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views found by id land in slots 2 to 5. Slot 0 is the root, and slot 1, the pager, is
        // located by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_save_img, 2);
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.layout_show_image_tool_bar, 4);
        sViewsWithIds.put(R.id.show_image_count, 5);
    }

    @NonNull
    private final RelativeLayout root;

    /**
     * Bits: 1 means the adapter field changed, 2 means the view model was replaced, 4 means a full
     * refresh. It starts with all bits set until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public ShowImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ShowImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, which matches the single case handled in onFieldChange.
        super(bindingComponent, root, 1
                , (Button) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (HackyViewPager) bindings[1]
                , (Toolbar) bindings[3]
        );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        showImagePage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0l) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21 is accepted. A non-null object of another type passed under that id
        // fails the cast with a ClassCastException.
        if (21 == variableId) {
            setViewModel((ImageListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ImageListViewModel model) {
        this.mViewModel = model;
        synchronized (this) {
            // Sets bit 2 so the next pass re-reads imageList from the new model and moves the
            // observer to it.
            mDirtyFlags |= 2l;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelAdapter((ObservableField<ImagePagerAdapter>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModelAdapter(ObservableField<ImagePagerAdapter> modelAdapter, int fieldId) {
        // Only fieldId 0, a change of the whole field, marks bit 1. Other ids return false, so
        // they trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        // The mask is snapshotted and cleared under the lock, so changes that arrive during
        // binding mark a new pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ImagePagerAdapter modelAdapterGet = null;
        ImageListViewModel model = this.mViewModel;
        ObservableField<ImagePagerAdapter> modelAdapter = null;
        // Mask 7 covers all three bits, so any change re-reads the adapter. Example: setting a new
        // adapter on imageList sets bit 1, 1 & 7 is non-zero, and the pager receives the new
        // adapter.
        if ((dirtyFlags & 7L) != 0) {
            if (model != null) {
                modelAdapter = model.imageList;
            }
            // Called with null when there is no model, which removes the observer from the
            // previous model's field.
            updateRegistration(0, modelAdapter);

            if (modelAdapter != null) {
                modelAdapterGet = modelAdapter.get();
            }
        }

        if ((7L & dirtyFlags) != 0) {
            // A null model or an empty imageList passes null to setAdapter.
            showImagePage.setAdapter(modelAdapterGet);
        }
    }
}
