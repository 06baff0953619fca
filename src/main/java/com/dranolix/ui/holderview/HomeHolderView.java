package com.dranolix.ui.holderview;

import android.content.Context;
import android.widget.ImageView;

import com.dranolix.util.BaseUtils;

/**
 * Banner page of the home and mall tabs: one server picture with rounded corners.
 */
public class HomeHolderView extends PictureHolderView {

    public HomeHolderView() {
        super(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Always loaded as a server picture; local paths are not checked here.
        BaseUtils.glideHomeAdImage(data, imageView);
    }
}
