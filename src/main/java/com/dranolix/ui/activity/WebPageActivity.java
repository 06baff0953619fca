/*
 * Shows either a web address or a content string in a BridgeWebView, with a horizontal progress
 * bar and a toolbar title; start passes both as "data" and "title" extras. initUI reads the extras
 * and configures the WebView and its two clients, and initData depends on that to choose between
 * loading a URL and calling showWebViewData. MyWebViewClient keeps http(s) links in place and
 * sends other schemes to outside apps. ChromeClient drives the progress bar and the title, and
 * swaps the WebView for a page's full-screen custom view inside mFrameLayout. Pause, resume and
 * destroy are passed on to the WebView, and the back key closes the screen.
 */
package com.dranolix.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.widget.BridgeWebView;

public class WebPageActivity extends BaseActivity implements View.OnClickListener {
    
    @Bind(R.id.web_content)
    BridgeWebView web_content;
    @Bind(R.id.h_progress)
    ProgressBar h_progress;
    /**
     * Holds either a URL (anything starting with "http", which includes "https") or content for
     * showWebViewData; when it is null, initData shows the error view.
     */
    private String data;
    
    /**
     * Non-null only while a page's full-screen custom view is displayed; ChromeClient checks it so
     * that only one is shown at a time.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private RelativeLayout mFrameLayout;
    
    public static void start(Context context, String data) {
        // Opens with an empty title.
        start(context, data, "");
    }
    
    public static void start(Context context, String data, String title) {
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("title", title);
        context.startActivity(intent);
        
    }
    
    @Override
    protected void initUI() {
        mFrameLayout = (RelativeLayout)findViewById(R.id.mFrameLayout);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        data = getIntent().getStringExtra("data");
        
        String title = getIntent().getStringExtra("title");

        setToolbar(title, true);
        
        WebSettings webSettings = web_content.getSettings();
        webSettings.setJavaScriptEnabled(true);// 默认设置都是不支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setPluginState(WebSettings.PluginState.ON);// 支持插件
        // Stops pages in this WebView from reading file system content.
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true);
        // Together with overview mode, this lays the page out at its own viewport width and zooms
        // it out to fit the screen.
        webSettings.setUseWideViewPort(true);
        
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This replaces the previous call, so the cache mode in effect is LOAD_DEFAULT.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        
        web_content.setWebChromeClient(new ChromeClient());
        web_content.setWebViewClient(new MyWebViewClient());
    }
    
    @Override
    protected void initData() {
        if (data == null) {
            showErrorView();
            return;
        }
        
        if (!data.startsWith("http")) {
            showWebViewData(web_content, data);
        } else {
            web_content.loadUrl(data);
        }
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the status bar and portrait forces it back; any other orientation value
        // leaves the flags unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏 
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                
                break;
            case Configuration.ORIENTATION_PORTRAIT: //竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                
                break;
        }
    }
    
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every non-null web navigation stays inside this WebView rather than going to a browser.
            // Other schemes are handed to the app that handles them.
            // Returning true stops the WebView from also loading it itself, so a null URL loads
            // nothing.
            if (url != null) {
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No installed app handles this scheme, so the link does nothing.
                    }
                }
            }
            return true;
        }
    }
    
    private class ChromeClient extends WebChromeClient {
        
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress callbacks can still arrive while the activity is finishing, and updating
            // views then is skipped.
            if (isFinishing()) {
                return;
            }
            h_progress.setProgress(newProgress);
            
            // At 100 the bar is reset and hidden, and nothing here makes it visible again for
            // later loads.
            if (newProgress == 100) {
                h_progress.setProgress(0);
                h_progress.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's title replaces the activity title, including one passed in the extra.
            setTitle(title);
        }
        
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while one view is showing is refused at once by reporting it hidden
            // through its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            
            mCustomView = view;
            mFrameLayout.addView(mCustomView);
            mCustomViewCallback = callback;
            // The WebView is hidden so that the custom view alone fills mFrameLayout.
            web_content.setVisibility(View.GONE);
            
            // 屏幕方向交由系统决定
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        
        @Override
        public void onHideCustomView() {
            
            // The WebView is made visible before the null check, so it reappears even when no
            // custom view was being tracked.
            web_content.setVisibility(View.VISIBLE);
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mFrameLayout.removeView(mCustomView);
            // The callback tells the page that full screen has ended; clearing mCustomView
            // afterwards lets the next onShowCustomView be accepted.
            mCustomViewCallback.onCustomViewHidden();
            mCustomView = null;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            
            super.onHideCustomView();
            
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        web_content.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        web_content.onResume();
    }
    
    @Override
    public void onDestroy() {
        web_content.destroy();
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen through onTaskActivityFinish instead of stepping back in WebView
        // history; returning true stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTaskActivityFinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.web_page_activity;
    }
    
    @Override
    protected boolean hasToolBar() {
        // The toolbar is required by the setToolbar call in initUI.
        return true;
    }
    
}
