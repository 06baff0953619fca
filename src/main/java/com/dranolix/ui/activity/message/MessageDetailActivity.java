/*
 * Shows one message's content in a WebView. start puts the message id into the intent under "id",
 * and initUI reads it into mMsgId. initData then requests that message with the token and id, and
 * hands its content to showWebViewData. initData therefore depends on initUI having already set
 * mMsgId.
 */
package com.dranolix.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

public class MessageDetailActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.webView)
    WebView mWebView;

    /**
     * Read from the intent in initUI and sent as a string in the request.
     */
    private int mMsgId;

    public static void start(Context context, int msgId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("id", msgId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_detail_activity;
    }

    @Override
    protected void initUI() {
        // A missing extra yields 0, and the request is then sent with id "0".
        mMsgId = getIntent().getIntExtra("id", 0);
        mTitle.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getMessageApi().getMessageInfo(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"id", mMsgId+""}
        }), new ApiCallback<MessageDetail>() {
            @Override
            public void onApiSuccess(MessageDetail data) {
                // Only success is overridden; failures fall to ApiCallback's own handling and
                // leave the web view unchanged.
                showWebViewData(mWebView, data.getContent());
            }
        });
    }
}
