/*
 * Holds the chat input's bindable state: the draft text, picker visibility, the last emoji picked
 * with its delete flag, and the latest touch event. Callers publish input through onEmojiInput and
 * onTouch. Both force a change notification so observers fire even when the same object is set
 * again. loadDraft restores the per-session draft from the msg_draft preferences and then attaches
 * a callback that saves later edits. Each call adds another callback, so it belongs once per
 * session.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.PreferenceManager;
import emojicon.model.Emojicon2;
import app.ui.base.PageLifecycle;

import rx.functions.Action1;
import com.dalvatra.lib.interfaces.BooleanCallback;

public class EmojiInputViewModel implements PageLifecycle {

    public ObservableField<String> draftText = new ObservableField<>();
    public ObservableBoolean pickerVisible = new ObservableBoolean();
    public ObservableBoolean deleteFlag = new ObservableBoolean();
    public ObservableField<Emojicon2> selectedEmoji = new ObservableField<>();
    public ObservableField<MotionEvent> touchEvent = new ObservableField<>();
    public Action1 deleteCallback = new ToggleKeyboardAction(this);
    public Action1<Integer> indexCallback = new EditorActionHandler(this);
    public Action1 clickCallback = new ResetStateAction(this);
    public BooleanCallback hideListener = new DialogVisibilityListener(this);
    public ChatViewModel2 viewModel;

    public EmojiInputViewModel(ChatViewModel2 model) {
        this.viewModel = model;
    }

    //restore the saved draft of the session and watch the text for changes
    public void loadDraft(String sessionId) {
        SharedPreferences preference = PreferenceManager.getPreferencesByName("msg_draft");
        String content_draft = preference.getString(sessionId, "");
        // The saved text is set before the save callback is attached, so restoring the draft does
        // not trigger a write.
        draftText.set(content_draft);
        draftText.addOnPropertyChangedCallback(new SaveOnChangeCallback(this, preference, sessionId));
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
     * Returns true for points below the rectangle, or for points within its vertical span but left
     * or right of it. Points above the top count as inside. For example, with bounds 0 to 100 on
     * both axes, (50, 150) is outside and (50, -10) is not.
     */
    public boolean isOutsideBounds(float x, float y, RectF rectF) {
        return y > rectF.bottom || (y > rectF.top && y < rectF.bottom &&
                (x < rectF.left || x > rectF.right));
    }

    public void onEmojiInput(Emojicon2 emojicon, boolean isDelete) {
        this.selectedEmoji.set(emojicon);
        this.deleteFlag.set(isDelete);
        // ObservableField.set notifies only when the value changes, so repeating the same emoji,
        // or null for delete, would otherwise go unseen.
        this.selectedEmoji.notifyChange();
    }

    public void onTouch(MotionEvent event) {
        touchEvent.set(event);
        touchEvent.notifyChange();
    }
}
