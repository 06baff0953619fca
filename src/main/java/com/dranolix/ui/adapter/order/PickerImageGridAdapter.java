/*
 * Shows picked image files in a grid, adding one "add photo" cell after them while fewer than the
 * limit are picked. Each image cell has a delete button that removes its path from the list given
 * to the constructor and redraws the grid, so the caller's list changes too.
 */
package com.dranolix.ui.adapter.order;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dranolix.R;

import java.io.File;
import java.util.List;

public class PickerImageGridAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> mImagePath;

    /**
     * Maximum number of images. While the list is shorter than this, the grid shows one extra add
     * cell.
     */
    private int mCount;

    public PickerImageGridAdapter(Context context, List<String> imagePath, int count) {
        mImagePath = imagePath;
        mContext = context;
        mCount = count;
    }

    @Override
    public int getCount() {
        if (mImagePath == null)
            return 1;
        // With a limit of 3, two paths give 3 cells, the last being the add cell at index 2 ==
        // size. Three paths give 3 cells and no add cell. A null list gives only the add cell.
        return mImagePath.size() < mCount ? mImagePath.size() + 1 : mImagePath.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.picker_photo_item, null, false);
        }
        ImageView imageView = convertView.findViewById(R.id.image);
        ImageView delete = convertView.findViewById(R.id.delete);
        // the last cell (or the only cell without a list) is the "add photo" button
        if (mImagePath == null || position == mImagePath.size()) {
            delete.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_add_photo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else {
            delete.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageURI(Uri.fromFile(new File(mImagePath.get(position))));
        }

        // The listener captures this cell's position. Removing that index shifts the later paths
        // down, and notifyDataSetChanged rebinds every cell to its new index.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImagePath.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
