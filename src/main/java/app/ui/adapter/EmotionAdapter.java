package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import emojicon.ui.EmojiFacePagerFragment;

/**
 * Pages of the chat's emoji panel, one per tab of the panel's tab strip. There is one tab, the
 * Unicode emoji, whose page holds the paged emoji grids.
 */
public class EmotionAdapter extends FragmentPagerAdapter {

    public EmotionAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return new EmojiFacePagerFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
