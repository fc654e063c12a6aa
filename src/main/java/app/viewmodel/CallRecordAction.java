package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.melrovo.peace.view.activity.CallRecordActivity;

import m.d.b_2;

class CallRecordAction implements b_2 {

    final FriendsViewModel owner;

    CallRecordAction(FriendsViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object param) {
        // The view's activity is cast to Activity to start CallRecordActivity, so it must be one.
        Context context = owner.view.getActivity();
        ((Activity) context).startActivity(new Intent(context, CallRecordActivity.class));
    }

}
