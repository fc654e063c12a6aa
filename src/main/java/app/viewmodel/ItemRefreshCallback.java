package app.viewmodel;

import binding.command.BindingCommand;

class ItemRefreshCallback implements BindingCommand {

    final ChatInputViewModel owner;

    ItemRefreshCallback(ChatInputViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        // The command argument is ignored; this only triggers the owner's send.
        owner.sendMessage();
    }
}
