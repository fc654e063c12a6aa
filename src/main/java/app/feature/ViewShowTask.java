/*
 * Completion step of play(): it replays the same frames while not stopped, and otherwise stores
 * the view so resume() can restart.
 */
package app.feature;

import android.view.View;

class ViewShowTask implements Runnable {

	final FrameAnimator animator;
	final View view;

	ViewShowTask(FrameAnimator animator, View view) {
		this.animator = animator;
		this.view = view;
	}

	@Override
	public void run() {
		if (!animator.stopped) {
			animator.play(view);
		} else {
			animator.view = view;
		}
	}
}
