/*
 * Callback base with empty before and after change hooks; subclasses override only the ones they
 * need.
 */
package com.dalvatra.lib.widget.refresh;

public abstract class ChangeListener<T, F> {
    public void onBeforeChange(int index, T oldData, int total, F newData) { }

    public void onAfterChange(int index, T oldData, int total, F newData) { }

}
