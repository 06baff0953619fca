/*
 * Image view that draws its image clipped to a circle fitted inside the padded content area.
 * onDraw rebuilds one reused Path on each draw, clips the canvas to it and lets the normal image
 * drawing run inside that clip.
 */
package com.dranolix.customctrls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像）：按控件内切圆裁剪绘制的图片
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused across draws so no Path is allocated per frame; reset clears the previous circle.
     */
    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no content area there is nothing to clip, so the normal draw runs unclipped.
        if (w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The circle is centred in the content area, with the smaller side as its diameter.
        mClipPath.reset();
        // Example: a 100x60 content area with 10px left and top padding gives centre (60, 40) and
        // radius 30.
        mClipPath.addCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restoreToCount confine the clip to this draw; without the restore, later
        // drawing on the same canvas would stay clipped.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
