/*
 * Lists the messages of one MessageType page by page. The type arrives in the intent as a
 * Serializable under "msg_type". initData, onRestart and pull-to-refresh fetch with the
 * pull-refresh flag set to true, and the list's load-more callback fetches with it set to false.
 * mPageIndicator supplies the page number for each request and holds the items that the adapter
 * displays.
 */
package com.dranolix.ui.activity.message;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.msg.MessageDetail;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.MessageType;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.message.MessageListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    /**
     * Fixed for the life of the screen; it sets the title and the "type" parameter of every
     * request.
     */
    private MessageType mMessageType;
    /**
     * Created with the field, so setPullRefresh and getPageNum are safe to call as soon as initUI
     * runs.
     */
    private PageIndicator<MessageDetail> mPageIndicator = new PageIndicator<>();
    private MessageListAdapter mMessageListAdapter;

    public static void start(Context context, MessageType messageType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("msg_type", messageType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_list_activity;
    }

    @Override
    protected void initUI() {
        // start must have supplied the type, because mMessageType is used unchecked for the title
        // and for every request.
        mMessageType = (MessageType) getIntent().getSerializableExtra("msg_type");
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText(mMessageType.getName());

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag is set before getMessageList reads getPageNum, so the indicator knows
                // whether this fetch is a refresh or a load-more.
                mPageIndicator.setPullRefresh(true);
                getMessageList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getMessageList();
            }
        });

        // The adapter is built from getAll() and bindAdapter ties it to the list view; after this,
        // changes appear only through notifyDataSetChanged.
        mMessageListAdapter = new MessageListAdapter(this, mPageIndicator.getAll(),mMessageType);
        mPageIndicator.bindAdapter(mListView, mMessageListAdapter);
    }

    /**
     * Refetches the first page when returning, for example after opening a message.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPageIndicator.setPullRefresh(true);
        getMessageList();
    }

    @Override
    protected void initData() {
        mPageIndicator.setPullRefresh(true);
        getMessageList();
    }

    private void getMessageList() {
        // Sends the indicator's current page number, the token and the type's string value.
        ApiClient.getMessageApi().getMessageByType(ApiClient.toMap(new String[][]{
                {"page", String.valueOf(mPageIndicator.getPageNum())},
                {"token", getToken()},
                {"type", mMessageType.getValue()}
        }), new ApiCallback<Page<MessageDetail>>() {
            @Override
            public void onApiSuccess(Page<MessageDetail> data) {
                // Called first so the pull indicator stops even when the reply turns out empty.
                mPtrFrameLayout.refreshComplete();
                // clear runs before the empty check, so it is applied on every successful reply.
                mPageIndicator.clear();
                // A null page or a total of 0 shows the empty-state text and returns without
                // touching the list or the adapter.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无消息");
                    return;
                }
                mPageIndicator.add(data.getData());
                // With total 25, holding 25 items calls hasNoMoreDatas and stops further loads;
                // holding 20 calls loadComplete, so another load-more can fire.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
                // Notified last, after the indicator's items and the list's load state are both
                // updated.
                mMessageListAdapter.notifyDataSetChanged();
            }
        });
    }
}
