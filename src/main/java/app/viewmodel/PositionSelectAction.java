package app.viewmodel;

import binding.command.BindingCommand;

class PositionSelectAction implements BindingCommand {
    final SelectableItemViewModel viewModel;

    PositionSelectAction(SelectableItemViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object obj) {
        if (viewModel.listener != null)
            viewModel.listener.onSelected(viewModel.position);
    }
}
