/*
 * createView builds one full-page PhotoView and keeps it in a field. UpdateUI later loads the item
 * into that same view, so createView must run first. HolderView.isLocalPath decides whether the
 * picture comes from the device or the server.
 */
package com.dranolix.ui.holderview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bm.library.PhotoView;
import com.dranolix.util.BaseUtils;

/**
 * Page of the photo preview: a pinch-zoomable picture, local file or server picture.
 */
public class PhotoViewHolderView implements Holder<String> {

    private PhotoView photoView;

    @Override
    public View createView(Context context) {
        photoView = new PhotoView(context);
        photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // This switches on the zoom gestures. FIT_CENTER shows the whole picture before any zoom.
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return photoView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Null, empty and non-existing paths are not local, so they go to BaseUtils.glide.
        if (HolderView.isLocalPath(data)) {
            BaseUtils.glideNative(data, photoView);
        } else {
            BaseUtils.glide(data, photoView);
        }
    }
}
