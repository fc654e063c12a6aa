/*
 * A list footer that inflates its own layout into itself and then shows one of three states
 * through the LoadMoreFooter calls. showLoading makes it visible with a spinner and loading text.
 * setHasMore(false) keeps it visible with the spinner hidden and a no-more-data text.
 * setHasMore(true) hides it completely.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovo.peace.R;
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
        // Attaches the inflated children directly to this layout, so the two findViewById lookups
        // below resolve against them.
        RelativeLayout.inflate(getContext(), R.layout.pull_to_load_footer, PullToLoadFooter.this);
        hintView = findViewById(R.id.pull_to_load_footer_hint_textview);
        progressBar = findViewById(R.id.pull_to_load_footer_progressbar);
    }


    @Override
    public void showLoading() {
        setVisibility(VISIBLE);
        hintView.setText(R.string.loading);
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        if (hasMore) {
            // GONE also gives up the footer's layout space until showLoading makes it visible
            // again.
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            hintView.setText(R.string.no_more_data);
            progressBar.setVisibility(GONE);
        }
    }
}
