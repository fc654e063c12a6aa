package app.viewmodel;

import java.util.List;

/**
 * Replaces the shown conversations with the loaded ones and updates
 * {@link ListStateViewModel#isLoading} from the list size.
 */
class ConversationRefreshTask implements Runnable {
    final ConversationLoader owner;
    final List conversations;

    ConversationRefreshTask(ConversationLoader owner, List conversations) {
        this.owner = owner;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        owner.presenter.conversations.clear();
        owner.presenter.conversations.addAll(conversations);
        owner.presenter.adapter.notifyDataSetChanged();
        owner.presenter.viewModel.isLoading.set(owner.presenter.conversations.size() == 0);
    }
}
