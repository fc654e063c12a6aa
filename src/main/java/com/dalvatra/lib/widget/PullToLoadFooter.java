package com.dalvatra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fragment.AppLayouts;
import com.dalvatra.lib.widget.base.LoadMoreFooter;

public class PullToLoadFooter extends RelativeLayout implements LoadMoreFooter {

    TextView hintView;

    ProgressBar progressBar;

    public PullToLoadFooter(Context context) {
        this(context, null);
    }

    public PullToLoadFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as root, so its views become children. The ids
        // looked up next must exist in that layout.
        RelativeLayout.inflate(getContext(), AppLayouts.ContainerIds.pull_to_load_footer, PullToLoadFooter.this);
        hintView = findViewById(AppLayouts.ViewIds.pull_to_load_footer_hint_textview);
        progressBar = findViewById(AppLayouts.ViewIds.pull_to_load_footer_progressbar);
    }


    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        hintView.setText(AppLayouts.StringRes.loading);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            hintView.setText(AppLayouts.StringRes.no_more_data);
            progressBar.setVisibility(GONE);
        }
    }
}
