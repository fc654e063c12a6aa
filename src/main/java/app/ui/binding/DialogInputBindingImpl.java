/*
 * Drives a text-input dialog from a NickNameEditViewModel. Title, hint, placeholder, max length
 * and input text flow into the views, and three Action1 callbacks are attached to cancel, confirm
 * and a clear icon. Each observable change or setter sets one bit in mDirtyFlags: 0x1 max length,
 * 0x2 input text, 0x4 title, 0x8 placeholder, 0x10 hint, 0x20 view model and 0x40 full invalidate.
 * executeBindings then refreshes only the views those bits reach. Text typed into contentEdit goes
 * back through InputTextListener into viewModel.inputText. When the value changes, this fires
 * onContentChanged, and the next rebind toggles the clear icon and the confirm button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.hint.NickNameEditViewModel;
import app.binding.adapters.ViewBindings;
import rx.functions.Action1;

public class DialogInputBindingImpl extends EditInfoDialogBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    @androidx.annotation.NonNull
    private final ImageView mboundView3;
    // writes the edited text back into the model's content
    private androidx.databinding.InverseBindingListener contentEditandroidTextAttrChanged = new InputTextListener(this);
    private long mDirtyFlags = -1L;

    public DialogInputBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Seven views are collected: [0] root, [1] title, [2] edit field, [3] clear icon, [4]
        // hint, [5] cancel and [6] confirm, with [1], [2], [4], [5] and [6] passed to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 local fields, one for each observable registered under ids 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (EditText) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.contentEdit.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Every mask in executeBindings contains 0x40, so a full invalidate refreshes
                // every view and also installs the text watcher.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the BR id for the view model; other ids return false.
        if (21 == variableId) {
            setViewModel((NickNameEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable NickNameEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every inner mask except the watcher's 0x40 check, so a new model
            // refreshes all views but does not reinstall the watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case handles the observable registered under that local id: 0 max length, 1 input
        // text, 2 title, 3 placeholder and 4 hint.
        switch (localFieldId) {
            case 0 :
                return onMaxLengthChanged((ObservableInt) object, fieldId);
            case 1 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onEditHintChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onHintChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onMaxLengthChanged(ObservableInt ViewModelMaxLength, int fieldId) {
        // Only a whole-object change (fieldId 0) marks max length dirty and asks for a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onContentChanged(ObservableField<String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEditHintChanged(ObservableField<String> ViewModelEditHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(ObservableField<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Holds the emptiness of the input text; its false default means null text is treated as
        // not empty.
        boolean javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean1 = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean = false;
        String viewModelContentGet = null;
        String viewModelTitleGet = null;
        String viewModelEditHintGet = null;
        int viewModelMaxLengthGet = 0;

        ObservableInt ViewModelMaxLength = null;
        String viewModelHintGet = null;
        ObservableField<String> ViewModelContent = null;
        Action1 ViewModelOnConfirm = null;
        ObservableField<String> ViewModelTitle = null;
        ObservableField<String> ViewModelEditHint = null;
        Action1 ViewModelOnCancel = null;
        Action1 ViewModelClearInput = null;
        int viewModelContentJavaLangStringisEmptyJavaLangObjectViewVISIBLEViewGONE = 0;
        ObservableField<String> ViewModelHint = null;
        NickNameEditViewModel ViewModel = this.viewModel;

        // 0x7f covers bits 0x1 through 0x40, so the read phase is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


                // 0x61 is 0x40 | 0x20 | 0x1; the same grouping applies to 0x62, 0x64, 0x68 and
                // 0x70 for the other observables.
                if ((dirtyFlags & 0x61L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModelMaxLength
                            ViewModelMaxLength = ViewModel.maxLength;
                        }
                    updateRegistration(0, ViewModelMaxLength);
                    if (ViewModelMaxLength != null) {
                        // read ViewModelMaxLength.get()
                        viewModelMaxLengthGet = ViewModelMaxLength.get();
                    }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModelContent
                            ViewModelContent = ViewModel.inputText;
                        }
                    updateRegistration(1, ViewModelContent);
                    if (ViewModelContent != null) {
                        // read ViewModelContent.get()
                        viewModelContentGet = ViewModelContent.get();
                    }
                        // read ViewModelContent.get().isEmpty()
                        if (viewModelContentGet != null) {
                            // Example: "" gives isEmpty true, so confirm is disabled and the clear
                            // icon becomes GONE; "ab" or null leaves confirm enabled and the icon
                            // VISIBLE.
                            javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean1 = viewModelContentGet.isEmpty();
                        }

                    if ((dirtyFlags & 0x62L) != 0) {
                        if (javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean1) {
                                    dirtyFlags |= 0x80L;
                        }
                        else {
                                    dirtyFlags |= 0x100L;
                        }
                    }
                    // read !ViewModelContent.get().isEmpty()
                    javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean = !javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean1;
                    // read !ViewModelContent.get().isEmpty() ? View.VISIBLE : View.GONE
                    viewModelContentJavaLangStringisEmptyJavaLangObjectViewVISIBLEViewGONE = ((javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean) ? (View.VISIBLE) : (View.GONE));
                }
                // The callbacks are plain fields rather than observables, so they are re-read only
                // for a new model or a full invalidate (0x60).
                if ((dirtyFlags & 0x60L) != 0) {

                        if (ViewModel != null) {
                            // read ViewModelOnConfirm
                            ViewModelOnConfirm = ViewModel.confirmCallback;
                            // read ViewModelOnCancel
                            ViewModelOnCancel = ViewModel.cancelCallback;
                            // read ViewModelClearInput
                            ViewModelClearInput = ViewModel.clearCallback;
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModelTitle
                            ViewModelTitle = ViewModel.titleText;
                        }
                    updateRegistration(2, ViewModelTitle);
                    if (ViewModelTitle != null) {
                        // read ViewModelTitle.get()
                        viewModelTitleGet = ViewModelTitle.get();
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModelEditHint
                            ViewModelEditHint = ViewModel.emptyHintText;
                        }
                    updateRegistration(3, ViewModelEditHint);
                    if (ViewModelEditHint != null) {
                        // read ViewModelEditHint.get()
                        viewModelEditHintGet = ViewModelEditHint.get();
                    }
                }
                if ((dirtyFlags & 0x70L) != 0) {
                        if (ViewModel != null) {
                            // read ViewModelHint
                            ViewModelHint = ViewModel.hintText;
                        }
                    updateRegistration(4, ViewModelHint);
                    if (ViewModelHint != null) {
                        // read ViewModelHint.get()
                        viewModelHintGet = ViewModelHint.get();
                    }
                }
        }
        // Uses the same mask as the callback reads, so the three click actions always reflect the
        // current model.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindings.setOnClickAction(this.cancelButton, ViewModelOnCancel, false, 0);
            ViewBindings.setOnClickAction(this.confirmButton, ViewModelOnConfirm, false, 0);
            ViewBindings.setOnClickAction(this.mboundView3, ViewModelClearInput, false, 0);
        }
        // Confirm is enabled exactly when the text is not empty, matching the clear icon's
        // visibility computed above.
        if ((dirtyFlags & 0x62L) != 0) {

            this.confirmButton.setEnabled(javaLangBooleanViewModelContentJavaLangStringisEmptyJavaLangObjectboolean);
            // TextViewBindingAdapter.setText skips unchanged text, so writing back what the user
            // just typed leaves the cursor in place and stops a feedback loop with the inverse
            // listener.
            TextViewBindingAdapter.setText(this.contentEdit, viewModelContentGet);
            this.mboundView3.setVisibility(viewModelContentJavaLangStringisEmptyJavaLangObjectViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.contentEdit.setHint(viewModelEditHintGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setMaxLength(this.contentEdit, viewModelMaxLengthGet);
        }
        // Installed only on a full invalidate; since the listener reads binding.viewModel on every
        // edit, it follows model swaps without being reinstalled.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contentEdit, null, null, null, contentEditandroidTextAttrChanged);
        }
        // The hint and title are written under their own masks, so a change to one does not
        // reassign the other.
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHintGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
}
