/*
 * Pages through full-size images given by URL, inflating a zoomable photo view and a progress
 * wheel for each page. Loading progress flows to an ImageProgressListener tied to that page's
 * wheel. After notifyDataSetChanged, a counter makes the next getItemPosition calls report pages
 * as removed, so the pager rebuilds them.
 */
package com.melrovo.peace.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bm.library.PhotoView;
import com.melrovo.peace.R;
import com.dalvatra.lib.widget.ProgressWheel;

import java.util.List;

import app.imager.Imager;

public class ImagePagerAdapter extends PagerAdapter {

    private static final String TAG = "ImagesAdapter";

    private Activity activity;
    private List<String> urls;
    /**
     * The number of pages still to be reported as removed after the last data change.
     */
    private int pendingRefreshCount = 0;

    public ImagePagerAdapter(Activity context, List<String> urls) {
        this.activity = context;
        this.urls = urls;
    }

    private void setupPhotoView(PhotoView photoView) {
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.view_show_big_image, null);
        PhotoView photoView = view.findViewById(R.id.show_big_image);
        setupPhotoView(photoView);
        ProgressWheel progressWheel = view.findViewById(R.id.show_image_progress);
        Imager.loadWithProgress(activity, photoView, urls.get(position), new ImageProgressListener(this, progressWheel));
        // The -1, -1 values are MATCH_PARENT for width and height, so each page fills the pager.
        container.addView(view, -1, -1);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter is set before super so that the getItemPosition calls made during the
        // refresh see it. With 3 URLs, the next 3 calls return POSITION_NONE.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Force pages to be recreated after a data change
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        } else {
            // Once the counter reaches 0, the base result applies and pages stay in place.
            return super.getItemPosition(object);
        }
    }

}
