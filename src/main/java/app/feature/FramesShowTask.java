/*
 * Completion step of each looping pass. It continues through playLoop, or, if the animator is
 * stopped, stores the frames and view so resume() can restart later.
 */
package app.feature;

import android.view.View;

import java.util.List;

class FramesShowTask implements Runnable {

	final FrameAnimator animator;
	final List frames;
	final View view;

	FramesShowTask(FrameAnimator animator, List frames, View view) {
		this.animator = animator;
		this.frames = frames;
		this.view = view;
	}

	@Override
	public void run() {
		if (!animator.stopped) {
			animator.playLoop(frames, view);
		} else {
			animator.frames = frames;
			animator.view = view;
		}
	}
}
