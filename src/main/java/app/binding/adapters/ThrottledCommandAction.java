/*
 * Rx action used at the end of a throttled click stream; it calls the Command's parameterless
 * execute for each click let through and ignores a null command.
 */
package app.binding.adapters;

import app.binding.command.Command;

import rx.functions.Action1;

final class ThrottledCommandAction implements Action1<Void> {
    final Command command;

    ThrottledCommandAction(Command command) {
        this.command = command;
    }

    @Override
    public void call(Void aVoid) {
        if (command != null) {
            command.execute();
        }
    }
}
