/*
 * Hosts the voice chat fragment in a fragment-container activity and remembers which caller, by
 * numeric uid and unique id from the launching intent, the current call belongs to. Later intents
 * are checked against that caller: a repeat of the same invite is ignored, a different valid
 * invite gets a cancel so the user appears busy, and in both cases the intent is consumed.
 * Permission results are forwarded to the voice chat fragment's view model, and the completion
 * callback closes the activity.
 */
package com.melrovo.peace.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvatra.lib.log.ILogger;

import app.callback.ExtendedCallback;
import app.feature.MusicPlayer;
import app.ui.fragment.VoiceChatFragment;
import app.viewmodel.FragmentSwitcherViewModel;
import app.match.call.FriendCallPresenter;
import app.base.ui.BaseFragmentContainerActivity;
import app.binding.fragment.FragmentContainerBinding;

import java.util.Locale;

public class VoiceChatActivity extends BaseFragmentContainerActivity<FragmentContainerBinding, FragmentSwitcherViewModel> implements ExtendedCallback {
    /**
     * Extra key for the caller uid; it is always read with a default of 0, so a missing extra
     * yields 0.
     */
    public static final String USER_ID_KEY = "user_id";
    private long callerUid;
    private String callerUniqueId;
    @Override
    protected <T extends Fragment> FragmentSwitcherViewModel createFragment(Class<T> clazz, String title, Bundle data) {
        return new FragmentSwitcherViewModel(getSupportFragmentManager(), clazz, title, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once at creation; shouldInterceptIntent compares every later intent against
        // these two values.
        callerUid = getIntent().getLongExtra(USER_ID_KEY, 0);
        callerUniqueId = getIntent().getStringExtra("unique_id");
        MusicPlayer.getInstance().stop();
    }

    @Override
    protected boolean shouldInterceptIntent(Intent intent) {
        long newCallerUid = intent.getLongExtra(USER_ID_KEY, 0);
        String uniqueId = intent.getStringExtra("unique_id");
        // Only intents with a positive uid and a non-null unique id count as call invites;
        // anything else returns false and is handled normally by the base class.
        if (newCallerUid > 0 && uniqueId != null) {
            ILogger.getLogger("READ").info(String.format(Locale.getDefault(), "previous uid: %d | uniqueId: %s\ncurrent uid: %d | uniqueId: %s",
                    callerUid, callerUniqueId, newCallerUid, uniqueId));
            // Example: stored 42/"a" and incoming 42/"a" is a repeat and is ignored; incoming
            // 42/"b" or 7/"a" is a different invite and gets cancelled.
            if (newCallerUid == callerUid && uniqueId.equals(callerUniqueId)) {
                ILogger.getLogger("READ").warn("receive invite call repeat,ignore");
            } else {//以防其他人呼叫
                ILogger.getLogger("READ").warn("receive other call invite,busy to refuse");
                FriendCallPresenter.sendCancelInvite(newCallerUid, uniqueId);
            }
            // Returning true consumes the intent in both branches, so a second invite never
            // replaces the call already on screen.
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the view model only while a VoiceChatFragment is the current fragment;
        // otherwise they stop at the base class.
        if (currentFragment instanceof VoiceChatFragment) {
            ((VoiceChatFragment) currentFragment).getViewModel().onPermissionResult(requestCode, grantResults);
        }
    }

    @Override
    public void onComplete() {
        finish();
    }
}
