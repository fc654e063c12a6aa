package app.viewmodel;

import binding.command.BindingCommand;

class DelegateRefreshCallback implements BindingCommand {

    final ChatInputViewModel owner;

    DelegateRefreshCallback(ChatInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        // Forwards to the owner's activityResultHandler; the command argument is unused.
        owner.activityResultHandler.refresh();
    }
}
