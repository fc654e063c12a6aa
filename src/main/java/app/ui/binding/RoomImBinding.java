/*
 * Binds the room chat screen, a LinearLayout root that includes a toolbar input layout and an
 * emoji face page layout. It takes one ChatViewModel2 and, on each rebind, hands the model's
 * chatInputViewModel to the toolbar binding and its chatMessageViewModel to the face page binding,
 * then runs both children's pending bindings. Invalidation, pending-work checks and the lifecycle
 * owner all cascade to both children, so callers only manage this outer binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel.ChatInputViewModel;
import app.viewmodel.ChatViewModel2;
import app.viewmodel.EmojiPanelViewModel;

import com.melrovo.peace.R;

/**
 * The superclass declares the model field and the setModel contract; this class fills in the
 * binding work.
 */
public class RoomImBinding extends RoomImToolBarActiveBinding 
 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: slot 0 is the root that contains the includes, and the two included
        // layouts take slots 1 and 2; the arrays pair each include name with its slot and layout
        // resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"room_im_tool_bar_input", "layout_room_im_face_page"},
            new int[] {1, 2},
            new int[] {R.layout.room_im_tool_bar_input,
                R.layout.layout_room_im_face_page});
        // No views besides the root and the includes are looked up by id, so the id map is null.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    private final ImToolBarInputBinding toolBarBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final RoomImFacePageBinding facePageBinding;

    // Dirty bits: 0x1 model, 0x2 full rebind.
    private long dirtyFlags = -1;
    public RoomImBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a three-element array in the slot order declared
        // above; the private constructor then reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoomImBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            );
        this.toolBarBinding = (ImToolBarInputBinding) bindings[1];
        // Registering each include as a contained binding makes this binding its parent, so rebind
        // requests from the child are routed through here.
        setContainedBinding(this.toolBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.facePageBinding = (RoomImFacePageBinding) bindings[2];
        setContainedBinding(this.facePageBinding);
        setRootTag(root);
        // Marks everything dirty so the first pass binds both children, even while the model is
        // still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The children are invalidated too, so a full rebind refreshes their own views and not
        // only the model hand-off.
        toolBarBinding.invalidateAll();
        facePageBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then each child, and reports true if any
            // of the three still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolBarBinding.hasPendingBindings()) {
            return true;
        }
        if (facePageBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the only variable id this binding accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (21 == variableId) {
            setModel((ChatViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatViewModel2 Model) {
        // The field is written before the flag is set and the rebind requested, so the next
        // executeBindings sees the new model.
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so they observe under the same lifecycle as this
        // binding.
        toolBarBinding.setLifecycleOwner(lifecycleOwner);
        facePageBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setModel during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatViewModel2 Model = this.model;
        EmojiPanelViewModel ViewModelModelB = null;
        ChatInputViewModel ViewModelModelA = null;

        // Mask 0x3 matches a model change (0x1) or a full rebind (0x2); with a null model both
        // children are handed null.
        if ((dirtyFlags & 0x3L) != 0 && Model != null) {
                ViewModelModelB = Model.chatMessageViewModel;
                ViewModelModelA = Model.chatInputViewModel;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.toolBarBinding.setViewModel(ViewModelModelA);
                this.facePageBinding.setModel(ViewModelModelB);
        }
        // The children are executed on every pass, even when no bit here is set, so their own
        // pending changes are flushed together with this one.
        ViewDataBinding.executeBindingsOn(this.toolBarBinding);
        ViewDataBinding.executeBindingsOn(this.facePageBinding);
    }
}
