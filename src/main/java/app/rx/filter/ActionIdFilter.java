/*
 * A Func1 predicate bound to one action id at construction.
 */
package app.rx.filter;

import rx.functions.Func1;

/**
 * 判断传入的 actionId 是否与指定的 actionId 相同
 */
public class ActionIdFilter implements Func1<Integer, Boolean> {

    private int actionId;

    public ActionIdFilter(int actionId) {
        this.actionId = actionId;
    }

    @Override
    public Boolean call(Integer aInt) {
        // aInt is unboxed here, so a null argument throws NullPointerException.
        return aInt == actionId;
    }
}
