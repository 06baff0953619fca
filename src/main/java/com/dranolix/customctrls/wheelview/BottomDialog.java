/*
 * Pins the dialog's window to the bottom of the screen at full width and content height. Each
 * setContentView overload calls the superclass first and then rewrites the window's layout
 * attributes, so the placement is reapplied whenever content is set. The theme given to the
 * constructor supplies the rest of the look.
 */
package com.dranolix.customctrls.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的普通对话框：内容铺满屏幕宽度，贴在底部（如性别选择的滚轮）。
 * The theme passed in (e.g. R.style.ActionSheetDialogStyle) gives the look and animation.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before any content is added, because a window refuses new features once it has
        // content; the constructor runs before any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside the content cancels the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        placeAtBottom();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        placeAtBottom();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        placeAtBottom();
    }

    private void placeAtBottom() {
        Window window = getWindow();
        // Without a window there is nothing to place, so the attributes are left alone.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
