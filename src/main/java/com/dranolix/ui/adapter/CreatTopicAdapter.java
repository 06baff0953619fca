package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranolix.R;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;

/**
 * Picture grid of the new-topic screen: the picked local pictures, then one "add picture" cell
 * while fewer than MAX_PICTURES are picked. The screen treats position == paths.size() as the add
 * cell and any other position as a picture.
 */
public class CreatTopicAdapter extends CommonAdapter {

    /**
     * The most pictures that can be picked. At this count the add cell is left out.
     */
    public static final int MAX_PICTURES = 3;

    public CreatTopicAdapter(Context context, ArrayList<String> localPaths) {
        super(context, localPaths);
    }

    /**
     * Pictures plus the add cell while there is room: 0 → 1, 2 → 3, 3 → 3.
     */
    @Override
    public int getCount() {
        int size = mList == null ? 0 : mList.size();
        return size < MAX_PICTURES ? size + 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item and answers null.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.picker_photo_item, parent, false);
        }
        ImageView image = findViewById(convertView, R.id.image);
        ImageView delete = findViewById(convertView, R.id.delete);
        // removing goes through the gallery screen, so the cell's delete button stays hidden
        delete.setVisibility(View.GONE);
        // A null list shows only the add cell, since getCount gives 1.
        if (mList == null || position == mList.size()) {
            // a recycled picture cell may still have a load in flight
            Glide.with(mContext).clear(image);
            // Cells swap between the add icon and a picture when recycled, so the scale type is
            // set on both branches.
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(R.drawable.icon_add_photo);
        } else {
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The list holds local file paths as strings.
            BaseUtils.glideNative((String) mList.get(position), image);
        }
        return convertView;
    }
}
