/*
 * Completion step of the first pass from playResource. Unless the animator was stopped meanwhile,
 * it hands the frames to playLoop, which starts counting repeats.
 */
package app.feature;

import java.util.List;

class FramesApplyTask implements Runnable {

	final FramesLoadedCallback owner;
	final List frames;

	FramesApplyTask(FramesLoadedCallback owner, List frames) {
		this.owner = owner;
		this.frames = frames;
	}

	@Override
	public void run() {
		if (!owner.animator.stopped) {
			owner.animator.playLoop(frames, owner.view);
		}
	}
}
