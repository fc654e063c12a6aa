/*
 * When invoked, it ignores its argument and makes the owning input view model send its message.
 */
package app.viewmodel;

import rx.functions.Action1;

class ItemRefreshCallback implements Action1 {

    final ChatInputViewModel owner;

    ItemRefreshCallback(ChatInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        owner.sendMessage();
    }
}
