/*
 * On invocation, it shows the activity's loading indicator and requests the avatar list.
 * HeaderThumbCallback receives the reply, dismisses the indicator and opens the chooser.
 */
package app.viewmodel;

import d.b.a.http.ApiEndpoint;
import rx.functions.Action1;
import app.net.http.HttpManager;

class UserHeaderLoadCallback implements Action1 {

    final UserProfileViewModel owner;

    UserHeaderLoadCallback(UserProfileViewModel owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object object) {
        //show loading and request the header list
        owner.activityView.setLoading(true, null);
        HttpManager.request(ApiEndpoint.USER_HEADERS, null, new HeaderThumbCallback(this));
    }
}
