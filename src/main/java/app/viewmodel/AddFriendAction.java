package app.viewmodel;

import app.feature.ChatHelper;
import d.h.a.dialog.DestroyAwareDialog;
import d.h.a.dialog.FragmentHost;

import m.d.b_2;

class AddFriendAction implements b_2<Void> {

    final FriendsListViewModel owner;

    final FragmentHost fragment;

    AddFriendAction(FriendsListViewModel owner, FragmentHost host) {
        this.owner = owner;
        this.fragment = host;
    }

    @Override
    public void call(Void param) {
        // The host activity must be a DestroyAwareDialog; any other type throws ClassCastException
        // here.
        ChatHelper.checkRandomMatch((DestroyAwareDialog) fragment.getHostActivity());
    }
}
