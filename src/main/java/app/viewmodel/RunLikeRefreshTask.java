package app.viewmodel;

class RunLikeRefreshTask implements Runnable {
    final DateSelectViewModel viewModel;

    RunLikeRefreshTask(DateSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Calls presenter.start() on whatever thread runs this task.
     */
    @Override
    public void run() {
        viewModel.presenter.start();
    }
}
