/*
 * Takes cover art loaded for the music notification, writes it into the shared remote views, or
 * the launcher icon if the load failed, and posts the notification again.
 */
package app.feature;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melrovo.peace.R;

class NotificationImageListener  implements RequestListener<Bitmap> {
    final MusicNotification owner;
    final String url;
    NotificationImageListener(MusicNotification o,String u){
        owner=o;
        url=u;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Compares with the url of the song shown now, so art for an earlier song that finishes
        // late is thrown away.
        if (owner.imageUrl.equals(url)) {
            owner.remoteViews.setImageViewResource(R.id.music_image, R.mipmap.ic_launcher);
            owner.notify(owner.remoteViews);
        }
        // Returning true marks the result as handled, so Glide does not pass it on to the target.
        return true;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        if (owner.imageUrl.equals(url)) {
            owner.remoteViews.setImageViewBitmap(R.id.music_image, resource);
            owner.notify(owner.remoteViews);
        }
        return true;
    }
}
