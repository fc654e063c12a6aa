package app.viewmodel;

import binding.command.BindingCommand;

class DismissCallback implements BindingCommand {

    final ShareViewModel owner;

    DismissCallback(ShareViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        // Closes the share dialog; the command argument is ignored.
        owner.dialog.dismissDialog();
    }
}
