/*
 * Wraps the given image list in an ImagePagerAdapter once, at construction, and exposes it as a
 * bindable field for a pager. The lifecycle hooks do nothing.
 */
package app.viewmodel;

import android.app.Activity;

import androidx.databinding.ObservableField;

import com.melrovo.peace.adapter.ImagePagerAdapter;

import app.ui.base.PageLifecycle;

import java.util.List;

public class ImageListViewModel implements PageLifecycle {

    public final ObservableField<ImagePagerAdapter> imageList = new ObservableField<>();

    public ImageListViewModel(Activity activity, List<String> infoList) {
        imageList.set(new ImagePagerAdapter(activity, infoList));
    }


    @Override
    public int getLayoutId() {
        return 21;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }
}
