package com.dalvatra.lib.fetchpic.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.dalvatra.lib.fetchpic.photopicker.entity.Photo;
import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;
import com.dalvatra.lib.fetchpic.photopicker.widget.SquareItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Square cells of the photos of the current album, each with a check mark in its corner, and
 * (optionally) a camera cell first. The selection starts from the given photos and original
 * paths.
 */
public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_CAMERA = 100;
    public static final int ITEM_TYPE_PHOTO = 101;
    private static final int CHECKED_COLOR = Color.parseColor("#19B5FE");

    /**
     * Told when a photo cell is clicked; the listener decides whether its selection changes.
     */
    public interface OnPhotoItemListener {
        void onPhotoClick(View view, int position, Photo photo);
    }

    private final Context context;
    private final RequestManager glide;
    private final List<PhotoDirectory> directories;
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();
    private final int imageSize;
    private int currentDirectoryIndex = 0;
    private boolean showCamera = true;
    private boolean previewEnabled = true;
    private boolean singleSelected = false;
    private OnPhotoItemListener photoItemListener;
    private View.OnClickListener cameraClickListener;

    public PhotoAdapter(Context context, RequestManager glide, List<PhotoDirectory> directories,
                        ArrayList<String> originalPaths, ArrayList<Photo> selectedPhotos, int spanCount) {
        this.context = context;
        this.glide = glide;
        this.directories = directories;
        if (selectedPhotos != null) {
            this.selectedPhotos.addAll(selectedPhotos);
        }
        if (originalPaths != null) {
            for (String path : originalPaths) {
                Photo photo = new Photo(path.hashCode(), path);
                if (!this.selectedPhotos.contains(photo)) {
                    this.selectedPhotos.add(photo);
                }
            }
        }
        int columns = spanCount > 0 ? spanCount : 1;
        imageSize = context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Kept for the builder's option; this picker has no preview screen, so a click on a photo
     * always goes to the photo item listener.
     */
    public void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    /**
     * In single mode selecting a photo drops the one selected before.
     */
    public void setSingleSelected(boolean singleSelected) {
        this.singleSelected = singleSelected;
    }

    public boolean isSingleSelected() {
        return singleSelected;
    }

    public void setPhotoItemListener(OnPhotoItemListener listener) {
        this.photoItemListener = listener;
    }

    public void setCameraClickListener(View.OnClickListener listener) {
        this.cameraClickListener = listener;
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        this.currentDirectoryIndex = currentDirectoryIndex;
    }

    public int getCurrentDirectoryIndex() {
        return currentDirectoryIndex;
    }

    public List<Photo> getCurrentPhotos() {
        if (directories.isEmpty() || currentDirectoryIndex >= directories.size()
                || directories.get(currentDirectoryIndex).getPhotos() == null) {
            return new ArrayList<>();
        }
        return directories.get(currentDirectoryIndex).getPhotos();
    }

    public boolean isSelected(Photo photo) {
        return selectedPhotos.contains(photo);
    }

    public void toggleSelection(Photo photo) {
        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
        } else {
            if (singleSelected) {
                selectedPhotos.clear();
            }
            selectedPhotos.add(photo);
        }
        notifyDataSetChanged();
    }

    public int getSelectedItemCount() {
        return selectedPhotos.size();
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    /**
     * @return the paths of the selected photos, in the order they were selected
     */
    public ArrayList<String> getSelected() {
        ArrayList<String> paths = new ArrayList<>(selectedPhotos.size());
        for (Photo photo : selectedPhotos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    private boolean hasCameraCell() {
        return showCamera && currentDirectoryIndex == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return hasCameraCell() && position == 0 ? ITEM_TYPE_CAMERA : ITEM_TYPE_PHOTO;
    }

    @Override
    public int getItemCount() {
        int count = getCurrentPhotos().size();
        return hasCameraCell() ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CAMERA) {
            return new CameraViewHolder(parent.getContext());
        }
        return new PhotoViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CameraViewHolder) {
            holder.itemView.setOnClickListener(cameraClickListener);
            return;
        }
        final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
        final Photo photo = getCurrentPhotos().get(hasCameraCell() ? position - 1 : position);
        glide.load(new File(photo.getPath()))
                .override(imageSize, imageSize)
                .centerCrop()
                .thumbnail(0.5f)
                .into(photoHolder.image);
        boolean selected = isSelected(photo);
        photoHolder.check.setSelected(selected);
        photoHolder.check.setText(selected ? "\u2713" : "");
        ((GradientDrawable) photoHolder.check.getBackground()).setColor(selected ? CHECKED_COLOR : 0x33000000);
        photoHolder.image.setAlpha(selected ? 0.7f : 1f);
        photoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoItemListener != null) {
                    photoItemListener.onPhotoClick(v, photoHolder.getAdapterPosition(), photo);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof PhotoViewHolder) {
            glide.clear(((PhotoViewHolder) holder).image);
        }
        super.onViewRecycled(holder);
    }

    private static SquareItemLayout createCell(Context context) {
        SquareItemLayout cell = new SquareItemLayout(context);
        int margin = (int) (1 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(params);
        return cell;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView check;

        PhotoViewHolder(Context context) {
            super(createCell(context));
            SquareItemLayout cell = (SquareItemLayout) itemView;
            float density = context.getResources().getDisplayMetrics().density;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            check = new TextView(context);
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setStroke((int) (1.5f * density), Color.WHITE);
            check.setBackground(circle);
            int size = (int) (22 * density);
            RelativeLayout.LayoutParams checkParams = new RelativeLayout.LayoutParams(size, size);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            checkParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            checkParams.topMargin = (int) (6 * density);
            checkParams.rightMargin = (int) (6 * density);
            cell.addView(check, checkParams);
        }
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(Context context) {
            super(createCell(context));
            SquareItemLayout cell = (SquareItemLayout) itemView;
            cell.setBackgroundColor(Color.parseColor("#404040"));
            ImageView icon = new ImageView(context);
            icon.setImageResource(android.R.drawable.ic_menu_camera);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            cell.addView(icon, params);
        }
    }
}
