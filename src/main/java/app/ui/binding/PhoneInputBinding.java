/*
 * Binds the phone-number entry screen to a PhoneInputViewModel. The phone text flows both ways.
 * The clear button is visible and the send button enabled only while isValidPhone accepts the
 * current text, and the send button runs verifyCodeAction. The binding is also the listener behind
 * three adapters for bounds, clear clicks and root touches, and each forwards to the model after a
 * null check. Bits in dirtyFlags: 0x1 motion event, 0x2 phone number, 0x4 view model, 0x8 full
 * refresh; executeBindings consumes them under the lock.
 */
package app.ui.binding;

import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melrovo.peace.R;

import app.binding.adapters.EditTextBindings;
import app.binding.adapters.ViewBindings;
import app.ui.listeners.BoundsCallbackAdapter;
import app.ui.listeners.ClickAdapter;
import app.ui.listeners.TouchAdapter;
import app.viewmodel.PhoneInputViewModel;
import rx.functions.Action1;

public class PhoneInputBinding extends InputPhoneNumBinding implements BoundsCallbackAdapter.BoundsListener,ClickAdapter.ClickListener, TouchAdapter.TouchListener{
    /**
     * Attached to the phone edit text as its text watcher in the 0x8 pass, so typed digits reach
     * this listener.
     */
    private InverseBindingListener propertyChangedCallback = new PhoneNumInputListener(this);
    /**
     * Read and written only inside synchronized (this). Each change handler and the setter OR in
     * their own bit, and executeBindings zeroes the field.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final EditTextBindings.TouchInterceptor fieldCallback;
    @Nullable
    private final View.OnClickListener clearClickListener;
    @Nullable
    private final View.OnTouchListener touchListener;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private PhoneInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observable slots, for the motion event and the phone
        // number. The eight array entries are cast in the order the superclass expects.
        super(bindingComponent, root, 2
                , (ImageView) bindings[2]
                , (View) bindings[6]
                , (EditText) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (Button) bindings[3]
                , (View) bindings[4]
        );
        this.clearInput.setTag(null);
        this.inputPhoneEdit.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sendVerifyCode.setTag(null);
        setRootTag(root);
        this.fieldCallback = new BoundsCallbackAdapter(this, 2);
        // Created before invalidateAll, so the first 0x8 pass attaches non-null listeners.
        this.clearClickListener = new ClickAdapter(this, 3);
        this.touchListener = new TouchAdapter(this, 1);
        invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Indices 4 to 7 are found by these ids; indices 0 to 3 are found by their binding tags,
        // which the constructor clears.
        viewsWithIds.put(R.id.tool_bar, 4);
        viewsWithIds.put(R.id.input_phone_title, 5);
        viewsWithIds.put(R.id.input_phone_drawable, 6);
        viewsWithIds.put(R.id.input_phone_hint, 7);
    }

    public PhoneInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the view array, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in 0xf, 0xd, 0xe and 0xc, so a full refresh runs every read and also the
            // one-time listener block.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 11 is the same id passed to notifyPropertyChanged in setPhoneNum. Any other id returns
        // false so the caller knows the variable was not taken. A value that is not a
        // PhoneInputViewModel under id 11 throws ClassCastException.
        if (11 == variableId) {
            setPhoneNum((PhoneInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhoneNum(@Nullable PhoneInputViewModel phoneNum) {
        // Bit 0x4 lies in 0xd, 0xe and 0xc, so a new view model re-reads the motion event, the
        // phone text, its validity and the send action.
        this.mPhoneNum = phoneNum;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePhoneNumMotionEvent((ObservableField<MotionEvent>) object, fieldId);
            case 1 :
                return onChangePhoneNumPhoneNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePhoneNumMotionEvent(ObservableField<MotionEvent> PhoneNumMotionEvent, int fieldId) {
        // Only fieldId 0 marks the slot dirty. Any other id returns false and no rebind is
        // requested; the phone-number handler below behaves the same way.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumPhoneNumber(ObservableField<String> PhoneNumPhoneNumber, int fieldId) {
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
        // The flags are copied and cleared in one locked step, so updates that arrive while the
        // views are being written trigger another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<MotionEvent> touchEvent = null;
        String phoneNumPhoneNumber = null;
        boolean phoneNumBtnEnablePhoneNumPhoneNumber = false;
        MotionEvent touchEventValue = null;
        ObservableField<String> phoneNumber = null;
        int phoneNumBtnEnablePhoneNumPhoneNumberViewVISIBLEViewGONE = 0;
        Action1<Void> sendClick = null;
        PhoneInputViewModel phoneNum = this.mPhoneNum;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd: a new touch event (0x1), a new model or a full refresh re-reads the event
            // and re-registers slot 0.
            if ((dirtyFlags & 0xdL) != 0) {

                if (phoneNum != null) {
                    // read PhoneNum.motionEvent
                    touchEvent = phoneNum.motionEvent;
                }
                updateRegistration(0, touchEvent);

                if (touchEvent != null) {
                    // read PhoneNum.motionEvent.get()
                    touchEventValue = touchEvent.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (phoneNum != null) {
                    // read PhoneNum.phoneNumber
                    phoneNumber = phoneNum.phoneNumber;
                }
                // Slot 1 makes later text changes come back through onFieldChange case 1, which
                // sets 0x2 and reruns this branch.
                updateRegistration(1, phoneNumber);


                if (phoneNumber != null) {
                    // read PhoneNum.phoneNumber.get()
                    phoneNumPhoneNumber = phoneNumber.get();
                }


                // With no view model the result stays false, which hides the clear button and
                // disables the send button. isValidPhone receives null when the observable or its
                // value is null.
                if (phoneNum != null) {
                    // read PhoneNum.isValidPhone(PhoneNum.phoneNumber.get())
                    phoneNumBtnEnablePhoneNumPhoneNumber = phoneNum.isValidPhone(phoneNumPhoneNumber);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(phoneNumBtnEnablePhoneNumPhoneNumber) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read PhoneNum.isValidPhone(PhoneNum.phoneNumber.get()) ? View.VISIBLE : View.GONE
                phoneNumBtnEnablePhoneNumPhoneNumberViewVISIBLEViewGONE = ((phoneNumBtnEnablePhoneNumPhoneNumber) ? (View.VISIBLE) : (View.GONE));
            }
            // verifyCodeAction is a plain field, so it is picked up only on a model change or a
            // full refresh.
            if ((dirtyFlags & 0xcL) != 0) {

                if (phoneNum != null) {
                    // read PhoneNum.verifyCodeAction
                    sendClick = phoneNum.verifyCodeAction;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {

            // Installed once per full refresh: clear clicks, text changes and root touches go
            // through the listeners created in the constructor.
            this.clearInput.setOnClickListener(this.clearClickListener);
            TextViewBindingAdapter.setTextWatcher(this.inputPhoneEdit, null, null, null, this.propertyChangedCallback);
            this.rootLayout.setOnTouchListener(this.touchListener);
        }

        // The visibility, the text and the enabled state share mask 0xe, so they stay in step. For
        // example, if isValidPhone returns true, the clear button is VISIBLE and send is enabled;
        // if it returns false, the button is GONE and send is disabled.
        if ((dirtyFlags & 0xeL) != 0) {

                this.clearInput.setVisibility(phoneNumBtnEnablePhoneNumPhoneNumberViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.inputPhoneEdit, phoneNumPhoneNumber);
                this.sendVerifyCode.setEnabled(phoneNumBtnEnablePhoneNumPhoneNumber);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Unlike the chat input, no keyboard listener is passed here, only the event and the
            // bounds adapter.
            EditTextBindings.touchToKeyboard(this.inputPhoneEdit, touchEventValue, null, fieldCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClickAction(this.sendVerifyCode, sendClick, false, 0);
        }
    }
    // callback impls
    @Override
    public final boolean onBoundsChanged(int callbackArg_0, float callbackArg_1, float callbackArg_2, RectF callbackArg_3) {
        // localize variables for thread safety
        // PhoneNum
        PhoneInputViewModel phoneNum = this.mPhoneNum;
        // PhoneNum.interceptorMotionPoint(callbackArg_1, callbackArg_2, callbackArg_3)
        boolean phoneNumInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3 = false;
        // PhoneNum != null
        boolean phoneNumJavaLangObjectNull = false;



        // With no view model the answer is false; otherwise interceptorMotionPoint decides from
        // the coordinates and the rectangle. The adapter id in callbackArg_0 is ignored.
        phoneNumJavaLangObjectNull = (phoneNum) != (null);
        if (phoneNumJavaLangObjectNull) {




            phoneNumInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3 = phoneNum.interceptorMotionPoint(callbackArg_1, callbackArg_2, callbackArg_3);
        }
        return phoneNumInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3;
    }
    @Override
    public final void onViewClicked(int callbackArg_0, View callbackArg_1) {

        // localize variables for thread safety
        // PhoneNum
        PhoneInputViewModel phoneNum = this.mPhoneNum;
        // PhoneNum != null
        boolean phoneNumJavaLangObjectNull = false;


        // The click does nothing when no view model is set. Otherwise clearPhone runs, and the
        // edit text changes only if that updates the phoneNumber observable registered in slot 1.
        phoneNumJavaLangObjectNull = (phoneNum) != (null);
        if (phoneNumJavaLangObjectNull) {




            phoneNum.clearPhone();
        }
    }
    @Override
    public final boolean onTouchEvent(int callbackArg_0, View callbackArg_1, MotionEvent callbackArg_2) {
        // localize variables for thread safety
        // PhoneNum
        PhoneInputViewModel phoneNum = this.mPhoneNum;
        // PhoneNum.viewGroupClick(callbackArg_1, callbackArg_2)
        boolean phoneNumViewGroupClickCallbackArg_1CallbackArg_2 = false;
        // PhoneNum != null
        boolean phoneNumJavaLangObjectNull = false;



        // Returns false when no view model is set; otherwise it returns the result of
        // viewGroupClick for the touched view and the event.
        phoneNumJavaLangObjectNull = (phoneNum) != (null);
        if (phoneNumJavaLangObjectNull) {

            phoneNumViewGroupClickCallbackArg_1CallbackArg_2 = phoneNum.viewGroupClick(callbackArg_1, callbackArg_2);
        }
        return phoneNumViewGroupClickCallbackArg_1CallbackArg_2;
    }
}
