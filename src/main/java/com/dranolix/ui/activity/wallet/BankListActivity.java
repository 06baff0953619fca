/*
 * Shows the user's bank cards in a paged list with pull-to-refresh and load-more, and in select
 * mode returns the tapped card to the caller. Both gestures, initData and onRestart all go through
 * getBankList, which asks the user API for the page held by mPageIndicator. The pull-refresh flag
 * set just before each call decides whether the reply replaces or extends the items that the
 * adapter shares with mPageIndicator.
 */
package com.dranolix.ui.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.user.BankInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.BankListAdapter;
import com.dranolix.util.PageIndicator;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class BankListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the loaded cards and the page number. The adapter is built over its getAll() list, so
     * changes made here show after notifyDataSetChanged.
     */
    private PageIndicator<BankInfo> mPageIndicator = new PageIndicator<>();
    private BankListAdapter mBankListAdapter;
    /**
     * True when started with is_select; only then does tapping an item return a result.
     */
    private boolean mIdSelect;

    public static void start(Activity activity, boolean isSelect) {
        Intent intent = new Intent(activity, BankListActivity.class);
        intent.putExtra("is_select", isSelect);
        // The caller receives the chosen card in onActivityResult under request code
        // REQUEST_CODE_SELECT_BANK_CARD, keyed "data", only when opened in select mode.
        activity.startActivityForResult(intent, ParamKey.REQUEST_CODE_SELECT_BANK_CARD);
    }

    @Override
    protected void initUI() {
        // Defaults to false, so an intent without the extra opens a plain list.
        mIdSelect = getIntent().getBooleanExtra("is_select", false);
        mTitle.setLeftTextClickListener(this);
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getBankList();
            }
        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getBankList();
            }
        });
        mBankListAdapter = new BankListAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mBankListAdapter);
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the foreground, for example after the add-card screen opened by
        // onViewClicked closes, reloads as a pull refresh so the list is replaced rather than
        // appended and a newly added card appears.
        mPageIndicator.setPullRefresh(true);
        getBankList();
    }

    @Override
    protected void initData() {
        getBankList();
    }

    /**
     * Sends the page number from mPageIndicator and the session token. Callers set the
     * pull-refresh flag first, except initData, whose first load uses whatever state
     * mPageIndicator starts in.
     */
    private void getBankList() {
        ApiClient.getUserApi().getBankList(ApiClient.toMap(new String[][]{
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()}}),
                new ApiCallback<Page<BankInfo>>() {
                    @Override
                    public void onApiSuccess(Page<BankInfo> data) {
                        // Ends the refresh animation on every successful reply, including
                        // load-more ones.
                        mPtrFrameLayout.refreshComplete();
                        // clear() empties the held items only after a pull refresh, so a load-more
                        // reply is appended.
                        mPageIndicator.clear();
                        // A null page or a total of zero shows the empty message instead of the
                        // list.
                        if (data == null || data.getTotal() == 0) {
                            showErrorView("暂无银行卡");
                        } else {
                            mPageIndicator.add(data.getData());
                            // Stops load-more once every card on the server is held. With a total
                            // of 25 and 25 items held after adding, hasNoMoreDatas is called; with
                            // 20 held, loadComplete lets another page load.
                            if (data.getTotal() == mPageIndicator.getAll().size()) {
                                mListView.hasNoMoreDatas();
                            } else {
                                mListView.loadComplete();
                            }
                            mBankListAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bank_list_activity;
    }

    @OnClick({R.id.ll_add_banklist})
    public void onViewClicked(View view) {
        WalletAddCardStepOneActivity.start(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps outside select mode and positions at or past the held item count.
        if (mIdSelect & position < mPageIndicator.getAll().size()) {
            BankInfo info = mPageIndicator.get(position);
            setResult(Activity.RESULT_OK, new Intent().putExtra("data", info));
            finish();
        }
    }
}
