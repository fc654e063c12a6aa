/*
 * Binds a gender choice layout to a HeadNameEditViewModel. The male and female radio buttons
 * mirror the model's isMale and isFemale ObservableBoolean fields, and the confirm button is
 * enabled while either is true and receives the model's callback. The close view gets a
 * ClickAdapter whose onViewClicked callback calls the model's onBackClick. Setting the model,
 * invalidating, or a change in either observable ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and refreshes only the views whose masks
 * match, with isMale registered in local slot 0 and isFemale in slot 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.binding.adapters.ViewBindings;
import app.ui.listeners.ClickAdapter;
import app.viewmodel.HeadNameEditViewModel;
import com.melrovo.peace.R;
import rx.functions.Action1;

public class GenderChoiceBinding extends GenderChooseBinding  implements ClickAdapter.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * title and hint have ids but no expressions, so they land at indices 5 and 6 of the array
     * mapBindings fills, after the five bound views at 0 to 4.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    private InverseBindingListener maleListener = new GenderCheckedListener(this);

    private InverseBindingListener femaleListener = new MaleCheckListener2(this);

    /**
     * Bit meanings: 1 isMale changed, 2 isFemale changed, 4 model replaced, 8 full invalidate;
     * 0x10 and 0x20 exist only in executeBindings' local copy. The initial -1 keeps every bit
     * pending until the constructor's invalidateAll replaces it with 8.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout container;

    /**
     * A ClickAdapter built with this binding as its listener and source id 1; onViewClicked does
     * not look at the id.
     */
    @Nullable
    private final View.OnClickListener confirmClickListener;

    static {
        viewsWithIds.put(R.id.title, 5);
        viewsWithIds.put(R.id.hint, 6);
    }

    private GenderChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 matches the two observables registered in executeBindings; the indices
        // follow mapBindings' order: 1 close, 2 male, 3 female, 4 confirm.
        super(bindingComponent, root, 2
                , (Button) bindings[4], (ImageView) bindings[1], (RadioButton) bindings[3], (RadioButton) bindings[2]
                , (TextView) bindings[6], (TextView) bindings[5]);
        // Clears the binding tags that mapBindings used to find these views.
        this.btnConfirm.setTag(null);
        this.close.setTag(null);
        this.genderFemale.setTag(null);
        this.genderMale.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        confirmClickListener = new ClickAdapter(this, 1);
        // binding
        invalidateAll();
    }

    public GenderChoiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 on its own drives a full pass: every mask in
            // executeBindings includes it.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 21, the id setModel announces, is accepted; any other id returns false.
        if (21 == variableId) {
            setModel((HeadNameEditViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable HeadNameEditViewModel model) {
        this.model = model;
        synchronized (this) {
            // Bit 4 is in every mask except the 0x8 listener block, so replacing the model rereads
            // both observables and the callback but does not reattach the listeners.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMaleChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onFemaleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onMaleChanged(ObservableBoolean Male, int fieldId) {
        // fieldId 0 is what an ObservableBoolean reports when its value is set; returning true
        // makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onFemaleChanged(ObservableBoolean Female, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views
        // update sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean modelIsMaleGet = false;
        boolean modelIsMale = false;
        boolean modelIsFemaleGet = false;
        boolean modelIsFemale = false;
        ObservableBoolean modelIsMale1 = null;
        boolean modelIsMaleGetOrModelIsFemaleGet = false;
        ObservableBoolean modelIsFemale1 = null;
        Action1 modelCallback = null;
        HeadNameEditViewModel model = this.model;

        if ((dirtyFlags & 0xfL) != 0) {

                    if (model != null) {
                        // read model.isMale
                        modelIsMale1 = model.isMale;
                    }
                    // Passing the current observable, or null when there is no model, moves the
                    // slot 0 listener to it, so later set calls come back as bit 1.
                    updateRegistration(0, modelIsMale1);


                    if (modelIsMale1 != null) {
                        // read model.isMale.get()
                        modelIsMale = modelIsMale1.get();
                    }
                if((dirtyFlags & 0xfL) != 0) {
                    if(modelIsMale) {
                            // 0x20 or 0x10 records which branch isMale took. Example: only bit 1
                            // is set and isMale is now false, so 0xe misses but 0x10 makes the
                            // block below read isFemale for the enable test.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read model.isMale.get() ? true : false
                    modelIsMaleGet = (modelIsMale) ? true : false;
            // The callback is a plain field with no observable registration, so it is reread only
            // on model replacement or a full invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        // read model.callback
                        modelCallback = model.callback;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (model != null) {
                        // read model.isFemale
                        modelIsFemale1 = model.isFemale;
                    }
                    updateRegistration(1, modelIsFemale1);


                    if (modelIsFemale1 != null) {
                        // read model.isFemale.get()
                        modelIsFemale = modelIsFemale1.get();
                    }


                    // read model.isFemale.get() ? true : false
                    modelIsFemaleGet = (modelIsFemale) ? true : false;
            }
        }
        // isFemale is only needed when isMale is false
        if ((dirtyFlags & 0x10L) != 0) {

                if (model != null) {
                    // read model.isFemale
                    modelIsFemale1 = model.isFemale;
                }
                updateRegistration(1, modelIsFemale1);


                if (modelIsFemale1 != null) {
                    // read model.isFemale.get()
                    modelIsFemale = modelIsFemale1.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

                // Example: isMale false and isFemale true gives true and the confirm button stays
                // enabled; both false, including having no model, disables it.
                if((modelIsMaleGet) || (modelIsFemale)) {
                        modelIsMaleGetOrModelIsFemaleGet = true;
                }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.btnConfirm.setEnabled(modelIsMaleGetOrModelIsFemaleGet);
        }
        // When the flags hold only bit 1 or 2, this step is skipped and the action set earlier
        // stays on the button.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindings.setOnClickAction(this.btnConfirm, modelCallback, false, 0L);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.close.setOnClickListener(confirmClickListener);
            CompoundButtonBindingAdapter.setListeners(this.genderFemale, null, maleListener);
            CompoundButtonBindingAdapter.setListeners(this.genderMale, null, femaleListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Only bits 2, 4 or 8 touch the female button; a change to isMale alone leaves it as
            // it was.
            CompoundButtonBindingAdapter.setChecked(this.genderFemale, modelIsFemaleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.genderMale, modelIsMaleGet);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        HeadNameEditViewModel model = this.model;


        // With a null model the click does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {


            model.onBackClick();
        }
    }
}
