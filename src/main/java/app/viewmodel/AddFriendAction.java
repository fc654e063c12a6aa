/*
 * Click handler for the friends list's empty-state button: it casts the host's alert helper to a
 * dialog and passes it to the random-match check.
 */
package app.viewmodel;

import app.feature.ChatHelper;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;

import rx.functions.Action1;

class AddFriendAction implements Action1<Void> {

    final FriendsListViewModel owner;

    final FragmentHost fragment;

    AddFriendAction(FriendsListViewModel owner, FragmentHost host) {
        this.owner = owner;
        this.fragment = host;
    }

    @Override
    public void call(Void param) {
        // The cast requires the host's alert helper to be a DestroyAwareDialog instance.
        ChatHelper.checkRandomMatch((DestroyAwareDialog) fragment.getAlertHelper());
    }
}
