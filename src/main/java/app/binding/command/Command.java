/*
 * Wraps either a parameterless action or one taking a T, with an optional guard that decides
 * whether it may run. Each constructor sets one kind of action, so only the matching execute
 * overload does anything. The guard is checked on every call, and a missing guard allows
 * execution.
 */
package app.binding.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 指令封装
 *
 * @param <T> 参数泛型化，方便复用
 */
public class Command<T> {
    /**
     * Only one of this and action is set by any constructor.
     */
    private Action1<T> parameterAction;
    private Action0 action;
    private Func0<Boolean> canExecute;

    /**
     * Tells callers which execute overload will actually run.
     */
    public boolean hasParameterAction(){
        return parameterAction != null;
    }

    public Command(Action0 action) {
        this.action = action;
    }

    public Command(Action1<T> parameterAction) {
        this.parameterAction = parameterAction;
    }

    public Command(Action0 action, Func0<Boolean> btn) {
        this.action = action;
        this.canExecute = btn;
    }

    public Command(Action1<T> parameterAction, Func0<Boolean> btn) {
        this.parameterAction = parameterAction;
        this.canExecute = btn;
    }

    public void execute(){
        // The action is checked first, so the guard is not evaluated when there is no
        // parameterless action.
        if (action != null && checkCanExecute())
            action.call();
    }

    public void execute(T value){
        // With a parameter action but no guard, execute(value) always calls it; execute() then
        // does nothing.
        if (parameterAction != null && checkCanExecute())
            parameterAction.call(value);
    }

    private boolean checkCanExecute(){
        // No guard means the command can always execute.
        if (canExecute == null) return true;
        return canExecute.call();
    }

}
