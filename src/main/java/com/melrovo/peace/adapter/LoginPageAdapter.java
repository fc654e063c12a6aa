/*
 * Shows a fixed set of three intro pages on the login screen, each pairing a hint string with an
 * image. The pages are built once in the constructor. Each page view is inflated through data
 * binding, given its text and image resource ids, and added to the pager container.
 */
package com.melrovo.peace.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import com.melrovo.peace.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AccompanyLoginItemBinding;

public class LoginPageAdapter extends PagerAdapter {

    private List<PageItem> pages;

    public LoginPageAdapter() {
        pages = new ArrayList<>();
        // A new PageItem is created before each add, so the three entries stay distinct even
        // though one variable is reused.
        PageItem item = new PageItem();
        item.textRes = R.string.accompanyLoginHint1;
        item.imageRes = R.mipmap.pic_chat_01;
        pages.add(item);

        item = new PageItem();
        item.textRes = R.string.accompanyLoginHint2;
        item.imageRes = R.mipmap.pic_chat_02;
        pages.add(item);

        item = new PageItem();
        item.textRes = R.string.accompanyLoginHint3;
        item.imageRes = R.mipmap.pic_chat_03;
        pages.add(item);

    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToParent false and added explicitly below. That same
        // root is returned as the key the pager later matches and removes.
        AccompanyLoginItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.accompany_login_item, container, false);
        PageItem item = pages.get(position);
        binding.setContent(item.textRes);
        binding.setImage(item.imageRes);
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Holds one page's string resource id and image resource id.
     */
    public static class PageItem {
        int textRes;
        int imageRes;
    }
}
