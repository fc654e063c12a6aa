package app.viewmodel;

class RunLikeRefreshTask implements Runnable {
    final DateSelectViewModel viewModel;

    RunLikeRefreshTask(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Shows the queued dialogs (presenter.clear()) on whatever thread runs this task.
     */
    @Override
    public void run() {
        viewModel.presenter.clear();
    }
}
