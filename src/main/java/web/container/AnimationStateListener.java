/*
 * Keeps WebViewController.animating in step with the refresh icon's rotation, true from start to
 * end, so startRotation does not reapply a running animation.
 */
package web.container;

import android.view.animation.Animation;

class AnimationStateListener implements Animation.AnimationListener {
	final WebViewController controller;

	AnimationStateListener(final WebViewController controller) {
		this.controller = controller;
	}

	@Override
	public void onAnimationStart(final Animation animation) {
		this.controller.animating = true;
	}

	@Override
	public void onAnimationEnd(final Animation animation) {
		this.controller.animating = false;
	}

	@Override
	public void onAnimationRepeat(final Animation animation) {
	}

}
