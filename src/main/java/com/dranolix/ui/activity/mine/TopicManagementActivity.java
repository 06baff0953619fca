/*
 * Shows a paged, refreshable list of one shop's topics and lets the user like a topic or open its
 * detail. initUI reads the launch extras, then builds the views, the adapter and the toolbar
 * actions in that order, because each step uses what the one before created. Every load goes
 * through getTopicList, which reads the shared currentPage cursor: onResume and pull-to-refresh
 * set it to 1 to replace the rows, while load-more sets it to the page after loadedPage to append.
 * Like taps call the praise API and patch the tapped row in place.
 */
package com.dranolix.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.TopicInfoResponse;
import com.dranolix.bean.TopicListBean;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.topic.CreateTopicActivity;
import com.dranolix.ui.activity.topic.TopicDetailActivity;
import com.dranolix.ui.adapter.MyTopicAdapter;
import com.dranolix.util.PrefereUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TopicManagementActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recycler_view;
    private LinearLayoutManager mLinearLayoutManager;
    private MyTopicAdapter mAdapter;
    private View emptyView;

    @Bind(R.id.toolbar)
    CommonTitleBar toolbar;

    /**
     * Shop id sent as text with each list request; -1 when the launch intent carries no "shop_id".
     */
    private int myShopId;
    /**
     * Page number the next getTopicList call asks for; the value 1 makes the reply replace the
     * adapter's rows instead of appending to them.
     */
    private int currentPage = 1;
    /**
     * Last page whose rows were added to the adapter; 0 until the first page arrives.
     */
    private int loadedPage = 0;
    /**
     * When true, initEvent clears the toolbar's refresh text and calls closeSwipe on the adapter
     * instead of wiring the create-topic action.
     */
    private boolean is_user;

    /**
     * Starts the screen for a result, passing the shop id and whether it runs in user mode.
     */
    public static void start(Activity activity, int shopId, boolean is_user){
        Intent intent = new Intent(activity, TopicManagementActivity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_user", is_user);
        activity.startActivityForResult(intent, 4115);
    }

    @Override
    protected void initUI() {
        myShopId = getIntent().getIntExtra("shop_id", -1);
        is_user = getIntent().getBooleanExtra("is_user", false);

        // The views must exist before setData attaches the adapter to recycler_view, and the
        // adapter must exist before initEvent can call closeSwipe on it.
        initView();
        setData();
        initEvent();
    }

    private void setData() {

        mAdapter = new MyTopicAdapter(R.layout.item_topic_my);
        recycler_view.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setOnLoadMoreListener(this, recycler_view);
        mAdapter.disableLoadMoreIfNotFullPage();
        // emptyView starts out GONE and is made visible only by getTopicList, when a page comes
        // back empty.
        mAdapter.setEmptyView(emptyView);

        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * Fetches page currentPage of myShopId's topics; the success callback decides whether the rows
     * replace or extend the adapter and whether more pages remain.
     */
    private void getTopicList() {
        RetrofitClient.getInstance().createApi().ziXunist(BaseApp.getToken(), myShopId + "", currentPage)
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<TopicListBean>(this, refreshLayout, mAdapter) {
                    @Override
                    protected void onHandleSuccess(TopicListBean bean) {
                        // A missing or empty page ends load-more and reveals the empty view,
                        // without changing loadedPage or the rows already shown.
                        if (bean.getData() == null || bean.getData().size() == 0) {
                            mAdapter.loadMoreEnd();
                            emptyView.setVisibility(View.VISIBLE);
                            return;
                        }

                        if (currentPage == 1) {
                            mAdapter.setNewData(bean.getData());
                        } else {
                            mAdapter.addData(bean.getData());
                        }
                        // Only a page whose rows were added advances loadedPage; after a refresh
                        // it drops back to 1 once page 1 arrives, so the next load-more asks for
                        // page 2.
                        loadedPage = currentPage;

                        // When the server's current page equals its last page, for example page 3
                        // of 3, load-more is ended and disabled; otherwise it is marked complete
                        // and re-enabled for the next page.
                        if (Integer.valueOf(bean.getCurrent_page()) == bean.getLast_page()) {
                            mAdapter.loadMoreEnd();
                            mAdapter.setEnableLoadMore(false);
                        } else {
                            mAdapter.loadMoreComplete();
                            mAdapter.setEnableLoadMore(true);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView() {
        emptyView = View.inflate(this, R.layout.empty_topic, null);
        emptyView.setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.refresh);
        recycler_view = findViewById(R.id.recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(mLinearLayoutManager);
    }

    private void initEvent() {

        if (is_user){
            toolbar.setRefreshText("");
            mAdapter.closeSwipe();
        }else {
            toolbar.setRefreshClickListener(view -> CreateTopicActivity.start(TopicManagementActivity.this));
        }

        toolbar.setLeftTextClickListener(this);
    }

    /**
     * Routes child clicks by view id: the like area toggles the praise and the row root opens the
     * topic detail; any other id is ignored.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        switch (view.getId()) {
            case R.id.applaud_layout:
                clickZan(position);
                break;
            case R.id.item_root_view:
                toTopicDetailActivity(position);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from creation, starting again
        // from the first page so the list is replaced rather than appended to.
        currentPage = 1;
        getTopicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_management_activity;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts at page 1, so the reply replaces the list.
        currentPage = 1;
        getTopicList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is set to the page after the last one loaded, so a failed load is retried.
        currentPage = loadedPage + 1;
        getTopicList();
    }

    /**
     * 点赞
     */
    private void clickZan(final int position) {
        // 进去请求数据
        ApiClient.getTopicApi().praise(PrefereUtils.getInstance().getToken(), mAdapter.getItem(position).getId() + "", new Callback<TopicInfoResponse>() {
            @Override
            public void success(TopicInfoResponse response, Response response2) {
                // On an ok reply the tapped row is updated locally rather than reloaded: is_praise
                // flips between 1 and 0 and praise_num moves by one, so a row with is_praise 1 and
                // 5 likes becomes 0 and 4.
                if (response.isOk()) {
                    // 刷新数据
                    if (mAdapter.getItem(position).getIs_praise() == 1){
                        showToastSuccess("取消赞成功");
                        // 取消点赞
                        mAdapter.getItem(position).setIs_praise(0);
                        // 点赞数量-1
                        int praise_num = Integer.parseInt(mAdapter.getItem(position).getPraise_num() + "");
                        praise_num--;
                        mAdapter.getItem(position).setPraise_num(praise_num);
                    }else {
                        showToastSuccess("点赞成功");
                        // 点赞
                        mAdapter.getItem(position).setIs_praise(1);

                        // 点赞数量+1
                        int praise_num = Integer.parseInt(mAdapter.getItem(position).getPraise_num() + "");
                        praise_num++;
                        mAdapter.getItem(position).setPraise_num(praise_num);
                    }
                    mAdapter.notifyDataSetChanged();
                }else {
                    // A reply that is not ok leaves the row unchanged and shows the server's
                    // message.
                    showToastError(response.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

    }


    /**
     * Opens the detail screen for the tapped row, passing its id as a string and its category name
     * under "type".
     */
    private void toTopicDetailActivity(int position) {
        Intent intent = new Intent(this, TopicDetailActivity.class);
        intent.putExtra("topic_id", mAdapter.getItem(position).getId() + "");
        intent.putExtra("type", mAdapter.getItem(position).getCategory_name());
        startActivity(intent);
    }
}
