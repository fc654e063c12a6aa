/*
 * Click listener that also receives an action code with any number of targets.
 */
package app.callback;

import android.view.View;

public interface ClickDispatcher extends View.OnClickListener{

    int STATE_IDLE = 0;
    int STATE_RUNNING = 1;
    int STATE_DONE = 2;

    void onAction(int action,Object... target);

}
