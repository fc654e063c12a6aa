/*
 * Routes a tap on an emoji grid cell to the owning fragment's listener: entries
 * EmojiRepository.isDelete accepts go to onDeleteSelected, all others to onEmojiSelected.
 */
package emojicon.ui;

import android.view.View;
import android.widget.AdapterView;

import project.app.core.emojicon.data.EmojiRepository;
import emojicon.model.Emojicon2;

class EmojiItemClickListener implements AdapterView.OnItemClickListener{

    final EmojiFragment owner;

    EmojiItemClickListener(EmojiFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Emojicon2 emo = (Emojicon2) owner.adapter.getItem(position);
        // Nothing happens when the host has no listener or the adapter returns null for this
        // position.
        if (owner.listener != null && emo != null) {
            if (EmojiRepository.isDelete(emo)){
                owner.listener.onDeleteSelected(emo);
            }else{
                owner.listener.onEmojiSelected(emo);
            }
        }
    }
}
