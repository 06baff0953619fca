/*
 * A WebView with no behaviour of its own: its three constructors forward their arguments unchanged
 * to WebView, so settings, loading and client callbacks all come from the platform class.
 */
package com.dranolix.customctrls.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 页面展示用的WebView（调用方只用WebView自身的功能：设置、加载地址/内容、客户端回调）。
 */
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
