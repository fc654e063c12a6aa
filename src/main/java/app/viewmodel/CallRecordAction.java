/*
 * Click handler that opens the call-record screen, using the owner view's helper both as the
 * intent's context and as the activity that starts it.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrovo.peace.view.activity.CallRecordActivity;

import rx.functions.Action1;

class CallRecordAction implements Action1 {

    final FriendsViewModel owner;

    CallRecordAction(FriendsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object param) {
        // The helper is cast to Activity, so it must be an activity instance.
        Context context = owner.view.getAlertHelper();
        ((Activity) context).startActivity(new Intent(context, CallRecordActivity.class));
    }

}
