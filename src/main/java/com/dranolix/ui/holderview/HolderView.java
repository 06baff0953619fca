package com.dranolix.ui.holderview;

import android.content.Context;
import android.widget.ImageView;

import com.dranolix.util.BaseUtils;

import java.io.File;

/**
 * Banner page of the goods and shop screens: one centre-cropped picture. The item is a server
 * picture (full URL or server path) or, while goods are being edited, a local file path.
 */
public class HolderView extends PictureHolderView {

    public HolderView() {
        super(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Anything that is not a local path is loaded as a server picture, including null or
        // empty.
        if (isLocalPath(data)) {
            BaseUtils.glideNative(data, imageView);
        } else {
            BaseUtils.glideGoodsImg(data, imageView);
        }
    }

    /**
     * True for a picture on the device: a file: or content: uri, or the path of an existing file.
     */
    public static boolean isLocalPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        if (path.startsWith("file:") || path.startsWith("content:")) {
            return true;
        }
        // Only absolute paths are looked up on disk, so a server path starting with "/" counts as
        // local only if such a file exists on the device.
        return path.startsWith("/") && new File(path).exists();
    }
}
