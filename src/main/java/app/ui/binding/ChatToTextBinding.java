/*
 * Binds one sent text chat row. Four handler objects arrive through the setters or setVariable;
 * each is stored, its bit is set in mDirtyFlags and a rebind is requested. executeBindings later
 * takes and clears those bits, re-reads only the values whose bits are set, and re-registers
 * listeners on the observable fields it reads. It then pushes the text, drawable, visibility,
 * avatar image and click action into the views. The send-status handler goes to an included
 * send-flag binding, which is invalidated, given the lifecycle owner and executed together with
 * this one.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.chat.CallMessageViewModel;
import app.viewmodel.chat.SendStatusViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;
import rx.functions.Action1;

import com.melrovo.peace.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChatToTextBinding extends ChatTextItemSendBinding {

    /**
     * Seven binding slots in all: the view in slot 3 includes the chat_item_send_flag layout, and
     * that layout's binding lands in slot 5.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(3, new String[]{"chat_item_send_flag"}, new int[]{5}, new int[]{R.layout.chat_item_send_flag});
        // R.id.chat_to_text_parent is resolved by id into slot 6, the LinearLayout the constructor
        // hands to the superclass.
        sViewsWithIds.put(R.id.chat_to_text_parent, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mChatToTextParent;
    @NonNull
    private final LinearLayout mMessageLayout;
    // status bit map
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a seven-element array using sIncludes and
     * sViewsWithIds; the private constructor then unpacks that array by slot index.
     */
    public ChatToTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChatToTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots this binding registers, numbered 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[6]
                , (RoundedImageView) bindings[2]
        );
        // Each captured view has its tag cleared, and setRootTag below ties this binding to the
        // root view.
        this.chatItemTime.setTag(null);
        this.chatToTextContent.setTag(null);
        this.mChatToTextParent = (RelativeLayout) bindings[0];
        this.mChatToTextParent.setTag(null);
        this.mMessageLayout = (LinearLayout) bindings[3];
        this.mMessageLayout.setTag(null);
        // The included binding must be assigned before invalidateAll at the end of the
        // constructor, because invalidateAll calls into it.
        this.mSendFlagBinding = (ChatItemSendFlagBinding) bindings[5];
        setContainedBinding(mSendFlagBinding);
        this.userHeader.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x200 set, and every mask in executeBindings contains that bit, so the
        // first pass binds every value.
        invalidateAll();
    }

    /**
     * Bit 0x80 makes the next pass re-read the handler's text, viewLayout and clickCallback. The
     * handler object itself is not observed; only its text field gets a listener.
     */
    @Override
    public void setHeaderHandler(@Nullable TextItemViewModel headerModel) {
        this.headerHandler = headerModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Bit 0x100 makes the next pass re-read both the visibility and the timeText fields of the new
     * time handler.
     */
    @Override
    public void setItemHandler(@Nullable TimeDividerViewModel timeModel) {
        this.itemHandler = timeModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Overwrites the flags with 0x200 instead of ORing into them, and also invalidates the
     * included binding, so both rebind fully.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x200L;
        }
        mSendFlagBinding.invalidateAll();
        requestRebind();
    }

    // included chat_item_send_flag layout
    @Nullable
    private final ChatItemSendFlagBinding mSendFlagBinding;

    /**
     * The included binding gets the same owner, so its observable fields follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mSendFlagBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Reports pending work if either this binding or the included send-flag binding still has
     * dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mSendFlagBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; the ids match those each setter passes to
     * notifyPropertyChanged. An unknown id returns false and changes nothing, while a known id
     * paired with the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setContentHandler((CallMessageViewModel) variable);
        } else if (39 == variableId) {
            setParentHandler((SendStatusViewModel) variable);
        } else if (9 == variableId) {
            setHeaderHandler((TextItemViewModel) variable);
        } else if (38 == variableId) {
            setItemHandler((TimeDividerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 makes the next pass re-read both the text and the icon from the new content
     * handler.
     */
    @Override
    public void setContentHandler(@Nullable CallMessageViewModel contentHandler) {
        this.contentHandler = contentHandler;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 0x40 only causes the new handler to be passed to the send-flag binding; no other view
     * reads it.
     */
    @Override
    public void setParentHandler(@Nullable SendStatusViewModel statusModel) {
        this.parentHandler = statusModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change; localFieldId is the slot given to
     * updateRegistration in executeBindings. Returning true schedules a rebind, and an unknown
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessageContent((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeHeaderModelHeader((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeMessageIcon((ObservableField<Drawable>) object, fieldId);
            case 3:
                return onChangeTimeModelVisibility((ObservableInt) object, fieldId);
            case 4:
                return onChangeTimeModelTimeStamp((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the id an observable field reports for a change of its value, sets the bit;
     * any other id returns false and schedules nothing. The four handlers below follow the same
     * rule.
     */
    private boolean onChangeMessageContent(ObservableField<String> modelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderModelHeader(ObservableField<String> headerModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageIcon(ObservableField<Drawable> modelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeModelVisibility(ObservableInt timeModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimeModelTimeStamp(ObservableField<String> timeModelTimeStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 content text, 0x2 header text, 0x4 icon, 0x8 time visibility, 0x10 time
     * text, 0x20 to 0x100 the four handlers, and 0x200 full invalidation. For example, a change of
     * timeText alone leaves 0x10. That passes 0x318 and 0x310 but not 0x308, so only the time text
     * is set and the visibility keeps its last value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field element variables
        CallMessageViewModel contentHandler = this.contentHandler;
        SendStatusViewModel parentHandler = this.parentHandler;
        String headerModelHeaderGet = null;
        ObservableField<String> headerModelHeader = null;
        TextItemViewModel headerHandler = this.headerHandler;
        String timeModelTimeStampGet = null;
        Drawable modelIconGet = null;
        Action1 headerModelOnClick = null;
        String modelContentGet = null;
        ObservableField<String> timeModelTimeStamp = null;
        ObservableField<Drawable> modelIcon = null;
        ObservableInt timeModelVisibility = null;
        ObservableField<String> modelContent = null;
        int timeModelVisibilityGet = 0;
        TimeDividerViewModel itemHandler = this.itemHandler;
        int headerModelViewLayout = 0;

        if ((dirtyFlags & 0x225L) != 0) {


            if ((dirtyFlags & 0x221L) != 0) {

                if (contentHandler != null) {
                    // read contentHandler.text
                    modelContent = contentHandler.text;
                }
                // Moves the slot 0 listener to the current text field, or removes it when the
                // handler or the field is null, so later edits to the text reach onFieldChange.
                updateRegistration(0, modelContent);


                if (modelContent != null) {
                    // read contentHandler.text.get()
                    modelContentGet = modelContent.get();
                }
            }
            if ((dirtyFlags & 0x224L) != 0) {

                if (contentHandler != null) {
                    // read contentHandler.icon
                    modelIcon = contentHandler.icon;
                }
                updateRegistration(2, modelIcon);


                if (modelIcon != null) {
                    // read contentHandler.icon.get()
                    modelIconGet = modelIcon.get();
                }
            }
        }
        if ((dirtyFlags & 0x282L) != 0) {


            // With no header handler, the text and viewLayout stay null and 0, and loadImage still
            // runs with those values.
            if (headerHandler != null) {
                // read headerHandler.viewLayout
                headerModelViewLayout = headerHandler.viewLayout;
                // read headerHandler.text
                headerModelHeader = headerHandler.text;
            }
            updateRegistration(1, headerModelHeader);


            if (headerModelHeader != null) {
                // read headerHandler.text.get()
                headerModelHeaderGet = headerModelHeader.get();
            }
            // The click action is refreshed only on a handler swap or a full invalidation, not
            // when just the header text changes.
            if ((dirtyFlags & 0x280L) != 0 && headerHandler != null) {
                // read headerHandler.clickCallback
                headerModelOnClick = headerHandler.clickCallback;
            }
        }
        if ((dirtyFlags & 0x318L) != 0) {


            if ((dirtyFlags & 0x308L) != 0) {

                if (itemHandler != null) {
                    // read itemHandler.visibility
                    timeModelVisibility = itemHandler.visibility;
                }
                updateRegistration(3, timeModelVisibility);


                // A null visibility field leaves the value at 0, which equals View.VISIBLE.
                if (timeModelVisibility != null) {
                    // read itemHandler.visibility.get()
                    timeModelVisibilityGet = timeModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (itemHandler != null) {
                    // read itemHandler.timeText
                    timeModelTimeStamp = itemHandler.timeText;
                }
                updateRegistration(4, timeModelTimeStamp);


                if (timeModelTimeStamp != null) {
                    // read itemHandler.timeText.get()
                    timeModelTimeStampGet = timeModelTimeStamp.get();
                }
            }
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.chatItemTime, timeModelTimeStampGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.chatItemTime.setVisibility(timeModelVisibilityGet);
        }
        if ((dirtyFlags & 0x224L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.chatToTextContent, modelIconGet);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.chatToTextContent, modelContentGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            // Only hands over the model; the included binding applies it when executeBindingsOn
            // runs at the end of this pass.
            this.mSendFlagBinding.setModel(parentHandler);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            ImageBindingAdapter.loadImage(this.userHeader, headerModelHeaderGet, headerModelViewLayout);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            ViewBindings.setOnClickAction(this.userHeader, headerModelOnClick, false, 0L);
        }
        // Runs the included binding's pending work within the same pass, so the send flag updates
        // together with the row.
        ViewDataBinding.executeBindingsOn(mSendFlagBinding);
    }
}
