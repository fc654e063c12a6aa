/*
 * Pages through fragments supplied by a list of sort items. The page count follows the list size
 * and is zero for a null list.
 */
package com.melrovo.peace.adapter;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import com.melrovo.peace.model.ContentSortItem;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {

    private List<ContentSortItem> items;

    public ContentPagerAdapter(FragmentManager fm, List<ContentSortItem> items){
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return items == null? 0: items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for every page makes the pager drop and recreate all pages on
        // notifyDataSetChanged, so list changes always appear.
        return POSITION_NONE;
    }

}
