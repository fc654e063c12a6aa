/*
 * Holds one user for a card view and exposes two click actions, voice call and open chat, each of
 * which reads the current userBasic value when clicked. avatarRes starts at the default avatar
 * resource.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.melrovo.peace.R;
import com.melrovo.peace.model.dbmodel.UserBasic;

import app.ui.base.PageLifecycle;

import rx.functions.Action1;

public class UserCardViewModel implements PageLifecycle {

    public ObservableInt avatarRes = new ObservableInt(R.mipmap.user_default_54);

    public ObservableField<UserBasic> userBasic = new ObservableField<>();

    public Action1 voiceCallAction = new VoiceCallAction(this);

    public Action1 chatAction = new OpenChatAction2(this);

    public UserCardViewModel(UserBasic userBasic) {
        // Replacing userBasic later changes which user both actions target.
        this.userBasic.set(userBasic);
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
}
