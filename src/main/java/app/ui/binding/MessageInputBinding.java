/*
 * Binds the chat input bar, which has an emoji button, a keyboard area and an edit text, to an
 * EmojiInputViewModel. setModel and the five observable change handlers mark bits in dirtyFlags.
 * executeBindings then pushes the draft text, keyboard flag, selected emoji with its delete flag,
 * the latest touch event and three callbacks to the views. Typed text travels the other way
 * through the text watcher that carries propertyChangedCallback. The class also acts as the
 * BoundsListener of the adapter held in clickListener and answers its queries through the model's
 * isOutsideBounds.
 */
package app.ui.binding;

import android.graphics.RectF;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.EmojiBindingAdapter;
import app.binding.adapters.EditTextBindings;
import app.binding.adapters.ViewBindings;
import emojicon.model.Emojicon2;
import app.ui.listeners.BoundsCallbackAdapter;
import app.viewmodel.EmojiInputViewModel;
import com.dalvatra.lib.interfaces.BooleanCallback;
import rx.functions.Action1;

public class MessageInputBinding extends RoomImToolBarKeyboardBinding implements BoundsCallbackAdapter.BoundsListener{
    /**
     * Handed to setTextWatcher in the 0x40 pass, so edits in imMessageEdit reach this listener.
     */
    private InverseBindingListener propertyChangedCallback = new ModelContentInputListener(this);
    /**
     * Bits: 0x1 selected emoji, 0x2 delete flag, 0x4 draft text, 0x8 picker visibility, 0x10 touch
     * event, 0x20 model, 0x40 full refresh. It is read and written only under the object's lock.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final EditTextBindings.TouchInterceptor clickListener;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    private MessageInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 here is the number of observable slots. The view array has only 3 entries: index 2
        // is the emoji button, 0 is the keyboard area and 1 is the edit text.
        super(bindingComponent, root, 5
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (AppCompatEditText) bindings[1]
        );
        this.imBtnEmotions.setTag(null);
        this.imKeyboardArea.setTag(null);
        this.imMessageEdit.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first binding pass already hands a non-null
        // interceptor to touchToKeyboard.
        this.clickListener = new BoundsCallbackAdapter(this, 1);
        invalidateAll();
    }

    static {
        includes = null;
        // No views are looked up by id; all three are found by their binding tags.
        viewsWithIds = null;
    }

    public MessageInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x40 bit alone drives the one-time setup block, and it is also part of every
            // read mask.
            dirtyFlags = 0x40L;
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
        // 21 is the same id passed to notifyPropertyChanged in setModel. A value of another type
        // under this id throws ClassCastException, and any other id returns false.
        if (21 == variableId) {
            setModel((EmojiInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable EmojiInputViewModel model) {
        // Bit 0x20 lies in each of the masks 0x70, 0x63, 0x60, 0x64 and 0x68, so a new model
        // re-reads everything. It is not in 0x40, though, so the multi-line setup and the text
        // watcher are not reinstalled.
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 emoji, 1 delete, 2 content, 3 showKeyboard, 4 motion event, matching the slots
        // handed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEmoji((ObservableField<Emojicon2>) object, fieldId);
            case 1 :
                return onChangeModelDelete((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelContent((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeModelShowKeyboard((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelMotionEvent((ObservableField<MotionEvent>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEmoji(ObservableField<Emojicon2> modelEmoji, int fieldId) {
        // Only fieldId 0 marks the slot. Any other id returns false and requests no rebind, and
        // the four handlers below work the same way.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDelete(ObservableBoolean modelDelete, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelContent(ObservableField<String> modelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelShowKeyboard(ObservableBoolean modelShowKeyboard, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMotionEvent(ObservableField<MotionEvent> modelMotionEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so changes that arrive during the
        // pass are kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modelShowKeyboardGet = false;
        String modelContentGet = null;
        boolean modelDeleteBoolean = false;
        ObservableField<Emojicon2> modelEmoji = null;
        Action1 msgAreaClick = null;
        Action1<Integer> sendMsg = null;
        MotionEvent modelMotionEventGet = null;
        Action1 selectEmoji = null;
        Emojicon2 modelEmojiGet = null;
        ObservableBoolean modelDelete = null;
        BooleanCallback modelOnKeyboardShow = null;
        ObservableBoolean modelShowKeyboard = null;
        ObservableField<String> modelContent = null;
        ObservableField<MotionEvent> modelMotionEvent = null;
        EmojiInputViewModel model = this.mModel;

        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x70L) != 0) {

                // hideListener is a plain field read alongside touchEvent. It is refreshed only
                // when the touch event fires, the model changes or a full refresh runs.
                if (model != null) {
                    // read Model.hideListener
                    modelOnKeyboardShow = model.hideListener;
                    // read Model.touchEvent
                    modelMotionEvent = model.touchEvent;
                }
                updateRegistration(4, modelMotionEvent);

                if (modelMotionEvent != null) {
                    // read Model.touchEvent.get()
                    modelMotionEventGet = modelMotionEvent.get();
                }
            }
            if ((dirtyFlags & 0x63L) != 0) {

                // The emoji and the delete flag share mask 0x63 because setEmoji takes both. For
                // example, when the delete flag flips, bit 0x2 is set, both values are re-read,
                // and setEmoji gets the current emoji together with the new flag.
                if (model != null) {
                    // read Model.selectedEmoji
                    modelEmoji = model.selectedEmoji;
                    // read Model.deleteFlag
                    modelDelete = model.deleteFlag;
                }
                updateRegistration(0, modelEmoji);
                updateRegistration(1, modelDelete);


                if (modelEmoji != null) {
                    // read Model.selectedEmoji.get()
                    modelEmojiGet = modelEmoji.get();
                }
                if (modelDelete != null) {
                    // read Model.deleteFlag.get()
                    modelDeleteBoolean = modelDelete.get();
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                // These three callbacks are not observable, so only a model change or a full
                // refresh (0x60) picks up new ones.
                if (model != null) {
                    // read Model.clickCallback
                    msgAreaClick = model.clickCallback;
                    // read Model.indexCallback
                    sendMsg = model.indexCallback;
                    // read Model.deleteCallback
                    selectEmoji = model.deleteCallback;
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (model != null) {
                    // read Model.draftText
                    modelContent = model.draftText;
                }
                updateRegistration(2, modelContent);


                if (modelContent != null) {
                    // read Model.draftText.get()
                    modelContentGet = modelContent.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (model != null) {
                    // read Model.pickerVisible
                    modelShowKeyboard = model.pickerVisible;
                }
                updateRegistration(3, modelShowKeyboard);


                if (modelShowKeyboard != null) {
                    // read Model.pickerVisible.get()
                    modelShowKeyboardGet = modelShowKeyboard.get();
                }
            }
        }

        if ((dirtyFlags & 0x60L) != 0) {

            ViewBindings.setOnClickAction(this.imBtnEmotions, selectEmoji, false, 0);
            EditTextBindings.setEditorAction(this.imMessageEdit, 4, sendMsg);
            ViewBindings.setOnClickAction(this.imMessageEdit, msgAreaClick, false, 0);
        }
        // Runs only on invalidateAll, so the multi-line setup and the text watcher are installed
        // once per full refresh and not on every model swap.
        if ((dirtyFlags & 0x40L) != 0) {

            EditTextBindings.setMultiLines(this.imMessageEdit, 4);
            // Because this block comes before the setText below, on a full refresh the watcher is
            // already attached when the draft text is written.
            TextViewBindingAdapter.setTextWatcher(this.imMessageEdit, null, null, null, this.propertyChangedCallback);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // With no model or no pickerVisible observable, false is passed.
            EditTextBindings.setShowKeyboard(this.imMessageEdit, modelShowKeyboardGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.imMessageEdit, modelContentGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Receives a null event and a null listener when no model is set, together with the
            // bounds interceptor created in the constructor.
            EditTextBindings.touchToKeyboard(this.imMessageEdit, modelMotionEventGet, modelOnKeyboardShow, clickListener);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            // With no model, setEmoji receives a null emoji and false.
            EmojiBindingAdapter.setEmoji(this.imMessageEdit, modelEmojiGet, modelDeleteBoolean);
        }
    }
    // callback impls
    @Override
    public final boolean onBoundsChanged(int callbackArg_0, float callbackArg_1, float callbackArg_2, RectF callbackArg_3) {
        // localize variables for thread safety
        // Model
        EmojiInputViewModel model = this.mModel;
        // Model != null
        boolean modelJavaLangObjectNull = false;
        // Model.isOutsideBounds(callbackArg_1, callbackArg_2, callbackArg_3)
        boolean modelInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3 = false;



        // With no model the answer is false; otherwise model.isOutsideBounds decides from the two
        // coordinates and the rectangle. The first argument, the id the adapter was built with, is
        // not used.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            modelInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3 = model.isOutsideBounds(callbackArg_1, callbackArg_2, callbackArg_3);
        }
        return modelInterceptorMotionPointCallbackArg_1CallbackArg_2CallbackArg_3;
    }
}
