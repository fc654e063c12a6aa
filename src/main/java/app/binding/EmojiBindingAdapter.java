package app.binding;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;

import emojicon.model.Emojicon2;

/**
 * Puts emoji picked from the emoji panel into the message field.
 */
public final class EmojiBindingAdapter {

    /**
     * With delete set, the picked entry is the panel's delete key and one character before the
     * cursor is removed, as the keyboard's backspace does. Otherwise the emoji replaces the
     * selection, or is inserted at the cursor.
     */
    @BindingAdapter({"emoji", "emojiDelete"})
    public static void setEmoji(EditText editText, Emojicon2 emoji, boolean delete) {
        if (delete) {
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return;
        }
        if (emoji == null || emoji.getCodeString() == null) {
            return;
        }
        String code = emoji.getCodeString();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        Editable text = editText.getText();
        text.replace(Math.min(start, end), Math.max(start, end), code, 0, code.length());
    }
}
