package com.dranolix.ui.holderview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * A banner page that is one picture filling the page, scaled as the subclass says; the subclass
 * loads the item into {@link #imageView}.
 */
abstract class PictureHolderView implements Holder<String> {

    private final ImageView.ScaleType scaleType;
    /**
     * Package-private so subclasses load into it; null until createView runs.
     */
    ImageView imageView;

    PictureHolderView(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The scale type is fixed per subclass by the constructor.
        imageView.setScaleType(scaleType);
        return imageView;
    }
}
