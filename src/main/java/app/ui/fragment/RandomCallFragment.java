/*
 * Voice chat page for a random call. It passes false as the call-out flag and adds no presenter
 * settings beyond VoiceChatFragment's.
 */
package app.ui.fragment;

import com.melrovo.peace.R;

import app.match.call.VoiceCallPresenter;

public class RandomCallFragment
        extends VoiceChatFragment {

    public static final String KEY_RANDOM_CALL = "random_call";

    @Override
    public String getPageName() {
        return getString(R.string.random_call);
    }

    @Override
    protected boolean isCallOut() {
        return false;
    }

    @Override
    protected void configureVm(VoiceCallPresenter voiceVM) {

    }
}
