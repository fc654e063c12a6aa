/*
 * Voice chat page for calling a friend. On top of VoiceChatFragment's user id and room key checks,
 * it requires a unique id. It passes that id, with the call-out flag from the arguments, to the
 * presenter.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;

import app.match.call.VoiceCallPresenter;

public class FriendCallFragment
        extends VoiceChatFragment {
    public static final String KEY_FRIEND_CALL = "friend_call";
    public static final String KEY_UNIQUE_ID = "unique_id";
    public static final String KEY_IS_CALL_OUT = "is_call_out";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so savedData is already set and the base checks have passed.
        if (savedData.getString(KEY_UNIQUE_ID) == null)
            throw new NullPointerException("required an unique id arguments");

    }

    @Override
    public String getPageName() {
        return getString(R.string.friend_call);
    }

    @Override
    protected boolean isCallOut() {
        return true;
    }

    @Override
    protected void configureVm(VoiceCallPresenter voiceVM) {
        voiceVM.setUniqueId(savedData.getString(KEY_UNIQUE_ID));
        // A missing flag reads as false, which replaces the value the base class set from
        // isCallOut.
        voiceVM.setCallOut(savedData.getBoolean(KEY_IS_CALL_OUT));
    }
}
