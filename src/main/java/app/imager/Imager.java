/*
 * Static helpers that start Glide loads from a URL string, each tied to the lifecycle of the
 * Activity or Fragment passed to Glide.with. The overloads differ mainly in where the result goes:
 * straight into an ImageView, through DrawableViewTarget for any View, through
 * FileBackgroundTarget as a view background, into a caller's Target, or through
 * ProgressImageTarget. ProgressImageTarget reports download progress and then hands the drawable
 * to a DrawableViewTarget. Some overloads first shape the load with RequestOptions.
 */
package app.imager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.imager.target.DrawableViewTarget;
import app.imager.target.FileBackgroundTarget;
import net.obterix.listener.ProgressListener;

public class Imager {
    private static final String TAG = "Imager";

    public static void load(Activity activity, ImageView target, String imageUrl) {
        Glide.with(activity)
                .load(imageUrl)
                .into(target);
    }

    /**
     * Any View is accepted here; DrawableViewTarget decides whether the drawable becomes the image
     * content or the background.
     */
    public static void load(Activity activity, View target, String imageUrl) {
        Glide.with(activity)
                .load(imageUrl)
                .into(new DrawableViewTarget(target));
    }

    public static void load(Fragment fragment, View target, String imageUrl) {
        Glide.with(fragment)
                .load(imageUrl)
                .into(new DrawableViewTarget(target));
    }

    public static void loadWithPlaceholder(Activity activity, View target, String imageUrl, @DrawableRes int placeholder) {
        // The one drawable resource id is shown while loading and, through error(), when the load
        // fails, and the image is center-cropped to the target size.
        Glide.with(activity)
                .load(imageUrl)
                .apply(RequestOptions.centerCropTransform().apply(RequestOptions.placeholderOf(placeholder).error(placeholder)))
                .into(new DrawableViewTarget(target));
    }

    public static void loadWithPlaceholder(Fragment fragment, View target, String imageUrl, @DrawableRes int placeholder) {
        // Here the resource id is set as a placeholder only; no error drawable is configured.
        Glide.with(fragment)
                .load(imageUrl)
                .apply(RequestOptions.centerCropTransform().apply(RequestOptions.placeholderOf(placeholder)))
                .into(new DrawableViewTarget(target));
    }

    /**
     * FileBackgroundTarget only accepts File resources, so the builder returned by asFile() must
     * produce Files for this to compile.
     */
    public static void loadBackground(Activity activity, View target, String imageUrl) {
        // asFile makes Glide deliver the fetched image as a File rather than a decoded drawable,
        // so FileBackgroundTarget does the decoding and can check the bitmap for a nine-patch
        // chunk.
        Glide.with(activity)
                .asFile()
                .load(imageUrl)
                .into(new FileBackgroundTarget(target));
    }

    public static void loadDrawable(Activity activity, String imageUrl, Target<Drawable> target) {
        Glide.with(activity)
                .load(imageUrl)
                .into(target);
    }

    public static void loadBitmap(Activity activity, String imageUrl, Target<Bitmap> target) {
        // asBitmap switches the resource type so the caller's target receives a Bitmap rather than
        // a Drawable.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .into(target);
    }

    public static void loadDrawable(Fragment fragment, String imageUrl, Target<Drawable> target) {
        Glide.with(fragment)
                .load(imageUrl)
                .into(target);
    }

    public static void loadWithOptions(Activity activity, View target, String imageUrl, RequestOptions options) {
        Glide.with(activity)
                .load(imageUrl)
                .apply(options)
                .into(new DrawableViewTarget(target));
    }

    public static void loadWithOptions(Fragment fragment, View target, String imageUrl, RequestOptions options) {
        Glide.with(fragment)
                .load(imageUrl)
                .apply(options)
                .into(new DrawableViewTarget(target));
    }

    public static void loadWithProgress(Activity activity, ImageView target, final String url, final ProgressListener listener) {
        // The same url string is both the load model and the model of ProgressImageTarget, whose
        // string form keys its progress listener registration.
        Glide.with(activity)
                .load(url)
                .into(new ProgressImageTarget(url, new DrawableViewTarget(target), listener));
    }

}
