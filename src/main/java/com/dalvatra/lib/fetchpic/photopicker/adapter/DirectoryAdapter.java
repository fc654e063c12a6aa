package com.dalvatra.lib.fetchpic.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.dalvatra.lib.fetchpic.photopicker.entity.PhotoDirectory;
import com.melrovo.peace.R;

import java.io.File;
import java.util.List;

/**
 * Rows of the album popup: the album's cover, name and photo count.
 */
public class DirectoryAdapter extends BaseAdapter {
    private final RequestManager glide;
    private final List<PhotoDirectory> directories;

    public DirectoryAdapter(RequestManager glide, List<PhotoDirectory> directories) {
        this.glide = glide;
        this.directories = directories;
    }

    @Override
    public int getCount() {
        return directories.size();
    }

    @Override
    public PhotoDirectory getItem(int position) {
        return directories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return directories.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(parent.getContext());
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PhotoDirectory directory = directories.get(position);
        holder.name.setText(directory.getName());
        holder.count.setText(String.valueOf(directory.getPhotos() == null ? 0 : directory.getPhotos().size()));
        if (directory.getCoverPath() != null) {
            glide.load(new File(directory.getCoverPath())).centerCrop().into(holder.cover);
        } else {
            holder.cover.setImageDrawable(null);
        }
        return convertView;
    }

    private static class ViewHolder {
        final LinearLayout root;
        final ImageView cover;
        final TextView name;
        final TextView count;

        ViewHolder(Context context) {
            int height = context.getResources().getDimensionPixelOffset(R.dimen.__picker_item_directory_height);
            int padding = height / 8;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);
            root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            int coverSize = height - 2 * padding;
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(cover, new LinearLayout.LayoutParams(coverSize, coverSize));

            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setSingleLine();
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            nameParams.leftMargin = padding * 2;
            root.addView(name, nameParams);

            count = new TextView(context);
            count.setTextColor(Color.GRAY);
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            root.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
