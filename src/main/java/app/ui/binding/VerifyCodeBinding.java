/*
 * Drives a phone verification code screen from one VerifyCodeViewModel: it shows the phone number,
 * mirrors the typed code, enables the submit button, and switches the resend control between a
 * live countdown and a resend label. Five observable fields on the model are watched in
 * registration slots 0 to 4, and each change sets a dirty bit in onFieldChange, while
 * setVerifyCode sets a model bit. executeBindings then reads only the fields whose bits are set
 * and updates only the views that depend on them. User input comes back through three adapter
 * callbacks, which read the current model at event time and do nothing while it is null, and
 * through an inverse listener on the code field.
 */
package app.ui.binding;

import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.adapters.EditTextBindings;
import app.binding.adapters.ViewBindings;
import app.ui.listeners.BoundsCallbackAdapter;
import app.ui.listeners.ClickAdapter;
import app.ui.listeners.TouchAdapter;
import app.viewmodel.VerifyCodeViewModel;
import rx.functions.Action1;

import com.melrovo.peace.R;

/**
 * Implements the three adapter listener interfaces itself, so each adapter can call back into this
 * binding.
 */
public class VerifyCodeBinding extends GetVerifyCodeBinding  implements ClickAdapter.ClickListener, TouchAdapter.TouchListener, BoundsCallbackAdapter.BoundsListener {

    /**
     * No included layouts; three views are found by id and placed in binding slots 5 to 7, after
     * the root and tagged views in slots 0 to 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tool_bar, 5);
        sViewsWithIds.put(R.id.verify_code_title, 6);
        sViewsWithIds.put(R.id.input_phone_drawable, 7);
    }

    /**
     * Receives the text-change callback of inputVerifyCode, which is set up during a full rebind.
     */
    private InverseBindingListener propertyListener = new VerifyCodeInverseListener(this);

    // Dirty bits: 0x1 countdown, 0x2 phoneNumber, 0x4 verifyCode, 0x8 isCountdown,
    // 0x10 motionEvent, 0x20 view model, 0x40 full rebind; higher bits pick countdown or resend branches.
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The three listeners are created once in the constructor and reused across every rebind.
     */
    private final View.OnClickListener clickListener;
    private final View.OnTouchListener touchListener;
    private final EditTextBindings.TouchInterceptor touchInterceptor;
    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots: 0 is the root, 1 to 4 are the views whose tags are
        // cleared below, and 5 to 7 are the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }


