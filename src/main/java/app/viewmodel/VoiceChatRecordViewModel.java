/*
 * Row model for one voice chat record. It exposes the record, a friend status seeded from it, and
 * click actions for reporting the user and sending a friend request. Three helpers turn a status
 * into the add button's background, text color and label. All three check the status in the same
 * order, friend first, then received request, then sent request.
 */
package app.viewmodel;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.base.PageLifecycle;
import d.h.a.dialog.DialogBase;
import com.melrovo.peace.R;
import com.melrovo.peace.model.FriendStatusModel;
import com.melrovo.peace.model.VoiceChatRecords;
import rx.functions.Action1;

public class VoiceChatRecordViewModel implements PageLifecycle {

    public VoiceChatRecords item;
    public final ObservableInt avatarRes = new ObservableInt(R.mipmap.user_default_54);

    /**
     * Updated in place by FriendRequestCallback after a request, so the button redraws without
     * rebuilding the row.
     */
    public ObservableField<FriendStatusModel> friendStatus = new ObservableField<>();

    public Action1 onItemClick = new ProfileClickCallback(this);
    public Action1 onAddClick = new FriendRequestAction(this);

    DialogBase activity;

    public VoiceChatRecordViewModel(DialogBase activity, VoiceChatRecords item) {
        this.activity = activity;
        this.item = item;
        friendStatus.set(item.getFriendStatus());
    }

    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * The first true flag wins: a status that is both friend and received request gets the cancel
     * background. A sent request shares that background with friends.
     */
    @DrawableRes
    public int getButtonBackground(FriendStatusModel friendStatus){
        if (friendStatus.isFriend()){
            return R.drawable.universal_btn_cancel_selector;
        }else if (friendStatus.isReceiveRequest()){
            return R.drawable.universal_btn_selector;
        }else if (friendStatus.isSendRequest()){
            return R.drawable.universal_btn_cancel_selector;
        }else {
            return R.drawable.universal_btn_stroke_selector;
        }
    }

    /**
     * Returns a resolved color, not a resource id, so it reads the resources through the dialog's
     * alert helper. No flag set keeps btnColor.
     */
    @ColorInt
    public int getButtonTextColor(FriendStatusModel friendStatus){
        int colorRes = R.color.btnColor;
        if (friendStatus.isFriend()){
            colorRes = R.color.assistColor;
        }else if (friendStatus.isReceiveRequest()){
            colorRes = R.color.white;
        }else if (friendStatus.isSendRequest()){
            colorRes = R.color.assistColor;
        }
        return activity.getAlertHelper().getResources().getColor(colorRes);
    }

    @StringRes
    public int getButtonText(FriendStatusModel friendStatus){
        if (friendStatus.isFriend()){
            return R.string.added;
        }else if (friendStatus.isReceiveRequest()){
            return R.string.acceptFriend;
        }else if (friendStatus.isSendRequest()){
            return R.string.addFriend;
        }else {
            return R.string.addFriend;
        }
    }
}
