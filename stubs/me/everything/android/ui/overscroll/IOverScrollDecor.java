/*
 * Stand-in for overscroll-decor's IOverScrollDecor (the library is not served): the bounce effect
 * installed on a view, which can be removed again.
 */
package me.everything.android.ui.overscroll;

import android.view.View;

public interface IOverScrollDecor {
    View getView();

    /** Removes the effect and puts the view back in place. */
    void detach();
}
