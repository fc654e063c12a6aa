package com.melrovo.peace.adapter;

import androidx.fragment.app.C;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.n;

import java.util.List;

import com.melrovo.peace.model.ContentListItem;

public class ContentPagerAdapter extends C {

    private List<ContentListItem> items;

    public ContentPagerAdapter(n fm, List<ContentListItem> items){
        super(fm);
        this.items = items;
    }

    @Override
    public Fragment a(int position) {
        return items.get(position).getContent();
    }

    @Override
    public int getCount() {
        return items == null? 0: items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so fragments are rebuilt whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }

}
