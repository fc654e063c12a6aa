package app.feature;

import android.app.Activity;

import common.action.BindingCommand;

final class EnterRandomMatchAction implements BindingCommand<Activity>{

    @Override
    public void call(Activity activity) {
        ChatHelper.startRandomMatch(activity);
    }
}
