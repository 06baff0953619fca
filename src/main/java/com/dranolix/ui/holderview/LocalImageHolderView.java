package com.dranolix.ui.holderview;

import android.content.Context;
import android.widget.ImageView;

import com.dranolix.util.BaseUtils;

/**
 * Page of the local picture gallery (pictures picked for a topic): a file path shown whole.
 */
public class LocalImageHolderView extends PictureHolderView {

    public LocalImageHolderView() {
        // FIT_CENTER shows the whole picked picture instead of cropping it.
        super(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // The item is always treated as a local file path.
        BaseUtils.glideNative(data, imageView);
    }
}