    private VerifyCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 5 matches the five observable slots handled in onFieldChange; each
        // bindings entry is cast to the view type the superclass expects in that position.
        super(bindingComponent, root, 5
                , (View) bindings[7]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
        );
        // The tags used to find these views are cleared once the references are held.
        this.inputVerifyCode.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resendCode.setTag(null);
        this.sendVerifyCode.setTag(null);
        this.verifyCodePhone.setTag(null);
        setRootTag(root);
        // The numbers 3, 1 and 2 are source ids handed back to the callbacks; the callbacks below
        // ignore them because each adapter type calls a different method.
        clickListener = new ClickAdapter(this, 3);
        touchListener = new TouchAdapter(this, 1);
        touchInterceptor = new BoundsCallbackAdapter(this, 2);
        // Starts with a full rebind so the listeners are attached on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The flags are replaced rather than ORed: 0x40 alone matches every mask in
                    // executeBindings, so nothing else is needed.
                    dirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28 is the only accepted id; any other id returns false and leaves the binding unchanged.
        if (28 == variableId) {
            setVerifyCode((VerifyCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVerifyCode(@Nullable VerifyCodeViewModel Model) {
        this.verifyCode = Model;
        synchronized(this) {
            // Bit 0x20 makes executeBindings re-read every field from the new model and move each
            // registration onto that model's observables.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; returning true
        // tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCountdown((ObservableInt) object, fieldId);
            case 1 :
                return onChangePhoneNumber((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVerifyCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeIsCountdown((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeMotionEvent((ObservableField<MotionEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountdown(ObservableInt Countdown, int fieldId) {
        // Only field id 0, a whole-value change as raised by observable setters, sets the bit; any
        // other id returns false, so no rebind is scheduled. The four handlers below follow the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneNumber(ObservableField<String> PhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVerifyCode(ObservableField<String> VerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsCountdown(ObservableBoolean IsCountdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A new MotionEvent on the model sets 0x10, so the touch-to-keyboard binding runs again with
     * it.
     */
    private boolean onChangeMotionEvent(ObservableField<MotionEvent> MotionEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set new bits and trigger the next pass; the local copy is then extended with bits that
        // live only for this pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableInt countdown = null;
        ObservableField<String> phoneNumber = null;
        ObservableField<String> verifyCode = null;
        int resendCodeTextColor = 0;
        float resendCodeTextSize = 0.0F;
        String phoneNumberGet = null;
        Action1<Void> completeClick = null;
        boolean resendCodeEnabled = false;
        MotionEvent motionEventGet = null;
        int countdownGet = 0;
        VerifyCodeViewModel model = this.verifyCode;
        ObservableBoolean isCountdown = null;
        boolean isCountdownGet = false;
        ObservableField<MotionEvent> motionEvent = null;
        String verifyCodeGet = null;
        String countdownText = null;
        boolean btnEnable = false;
        String resendCodeText = null;

        // 0x7f covers all seven input bits; the 0x4000 block sits outside it because it depends on
        // a bit added in here.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x62 is phone number, model or full rebind; reading the field and re-registering
            // slot 1 together keep the observer on the current model's field.
            if ((dirtyFlags & 0x62L) != 0) {
                if (model != null) {
                    phoneNumber = model.phoneNumber;
                }
                updateRegistration(1, phoneNumber);
                if (phoneNumber != null) {
                    phoneNumberGet = phoneNumber.get();
                }
            }
            // 0x64 is code, model or full rebind; btnEnable is computed from the freshly read
            // code, so the submit button follows every change to that field, and with a null model
            // it stays false.
            if ((dirtyFlags & 0x64L) != 0) {
                if (model != null) {
                    verifyCode = model.verifyCode;
                }
                updateRegistration(2, verifyCode);
                if (verifyCode != null) {
                    verifyCodeGet = verifyCode.get();
                }
                if (model != null) {
                    btnEnable = model.btnEnable(verifyCodeGet);
                }
            }
            // completeClick is a plain field with no observer, so it is read only on a model
            // change or a full rebind.
            if ((dirtyFlags & 0x60L) != 0 && model != null) {
                completeClick = model.completeClick;
            }
            // 0x69 is countdown, isCountdown, model or full rebind: a countdown tick alone still
            // needs isCountdown read to choose the label.
            if ((dirtyFlags & 0x69L) != 0) {
                if (model != null) {
                    isCountdown = model.isCountdown;
                }
                updateRegistration(3, isCountdown);
                if (isCountdown != null) {
                    isCountdownGet = isCountdown.get();
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isCountdownGet) {
                        dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                    }
                }
                // 0x4000 is set only while counting down, and it is what lets the countdown be
                // read and formatted below; otherwise the countdown is not read.
                if ((dirtyFlags & 0x69L) != 0) {
                    if (isCountdownGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 0x68 leaves out the countdown bit, so a tick changes only the text. Example:
                // isCountdown true gives hintColor, font16 and disabled; false gives btnColor,
                // font18 and enabled.
                if ((dirtyFlags & 0x68L) != 0) {
                    if (isCountdownGet) {
                        resendCodeTextColor = ViewDataBinding.getColorFromResource(resendCode, R.color.hintColor);
                    } else {
                        resendCodeTextColor = ViewDataBinding.getColorFromResource(resendCode, R.color.btnColor);
                    }
                    // getDimension returns pixels, and TextViewBindingAdapter.setTextSize applies
                    // its value in pixels, so the dimen is used unchanged.
                    resendCodeTextSize = resendCode.getResources().getDimension(isCountdownGet ? R.dimen.font16 : R.dimen.font18);
                    resendCodeEnabled = !isCountdownGet;
                }
            }
            // 0x70 is motion event, model or full rebind; slot 4 follows the current model's
            // motionEvent field.
            if ((dirtyFlags & 0x70L) != 0) {
                if (model != null) {
                    motionEvent = model.motionEvent;
                }
                updateRegistration(4, motionEvent);
                if (motionEvent != null) {
                    motionEventGet = motionEvent.get();
                }
            }
        }
        // Example: while counting down with countdown at 30, a tick sets 0x1, 0x69 matches, 0x4000
        // is added, and the countDown format string is filled with 30.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (model != null) {
                countdown = model.countdown;
            }
            updateRegistration(0, countdown);
            if (countdown != null) {
                countdownGet = countdown.get();
            }
            // Integer.valueOf boxes the count for the varargs format call; the text itself comes
            // from the countDown string resource.
            countdownText = String.format(resendCode.getResources().getString(R.string.countDown), Integer.valueOf(countdownGet));
        }
        // While counting down, the label is countdownText, which was filled above because 0x4000
        // is set under this same mask; otherwise it is the resend string.
        if ((dirtyFlags & 0x69L) != 0) {
            if (isCountdownGet) {
                resendCodeText = countdownText;
            } else {
                resendCodeText = resendCode.getResources().getString(R.string.resend);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the text already matches, so
            // writing the model value back while the user types does not reset the field.
            TextViewBindingAdapter.setText(this.inputVerifyCode, verifyCodeGet);
            this.sendVerifyCode.setEnabled(btnEnable);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                // Runs again whenever the motion event or the model changes; the null argument and
                // touchInterceptor are passed straight to EditTextBindings.
                EditTextBindings.touchToKeyboard(this.inputVerifyCode, motionEventGet, null, touchInterceptor);
        }
        // These listeners read this.verifyCode when the event happens, so they are set once and need no
        // rebinding when the model changes.
        if ((dirtyFlags & 0x40L) != 0) {
                // The three nulls leave the before, on and after text callbacks empty, and
                // propertyListener is the inverse listener told of each text change.
                TextViewBindingAdapter.setTextWatcher(this.inputVerifyCode, null, null, null, propertyListener);
                // Touches on the root go to onTouchEvent, which asks the model through
                // viewGroupClick.
                this.rootLayout.setOnTouchListener(touchListener);
                // Clicks on resendCode go to onViewClicked, which calls resend on the model.
                this.resendCode.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Disabled while counting down, so resend clicks are not delivered during that time.
            this.resendCode.setEnabled(resendCodeEnabled);
            this.resendCode.setTextColor(resendCodeTextColor);
            TextViewBindingAdapter.setTextSize(this.resendCode, resendCodeTextSize);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            TextViewBindingAdapter.setText(this.resendCode, resendCodeText);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Rebound only on a model change or a full rebind, the same bits under which
            // completeClick is read.
            ViewBindings.setOnClickAction(this.sendVerifyCode, completeClick, false, 0L);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // A null model or field passes null, which leaves the phone number view empty.
            TextViewBindingAdapter.setText(this.verifyCodePhone, phoneNumberGet);
        }
    }

    /**
     * The resend action runs only if a model is set at click time; otherwise the click does
     * nothing.
     */
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        VerifyCodeViewModel Model = this.verifyCode;
        boolean ModelJavaLangObjectNull = false;

        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {
            Model.resend();
        }
    }

    /**
     * Returns the model's viewGroupClick result as the consumed flag; with no model it returns
     * false, so the touch is left to normal handling.
     */
    @Override
    public final boolean onTouchEvent(int sourceId , View callbackArg_0, MotionEvent callbackArg_1) {
        // localize variables for thread safety
        VerifyCodeViewModel Model = this.verifyCode;
        boolean ModelJavaLangObjectNull = false;
        boolean ModelViewGroupClick = false;

        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {
            ModelViewGroupClick = Model.viewGroupClick(callbackArg_0, callbackArg_1);
        }
        return ModelViewGroupClick;
    }

    /**
     * Hands the two coordinates and the bounds to interceptorMotionPoint; with no model it returns
     * false.
     */
    @Override
    public final boolean onBoundsChanged(int sourceId , float callbackArg_0, float callbackArg_1, RectF callbackArg_2) {
        // localize variables for thread safety
        VerifyCodeViewModel Model = this.verifyCode;
        boolean ModelInterceptorMotionPoint = false;
        boolean ModelJavaLangObjectNull = false;

        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {
            ModelInterceptorMotionPoint = Model.interceptorMotionPoint(callbackArg_0, callbackArg_1, callbackArg_2);
        }
        return ModelInterceptorMotionPoint;
    }
}
