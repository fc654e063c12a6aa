/*
 * Binds a user profile layout to a UserProfileViewModel. The avatar, id, nickname and gender views
 * follow five observable fields of the model, and the nickname row, gender row and avatar are
 * handed click actions the model supplies. Each observable sits in its own local slot (0 gender, 1
 * nickName, 2 headerThumb, 3 avatarRes, 4 nickId), and a change sets the matching low bit of
 * mDirtyFlags; setUserInfo sets 32 and invalidateAll sets 64. executeBindings then takes the bits
 * and redoes only the reads and view updates whose masks include them, so one field change touches
 * one view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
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
import app.viewmodel.UserProfileViewModel;
import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;
import com.makeramen.roundedimageview.RoundedImageView;
import rx.functions.Action1;

public class UserInfoBinding2 extends UserInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * divider_1 to divider_3 have ids but no expressions, so they fill indices 7 to 9 of the
     * ten-slot array, after the seven bound views.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * Bits: 1 gender, 2 nickName, 4 headerThumb, 8 avatarRes, 16 nickId, 32 model replaced, 64
     * full invalidate. The initial -1 keeps hasPendingBindings true until invalidateAll sets 64.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout nicknameRow;
    @NonNull
    private final TextView nicknameText;
    @NonNull
    private final LinearLayout genderRow;
    @NonNull
    private final TextView genderText;

    static {
        viewsWithIds.put(R.id.divider_1, 7);
        viewsWithIds.put(R.id.divider_2, 8);
        viewsWithIds.put(R.id.divider_3, 9);
    }

    public UserInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root, avatar, id, nickname row and text, gender row and text, then the three
        // dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private UserInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of five matches the five observable slots registered in executeBindings; index
        // 1 is the avatar and index 2 is the id text.
        super(bindingComponent, root, 5
                , (View) bindings[7], (View) bindings[8], (View) bindings[9]
                , (RoundedImageView) bindings[1], (TextView) bindings[2]
        );
        // Views the superclass does not expose are kept here, and clearing their tags removes the
        // markers mapBindings used to find them.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameRow = (LinearLayout) bindings[3];
        this.nicknameRow.setTag(null);
        this.nicknameText = (TextView) bindings[4];
        this.nicknameText.setTag(null);
        this.genderRow = (LinearLayout) bindings[5];
        this.genderRow.setTag(null);
        this.genderText = (TextView) bindings[6];
        this.genderText.setTag(null);
        this.userHeader.setTag(null);
        this.userId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 64 lies inside every mask in executeBindings, so this bit alone
            // redoes all reads and all view updates.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7, the id setUserInfo announces, is accepted; any other id returns false.
        if (7 == variableId) {
            setUserInfo((UserProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserProfileViewModel userInfo) {
        this.userInfo = userInfo;
        synchronized (this) {
            // 32 also lies in every mask, so a new model rereads all five observables, moves every
            // registration to the new model's fields, and reapplies the click actions.
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onGenderChanged((ObservableInt) object, fieldId);
            case 1 :
                return onNicknameChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onHeaderChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onHoldResChanged((ObservableInt) object, fieldId);
            case 4 :
                return onIdChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onGenderChanged(ObservableInt gender, int fieldId) {
        // fieldId 0 is what ObservableInt and ObservableField report on set; returning true
        // schedules a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onNicknameChanged(ObservableField<String> nickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(ObservableField<String> headerThumb, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    private boolean onHoldResChanged(ObservableInt avatarRes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    private boolean onIdChanged(ObservableField<String> nickId, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copied and zeroed under the lock, so a change during binding sets fresh bits for another
        // pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int userInfoAvatarResGet = 0;
        String idFormatNickIdGetUserIdAndroidStringIdFormat = null;
        String userInfoGenderString = null;
        int userInfoGenderGet = 0;
        Action1 userInfoJoinAccompanyUser = null;
        Action1 userInfoJoinAccompanyHeader = null;
        UserProfileViewModel userInfo = this.userInfo;
        ObservableField<String> userInfoNickName = null;
        String userInfoNickNameGet = null;
        String userInfoNickIdGet = null;
        ObservableInt userInfoGender = null;
        Action1 userInfoJoinAccompanyNickname = null;
        ObservableInt userInfoAvatarRes = null;
        ObservableField<String> userInfoHeaderThumb = null;
        String userInfoHeaderThumbGet = null;
        ObservableField<String> userInfoNickId = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines 64, 32 and the gender bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.gender
                        userInfoGender = userInfo.gender;
                    }
                    // Registering null when there is no model removes the listener from the
                    // previous model's field.
                    updateRegistration(0, userInfoGender);


                    // With no model or a null gender field, userInfoGenderGet stays 0, so
                    // getGenderString is called with 0.
                    if (userInfoGender != null) {
                        // read userInfo.gender.get()
                        userInfoGenderGet = userInfoGender.get();
                    }


                    // read UserBasic.getGenderString(userInfo.gender.get())
                    userInfoGenderString = UserBasic.getGenderString(userInfoGenderGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.nickName
                        userInfoNickName = userInfo.nickName;
                    }
                    updateRegistration(1, userInfoNickName);


                    if (userInfoNickName != null) {
                        // read userInfo.nickName.get()
                        userInfoNickNameGet = userInfoNickName.get();
                    }
            }
            // Under 0x60 only: the three actions are plain fields without observables, so they
            // change only with a new model or a full invalidate.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.nickClickAction
                        userInfoJoinAccompanyNickname = userInfo.nickClickAction;
                        // read userInfo.headerClickAction
                        userInfoJoinAccompanyHeader = userInfo.headerClickAction;
                        // read userInfo.genderClickAction
                        userInfoJoinAccompanyUser = userInfo.genderClickAction;
                    }
            }
            // Example: a new headerThumb value sets bit 4, 0x6c matches, and both headerThumb and
            // avatarRes are read again because loadImage takes them together.
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (userInfo != null) {
                        // read userInfo.headerThumb
                        userInfoHeaderThumb = userInfo.headerThumb;
                        // read userInfo.avatarRes
                        userInfoAvatarRes = userInfo.avatarRes;
                    }
                    updateRegistration(2, userInfoHeaderThumb);
                    updateRegistration(3, userInfoAvatarRes);


                    if (userInfoHeaderThumb != null) {
                        // read userInfo.headerThumb.get()
                        userInfoHeaderThumbGet = userInfoHeaderThumb.get();
                    }
                    if (userInfoAvatarRes != null) {
                        // read userInfo.avatarRes.get()
                        userInfoAvatarResGet = userInfoAvatarRes.get();
                    }
            }
            // Example: after nickId changes, only bit 16 is set, so only this block and the userId
            // text update run; the string is formatted with the id view's resources.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (userInfo != null) {
                        // read userInfo.nickId
                        userInfoNickId = userInfo.nickId;
                    }
                    updateRegistration(4, userInfoNickId);


                    if (userInfoNickId != null) {
                        // read userInfo.nickId.get()
                        userInfoNickIdGet = userInfoNickId.get();
                    }


                    // read @string/idFormat(userInfo.nickId.get())
                    idFormatNickIdGetUserIdAndroidStringIdFormat = userId.getResources().getString(R.string.idFormat, userInfoNickIdGet);
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With no model, null actions are passed for all three views.
            ViewBindings.setOnClickAction(this.nicknameRow, userInfoJoinAccompanyNickname, false, 0L);
            ViewBindings.setOnClickAction(this.genderRow, userInfoJoinAccompanyUser, false, 0L);
            ViewBindings.setOnClickAction(this.userHeader, userInfoJoinAccompanyHeader, false, 0L);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, userInfoNickNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.genderText, userInfoGenderString);
        }
        if ((dirtyFlags & 0x6cL) != 0) {
            // With no model, this passes a null thumb and resource 0.
            ImageBindingAdapter.loadImage(this.userHeader, userInfoHeaderThumbGet, userInfoAvatarResGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.userId, idFormatNickIdGetUserIdAndroidStringIdFormat);
        }
    }
}
