/*
 * Draws a divider after each visible row of a linear RecyclerView and reserves space for it, so
 * the rows never cover the line. The constructor resolves the drawable once from the theme.
 * getItemOffsets adds dividerSize pixels below each row (vertical) or to its right (horizontal),
 * and onDraw paints the drawable into that gap for each attached child.
 */
package com.dranolix.ui.activity.mine.newgoods.secondarylist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows of a linear RecyclerView: the theme's list divider (or a 1px light grey
 * line when the theme has none) below each row for VERTICAL, right of each row for HORIZONTAL.
 */
public class RvDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final int mOrientation;

    public RvDividerItemDecoration(Context context, int orientation) {
        // Any other value is rejected, since onDraw and getItemOffsets treat every non-VERTICAL
        // value as HORIZONTAL.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation " + orientation);
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        // The TypedArray must be recycled once it has been read, while the drawable taken from it
        // stays usable.
        a.recycle();
        mDivider = divider != null ? divider : new OneLineDrawable();
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding translationY keeps the line attached to a row while it animates; a row with
            // bottom 200 moved 10px down gets its line at 210.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The line spans the parent's padded width, and its height comes from the same
            // dividerSize used by getItemOffsets, so it fills exactly the reserved gap.
            mDivider.setBounds(left, top, right, top + dividerSize());
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // This works like the vertical case on the x axis: the line starts at the row's right
            // edge plus its margin and translation.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + dividerSize(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    private int dividerSize() {
        int size = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A drawable with no intrinsic size (a plain ColorDrawable reports -1) would reserve
        // nothing, so at least 1px is used.
        return size > 0 ? size : 1;
    }

    /**
     * 1px light grey line.
     */
    private static class OneLineDrawable extends ColorDrawable {
        OneLineDrawable() {
            super(Color.parseColor("#E5E5E5"));
        }

        @Override
        public int getIntrinsicHeight() {
            // Gives the fallback colour a 1px thickness, which dividerSize then uses directly.
            return 1;
        }

        @Override
        public int getIntrinsicWidth() {
            return 1;
        }
    }
}
