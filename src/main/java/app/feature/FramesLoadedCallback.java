/*
 * Listener used by playResource. Once frames are parsed, it starts the first pass unless the
 * animator was stopped, and ends that pass with a FramesApplyTask that begins looping.
 */
package app.feature;

import android.view.View;

import java.util.List;

class FramesLoadedCallback implements FrameAnimator.FramesLoadedListener {

	final FrameAnimator animator;
	final View view;

	FramesLoadedCallback(FrameAnimator animator, View view) {
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void onFramesLoaded(List<FrameAnimator.Frame> frames) {
		if (!animator.stopped) {
			animator.playFrames(frames, view, new FramesApplyTask(this, frames));
		}
	}
}
