/*
 * Touch listener that always returns false, so touches are never consumed and normal click
 * handling goes on.
 */
package app.binding.adapters;

import android.view.MotionEvent;
import android.view.View;

final class NoOpTouchListener implements View.OnTouchListener{
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // no-op
        return false;
    }
}
