/*
 * Fetches images for an ImagerCallback from the camera or the gallery, checking permissions before
 * each source. The entry points showSourceDialog, requestCamera and requestAlbum start chains of
 * PermissionCallback objects that end in launchCamera or pickFromAlbum. Those methods store target
 * file paths in fields and start other activities, and onActivityResult later reads the paths to
 * crop, copy or clean up before reporting back. In single mode (imageType 0) a shot or gallery
 * pick is cropped with the stored aspect; otherwise shots are delivered as taken, and gallery
 * choices are copied into fresh files. saveState and restoreState carry the paths across activity
 * recreation.
 */
package app.fetchimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dalvatra.lib.fetchpic.photopicker.PhotoPicker;
import com.dalvatra.lib.log.ILogger;
import com.dalvatra.lib.util.FileUtils;
import com.dalvatra.lib.util.IoUtils;
import com.dalvatra.lib.util.PathUtils;
import com.dalvatra.lib.util.PhotoUtils;
import com.dalvatra.lib.util.ToastUtils;
import com.soundcloud.android.crop.Crop;

import com.melrovo.peace.R;
import d.h.a.dialog.DialogBase;
import app.imager.activity.ImagerActivityCallbacks;
import app.imager.callback.ImagerCallback;
import d.h.a.permission.PermissionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FetchImageImpl implements ImagerActivityCallbacks {

    /**
     * Request code for the capture intent; onActivityResult matches it to crop or deliver
     * cameraFilePath.
     */
    private final static int REQUEST_CAMERA = 0x10;
    private static final String TAG = "FetchImageImpl";
    PermissionManager permissionRequester;
    DialogBase view;
    /**
     * Destination of the crop. It is set before a gallery pick or camera crop starts and is read
     * when the crop result arrives.
     */
    private String cropFilePath;
    private String cameraFilePath;
    private String currentShowFilePath;
    private ArrayList<String> picFilePaths;
    private ImagerCallback fetchView;
    Activity activity;

    private int imageType = 0;
    /**
     * Crop aspect as {x, y}, fixed at 1:1 here. It is read as aspect[0] and aspect[1] when
     * cropping.
     */
    private int[] aspect;
    public FetchImageImpl(ImagerCallback fetchView, DialogBase view, int imgType) {
        this.fetchView = fetchView;
        this.view = view;
        activity = view.getAlertHelper();
        // Every callback in the chains reaches this shared manager through its owner fields.
        permissionRequester = new PermissionManager(activity, view);
        picFilePaths = new ArrayList<>();
        imageType = imgType;
        aspect = new int[]{1, 1};
    }

    private void cropImage(Uri sourceUri, Uri uri, Activity activity,
        int aspectX, int aspectY) {
        // android-crop has no setter for PhotoUtils.CROP_OPTION, so only the size and the
        // aspect are passed.
        Crop crop = Crop.of(sourceUri, uri);
        crop.withMaxSize(PhotoUtils.CROP_WIDTH, PhotoUtils.CROP_HEIGHT).withAspect(aspectX, aspectY);
        crop.start(activity);
    }

    // type 0 fetches a single image and crops it; any other type picks several images
    private boolean isSingleMode() {
        return imageType == 0;
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
    }
    @Override
    public void showSourceDialog() {

        permissionRequester.requestPermission(permissionRequester.storageRequest(), new ImageSourcePermissionCallback(this));

    }

    @Override
    public void launchCamera() {
        // Fails early with a toast when no file can be created, so cameraFilePath keeps its old
        // value and no activity starts.
        File cameraFile = PathUtils.getOrCreateFile("images/", PhotoUtils.newPhotoName());
        if (cameraFile == null) {
            ToastUtils.showShort(activity.getString(R.string.cameraNotPermit));
            return;
        }
        // Recorded before the capture starts, so onActivityResult, or saveState if the activity is
        // rebuilt meanwhile, knows where the shot goes.
        cameraFilePath = cameraFile.getAbsolutePath();
        Intent capturerIntent = PhotoUtils.getCaptureIntent(cameraFile);
        if (capturerIntent != null) {
            activity.startActivityForResult(capturerIntent, REQUEST_CAMERA);
        }
    }

    @Override
    public void requestCamera() {
        permissionRequester
            .requestPermission(permissionRequester.storageRequest(), new HeaderCameraPermissionCallback(this));
    }


    @Override
    public void pickFromAlbum() {
        File cropFile = PathUtils.getOrCreateFile("images/", PhotoUtils.newPhotoName());
        if (cropFile == null) {
            ToastUtils.showShort(activity.getString(R.string.albumNotPermit));
            return;
        }
        if (isSingleMode()) {
            // Only single mode records a crop target here; the gallery-pick result case reads
            // cropFilePath to build the crop output.
            cropFilePath = cropFile.getAbsolutePath();
            Crop.pickImage(activity);
        } else {
            // In multi mode the picker allows up to nine photos in a three-column grid, with no
            // camera tile or preview. The picked paths come back in onActivityResult's
            // SELECTED_PHOTOS extra.
            PhotoPicker.builder()
                .setShowCamera(false)
                .setPhotoCount(9)
                .setGridColumnCount(3)
                .setDoneText(view.getAlertHelper()
                    .getString(R.string.send))
                .setPreviewEnabled(false)
                .start(view.getAlertHelper());
        }

    }

    @Override
    public void requestAlbum() {
        permissionRequester
            .requestPermission(permissionRequester.storageRequest(), new HeaderAlbumPermissionCallback(this));
    }

    @Override
    public void deliverImage(String uri, int imageType) {
        fetchView.onImageFetched(uri, imageType);
    }

    @Override
    public void saveState(Bundle bundle) {
        // The keys match the reads in restoreState one to one; changing one side alone loses that
        // value after recreation.
        bundle.putString("cropFilePath", cropFilePath);
        bundle.putString("cameraFilePath", cameraFilePath);
        bundle.putString("currentShowFilePath", currentShowFilePath);
        bundle.putStringArrayList("picFilePaths", picFilePaths);
        bundle.putIntArray("aspect", aspect);
        bundle.putInt("imgType", imageType);
    }

    @Override
    public void restoreState(Bundle bundle) {
        cropFilePath = bundle.getString("cropFilePath");
        cameraFilePath = bundle.getString("cameraFilePath");
        currentShowFilePath = bundle.getString("currentShowFilePath");
        // Expects a bundle written by saveState; otherwise picFilePaths and aspect come back null.
        picFilePaths = bundle.getStringArrayList("picFilePaths");
        aspect = bundle.getIntArray("aspect");
        imageType = bundle.getInt("imgType");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, for any request, deletes the crop, camera and picked files that were
        // prepared and forgets the crop and camera paths. picFilePaths keeps its entries.
        if (resultCode != Activity.RESULT_OK) {
            ILogger.getLogger(Log.WARN)
                .error("操作不成功，重置数据");
            deleteFile(cropFilePath);
            deleteFile(cameraFilePath);
            deleteFiles(picFilePaths);
            cropFilePath = null;
            cameraFilePath = null;
        } else {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    File cropFile = PathUtils.getOrCreateFile("images/", PhotoUtils.newPhotoName());
                    // Multi mode delivers the raw shot. Single mode crops it into a fresh file
                    // with the stored aspect, so the default {1, 1} gives a square.
                    if (!isSingleMode()) {
                        fetchView.onImageFetched(cameraFilePath, this.imageType);
                    } else {
                        cropFilePath = cropFile.getAbsolutePath();
                        try {
                            File cameraFile = new File(cameraFilePath);
                            cropImage(Uri.fromFile(cameraFile), Uri.fromFile(cropFile),
                                activity, aspect[0], aspect[1]);
                        } catch (Exception e) {
                            deleteFile(cropFilePath);
                            ILogger.getLogger(Log.WARN)
                                .warn(Log.getStackTraceString(e));
                        }
                    }
                    break;
                // image picked from the gallery, crop it next
                case 9162:
                    File cropFile1 = new File(cropFilePath);
                    try {
                        cropImage(data.getData(), Uri.fromFile(cropFile1),
                            activity, aspect[0], aspect[1]);
                    } catch (Exception e) {
                        deleteFile(cropFilePath);
                        ILogger.getLogger(Log.WARN)
                            .warn(Log.getStackTraceString(e));
                    }
                    break;
                // cropping finished
                case 6709:
                    // The raw camera shot is removed once the crop has run. deleteFile ignores a
                    // null path, as after a gallery pick with no earlier shot.
                    deleteFile(cameraFilePath);
                    System.gc();
                    if(data != null) {
                        deliverImage(cropFilePath, imageType);
                    }
                    break;
                // photos chosen in the multi-select picker
                case 233:
                case 666:
                    List<String> photos = null;
                    if (data != null) {
                        photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    }
                    if (photos != null) {
                        // Creates one fresh destination per selected photo, so photos index i maps
                        // to picFilePaths index i; for example, 3 selections give 3 new paths.
                        prepareFilePaths(photos.size());
                        // An empty selection removes the files just created and shows a toast
                        // instead of calling back.
                        if (photos.isEmpty()) {
                            deleteFiles(picFilePaths);
                            picFilePaths.clear();
                            ToastUtils.showShortRes(R.string.no_select_pic);
                            return;
                        }
                        // Copies in order. The first failed copy reports onImageFetchFailed and
                        // stops, which leaves earlier copies on disk.
                        for (int i = 0; i < photos.size(); i++) {
                            try {
                                IoUtils.copyFile(new File(photos.get(i)),
                                    new File(picFilePaths.get(i)));
                            } catch (IOException e) {
                                ILogger.getLogger(Log.WARN)
                                    .error("copy files error: " + e.toString());
                                fetchView.onImageFetchFailed();
                                return;
                            }
                        }
                        fetchView.onImagesFetched(picFilePaths, imageType);
                    }

                    break;
            }
        }
    }

    /**
     * Clears the list and fills it with size new files from PathUtils. Earlier files are not
     * deleted here; only their paths are dropped.
     */
    private void prepareFilePaths(int size) {
        picFilePaths.clear();
        for (int i = 0; i < size; i++) {
            File picFile = PathUtils.getOrCreateFile("images/", PhotoUtils.newPhotoName());
            String picFilePath = picFile.getAbsolutePath();
            picFilePaths.add(picFilePath);
        }
    }

    private void deleteFile(String filePath) {
        // Null or empty paths are skipped, so callers can pass fields that were never set.
        if (!TextUtils.isEmpty(filePath)) {
            FileUtils.deleteFile(new File(filePath));
        }
    }

    private void deleteFiles(List<String> filePaths) {
        // A null list is ignored, which covers a picFilePaths left null by restoreState.
        if (null != filePaths) {
            for (String filePath : filePaths) {
                deleteFile(filePath);
            }
        }
    }

}
