/*
 * Binds one chat row to three view models: a call message that supplies the text and left drawable
 * of the content TextView, a header model that supplies the avatar's image source, placeholder
 * resource and click action, and a time-divider model that supplies the timestamp text and its
 * visibility. Setters and observable change callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, reads only the inputs
 * whose bits are set, re-registers their observables in fixed slots and writes the results to the
 * views. Bit 0x100 stands for a full refresh and is part of every mask.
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

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.chat.CallMessageViewModel;
import app.viewmodel.chat.TextItemViewModel;
import app.viewmodel.chat.TimeDividerViewModel;
import com.melrovo.peace.R;
import com.dalvatra.lib.widget.AutoLinkTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import rx.functions.Action1;

public class ChatItemBinding extends ChatTextItemReceiveBinding {
    /**
     * Bits: 0x1 content text, 0x2 header text, 0x4 icon, 0x8 time visibility, 0x10 timestamp, 0x20
     * call model, 0x40 header model, 0x80 time model, 0x100 full refresh. It is read and written
     * only inside synchronized (this).
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    public ChatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views into an array. Index 4 is found through im_item_area in
        // viewsWithIds. Indices 0 to 3 are found by their binding tags, which the private
        // constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observable slots, 0 to 4, that executeBindings hands
        // to updateRegistration, not the number of views.
        super(bindingComponent, root, 5
                , (AutoLinkTextView) bindings[3]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[4]
                , (RoundedImageView) bindings[2]
        );
        this.chatFromTextContent.setTag(null);
        this.chatItemTime.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userHeader.setTag(null);
        setRootTag(root);
        // Runs last so that the first executeBindings sees 0x100 and writes every view, even if no
        // model is ever set.
        invalidateAll();
    }
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Index 4 becomes the LinearLayout argument of the super call.
        viewsWithIds.put(R.id.im_item_area, 4);
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: since 0x100 is in every mask, any bits already
            // pending are covered by the full refresh.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or observable change until executeBindings takes and
            // clears the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            setModel((CallMessageViewModel) variable);
        }
        else if (9 == variableId) {
            setHeaderModel((TextItemViewModel) variable);
        }
        else if (38 == variableId) {
            setTimeModel((TimeDividerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable CallMessageViewModel Model) {
        // The field is stored before the bit is set, so the rebind that follows reads the new
        // model. Bit 0x20 lies in both 0x121 and 0x124, so content and icon are both re-read and
        // re-registered.
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    
    @Override
    public void setHeaderModel(@Nullable TextItemViewModel HeaderModel) {
        // Bit 0x40 lies in both 0x142 and 0x140, so the avatar image and its click action are both
        // rebound.
        this.mHeaderModel = HeaderModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setTimeModel(@Nullable TimeDividerViewModel TimeModel) {
        // Bit 0x80 lies in both 0x188 and 0x198, so visibility and timestamp are both re-read.
        this.mTimeModel = TimeModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 content, 1 header, 2 icon, 3 time visibility, 4 timestamp, matching the slots
        // handed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeModelContent((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHeaderModelHeader((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeModelIcon((ObservableField<Drawable>) object, fieldId);
            case 3 :
                return onChangeTimeModelVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeTimeModelTimeStamp((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the slot dirty. Any other id returns false and leaves the flags
     * untouched, so no rebind is asked for; the four handlers below follow the same rule for their
     * own bits.
     */
    private boolean onChangeModelContent(ObservableField<String> ModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderModelHeader(ObservableField<String> HeaderModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIcon(ObservableField<Drawable> ModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeModelVisibility(ObservableInt TimeModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeModelTimeStamp(ObservableField<String> TimeModelTimeStamp, int fieldId) {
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
        // The flags are copied and zeroed in one locked step. A change that arrives while views
        // are being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> headerModelHeader = null;
        TextItemViewModel headerModel = this.mHeaderModel;
        String modelContentGet = null;
        Drawable modelIconGet = null;
        CallMessageViewModel model = this.mModel;
        int headerModelHoldRes = 0;
        String headerModelHeaderGet = null;
        String timeModelTimeStampGet = null;
        ObservableField<String> modelContent = null;
        ObservableField<String> timeModelTimeStamp = null;
        TimeDividerViewModel timeModel = this.mTimeModel;
        ObservableField<Drawable> modelIcon = null;
        int timeModelVisibilityGet = 0;
        Action1 headerModelHeaderClick = null;
        ObservableInt timeModelVisibility = null;

        if ((dirtyFlags & 0x125L) != 0) {
            // The inner masks split the work. For example, a change to the icon alone sets 0x4:
            // 0x4 & 0x121 is 0, so the text is neither re-read nor re-registered, while 0x4 &
            // 0x124 is nonzero, so the icon is.
            if ((dirtyFlags & 0x121L) != 0) {

                if (model != null) {
                    // read Model.text
                    modelContent = model.text;
                }
                // Registering slot 0 against the current observable is what brings later text
                // changes back through onFieldChange case 0. When the model is null, null is
                // passed for that slot.
                updateRegistration(0, modelContent);


                if (modelContent != null) {
                    // read Model.text.get()
                    modelContentGet = modelContent.get();
                }
            }
            if ((dirtyFlags & 0x124L) != 0) {

                if (model != null) {
                    // read Model.icon
                    modelIcon = model.icon;
                }
                updateRegistration(2, modelIcon);


                if (modelIcon != null) {
                    // read Model.icon.get()
                    modelIconGet = modelIcon.get();
                }
            }
        }
        // Header text and viewLayout are read together because loadImage needs both. The click
        // callback is not observable, so it is re-read only under 0x140: a header text change
        // alone, bit 0x2, leaves the click action alone.
        if ((dirtyFlags & 0x142L) != 0) {



                if (headerModel != null) {
                    // read HeaderModel.text
                    headerModelHeader = headerModel.text;
                }
                if (headerModel != null) {
                    // read HeaderModel.viewLayout
                    headerModelHoldRes = headerModel.viewLayout;
                }
                updateRegistration(1, headerModelHeader);


                if (headerModelHeader != null) {
                    // read HeaderModel.text.get()
                    headerModelHeaderGet = headerModelHeader.get();
                }


                if ((dirtyFlags & 0x140L) != 0) {
                    if (headerModel != null) {
                        // read HeaderModel.clickCallback
                        headerModelHeaderClick = headerModel.clickCallback;
                    }
                }
        }
        // The same pattern for the time divider: 0x8 refreshes only visibility, 0x10 only the
        // timestamp, and 0x80 or 0x100 refreshes both.
        if ((dirtyFlags & 0x198L) != 0) {
            if ((dirtyFlags & 0x188L) != 0) {

                if (timeModel != null) {
                    // read TimeModel.visibility
                    timeModelVisibility = timeModel.visibility;
                }
                updateRegistration(3, timeModelVisibility);


                if (timeModelVisibility != null) {
                    // read TimeModel.visibility.get()
                    timeModelVisibilityGet = timeModelVisibility.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                if (timeModel != null) {
                    // read TimeModel.timeText
                    timeModelTimeStamp = timeModel.timeText;
                }
                updateRegistration(4, timeModelTimeStamp);


                if (timeModelTimeStamp != null) {
                    // read TimeModel.timeText.get()
                    timeModelTimeStampGet = timeModelTimeStamp.get();
                }
            }
        }

        // Each view write is guarded by the same mask as the read that fed it, so a local left at
        // null or 0 by a skipped branch is never written to a view.
        if ((dirtyFlags & 0x124L) != 0) {

            TextViewBindingAdapter.setDrawableLeft(this.chatFromTextContent, modelIconGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.chatFromTextContent, modelContentGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.chatItemTime, timeModelTimeStampGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // With no time model or no visibility observable, the value stays 0, which is
            // View.VISIBLE, so the time label is shown rather than hidden.
            this.chatItemTime.setVisibility(timeModelVisibilityGet);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            // Without a header model, loadImage receives a null source and 0 as the placeholder
            // resource.
            ImageBindingAdapter.loadImage(this.userHeader, headerModelHeaderGet, headerModelHoldRes);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            ViewBindings.setOnClickAction(this.userHeader, headerModelHeaderClick, false, 0);
        }
    }
}
