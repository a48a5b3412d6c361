/*
 * Feeds the picker's folder list to a list view, one row per folder. getView reuses the recycled
 * row when one is given and fills it from the folder at that position: the cover image loaded from
 * its file path by Glide, or an empty image when the folder has no cover, plus the name and photo
 * count. The list is shared with the fragment, so rows change only after the fragment refills it
 * and notifies.
 */
package com.velradex.photo.collage.grid.maker.multi_imagepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds2;
import app.res.ViewIds;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The folder list of the picker: cover, name and photo count of each {@link PhotoFolder}.
 */
public class PhotoListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The fragment's folder list, refilled in place on each load.
     */
    private final List<PhotoFolder> folders;

    PhotoListAdapter(Context context, List<PhotoFolder> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public PhotoFolder getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow the row's place in the list and not the
        // folder itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds2.pickerFolderItem, parent, false);
        // A folder named "Camera" holding 12 photos shows as "Camera (12)".
        PhotoFolder folder = getItem(position);
        ImageView cover = (ImageView) view.findViewById(ViewIds.thumbnail);
        if (folder.getCoverPath() != null) {
            Glide.with(context).load(new File(folder.getCoverPath())).centerCrop().into(cover);
        } else {
            // A recycled row still holds the previous folder's cover; clearing it keeps a folder
            // without a cover from showing another folder's image.
            cover.setImageDrawable(null);
        }
        ((TextView) view.findViewById(ViewIds.titleText)).setText(folder.getName() + " (" + folder.getPhotos().size() + ")");
        return view;
    }
}
