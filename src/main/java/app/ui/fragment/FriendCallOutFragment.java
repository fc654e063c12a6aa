/*
 * Friend match page for an outgoing call. It passes true as the call-out flag and adds nothing to
 * the presenter beyond what FriendMatchFragment sets.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.match.call.FriendCallPresenter;

public class FriendCallOutFragment
        extends FriendMatchFragment {
    public static final String KEY_CALL_OUT = "call_out";

    @Override
    public String getPageName() {
        return getString(R.string.friend_call_out);
    }

    @Override
    protected void configureVm(FriendCallPresenter vm) {

    }

    @Override
    protected boolean isCallOut() {
        return true;
    }
}
