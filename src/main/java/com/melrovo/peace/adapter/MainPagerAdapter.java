/*
 * Backs a two-page pager with a friends list fragment at position 0 and a message list fragment at
 * position 1, both created once when the adapter is built.
 */
package com.melrovo.peace.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.FriendsListFragment;
import app.ui.fragment.MessageListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(new FriendsListFragment());
        fragments.add(new MessageListFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Each call returns the same fragment instances that were created in the constructor.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
