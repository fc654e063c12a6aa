/*
 * Binds a chat input bar to a ChatInputViewModel. The view model's send and image actions become
 * click handlers on two image buttons, and its nested input view model is pushed into an included
 * keyboard tool bar binding. Setting the view model or invalidating sets a dirty bit and requests
 * a rebind. executeBindings then takes and clears those bits under the object lock, applies the
 * values and finally runs the included binding's own pending work. The included binding is also
 * kept in step for invalidation, pending checks and the lifecycle owner.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindings;
import app.viewmodel.ChatInputViewModel;
import app.viewmodel.EmojiInputViewModel;
import rx.functions.Action1;

import com.melrovo.peace.R;

public class ChatInputBinding extends ImToolBarInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six view slots in all: slot 2 is the container the keyboard tool bar layout is included
        // into, and that include's binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, new String[]{"room_im_tool_bar_keyboard"},
                new int[]{4}, new int[]{R.layout.room_im_tool_bar_keyboard});
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is located by its view id rather than through a binding tag.
        sViewsWithIds.put(R.id.im_btn_select_image, 5);
    }

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind; the -1 start value is
     * replaced when invalidateAll runs at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView selectImageButton;
    @Nullable
    private final RoomImToolBarKeyboardBinding keyboardToolBar;
    @NonNull
    private final ImageView sendButton;

    public ChatInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing on the model is watched, so onFieldChange always returns
        // false and only setViewModel triggers a rebind.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[5]
        );
        // Tags used to locate views while mapping are cleared once each view is stored in a field.
        this.barModeShow.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectImageButton = (ImageView) bindings[1];
        this.selectImageButton.setTag(null);
        this.keyboardToolBar = (RoomImToolBarKeyboardBinding) bindings[4];
        // Registers the keyboard binding as a child of this one, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.keyboardToolBar);
        this.sendButton = (ImageView) bindings[3];
        this.sendButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, and the included binding is invalidated too, so
            // both redo every view on the next pass.
            mDirtyFlags = 2L;
        }
        keyboardToolBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included keyboard binding counts as pending for this binding as
        // well.
        if (keyboardToolBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Only variable id 21 is handled; any other id returns false, so the caller knows the
        // value was not taken here.
        if (21 == variableId) {
            setViewModel((ChatInputViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable final ChatInputViewModel model) {
        // The model is stored before bit 0x1 is set and the rebind is requested; a null model is
        // accepted and yields null actions and a null keyboard model on the next pass.
        this.viewModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for a later rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatInputViewModel model = this.viewModel;
        Action1 modelSendMsg = null;
        Action1 modelSelectImg = null;
        EmojiInputViewModel modelKeyboardModel = null;

        // Runs when the model changed or on a full rebind; with a null model all three values stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                modelSendMsg = model.sendAction;
                modelSelectImg = model.imageAction;
                modelKeyboardModel = model.inputViewModel;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindings.setOnClickAction(this.selectImageButton, modelSelectImg, false, 0L);

            // The nested model reaches the included binding before executeBindingsOn below, so the
            // child applies it in this same pass.
            this.keyboardToolBar.setModel(modelKeyboardModel);

            ViewBindings.setOnClickAction(this.sendButton, modelSendMsg, false, 0L);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(this.keyboardToolBar);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        this.keyboardToolBar.setLifecycleOwner(lifecycleOwner);
    }

}
