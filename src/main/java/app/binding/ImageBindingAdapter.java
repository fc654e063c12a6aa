package app.binding;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.databinding.BindingAdapter;
import androidx.databinding.adapters.ListenerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melrovo.peace.R;

/**
 * Image loading and the small image animations used by the layouts.
 */
public final class ImageBindingAdapter {

    /**
     * One full turn of the rotating views takes this long.
     */
    private static final long ROTATE_MILLIS = 1000;

    /**
     * The record cover turns more slowly than a loading icon.
     */
    private static final long COVER_ROTATE_MILLIS = 12000;

    private static final long LIKE_ANIM_MILLIS = 150;

    /**
     * The placeholder is shown while loading and stays when the url is empty or fails to load; 0
     * means no placeholder.
     */
    @BindingAdapter(requireAll = false, value = {"imageUrl", "placeholder"})
    public static void loadImage(ImageView imageView, String url, @DrawableRes int placeholderRes) {
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholderRes).error(placeholderRes))
                .into(imageView);
    }

    /**
     * Spins the view while loading is true; when it turns false the spin stops and the view goes
     * back to its upright position.
     */
    @BindingAdapter("loading")
    public static void setLoading(ImageView imageView, boolean loading) {
        ObjectAnimator animator = ListenerUtil.getListener(imageView, R.id.animator);
        if (loading) {
            if (animator == null) {
                animator = createRotation(imageView, ROTATE_MILLIS);
                ListenerUtil.trackListener(imageView, animator, R.id.animator);
            }
            if (!animator.isStarted()) {
                animator.start();
            }
        } else if (animator != null) {
            animator.cancel();
            imageView.setRotation(0);
        }
    }

    /**
     * Turns the cover while playing. A pause keeps the current angle, so the next play goes on
     * from there; null counts as not playing.
     */
    @BindingAdapter("rotating")
    public static void setRotating(ImageView imageView, Boolean rotating) {
        ObjectAnimator animator = ListenerUtil.getListener(imageView, R.id.animator);
        if (rotating != null && rotating) {
            if (animator == null) {
                animator = createRotation(imageView, COVER_ROTATE_MILLIS);
                ListenerUtil.trackListener(imageView, animator, R.id.animator);
            }
            if (animator.isPaused()) {
                animator.resume();
            } else if (!animator.isStarted()) {
                animator.start();
            }
        } else if (animator != null && animator.isRunning()) {
            animator.pause();
        }
    }

    @BindingAdapter("showMask")
    public static void setShowMask(View view, boolean showMask) {
        view.setVisibility(showMask ? View.VISIBLE : View.GONE);
    }

    /**
     * Any state other than 0 (1 liked, 2 unliked) gives the icon a short pop; 0 leaves it still.
     */
    @BindingAdapter("likeAnim")
    public static void setLikeAnim(ImageView imageView, int state) {
        if (state == 0) {
            return;
        }
        imageView.animate().cancel();
        imageView.setScaleX(1.3f);
        imageView.setScaleY(1.3f);
        imageView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(LIKE_ANIM_MILLIS)
                .start();
    }

    private static ObjectAnimator createRotation(View view, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
