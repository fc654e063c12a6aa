/*
 * Runs after the 500 ms up-fetch delay and asks the chat presenter for messages, passing false.
 */
package app.viewmodel;

class UpFetchRunnable implements Runnable {

    final ChatViewModel owner;

    UpFetchRunnable(ChatViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.chatPresenter.loadMessages(false);
    }
}
