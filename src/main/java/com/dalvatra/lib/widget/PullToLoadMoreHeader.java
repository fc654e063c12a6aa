/*
 * Builds a load-more view on BaseRefreshHeader: it inflates its own layout, keeps its content
 * group, progress bar and tip text, and maps each pull state to a tip string. Every state change
 * first re-enables loading unless the new state is NO_MORE_DATA, then hides both the bar and the
 * tip before handing off to the base class, so any show hook that runs afterwards starts from
 * hidden views. showNoMoreData switches loading off again.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.common.PullStates;
import com.dalvatra.lib.widget.common.PullStates.PullState;

/**
 * 加载更多布局,
 *
 */
public class PullToLoadMoreHeader extends BaseRefreshHeader {

    private ViewGroup headerContent;
    private ProgressBar progressBar;
    private TextView tipsText;

    public PullToLoadMoreHeader(Context context) {
        this(context, null);
    }

    public PullToLoadMoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        headerContent = findViewById(R.id.head_content_layout);
        progressBar = findViewById(R.id.head_progressbar);
        tipsText = findViewById(R.id.head_tips_text);
        // Called only after the lookups, because the state hooks write to progressBar and
        // tipsText.
        setState(PullStates.PullState.RESET);
    }

    @Override
    public int getContentSize() {
        // Before layout the content height is 0; the loadMoreHeaderLayout dimension is used only
        // when the content group was not found.
        return headerContent != null ? headerContent.getHeight()
                : getResources().getDimensionPixelSize(R.dimen.loadMoreHeaderLayout);
    }

    @Override
    protected View createHeaderView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.pull_to_load_more_header, null);
    }

    @Override
    protected void onStateChanged(PullState curState, PullState oldState) {
        if (curState != PullState.NO_MORE_DATA) {
            setLoadMoreEnabled(true);
        }
        progressBar.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        super.onStateChanged(curState, oldState);
    }

    @Override
    protected void showNormalHint() {
        tipsText.setText(R.string.pull_to_load_header_hint_normal);
    }

    @Override
    protected void showPullHint() {
        // While pulling, the same normal text is shown as in the idle state.
        tipsText.setText(R.string.pull_to_load_header_hint_normal);

    }

    @Override
    protected void showReadyHint() {
        tipsText.setText(R.string.pull_to_load_header_hint_ready);
    }

    @Override
    protected void showLoadingState() {
        tipsText.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.pull_to_load_header_hint_loading);
    }

    @Override
    protected void showNoMoreData() {
        // Disabled here and re-enabled by onStateChanged on the next state other than
        // NO_MORE_DATA.
        setLoadMoreEnabled(false);
        tipsText.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.pull_to_load_no_more_data);
    }
}
