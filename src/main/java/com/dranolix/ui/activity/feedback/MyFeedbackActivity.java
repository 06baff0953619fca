/*
 * Shows the signed-in user's feedback entries in a pull-to-refresh list that loads page by page.
 * Pull-down and the list's load-more footer both set the shared PageIndicator's refresh flag and
 * then call getFeedbackList, which sends the indicator's page number. The response is fed back
 * into the indicator, whose getAll() list is the one the adapter was built over. The first load
 * runs from initData, and onRestart reloads in refresh mode each time the screen comes back.
 */
package com.dranolix.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.Feedback;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.MyFeedbackAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import retrofit.RetrofitError;

/**
 * 描述：我的反馈问题
 */

public class MyFeedbackActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;

    private MyFeedbackAdapter mFeedbackAdapter;
    /**
     * Holds the loaded entries and the paging state; the adapter is built over the same getAll()
     * list that the response callbacks fill.
     */
    private PageIndicator<Feedback> mPageIndicator = new PageIndicator<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText("我的反馈");

        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The flag tells the indicator which kind of load the next request belongs to:
                // true for pull-down here, false for load-more below.
                mPageIndicator.setPullRefresh(true);
                getFeedbackList();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getFeedbackList();
            }
        });

        // bindAdapter receives both the list view and this adapter, so the adapter must exist
        // before it is called.
        mFeedbackAdapter = new MyFeedbackAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mFeedbackAdapter);
    }

    @Override
    protected void initData() {
        getFeedbackList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen resets to refresh mode before reloading, so the list is fetched
        // as a pull-down would fetch it.
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    /**
     * Sends the indicator's current page number with the login token. An error or a failed
     * request ends the refresh header and the load-more footer too.
     */
    private void getFeedbackList() {
        // The page number is sent as a string, so 2 becomes "2", next to the token from
        // getToken().
        ApiClient.getPublicApi().getFeedbackList(ApiClient.toMap(
                new String[][]{
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()}
                }
        ), new ApiCallback<Page<Feedback>>() {
            @Override
            public void onApiSuccess(Page<Feedback> data) {
                // The header is closed first, so every success path, including the empty one, ends
                // the pull-down state.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the empty message in place of the list and
                // leaves the footer as it was.
                if (data == null || data.getTotal() == 0) {
                    showErrorView("暂无反馈");
                    return;
                }

                mPageIndicator.add(data.getData());
                // When the held count reaches the server total, the footer reports no more data: a
                // total of 25 with 25 held stops paging, while 20 held of 25 re-enables load-more.
                if (data.getTotal() == mPageIndicator.getAll().size()) {
                    mListView.hasNoMoreDatas();
                } else {
                    mListView.loadComplete();
                }
            }

            @Override
            public void onApiError(Result result) {
                // super keeps ApiCallback's own error handling before both loading indicators are
                // closed.
                super.onApiError(result);
                mPtrFrameLayout.refreshComplete();
                mListView.loadComplete();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                mPtrFrameLayout.refreshComplete();
                mListView.loadComplete();
            }
        });
    }
}
