/*
 * Delayed step that showFrame posts after a frame's duration. It advances only while the view
 * still shows this task's frame drawable, so tasks left from a replaced or cleared animation do
 * nothing.
 */
package app.feature;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

class NextFrameTask implements Runnable {

	final FrameAnimator animator;
	final View view;
	final FrameAnimator.Frame frame;
	final int frameIndex;
	final List frames;
	final Runnable onComplete;

	NextFrameTask(FrameAnimator animator, View view, FrameAnimator.Frame frame,
		final int frameIndex, List frames, Runnable onComplete) {
		this.animator = animator;
		this.view = view;
		this.frame = frame;
		this.frameIndex = frameIndex;
		this.frames = frames;
		this.onComplete = onComplete;
	}

	@Override
	public void run() {
		// Show next frame only if this frame is still displayed

		Drawable bg;
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView)view;
			bg = imageView.getDrawable();
		} else {
			bg = view.getBackground();
		}
		if (bg != frame.drawable) {
			return;
		}

		if (frameIndex + 1 < frames.size()) {
			// Wait until next frame ready
			FrameAnimator.Frame nextFrame = (FrameAnimator.Frame)frames.get(frameIndex + 1);
			// Advances only if the look-ahead decode already marked the next frame. Otherwise it
			// sets ready, so showFrame's own check advances instead.
			if (nextFrame.ready) {
				animator.showFrame(frames, view, onComplete, frameIndex + 1);
			} else {
				nextFrame.ready = true;
			}
		} else {
			// After the last frame's duration, the pass ends here by running the completion
			// Runnable.
			if (onComplete != null) {
				onComplete.run();
			}
		}
	}
}
