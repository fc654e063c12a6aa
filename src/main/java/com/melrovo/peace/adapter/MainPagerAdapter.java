package com.melrovo.peace.adapter;

import androidx.fragment.app.A;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import java.util.ArrayList;
import java.util.List;

import app.ui.voicechat.FriendsListFragment;
import app.ui.voicechat.MessageListFragment;

public class MainPagerAdapter extends A {
    private List<Fragment> fragments;

    /**
     * The page order is fixed: the friend list at index 0, the message list at index 1.
     */
    public MainPagerAdapter(n fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new FriendsListFragment());
        fragments.add(new MessageListFragment());
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
