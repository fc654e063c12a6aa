/*
 * Glide target that receives a downloaded image file, decodes it and sets it as a view's
 * background. It uses a NinePatchDrawable when the bitmap carries a nine-patch chunk and a
 * BitmapDrawable otherwise. applyBackground keeps the view's padding across the change.
 */
package app.imager.target;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public class FileBackgroundTarget extends ViewTarget<View, File> {

    public FileBackgroundTarget(View view) {
        super(view);
    }

    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
        Bitmap bmp = BitmapFactory.decodeFile(resource.getPath());
        // A file that BitmapFactory cannot decode leaves the current background untouched.
        if (bmp == null) {
            return;
        }
        byte[] chunk = bmp.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);
        if (result) {
            NinePatchDrawable drawable = new NinePatchDrawable(view.getContext().getResources(),
                    new NinePatch(bmp,
                            bmp.getNinePatchChunk(),
                            null));
            applyBackground(drawable, view);
        } else {
            applyBackground(new BitmapDrawable(view.getContext().getResources(), bmp), view);
        }
    }

    private void applyBackground(Drawable drawable, View view) {
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();
        // setBackground can replace the view's padding with the drawable's own, as a nine-patch
        // with content padding does, so the saved values are put back afterward.
        view.setBackground(drawable);
        view.setPadding(left, top, right, bottom);
    }

}
