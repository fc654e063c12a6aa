/*
 * Runnable that scrolls the owning chat list straight to its last item when run.
 */
package app.viewmodel;

class ChatScrollRunnable implements Runnable {

    final ChatViewModel owner;

    ChatScrollRunnable(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollToBottom(false);
    }
}
