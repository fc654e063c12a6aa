/*
 * Glide view target that puts a loaded drawable on a View. A RoundedImageView gets a rounded
 * drawable styled from the view's own border color and corner radius, another ImageView gets the
 * drawable as its content, and any other view gets it as its background.
 */
package app.imager.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

public class DrawableViewTarget extends ViewTarget<View, Drawable> {

    public DrawableViewTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // RoundedImageView is checked before ImageView because it is a subclass of ImageView;
        // otherwise it would take the plain branch and lose its corner radius and border color.
        if (view instanceof RoundedImageView) {
            RoundedImageView roundImageView = (RoundedImageView) view;
            RoundedDrawable roundedDrawable = (RoundedDrawable) RoundedDrawable.fromDrawable(resource);
            roundedDrawable.setBorderColor(roundImageView.getBorderColors());
            roundedDrawable.setCornerRadius(roundImageView.getCornerRadius());
            ((RoundedImageView) view).setImageDrawable(roundedDrawable);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(resource);
        } else {
            view.setBackground(resource);
        }
    }
}
