package app.imager.target;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class FileImageTarget extends SimpleTarget<File> {
    private ImageView imageView;

    public FileImageTarget(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        // The file is decoded at full size with no sampling.
        Bitmap bitmap = BitmapFactory.decodeFile(resource.getPath());
        // A RoundedImageView gets a rounded drawable with the view's corner radius when the file
        // decodes. Other image views, or an undecodable file, take the bitmap as is.
        if (bitmap != null && imageView instanceof RoundedImageView) {
            RoundedImageView roundImageView = (RoundedImageView) imageView;
            RoundedDrawable roundedDrawable = RoundedDrawable.fromBitmap(bitmap);
            roundedDrawable.setBorderColor(roundImageView.getBorderColors());
            roundedDrawable.setCornerRadius(roundImageView.getCornerRadius());
            imageView.setImageDrawable(roundedDrawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
