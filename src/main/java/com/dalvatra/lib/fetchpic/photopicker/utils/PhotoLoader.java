/*
 * Queries the MediaStore for JPEG and PNG images, plus GIF when the args ask for it, and groups
 * the rows into one directory per bucket. A directory of every image is put in front of the
 * buckets. load starts a loader of the activity with a fixed id. PhotoDirLoaderCallbacks builds
 * the query in onCreateLoader, and in onLoadFinished it turns the cursor into the directory list
 * and hands it to the callback.
 */
package com.dalvatra.lib.fetchpic.photopicker.utils;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images through the MediaStore, grouped into albums (buckets), newest first.
 * The first directory holds every image. Loading runs in a loader of the activity, so the result
 * comes back on the main thread and survives configuration changes.
 */
public class PhotoLoader {
    /**
     * Args key: also list GIF images.
     */
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    /**
     * Position of the all-images directory in the delivered list; onLoadFinished inserts it there
     * after the buckets are built, so every bucket sits one place later.
     */
    public static final int INDEX_ALL_PHOTOS = 0;
    private static final String ALL_PHOTOS_NAME = "所有图片";
    /**
     * One id for every call, so a second load on the same activity reuses the loader instead of
     * starting another query.
     */
    private static final int LOADER_ID = 0;

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> directories);
    }

    /**
     * initLoader only reads the args when the loader is first created; a later call with different
     * args does not change the query.
     */
    public static void load(FragmentActivity activity, Bundle args, PhotosResultCallback callback) {
        LoaderManager.getInstance(activity).initLoader(LOADER_ID, args,
                new PhotoDirLoaderCallbacks(activity, callback));
    }

    private static class PhotoDirLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        private final Context context;
        private final PhotosResultCallback callback;

        PhotoDirLoaderCallbacks(Context context, PhotosResultCallback callback) {
            // Kept as the application context because these callbacks live as long as the loader,
            // which can outlast one activity instance.
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Missing args mean no GIF.
            boolean showGif = args != null && args.getBoolean(EXTRA_SHOW_GIF, false);
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED
            };
            String selection;
            String[] selectionArgs;
            if (showGif) {
                // The mime types are bound to the ? placeholders as selection args: three
                // alternatives with GIF, two without.
                selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?";
                selectionArgs = new String[]{"image/jpeg", "image/png", "image/gif"};
            } else {
                selection = MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?";
                selectionArgs = new String[]{"image/jpeg", "image/png"};
            }
            // Sorted by DATE_ADDED descending, so the first row of each bucket, and the first row
            // overall, is the newest image.
            return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            List<PhotoDirectory> directories = new ArrayList<>();
            PhotoDirectory all = new PhotoDirectory();
            all.setId("ALL");
            all.setName(ALL_PHOTOS_NAME);
            if (data != null) {
                // getColumnIndexOrThrow throws if a projected column is absent, rather than
                // returning -1 for the reads below.
                int idIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int pathIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int bucketIdIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                int bucketNameIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int dateIndex = data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                // The loader keeps the cursor, which may be delivered again: read it from the top.
                data.moveToPosition(-1);
                while (data.moveToNext()) {
                    int imageId = data.getInt(idIndex);
                    String path = data.getString(pathIndex);
                    // Rows without a file path are left out of both their bucket and the
                    // all-images directory.
                    if (path == null) {
                        continue;
                    }
                    PhotoDirectory directory = new PhotoDirectory();
                    directory.setId(data.getString(bucketIdIndex));
                    directory.setName(data.getString(bucketNameIndex));
                    // The new directory is only a probe: indexOf looks for an equal one through
                    // PhotoDirectory's equals, and on a match the stored directory takes the photo
                    // and the probe is dropped.
                    int index = directories.indexOf(directory);
                    if (index < 0) {
                        // Given the descending sort, the first row seen for a bucket is its newest
                        // image, so it becomes the cover and its date the bucket's date.
                        directory.setCoverPath(path);
                        directory.setDateAdded(data.getLong(dateIndex));
                        directories.add(directory);
                    } else {
                        directory = directories.get(index);
                    }
                    directory.addPhoto(imageId, path);
                    all.addPhoto(imageId, path);
                }
            }
            // The first photo added is the newest overall; with no images the cover is simply not
            // set.
            if (all.getPhotos().size() > 0) {
                all.setCoverPath(all.getPhotos().get(0).getPath());
            }
            // Added only now, so the bucket lookup above never matches it. The list always holds
            // at least this entry, even for a null or empty cursor.
            directories.add(INDEX_ALL_PHOTOS, all);
            if (callback != null) {
                callback.onResultCallback(directories);
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }
}
