package app.viewmodel;

import rx.functions.Action1;

class ChatScrollCallback implements Action1 {

    final ChatViewModel owner;

    ChatScrollCallback(ChatViewModel owner) {
        this.owner = owner;
    }

    //scroll the list back to the bottom
    @Override
    public void call(Object object) {
        // Scrolls at once, without the 300 ms delay of scrollToBottom(true).
        owner.scrollToBottom(false);
    }
}
