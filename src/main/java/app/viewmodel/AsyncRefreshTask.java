package app.viewmodel;

/**
 * Loads the conversation and binds the actions when it exists
 */
class AsyncRefreshTask implements Runnable {
    final BaseConversationViewModel viewModel;

    AsyncRefreshTask(BaseConversationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.conversation = viewModel.getConversation();
        if (viewModel.conversation != null)
            viewModel.bindActions();
    }
}
