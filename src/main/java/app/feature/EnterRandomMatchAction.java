/*
 * Deferred action that opens the random-match screen from whichever activity it is called with.
 */
package app.feature;

import android.app.Activity;

import rx.functions.Action1;

final class EnterRandomMatchAction implements Action1<Activity>{

    @Override
    public void call(Activity activity) {
        ChatHelper.startRandomMatch(activity);
    }
}
