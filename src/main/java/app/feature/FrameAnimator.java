/*
 * Plays a frame-by-frame animation on a View from encoded image bytes, which are either added
 * directly or loaded from an XML resource of item tags. Each shown frame is set as the ImageView
 * drawable or as the view background. A NextFrameTask is then posted on the main-thread handler
 * for the frame's duration, while the following frame is decoded ahead. The helper task classes
 * read and write the package-visible stopped, frames and view fields. A pass ends by running a
 * completion Runnable that replays, loops or just finishes, and views are touched directly, so all
 * calls belong on the main thread.
 */
package app.feature;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvatra.lib.util.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FrameAnimator {

	interface FramesLoadedListener {
		void onFramesLoaded(List<Frame> frames);
	}

	class Frame {
		byte[] bytes;
		int duration;
		Drawable drawable;
		boolean ready = false;

		private Frame() {
		}
	}

	/**
	 * This flag is checked by showFrame and by the task classes. Once it is true, the next step
	 * runs its completion Runnable instead of showing a frame.
	 */
	boolean stopped;  // turn animation off
	List<Frame> frames;
	View view;
	/**
	 * The value -1 loops without limit, because playedCount counts up from 1 and never equals it.
	 * With 3, the third playLoop call releases the animator after three passes that began with
	 * playResource.
	 */
	private int repeatCount = -1;
	private int playedCount;

	// frame scheduling on the main thread and bitmap decode settings
	private Handler handler = new Handler(Looper.getMainLooper());
	private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	{
		// RGB_565 stores two bytes per pixel instead of four and keeps no alpha.
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	}

	public void setRepeatCount(int repeatTimes) {
		repeatCount = repeatTimes;
	}

	public void addFrame(byte[] bytes, int duration) {
		if (frames == null) {
			frames = new ArrayList<>();
		}
		Frame myFrame = new Frame();
		myFrame.bytes = bytes;
		myFrame.duration = duration;
		frames.add(myFrame);
	}

	public List<Frame> getFrames() {
		return frames;
	}

	public void setFrames(List<Frame> myFrames) {
		if (frames == null) {
			frames = new ArrayList<>();
		}
		frames.clear();
		frames.addAll(myFrames);
	}

	public boolean isStopped() {
		return this.stopped;
	}

	public void stop() {
		this.stopped = true;
	}

	/**
	 * Does nothing until frames and view are both set, for example by FramesShowTask or
	 * ViewShowTask when they find the animator stopped. It restarts from the first frame.
	 */
	public void resume() {
		if (frames != null && view != null) {
			stopped = false;
			play(view);
		}
	}

	public void release() {
		reset(true);
	}

	/**
	 * Stops the animator, forgets the frames and the repeat counter and, if asked, detaches the
	 * view. It also drops every pending handler callback, so no queued NextFrameTask runs.
	 */
	public void reset(boolean removeView) {
		stop();
		repeatCount = -1;
		playedCount = 0;
		if (frames != null) {
			frames.clear();
			frames = null;
		}
		if (view != null && removeView) {
			ViewGroup viewGroup = (ViewGroup)view.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(view);
			}
			view = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/***************** resource parse ********************/
	private void loadFrames(int resourceId, Context context, FramesLoadedListener onDrawableLoadedListener) {
		parseFrames(resourceId, context, onDrawableLoadedListener);
	}

	/**
	 * Each item tag becomes one Frame. Its drawable attribute, an @ followed by a numeric id, is
	 * read as raw bytes, and its duration in ms defaults to 1000. A non-positive id returns
	 * without calling the listener. On a parse error, the trace is printed and the frames gathered
	 * so far are still delivered.
	 */
	private void parseFrames(int resourceId, Context context, FramesLoadedListener onDrawableLoadedListener) {
		if (resourceId <= 0) {
			return;
		}
		Resources resources = context.getResources();
		ArrayList<Frame> myFrames = new ArrayList<>();

		XmlResourceParser mAnimation = resources.getXml(resourceId);
		try {
			int eventType = mAnimation.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					if (mAnimation.getName().equals("item")) {
						byte[] bytes = null;
						int duration = 1000;
						for (int i = 0; i < mAnimation.getAttributeCount(); i++) {
							if (mAnimation.getAttributeName(i).equals("drawable")) {
								int drawableId = Integer.parseInt(mAnimation.getAttributeValue(i).substring(1));
								InputStream inputStream = resources.openRawResource(drawableId);
								bytes = IoUtils.readBytes(inputStream);
							} else if (mAnimation.getAttributeName(i).equals("duration")) {
								duration = mAnimation.getAttributeIntValue(i, 1000);
							}
						}
						Frame myFrame = new Frame();
						myFrame.bytes = bytes;
						myFrame.duration = duration;
						myFrames.add(myFrame);
					}
					break;
				case XmlPullParser.END_TAG:
					break;
				default:
					break;
				}
				eventType = mAnimation.next();
			}
		} catch (IOException | XmlPullParserException e) {
			e.printStackTrace();
		} finally {
			mAnimation.close();
		}

		// The loaded frames replace the animator's list only when a listener is given. The
		// listener is then called synchronously.
		if (onDrawableLoadedListener != null) {
			if (frames == null) {
				frames = new ArrayList<>();
			}
			frames.clear();
			frames.addAll(myFrames);
			onDrawableLoadedListener.onFramesLoaded(myFrames);
		}
	}

	/******************** resource play *************************/
	public void playResource(int resourceId, View view) {
		stopped = false;
		loadFrames(resourceId, view.getContext(), new FramesLoadedCallback(this, view));
	}

	/**
	 * Runs after each completed pass. The counter wraps to 0 at Integer.MAX_VALUE, so it cannot
	 * overflow to a negative value.
	 */
	void playLoop(List<Frame> myFrames, View view) {
		stopped = false;
		if (playedCount == Integer.MAX_VALUE) {
			playedCount = 0;
		}
		playedCount++;
		if (playedCount == repeatCount) {
			release();
			return;
		}
		playFrames(myFrames, view, new FramesShowTask(this, myFrames, view));
	}

	public void play(View view) {
		if (frames == null) {
			throw new IllegalArgumentException("myFrames not invalia");
		}
		stopped = false;
		playFrames(frames, view, new ViewShowTask(this, view));
	}

	public void playResourceWithCallbacks(int resourceId, View view, Runnable onStart, Runnable onComplete) {
		stopped = false;
		loadFrames(resourceId, view.getContext(), new FramesStartCallback(this, onStart, view, onComplete));
	}

	/******************** frames play *************************/
	public void playFrames(List<Frame> myFrames, View view, Runnable onComplete) {
		showFrame(myFrames, view, onComplete, 0);
	}

	/**
	 * myFrames must be non-empty and every Frame needs bytes. The next frame's ready flag is a
	 * handshake between this look-ahead decode and the posted NextFrameTask: whichever reaches it
	 * second shows that frame.
	 */
	void showFrame(List<Frame> myFrames, View view, Runnable onComplete, int frameNumber) {
		if (stopped) {
			// Animation stopped
			if (onComplete != null) {
				onComplete.run();
			}
			return;
		}
		Frame thisFrame = myFrames.get(frameNumber);
		// Later frames were already decoded by the previous call's look-ahead step.
		if (frameNumber == 0) {
			// Decode the first frame
			thisFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(
				thisFrame.bytes, 0, thisFrame.bytes.length, decodeOptions));
		} else {
			// Clean up previous frame
			Frame previousFrame = myFrames.get(frameNumber - 1);
			// Dropping the drawable frees the old bitmap for collection. Clearing ready stops a
			// later pass from treating this frame as already prepared.
			previousFrame.drawable = null;
			previousFrame.ready = false;
		}

		// Show this frame
		if (view instanceof ImageView) {
			ImageView imageView = (ImageView)view;
			imageView.setImageDrawable(thisFrame.drawable);
		} else {
			view.setBackground(thisFrame.drawable);
		}

		// Show next after current frame duration
		handler.postDelayed(new NextFrameTask(this, view, thisFrame, frameNumber, myFrames, onComplete),
			thisFrame.duration);

		// Prepare next frame
		if (frameNumber + 1 < myFrames.size()) {
			Frame nextFrame = myFrames.get(frameNumber + 1);
			nextFrame.drawable = new BitmapDrawable(view.getContext().getResources(), BitmapFactory.decodeByteArray(
				nextFrame.bytes, 0, nextFrame.bytes.length, decodeOptions));

			if (nextFrame.ready) {
				showFrame(myFrames, view, onComplete, frameNumber + 1);
			} else {
				nextFrame.ready = true;
			}
		}
	}
}
