/*
 * Gives a ViewPager one EmojiFragment per page of emoji: getItem copies the page into an ArrayList
 * and passes it as a serializable argument under EmojiFragment.KEY_EMOJICONS.
 */
package project.app.core.emojicon.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseActivity;
import emojicon.model.Emojicon2;
import emojicon.ui.EmojiFragment;

/**
 * One {@link EmojiFragment} grid per emoji page.
 */
public class EmojiPagerAdapter extends FragmentStatePagerAdapter {
    private final BaseActivity host;
    private final List<List<Emojicon2>> pages;

    public EmojiPagerAdapter(FragmentManager fm, BaseActivity host, List<List<Emojicon2>> pages) {
        // With this behavior only the fragment of the current page reaches the resumed state; its
        // neighbours stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.host = host;
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        // The copy is an ArrayList, which is Serializable, whatever List type the page is.
        args.putSerializable(EmojiFragment.KEY_EMOJICONS, new ArrayList<>(pages.get(position)));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }
}
