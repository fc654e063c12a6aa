/*
 * Plays a sequence of drawable resource ids on an ImageView by posting one delayed task object per
 * step onto the view's message queue. The four constructors choose either one shared duration or a
 * per-frame durations array, with or without a delay. start() picks one of four post methods from
 * those fields, and advanceFrame() reposts at currentFrame according to playState. The frame,
 * index, state, flag and listener fields are package-visible, so the task classes created here can
 * read and change them through the animator passed to them.
 */
package com.dalvatra.lib.widget;

import android.view.View;
import android.widget.ImageView;

/**
 * 本地图片序列动画
 *
 */
public class FrameAnimator {

    ImageView imageView;
    int[] frameRes;
    private int duration;
    private int[] durations;
    private int delay;
    FrameAnimationListener listener;

    /**
     * When true and delay > 0, postArrayFrame and postDelayedFrame wait delay instead of the
     * frame's own duration.
     */
    boolean useDelay;
    boolean isRepeat;
    boolean keepLastFrame;
    boolean pending;
    int currentFrame;
    /**
     * Set to frameRes.length - 1 by every constructor and by setFrameRes with a non-null array. An
     * empty array gives -1, and a null array leaves the previous value, which is 0 on a new
     * instance.
     */
    int lastFrameIndex;
    /**
     * Holds one of the STATE_* codes below. advanceFrame switches on it to choose which post
     * method resumes playback.
     */
    int playState;

    private static final int STATE_ARRAY_DELAY = 1;//图片播放延迟，指定播放速度
    private static final int STATE_SINGLE_DELAY = 2;
    private static final int STATE_SINGLE = 3;
    private static final int STATE_ARRAY = 4;

    public FrameAnimator(ImageView imageView, int[] frameRes, int duration, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        if (frameRes != null) {
            lastFrameIndex = frameRes.length - 1;
        }
        this.isRepeat = isRepeat;
    }

    public FrameAnimator(ImageView imageView, int[] frameRes, int[] durations, boolean isRepeat) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.durations = durations;
        if (frameRes != null) {
            lastFrameIndex = frameRes.length - 1;
        }
        this.isRepeat = isRepeat;
    }

    /**
     * The two delay constructors leave isRepeat at false.
     */
    public FrameAnimator(ImageView imageView, int[] frameRes, int duration, int delay) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.duration = duration;
        this.delay = delay;
        if (frameRes != null) {
            lastFrameIndex = frameRes.length - 1;
        }
    }

    public FrameAnimator(ImageView imageView, int[] frameRes, int[] durations, int delay) {
        this.imageView = imageView;
        this.frameRes = frameRes;
        this.durations = durations;
        this.delay = delay;
        if (frameRes != null) {
            lastFrameIndex = frameRes.length - 1;
        }
    }

    public FrameAnimator setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
        return this;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public int[] getFrameRes() {
        return frameRes;
    }

    public void setFrameRes(int[] frameRes) {
        this.frameRes = frameRes;
        if (frameRes != null) {
            lastFrameIndex = frameRes.length - 1;
        }
    }

    public int[] getDurations() {
        return durations;
    }

    public void setDurations(int[] durations) {
        this.durations = durations;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 开始播放动画
     */
    public void start() {
        // Returns without posting anything when there is no view or no frame.
        if (imageView == null || frameRes == null || frameRes.length == 0) {
            return;
        }
        // Only GONE is changed; an INVISIBLE view is left invisible.
        if (imageView.getVisibility() == View.GONE) {
            imageView.setVisibility(View.VISIBLE);
        }
        // A positive single duration takes precedence over the durations array. For example,
        // duration 80 with delay 0 calls postFrame(0), which posts the first step 80 ms later.
        // With duration <= 0 and a null or empty durations array, nothing starts.
        if (duration > 0) {
            if (delay > 0) {
                postDelayedFrame(0);
            } else {
                postFrame(0);
            }
        } else if (durations != null && durations.length > 0) {
            if (delay > 0) {
                postArrayFrame(0);
            } else {
                postArrayFrameNoDelay(0);
            }
        }
    }

    /**
     * Waits delay when useDelay is set and delay > 0, and otherwise durations[index]. For example,
     * useDelay true with delay 200 waits 200 ms regardless of the frame's own time. index must lie
     * inside durations.
     */
    final void postArrayFrame(int index) {
        imageView.postDelayed(new ForwardFrameTask(this, index),
                useDelay && delay > 0 ? delay : durations[index]);
    }

    /**
     * Makes the same choice as postArrayFrame but falls back to the single duration.
     */
    final void postDelayedFrame(int index) {
        imageView.postDelayed(new RestartFrameTask(this, index),
                useDelay && delay > 0 ? delay : duration);
    }

    /**
     * Waits durations[index] and ignores both delay and useDelay.
     */
    final void postArrayFrameNoDelay(int index) {
        imageView.postDelayed(new ShowFrameTask(this, index), durations[index]);
    }

    /**
     * Waits the same single duration for every frame.
     */
    final void postFrame(int index) {
        imageView.postDelayed(new CountFrameTask(this, index), duration);
    }

    public void setFrameAnimationListener(FrameAnimationListener listener) {
        this.listener = listener;
    }

    public interface FrameAnimationListener {
        void onStart();

        void onStop();

        void onRepeat();
    }

    /**
     * 标记为挂起状态
     */
    public void resume() {
        // Only raises the pending flag; nothing is posted until advanceFrame is called.
        this.setPending();
    }

    public void setPending() {
        pending = true;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * 处于挂起状态时，从当前帧继续播放
     */
    public void advanceFrame() {
        // The flag is cleared before posting, so a second advanceFrame call during the same pause
        // posts nothing.
        if (pending) {
            pending = false;

            // A playState matching no case, such as the initial 0, posts nothing, although pending
            // has already been cleared.
            switch (playState) {
                case STATE_ARRAY:
                    postFrame(currentFrame);
                    break;
                case STATE_ARRAY_DELAY:
                    postArrayFrame(currentFrame);
                    break;
                case STATE_SINGLE:
                    postArrayFrameNoDelay(currentFrame);
                    break;
                case STATE_SINGLE_DELAY:
                    postDelayedFrame(currentFrame);
                    break;
            }
        }

    }
}
