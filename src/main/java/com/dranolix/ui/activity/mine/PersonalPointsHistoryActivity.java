/*
 * Shows a paged, pull-to-refresh list of point records for one score type, grouped by date. start
 * passes the ScoreType through the intent, and initUI reads it back, titles the screen with it,
 * and builds the adapter on the list that mPageIndicator holds. Pull-to-refresh and load-more both
 * call initData after setting the indicator's refresh flag. initData asks the integral API for a
 * page, and the callback merges the reply into that shared list before telling the adapter to
 * redraw.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.user.IntegralInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.ScoreType;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.IntegralApi;
import com.dranolix.ui.adapter.mine.PersonalPointsHistoryAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class PersonalPointsHistoryActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the loaded records and the refresh-or-append flag; the adapter is built on the same
     * list that getAll returns.
     */
    private PageIndicator<IntegralInfo> mPageIndicator = new PageIndicator<>();
    private PersonalPointsHistoryAdapter mPointsHistoryAdapter;
    /**
     * Last page the server returned; its current page number decides which page the next load-more
     * asks for, and null means nothing has loaded yet.
     */
    private Page                         mPage;
    private ScoreType                    mScoreType;

    /**
     * The type goes in as a serializable extra under the key "type"; initUI reads it back under
     * the same key, so the two must match.
     */
    public static void start(Context context, ScoreType type) {
        Intent intent = new Intent(context, PersonalPointsHistoryActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_history_activity;
    }

    @Override
    protected void initUI() {
        // Relies on the screen being opened through start; the title and every request below use
        // this type.
        mScoreType = (ScoreType) getIntent().getSerializableExtra("type");
        mTitle.setLeftTextClickListener(this);
        mTitle.setTitleText(mScoreType.getName());
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //刷新数据
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });

        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多数据
                mPageIndicator.setPullRefresh(false);
                initData();
            }
        });
        // The adapter is created once, before any data arrives, and is then attached to the list
        // through the indicator.
        mPointsHistoryAdapter = new PersonalPointsHistoryAdapter(this, mPageIndicator.getAll(), mScoreType);
        mPageIndicator.bindAdapter(mListView, mPointsHistoryAdapter);
    }

    @Override
    protected void initData() {
        // Page number example: with mPage at current page 2 and a load-more, the request asks for
        // "3"; a pull-refresh, or the first load while mPage is null, asks for "1".
        ApiClient
                .getIntegralApi()
                .getIntegralList(ApiClient.toMap(
                        new String[]{"token", getToken()},
                        new String[]{"type", mScoreType.getValue()},
                        new String[]{"page", mPageIndicator.isPullRefresh() || mPage == null ? "1" : String.valueOf(mPage.getCurrent_page() + 1)}
                ), new ApiCallback<Page<IntegralInfo>>() {
                    @Override
                    public void onApiSuccess(Page<IntegralInfo> data) {
                        // Stored before the empty check, so the next page number is always taken
                        // from the latest reply.
                        mPage = data;
                        mPtrFrameLayout.refreshComplete();
                        mPageIndicator.clear();
                        // A missing or empty reply shows the empty-state message and returns
                        // before anything is added to the list.
                        if (data == null || data.getTotal() == 0) {
                            showErrorView("暂无积分记录");
                            return;
                        }
                        List<IntegralInfo> all = mPageIndicator.getAll();
                        // A new page can begin with the same date that ended the previous one, so
                        // that first group's entries are appended to the last held group and the
                        // group is dropped, keeping one heading per date. Example: the held list
                        // ends with date D holding 3 entries and the new page starts with D
                        // holding 2; afterwards the held D has 5 and the page adds only its
                        // remaining groups.
                        if (all.size() >= 1) {//有旧数据则判断日期是否相同 相同时则合并
                            IntegralInfo integralInfo = all.get(all.size() - 1);
                            IntegralInfo newIntegralInfo = data.getData().get(0);
                            if (integralInfo.getDate().equals(newIntegralInfo.getDate())) {//日期相同合并数据
                                integralInfo.getList().addAll(newIntegralInfo.getList());
                                data.getData().remove(0);
                            }
                        }
                        mPageIndicator.add(data.getData());
                        // When the page just loaded is the last one, load-more is switched off;
                        // otherwise the footer is reset so the next load can start.
                        if (data.getCurrent_page() == data.getLast_page()) {
                            mListView.hasNoMoreDatas();
                        } else {
                            mListView.loadComplete();
                        }
                        mPointsHistoryAdapter.notifyDataSetChanged();
                    }
                });
    }
}
