/*
 * Turns a VoiceChatRecordViewModel into the call-record row. It fills in the nickname, duration
 * and avatar, styles and enables the add-friend button from the friend status, and wires the two
 * button click actions. Each change records a bit in dirtyFlags: 0x1 when friendStatus changed,
 * 0x2 when avatarRes changed, 0x4 when a new model was set, and 0x8 when everything is invalid.
 * setModel, invalidateAll and the observable callbacks set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and reruns only the view groups
 * whose mask contains one of them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.melrovo.peace.model.FriendStatusModel;
import com.melrovo.peace.model.VoiceChatRecords;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.ImageBindingAdapter;
import app.binding.adapters.ViewBindings;
import app.viewmodel.VoiceChatRecordViewModel;

public class CallRecordBindingImpl2 extends CallRecordBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds the six views
     * purely through their binding tags.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public CallRecordBindingImpl2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a six-slot array: 0 is the root layout, 1 the avatar, 2 the nickname,
        // 3 the duration, 4 the add-friend button and 5 the report button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CallRecordBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves listener slot 0 for friendStatus and slot 1 for avatarRes, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Button) bindings[4]
            , (TextView) bindings[3]
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[2]
            , (Button) bindings[5]
            );
        // Each view's binding tag has served its purpose once the views are mapped, so it is
        // cleared here.
        this.addFriendBtn.setTag(null);
        this.callDurationText.setTag(null);
        this.headerImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickNameText.setTag(null);
        this.reportBtn.setTag(null);
        // setRootTag links the root view to this binding, so looking the binding up from that view
        // later finds this instance.
        setRootTag(root);
        // Forces a first full pass, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings, so the next pass refreshes
                // all views.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 21 is the same id that setModel passes to notifyPropertyChanged. Any other id is ignored
        // and reported by returning false.
        if (21 == variableId) {
            setModel((VoiceChatRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@androidx.annotation.Nullable VoiceChatRecordViewModel Model) {
        this.model = Model;
        synchronized(this) {
            // 0x4 alone falls inside all three masks, so a new model refreshes every view group
            // and re-registers both observables.
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the model property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones passed to updateRegistration in executeBindings: 0 for
        // friendStatus and 1 for avatarRes.
        switch (localFieldId) {
            case 0 :
                return onChangeModelFriendStatus((androidx.databinding.ObservableField<FriendStatusModel>) object, fieldId);
            case 1 :
                return onChangeModelHoldRes((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelFriendStatus(androidx.databinding.ObservableField<FriendStatusModel> ModelFriendStatus, int fieldId) {
        // fieldId 0 means the observable's whole value changed. Returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelHoldRes(ObservableInt ModelHoldRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only the 0xe group includes 0x2, so an avatar change reloads the header
                    // image and leaves every other view alone.
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen under the lock, so bits set by another thread during this pass
        // survive into the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VoiceChatRecordViewModel model = this.model;
        int modelGetAddFriendBtnTextModelFriendStatus = 0;
        int modelGetAddFriendBtnBkgModelFriendStatus = 0;
        boolean ModelFriendStatusIsFriend = false;
        rx.functions.Action1 modelAddFriend = null;
        int modelHoldResGet = 0;
        VoiceChatRecords modelItem = null;
        FriendStatusModel modelFriendStatusGet = null;
        java.lang.String modelItemUserBasicInfoNickName = null;
        rx.functions.Action1 modelReport = null;
        int modelGetAddFriendBtnTxtColorModelFriendStatus = 0;
        java.lang.String modelItemDuration = null;
        androidx.databinding.ObservableField<FriendStatusModel> modelFriendStatus = null;
        UserBasic modelItemUserBasicInfo = null;
        ObservableInt modelHoldRes = null;
        boolean modelFriendStatusIsFriend = false;
        java.lang.String modelItemUserBasicInfoHeaderThumb = null;

        // 0xf is the union of all four bits; with none set, nothing is read and no setter runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8, because the add-friend button's look depends on both the model
            // and its current friend status value.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.friendStatus
                        modelFriendStatus = model.friendStatus;
                    }
                    // Pointing slot 0 at the current friendStatus moves the listener to the new
                    // model's field, or drops it when the model or the field is null.
                    updateRegistration(0, modelFriendStatus);


                    if (modelFriendStatus != null) {
                        // read model.friendStatus.get()
                        modelFriendStatusGet = modelFriendStatus.get();
                    }

                if((dirtyFlags & 0xdL) != 0) {
                    if(model != null) {
                        // read model.getButtonText(model.friendStatus.get())
                        modelGetAddFriendBtnTextModelFriendStatus = model.getButtonText(modelFriendStatusGet);
                        // read model.getButtonBackground(model.friendStatus.get())
                        modelGetAddFriendBtnBkgModelFriendStatus = model.getButtonBackground(modelFriendStatusGet);
                        // read model.getButtonTextColor(model.friendStatus.get())
                        modelGetAddFriendBtnTxtColorModelFriendStatus = model.getButtonTextColor(modelFriendStatusGet);
                    }


                        if (modelFriendStatusGet != null) {
                            // read model.friendStatus.get().isFriend()
                            modelFriendStatusIsFriend = modelFriendStatusGet.isFriend();
                        }


                        // read !model.friendStatus.get().isFriend()
                        ModelFriendStatusIsFriend = !modelFriendStatusIsFriend;
                }
            }
            // 0xc is 0x4|0x8, because click actions and the plain item text change only when the
            // model itself is replaced or everything is invalid.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (model != null) {
                        // read model.onAddClick
                        modelAddFriend = model.onAddClick;
                        // read model.onItemClick
                        modelReport = model.onItemClick;
                    }
            }
            // 0xe is 0x2|0x4|0x8, because the avatar needs the item's thumbnail plus the resource
            // held in avatarRes.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (model != null) {
                        // read model.item
                        modelItem = model.item;
                        // read model.avatarRes
                        modelHoldRes = model.avatarRes;
                    }
                    updateRegistration(1, modelHoldRes);


                    if (modelItem != null) {
                        // read model.item.getUserBasicInfo()
                        modelItemUserBasicInfo = modelItem.getUserBasicInfo();
                    }
                    if (modelHoldRes != null) {
                        // read model.avatarRes.get()
                        modelHoldResGet = modelHoldRes.get();
                    }


                // The nested 0xc check means an avatarRes-only change (0x2) skips reading the
                // nickname.
                if((dirtyFlags & 0xcL) != 0) {


                        if (modelItemUserBasicInfo != null) {
                            // read model.item.getUserBasicInfo().getNickName()
                            modelItemUserBasicInfoNickName = modelItemUserBasicInfo.getNickName();
                        }
                }


                    if (modelItemUserBasicInfo != null) {
                        // read model.item.getUserBasicInfo().getHeaderThumb()
                        modelItemUserBasicInfoHeaderThumb = modelItemUserBasicInfo.getHeaderThumb();
                    }


                if((dirtyFlags & 0xcL) != 0) {


                        if (modelItem != null) {
                            // read model.item.getDuration()
                            modelItemDuration = modelItem.getDuration();
                        }
                }
            }
        }
        // Example: if only friendStatus fires, dirtyFlags is 0x1, so only this block and the 0xd
        // reads run, and text, clicks and avatar are left as they were.
        if ((dirtyFlags & 0xdL) != 0) {

            this.addFriendBtn.setEnabled(ModelFriendStatusIsFriend);
            this.addFriendBtn.setText(modelGetAddFriendBtnTextModelFriendStatus);
            this.addFriendBtn.setTextColor(modelGetAddFriendBtnTxtColorModelFriendStatus);
            this.addFriendBtn.setBackgroundResource(modelGetAddFriendBtnBkgModelFriendStatus);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindings.setOnClickAction(this.addFriendBtn, modelAddFriend, false, 0L);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callDurationText, modelItemDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, modelItemUserBasicInfoNickName);
            ViewBindings.setOnClickAction(this.reportBtn, modelReport, false, 0L);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The thumbnail and the avatarRes value go to loadImage together. A null thumbnail or
            // a 0 resource here comes from a missing model, item, user info or avatarRes.
            ImageBindingAdapter.loadImage(this.headerImage, modelItemUserBasicInfoHeaderThumb, modelHoldResGet);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
}
