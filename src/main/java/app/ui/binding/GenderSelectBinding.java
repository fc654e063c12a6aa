/*
 * Binds a gender-choice layout to a GenderModifyViewModel. Two radio buttons follow model.isMale
 * and model.isFemale in both directions, and model.callback becomes the confirm button's click
 * action. setModel, invalidateAll and the observable callbacks record pending work as bits in
 * mDirtyFlags: 0x1 for isMale, 0x2 for isFemale, 0x4 for a new model and 0x8 for a full rebind.
 * executeBindings consumes those bits. User clicks flow back through FemaleCheckListener and
 * MaleCheckListener, which are attached to the buttons only on a full rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.ui.hint.GenderModifyViewModel;
import rx.functions.Action1;

public class GenderSelectBinding extends app.ui.binding.DialogGenderChooseBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and hint views have no binding expressions, so they are located by id and
        // placed in slots 4 and 5. The other slots are found through layout tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melrovo.peace.R.id.title, 4);
        sViewsWithIds.put(com.melrovo.peace.R.id.hint, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    // Inverse Binding Event Handlers
    private InverseBindingListener genderFemaleListener = new app.ui.binding.FemaleCheckListener(this);
    private InverseBindingListener genderMaleListener = new app.ui.binding.MaleCheckListener(this);
    // bit flags of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    public GenderSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the view slot array, indices 0 to 5, including the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GenderSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed local fields. Slot 0 is model.isMale and slot 1 is
        // model.isFemale, matching the cases in onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.btnConfirm.setTag(null);
        this.rbGenderFemale.setTag(null);
        this.rbGenderMale.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Running this last ensures the first executeBindings applies every value and also
        // attaches both inverse listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed. 0x8 alone is enough because every mask
                // tested in executeBindings (0xd, 0xc, 0xe, 0x8) contains it.
                mDirtyFlags = 0x8L;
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
        // 21 is the id of the model variable. Any other id returns false, so the caller knows this
        // binding did not take it.
        if (21 == variableId) {
            setModel((GenderModifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable GenderModifyViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // Every mask in executeBindings except the listener mask 0x8 includes 0x4, so a new
            // model reloads isMale, isFemale and callback.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values are the slots passed to updateRegistration. Unknown ids return
        // false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsMale((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelIsFemale((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsMale(androidx.databinding.ObservableBoolean ModelIsMale, int fieldId) {
        // fieldId 0 is what an observable reports when its whole value changes. Any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsFemale(androidx.databinding.ObservableBoolean ModelIsFemale, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass sets fresh bits and is applied on the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GenderModifyViewModel model = this.model;
        ObservableBoolean modelIsMale = null;
        Action1 modelOnConfirm = null;
        ObservableBoolean modelIsFemale = null;
        boolean modelIsMaleGet = false;
        boolean modelIsFemaleGet = false;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is 0x8 | 0x4 | 0x1, so isMale is reread on a full rebind, on a new model, or
            // when isMale changes.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.isMale
                    modelIsMale = model.isMale;
                }
                // This is called even when modelIsMale is null. That stops observation of the
                // previous model's field, so an old model can no longer mark this binding dirty.
                updateRegistration(0, modelIsMale);
                if (modelIsMale != null) {
                    // read model.isMale.get()
                    modelIsMaleGet = modelIsMale.get();
                }
            }
            // callback is not registered as an observable, so only a new model or a full rebind
            // (mask 0xc) rereads it.
            if ((dirtyFlags & 0xcL) != 0 && model != null) {
                // read model.callback
                modelOnConfirm = model.callback;
            }
            // 0xe is 0x8 | 0x4 | 0x2. For example, an isFemale change alone (0x2) gives 0x2 & 0xd
            // = 0, so the male button is left untouched.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.isFemale
                    modelIsFemale = model.isFemale;
                }
                updateRegistration(1, modelIsFemale);
                if (modelIsFemale != null) {
                    // read model.isFemale.get()
                    modelIsFemaleGet = modelIsFemale.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no model, modelOnConfirm stays null and null is what the button receives.
            ViewBindings.setOnClickAction(this.btnConfirm, modelOnConfirm, false, 0L);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rbGenderFemale, modelIsFemaleGet);
        }
        // Both inverse listeners are fixed fields, so they are attached once per full rebind and
        // not on model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.rbGenderFemale, null, genderFemaleListener);
            CompoundButtonBindingAdapter.setListeners(this.rbGenderMale, null, genderMaleListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.rbGenderMale, modelIsMaleGet);
        }
    }
}
