/*
 * Friend match page for an incoming call. It requires a unique id in the arguments and passes
 * false as the call-out flag. configureVm hands the id, the invite time and the receive time to
 * the presenter built by FriendMatchFragment.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.match.call.FriendCallPresenter;

public class FriendCallInFragment
        extends FriendMatchFragment {

    public static final String KEY_CALL_IN = "call_in";
    public static final String KEY_UNIQUE_ID = "unique_id";
    public static final String KEY_INVITE_TIME = "invite_time";
    public static final String KEY_RECEIVE_INVITE_TIME = "receive_invite_time";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked after super.onCreate, which has already required the UserBasic argument.
        if (savedData.getString(KEY_UNIQUE_ID) == null)
            throw new NullPointerException("unique id is null");
    }

    @Override
    public String getPageName() {
        return getString(R.string.friend_call_in);
    }

    @Override
    protected void configureVm(FriendCallPresenter vm) {
        vm.setUniqueKey(savedData.getString(KEY_UNIQUE_ID));
        // Missing times read as 0 and are passed on unchanged.
        vm.setInviteTime(savedData.getLong(KEY_INVITE_TIME));
        vm.setReceiveInviteTime(savedData.getLong(KEY_RECEIVE_INVITE_TIME));
    }

    @Override
    protected boolean isCallOut() {
        return false;
    }
}
