package project.app.core.emojicon.data;

import emojicon.model.Emojicon2;

/**
 * Receives the cells picked in the emoji panel: an emoji, or the panel's delete key.
 */
public interface EmojiSelectListener {
    void onEmojiSelected(Emojicon2 emojicon);

    void onDeleteSelected(Emojicon2 emojicon);
}
