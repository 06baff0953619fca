/*
 * Exposes openImage to WebView JavaScript; it wraps the string in a one-element array and passes
 * it to MyUtils.imageBrower at index 0.
 */
package com.dranolix.listenter;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.dranolix.ui.Utils.MyUtils;

public class JsImgInterface {
    private Context context;
    public JsImgInterface(Context context) {
        this.context = context;
    }
    @JavascriptInterface
    public void openImage(String img) {
        MyUtils.imageBrower(context,0,new String[]{img});
    }
}
