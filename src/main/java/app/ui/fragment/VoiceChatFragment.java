/*
 * Base for voice call pages. onCreate requires a nonzero user id and a room key. createViewModel
 * builds a VoiceCallPresenter on the particle view and the two header views, then sets the
 * container view model, the subclass's call-out flag, the id and the room key. It sets the peer
 * user when one is given and finally lets the subclass configure the presenter. Back presses and
 * the Validator checks go to the presenter.
 */
package app.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.callback.Validator;
import app.ui.binding.VoiceChatBinding;
import app.match.call.VoiceCallPresenter;
import app.base.ui.BaseFragment;
import app.base.ui.BaseFragmentContainerActivity;

public abstract class VoiceChatFragment
        extends BaseFragment<VoiceChatBinding, VoiceCallPresenter>
        implements Validator {
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_ROOM_KEY = "room_key";
    public static final String KEY_USER_BASIC = "user_basic";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user id of 0 counts as missing. For example, arguments with a room key but no user id
        // throw here.
        if (savedData == null ||
                (savedData.getLong(KEY_USER_ID, 0) == 0)
                || savedData.getString(KEY_ROOM_KEY) == null)
            throw new NullPointerException("user id or room key is null");
    }

    @Override
    public void setupToolbar() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.voice_chat;
    }

    @Override
    protected VoiceCallPresenter createViewModel() {
        // The host activity must be a BaseFragmentContainerActivity, or this cast throws.
        BaseFragmentContainerActivity iActivity = (BaseFragmentContainerActivity) getActivity();
        VoiceCallPresenter voiceVM = new VoiceCallPresenter(iActivity, this, binding.particleView,
                binding.leftHeader, binding.rightHeader);
        voiceVM.setContainerVM(iActivity.getContainerViewModel());
        voiceVM.isFriendCall = isCallOut();
        voiceVM.setUserId(savedData.getLong(KEY_USER_ID));
        voiceVM.setRoomKey(savedData.getString(KEY_ROOM_KEY));
        UserBasic user = (UserBasic) savedData.getSerializable(KEY_USER_BASIC);
        // The peer user is optional, and without it setPeerUser is not called.
        if (user != null)
            voiceVM.setPeerUser(user);
        // Runs last, so subclass settings, such as FriendCallFragment's call-out flag, are applied
        // after the common ones.
        configureVm(voiceVM);
        return voiceVM;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean interceptBackPress() {
        // Quitting goes through the presenter's onClickQuit command with a null argument, and true
        // is returned after it.
        viewModel.onClickQuit.call(null);
        return true;
    }

    protected abstract boolean isCallOut();

    protected abstract void configureVm(VoiceCallPresenter voiceVM);

    @Override
    public boolean isValidFor(Object... events) {
        // Both Validator checks read viewModel, so they need createViewModel to have run.
        return viewModel.isValidFor(events);
    }

    @Override
    public boolean isValid() {
        return viewModel.isValid();
    }
}
