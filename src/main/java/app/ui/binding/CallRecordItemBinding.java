/*
 * Binds a chat hint row to two view models: the text message's content goes into textHint, while
 * the time-divider model's visibility and time text drive chatItemTime. Setters and observable
 * callbacks each OR one bit into mDirtyFlags: 0x1 content, 0x2 visibility, 0x4 time text, 0x8 chat
 * model, 0x10 hint model and 0x20 full invalidate. Setters also request a rebind directly.
 * executeBindings re-reads only the values whose bits are set and re-registers the three
 * observables under local ids 0 to 2, so that their later changes reach onFieldChange. It then
 * writes each result to its view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.viewmodel.chat.TextMessageViewModel;
import app.viewmodel.chat.TimeDividerViewModel;

public class CallRecordItemBinding extends ChatHintBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CallRecordItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three views are collected: bindings[0] is the root LinearLayout, bindings[1] becomes
        // chatItemTime and bindings[2] becomes textHint in the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CallRecordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 3 matches the observables registered under ids 0, 1 and 2 in
        // executeBindings.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.chatItemTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask in executeBindings (0x29, 0x32, 0x34), so a full
                // invalidate refreshes all three view properties.
                mDirtyFlags = 0x20L;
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
        // 21 selects the chat model and 38 the hint model; any other id returns false.
        if (21 == variableId) {
            setChatViewModel((TextMessageViewModel) variable);
        }
        else if (38 == variableId) {
            setHintViewModel((TimeDividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChatViewModel(@androidx.annotation.Nullable TextMessageViewModel ChatViewModel) {
        this.chatViewModel = ChatViewModel;
        synchronized(this) {
            // 0x8 lies only in mask 0x29, so a new chat model refreshes just textHint.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHintViewModel(@androidx.annotation.Nullable TimeDividerViewModel HintViewModel) {
        this.hintViewModel = HintViewModel;
        synchronized(this) {
            // 0x10 lies in masks 0x32 and 0x34, so a new hint model refreshes both the visibility
            // and the text of chatItemTime.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration for that observable; an unknown id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onContentChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onVisibilityChanged((ObservableInt) object, fieldId);
            case 2 :
                return onTimeStampChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(ObservableField<String> ChatViewModelContent, int fieldId) {
        // fieldId 0 is data binding's whole-object change id; returning true tells ViewDataBinding
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onVisibilityChanged(ObservableInt ChatViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimeStampChanged(ObservableField<String> HintViewModelTimeStamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelContentGet = null;
        ObservableField<String> ChatViewModelContent = null;
        TextMessageViewModel ChatViewModel = this.chatViewModel;
        String viewModelTimeStampGet = null;
        ObservableField<String> HintViewModelTimeStamp = null;
        int viewModelVisibilityGet = 0;
        ObservableInt ChatViewModelVisibility = null;
        TimeDividerViewModel HintViewModel = this.hintViewModel;

        // 0x29 is 0x20 | 0x8 | 0x1. Example: the content observable fires and sets 0x1, so this
        // block re-reads the content.
        if ((dirtyFlags & 0x29L) != 0) {

                if (ChatViewModel != null) {
                    // read ChatViewModelContent
                    ChatViewModelContent = ChatViewModel.content;

                }
            // Runs even when there is no chat model, so the listener follows the current content
            // observable and stops tracking the previous model's.
            updateRegistration(0, ChatViewModelContent);
            if (ChatViewModelContent != null) {
                // read ChatViewModelContent.get()
                viewModelContentGet = ChatViewModelContent.get();
            }
        }
        // 0x36 is the union of the two inner masks 0x32 and 0x34, so this block is skipped unless
        // one of them applies.
        if ((dirtyFlags & 0x36L) != 0) {
                // 0x32 is 0x20 | 0x10 | 0x2: a full invalidate, a new hint model, or a visibility
                // change.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (HintViewModel != null) {
                            // read HintViewModelVisibility
                            ChatViewModelVisibility = HintViewModel.visibility;
                        }
                    updateRegistration(1, ChatViewModelVisibility);
                    // Without a hint model the value stays 0, which equals View.VISIBLE, so the
                    // time view is shown.
                    if (ChatViewModelVisibility != null) {
                        // read HintViewModelVisibility.get()
                        viewModelVisibilityGet = ChatViewModelVisibility.get();
                    }
                }
                // 0x34 is 0x20 | 0x10 | 0x4: a full invalidate, a new hint model, or a time text
                // change.
                if ((dirtyFlags & 0x34L) != 0) {
                        if (HintViewModel != null) {
                            // read HintViewModelTimeStamp
                            HintViewModelTimeStamp = HintViewModel.timeText;
                        }
                    updateRegistration(2, HintViewModelTimeStamp);
                    if (HintViewModelTimeStamp != null) {
                        // read HintViewModelTimeStamp.get()
                        viewModelTimeStampGet = HintViewModelTimeStamp.get();
                    }
                }
        }
        // Each write uses the same mask as its read, so a view is never overwritten with a default
        // value for a field that was not refreshed.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.chatItemTime, viewModelTimeStampGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.chatItemTime.setVisibility(viewModelVisibilityGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.textHint, viewModelContentGet);
        }
    }
}
