/*
 * Binds a two-button hint dialog to a BaseHintViewModel: the message fills titleText, cancelText
 * fills cancelButton and hides it when null, and confirmText fills confirmButton. Each of the
 * three observable strings owns one bit of mDirtyFlags (0x1, 0x2, 0x4), the model variable owns
 * 0x8 and a full invalidation owns 0x10. Setters and change callbacks only set bits under the
 * lock; executeBindings later takes and clears them and refreshes just the matching views. Button
 * clicks come back through onViewClicked, which calls onCancel or onConfirm on the model present
 * at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.hint.BaseHintViewModel;
import app.ui.listeners.ClickAdapter;

/**
 * Acts as the ClickListener for the two ClickAdapter instances made in the constructor, which
 * report their ids into onViewClicked.
 */
public class HintDialogBinding extends BaseHintDialogBinding implements ClickAdapter.ClickListener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is found by id alone; every slot of the bindings array is the root or a view
        // that carries an expression.
        sViewsWithIds = null;
    }

    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows
     * the flags to 0x10.
     */
    private long mDirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final ConstraintLayout mBoundView0;

    @androidx.annotation.Nullable
    private final View.OnClickListener mCancelClickListener;

    @androidx.annotation.Nullable
    private final View.OnClickListener mConfirmClickListener;

    public HintDialogBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: 0 is the root ConstraintLayout, 1 a TextView, and 2 and 3 the two Buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HintDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables registered, matching ids 0 to 2 for message, cancelText
        // and confirmText.
        super(bindingComponent, root, 3
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (TextView) bindings[1]
        );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        // sourceId 1 calls onCancel, 2 calls onConfirm. The view models put their action in
        // onCancel and their dismissal in onConfirm (cancelText labels the dismissal, confirmText
        // the action), so the confirm button gives 1 and the cancel button 2.
        mCancelClickListener = new ClickAdapter(this, 2);
        mConfirmClickListener = new ClickAdapter(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies in every mask below and is the only bit that attaches click listeners, so
            // listeners are set on the first pass and again only after another invalidateAll.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is accepted; any other id returns false and changes nothing.
        if (17 == variableId) {
            setModel((BaseHintViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable BaseHintViewModel Model) {
        this.model = Model;
        synchronized (this) {
            // 0x8 is in the masks of all three strings, so a new model makes the next pass re-read
            // message, cancelText and confirmText while leaving the click listeners alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration id: 0 message, 1 cancelText, 2 confirmText.
        switch (localFieldId) {
            case 0:
                return onChangeHintDialogHintContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeHintDialogCancel((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeHintDialogConfirm((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHintDialogHintContent(ObservableField<String> HintDialogHintContent, int fieldId) {
        // fieldId 0 is the whole-value change ObservableField.set sends; only it marks 0x1, which
        // refreshes titleText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintDialogCancel(ObservableField<String> HintDialogCancel, int fieldId) {
        // Marks 0x2, which refreshes cancelButton's text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHintDialogConfirm(ObservableField<String> HintDialogConfirm, int fieldId) {
        // Marks 0x4, which refreshes only confirmButton's text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change made during this pass for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> HintDialogHintContent = null;
        BaseHintViewModel model = this.model;
        ObservableField<String> HintDialogCancel = null;
        java.lang.String hintDialogCancelGet = null;
        java.lang.String hintDialogHintContentGet = null;
        int hintDialogCancelJavaLangObjectNullViewGONEViewVISIBLE = 0;
        ObservableField<String> HintDialogConfirm = null;
        java.lang.String hintDialogConfirmGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers message, model or full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                    // read HintDialog.message
                    HintDialogHintContent = model.message;
                }
                // Registering null when the model is absent drops observation of the previous
                // model's message.
                updateRegistration(0, HintDialogHintContent);


                if (HintDialogHintContent != null) {
                    // read HintDialog.message.get()
                    hintDialogHintContentGet = HintDialogHintContent.get();
                }
            }
            // Example: cancelText set to null raises 0x2, which matches 0x1a. The button text is
            // cleared and the button becomes GONE, while a later non-null value shows it again.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                    // read HintDialog.cancelText
                    HintDialogCancel = model.cancelText;
                }
                updateRegistration(1, HintDialogCancel);


                if (HintDialogCancel != null) {
                    // read HintDialog.cancelText.get()
                    hintDialogCancelGet = HintDialogCancel.get();
                }


                // read HintDialog.cancelText.get() == null
                boolean hintDialogCancelJavaLangObjectNull = (hintDialogCancelGet) == (null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hintDialogCancelJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read HintDialog.cancelText.get() == null ? View.GONE : View.VISIBLE
                hintDialogCancelJavaLangObjectNullViewGONEViewVISIBLE = ((hintDialogCancelJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // confirmButton's visibility is never changed here, unlike cancelButton's, so a null
            // confirmText only empties its label.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (model != null) {
                    // read HintDialog.confirmText
                    HintDialogConfirm = model.confirmText;
                }
                updateRegistration(2, HintDialogConfirm);


                if (HintDialogConfirm != null) {
                    // read HintDialog.confirmText.get()
                    hintDialogConfirmGet = HintDialogConfirm.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelButton.setOnClickListener(mCancelClickListener);
            this.confirmButton.setOnClickListener(mConfirmClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.cancelButton, hintDialogCancelGet);
            this.cancelButton.setVisibility(hintDialogCancelJavaLangObjectNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.confirmButton, hintDialogConfirmGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // titleText shows the model's message field.
            TextViewBindingAdapter.setText(this.titleText, hintDialogHintContentGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId, View view) {
        // HintDialog != null
        boolean hintDialogJavaLangObjectNull = false;



        // The model is read at click time, so a click while it is null is ignored.
        switch (sourceId) {
            case 1: {
                // HintDialog
                BaseHintViewModel hintDialog = model;
                // HintDialog != null
                hintDialogJavaLangObjectNull = (hintDialog) != (null);
                if (hintDialogJavaLangObjectNull) {
                    hintDialog.onCancel();
                }
                break;
            }
            case 2: {
                // HintDialog
                BaseHintViewModel hintDialog = model;
                // HintDialog != null
                hintDialogJavaLangObjectNull = (hintDialog) != (null);
                if (hintDialogJavaLangObjectNull) {
                    hintDialog.onConfirm();
                }
                break;
            }
        }
    }


}
