/*
 * Builds a pull-to-refresh header on BaseRefreshHeader with an arrow, a progress bar, a tip and a
 * last-updated label. Two 150 ms rotations turn the arrow between 0 and -180 degrees about its
 * centre and hold the end pose. showReadyHint flips the arrow up, and showPullHint flips it back
 * only when the previous state was RELEASE_TO_REFRESH. onStateChanged shows the arrow and hides
 * the bar before the base class runs, and showLoadingState later swaps the two.
 */
package com.dalvatra.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovo.peace.R;
import com.dalvatra.lib.widget.common.PullStates.PullState;

public class PullToRefreshHeader extends BaseRefreshHeader {

    /**
     * Length of each half-turn of the arrow, in milliseconds.
     */
    private static final int ROTATE_DURATION = 150;

    private RelativeLayout headerContainer;

    private ImageView arrowImageView;

    private ProgressBar progressBar;

    private TextView hintTextView;

    private TextView headerTimeView;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    public PullToRefreshHeader(Context context) {
        super(context);
        initViews(context);
    }

    public PullToRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    private void initViews(Context context) {
        headerContainer = findViewById(R.id.head_contentLayout);
        arrowImageView = findViewById(R.id.head_arrowImageView);
        hintTextView = findViewById(R.id.head_tipsTextView);
        progressBar = findViewById(R.id.head_progressBar);
        headerTimeView = findViewById(R.id.head_lastUpdatedTextView);
        // The pivot is at 0.5 of the arrow's own width and height, so it turns in place; fillAfter
        // keeps it pointing up after the animation ends instead of snapping back.
        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(ROTATE_DURATION);
        rotateUpAnimation.setFillAfter(true);
        // The reverse turn starts from the flipped pose, so the arrow returns to 0 degrees without
        // a jump.
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(ROTATE_DURATION);
        rotateDownAnimation.setFillAfter(true);

    }


    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        headerTimeView.setText(label);
    }

    @Override
    public int getContentSize() {
        // Falls back to 60 dp in pixels when the container was not found; for example, density 2.0
        // gives 120 px. A container that has not been laid out yet returns 0.
        return headerContainer != null ? headerContainer.getHeight() : (int) (60 * getResources()
                .getDisplayMetrics().density);
    }

    @Override
    protected View createHeaderView(Context context, AttributeSet attrs) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied here.
        View container = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
        return container;
    }

    @Override
    protected void onStateChanged(PullState curState, PullState oldState) {
        //在这里需要在处理好以上事件之后在调用父类的方法
        arrowImageView.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.INVISIBLE);
        super.onStateChanged(curState, oldState);
    }

    /**
     * 显示默认提示
     */
    @Override
    protected void showNormalHint() {
        // Clearing drops the held rotation, so the arrow is drawn at 0 degrees again.
        arrowImageView.clearAnimation();
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    /**
     * 下拉中，从释放状态返回时箭头转回
     */
    @Override
    protected void showPullHint() {
        // Without this check, the first pull from idle would run rotateDownAnimation from -180
        // degrees and make the arrow spin a half-turn for no reason.
        if (PullState.RELEASE_TO_REFRESH == getPreState()) {
            arrowImageView.clearAnimation();
            arrowImageView.startAnimation(rotateDownAnimation);
        }
        hintTextView.setText(R.string.pull_to_refresh_header_hint_normal);
    }

    /**
     * 释放刷新
     */
    @Override
    protected void showReadyHint() {
        // Clears any held pose so that the up turn starts from 0 degrees.
        arrowImageView.clearAnimation();
        arrowImageView.startAnimation(rotateUpAnimation);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_ready);
    }

    /**
     * 刷新中
     */
    @Override
    protected void showLoadingState() {
        // The animation is cleared before hiding, because a view still holding an animation can
        // keep drawing after it is made invisible.
        arrowImageView.clearAnimation();
        arrowImageView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        hintTextView.setText(R.string.pull_to_refresh_header_hint_loading);
    }

    /**
     * These accessors return the live views found in initViews; each is null if its lookup failed.
     */
    public RelativeLayout getmHeaderContainer() {
        return headerContainer;
    }

    public ImageView getmArrowImageView() {
        return arrowImageView;
    }

    public ProgressBar getmProgressBar() {
        return progressBar;
    }

    public TextView getmHintTextView() {
        return hintTextView;
    }

    public TextView getmHeaderTimeView() {
        return headerTimeView;
    }


}
