package app.viewmodel;

import binding.command.BindingCommand;

class RefreshAction implements BindingCommand {
    final BaseConversationViewModel viewModel;

    RefreshAction(BaseConversationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object o) {
        viewModel.refresh();
    }
}
