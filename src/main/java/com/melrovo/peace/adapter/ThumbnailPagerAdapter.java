/*
 * Shows image thumbnails by URL in a pager, creating a plain image view for each page and loading
 * it through the host's fragment. Pages other than the selected one start scaled to two thirds,
 * and each view is tagged with its position.
 */
package com.melrovo.peace.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.melrovo.peace.R;

import java.util.List;

import app.imager.Imager;
import d.h.a.dialog.FragmentHost;

public class ThumbnailPagerAdapter extends PagerAdapter {

    private FragmentHost host;
    private List<String> urls;
    /**
     * This defaults to 0, so page 0 starts at full size until another position is set. A change
     * affects only pages created afterwards.
     */
    private int selectedPosition;

    public ThumbnailPagerAdapter(FragmentHost host, List<String> urls) {
        this.host = host;
        this.urls = urls;
    }

    public String getUrl(int position) {
        return urls.get(position);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        if (selectedPosition != position) {
            // 0.6666667 is two thirds, so thumbnails that are not selected are drawn at 2/3 size.
            imageView.setScaleX(0.6666667F);
            imageView.setScaleY(0.6666667F);
        }
        Imager.load(host.getFragment(), imageView, getUrl(position));
        // The position is stored on the view under R.id.tag, so it can be read back from the view
        // alone.
        imageView.setTag(R.id.tag, position);
        container.addView(imageView, -1, -1);
        // With child and padding clipping turned off, the container lets its views draw past their
        // own bounds and into its padding.
        container.setClipChildren(false);
        container.setClipToPadding(false);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
