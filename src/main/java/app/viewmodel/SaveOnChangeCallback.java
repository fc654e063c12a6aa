/*
 * On every property change, writes the current draft text to the given preferences under key, then
 * posts an EmptyEvent on EventBus. The sender and the property id are ignored, so any change
 * notification triggers a save, including one that leaves the text unchanged.
 */
package app.viewmodel;

import android.content.SharedPreferences;

import androidx.databinding.Observable;

import app.core.PreferenceManager;
import app.common.event.EmptyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存输入的草稿。
 */

class SaveOnChangeCallback extends Observable.OnPropertyChangedCallback {
    final EmojiInputViewModel inputViewModel;

    //偏好存储
    final SharedPreferences preferences;

    final String key;

    SaveOnChangeCallback(EmojiInputViewModel inputViewModel, SharedPreferences preferences, String key) {
        this.inputViewModel = inputViewModel;
        this.preferences = preferences;
        this.key = key;
    }

    @Override
    public void onPropertyChanged(Observable sender, int i) {
        PreferenceManager.putString(preferences, key, inputViewModel.draftText.get());
        EventBus.getDefault().post(new EmptyEvent());
    }
}
