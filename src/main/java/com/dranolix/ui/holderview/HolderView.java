package com.dranolix.ui.holderview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dranolix.util.BaseUtils;

import java.io.File;

/**
 * Banner page of the goods and shop screens: one centre-cropped picture. The item is a server
 * picture (full URL or server path) or, while goods are being edited, a local file path.
 */
public class HolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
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
        return path.startsWith("/") && new File(path).exists();
    }
}
