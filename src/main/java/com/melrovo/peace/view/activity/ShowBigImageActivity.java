/*
 * Shows one or more images from a list of URLs. Both createIntent overloads store the list as a
 * Serializable under "mSerializable". createViewModel reads it back with getStringArrayListExtra
 * to build the ImageListViewModel.
 */
package com.melrovo.peace.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melrovo.peace.R;

import app.ui.binding.ActivityShowBigImgBinding;
import app.viewmodel.ImageListViewModel;
import app.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends BaseActivity<ActivityShowBigImgBinding, ImageListViewModel> {

    @Override
    public void initView() {

    }

    @Override
    protected ImageListViewModel createViewModel() {
        // Reading the Serializable back as a string list works because createIntent stores an
        // ArrayList<String>; a missing extra yields null.
        List<String> imgBeans = getIntent().getStringArrayListExtra("mSerializable");
        return new ImageListViewModel(this, imgBeans);
    }

    @Override
    public String getPageName() {
        return getString(R.string.show_big_image_view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_big_img;
    }

    @Override
    protected boolean showsToolbar() {
        return false;
    }

    /**
     *
     * @param imageUrl 要显示的图片对应的url
     */
    public static Intent createIntent(Context context, String imageUrl) {
        // A single URL becomes a list of size 1, so both entry points share one extra format.
        ArrayList<String> images = new ArrayList<>();
        images.add(imageUrl);
        return createIntent(context, images);
    }

    /**
     * 启动放大图片界面的intent
     * @param context     上下文
     * @param imgBeans    图片集合
     */
    public static Intent createIntent(Context context, ArrayList<String> imgBeans) {
        Intent intent = new Intent(context, ShowBigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mSerializable", imgBeans);
        intent.putExtras(bundle);
        return intent;
    }
}
