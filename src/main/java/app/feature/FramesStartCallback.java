/*
 * Listener used by playResourceWithCallbacks: it runs onStart, plays the frames once and runs
 * onComplete at the end. It does not check stopped itself, but a stopped animator makes showFrame
 * run onComplete at once.
 */
package app.feature;

import android.view.View;

import java.util.List;

class FramesStartCallback implements FrameAnimator.FramesLoadedListener {
	final FrameAnimator animator;
	final Runnable onStart;
	final View view;
	final Runnable onComplete;

	FramesStartCallback(FrameAnimator animator, Runnable onStart, View view, Runnable onComplete) {

		this.animator = animator;
		this.onStart = onStart;
		this.view = view;
		this.onComplete = onComplete;
	}

	@Override
	public void onFramesLoaded(List<FrameAnimator.Frame> frames) {
		if (onStart != null) {
			onStart.run();
		}
		animator.playFrames(frames, view, onComplete);
	}
}
