/*
 * Shows a shop's goods filtered by one of four status tabs, with a per-status count on each tab,
 * pull-to-refresh and load-more paging, and per-item actions to change status, edit or delete.
 * initUI reads the shop id and wires the header, search box, refresh frame and list. initData
 * fetches the tab counts together with a page of goods for the current status. The PageIndicator
 * field holds the loaded items and the page number and is shared by the list request, the adapter
 * and the item removals. A tab click changes mShopGoodsStatus and reloads as a refresh. The search
 * button hands the typed text and shop id to a separate search screen.
 */
package com.dranolix.ui.activity.mine.store;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.bean.shop.ShopGoodsStatistics;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.ShopGoodsStatus;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.StoreSearchActivity;
import com.dranolix.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.dranolix.ui.adapter.StoreProductManagerAdapter;
import com.dranolix.util.PageIndicator;
import com.dranolix.util.StatusBarUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 商品管理
 */

public class StoreProductManageActivity extends BaseActivity implements View.OnClickListener, TextWatcher, HomeLoadMoreListView.HomeLoadMoreListener, StoreProductManagerAdapter.CallbackInterface {

    @Bind(R.id.header)
    LinearLayout header;
    @Bind(R.id.head_left_text)
    TextView head_left_text;
    @Bind(R.id.search_text)
    EditText search_text;
    @Bind(R.id.search_delete_img)
    ImageView search_delete_img;
    @Bind(R.id.head_right_text)
    Button head_right_text;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptr_frame_layout;
    @Bind(R.id.load_more_list_view_container)
    HomeLoadMoreListView load_more_list_view_container;
    @Bind(R.id.search_delete_layout)
    LinearLayout search_delete_layout;
    @Bind(R.id.on_board_text)
    TextView mOnBoardText;
    @Bind(R.id.off_board_text)
    TextView mOffBoardText;
    @Bind(R.id.under_passing_text)
    TextView mUnderPassingText;
    @Bind(R.id.unpassed_text)
    TextView mUnpassedText;

    /**
     * Read from the "id" extra with a default of 0; this activity uses it only when opening the
     * search screen.
     */
    private int shop_id;
    /**
     * Never reassigned: the local of the same name in onClick shadows it, so the list request
     * always sends an empty search string.
     */
    private String searchStr = "";

    /**
     * Puts the shop id under the "id" key, which initUI reads back.
     */
    public static void start(Context context, int shopId) {
        Intent starter = new Intent(context, StoreProductManageActivity.class);
        starter.putExtra("id", shopId);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        // Pads the header so it clears the status bar.
        StatusBarUtil.Companion.setPaddingSmart(this, header);
        shop_id = getIntent().getIntExtra("id", 0);
        head_right_text.setText(getResources().getString(R.string.search));
        initView();
        initEvent();
    }

    private void initEvent() {
        head_left_text.setOnClickListener(this);
        search_text.addTextChangedListener(this);
        search_delete_layout.setOnClickListener(this);
        head_right_text.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_product_manage_activity;
    }

    @Override
    protected void initData() {

        // The tab counts are refetched on every list load, including each load-more, so they track
        // status changes and deletions.
        getTotalGoods();

        // The list is always requested for the currently selected status tab, the current page
        // number and searchStr. searchStr stays empty here; the search button passes its query to a
        // separate screen.
        ApiClient.getGoodsApi().getShopGoodsList(getToken(), mShopGoodsStatus.getValue(), mPageIndicator.getPageNum(), searchStr, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {

                // The refresh header is stopped on every success, whether the request came from a
                // pull, a tab switch or load-more.
                ptr_frame_layout.refreshComplete();
                mPageIndicator.clear();
                mPageIndicator.add(data.getData());
                // The adapter is built and bound to the list only on the first successful
                // response; later responses only update the PageIndicator and call
                // notifyDataSetChanged.
                if (mProductManagerAdapter == null) {
                    mProductManagerAdapter = new StoreProductManagerAdapter(StoreProductManageActivity.this, mPageIndicator.getAll(), R.layout.store_product_manage_item);
                    mProductManagerAdapter.setCallbackInterface(StoreProductManageActivity.this);
                    mPageIndicator.bindAdapter(load_more_list_view_container, mProductManagerAdapter);
                }
                // The end of the list is reached when the held item count equals the server's
                // total. For example, with a total of 25, holding 20 calls loadComplete so another
                // page can load, and holding 25 calls hasNoMoreDatas.
                if (mPageIndicator.getAll().size() == data.getTotal()) {
                    load_more_list_view_container.hasNoMoreDatas();
                } else {
                    load_more_list_view_container.loadComplete();
                }

                mProductManagerAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Package-private and final, and called again after each delete or status change so the four
     * tab labels show current counts.
     */
    final void getTotalGoods() {
        ApiClient.getShopApi().getTotalGoods(getToken(), new ApiCallback<List<ShopGoodsStatistics>>() {

            @Override
            public void onApiSuccess(List<ShopGoodsStatistics> data) {
                mUnpassedText.setText("未通过(" + getTotalGoodsNum(ShopGoodsStatus.NOPASS, data) + ")");
                mUnderPassingText.setText("审核中(" + getTotalGoodsNum(ShopGoodsStatus.PASSING, data) + ")");
                mOnBoardText.setText("已上架(" + getTotalGoodsNum(ShopGoodsStatus.PUTAWAY, data) + ")");
                mOffBoardText.setText("已下架(" + getTotalGoodsNum(ShopGoodsStatus.SOLDOUT, data) + ")");
            }
        });
    }

    /**
     * The status of each entry is turned into a string by concatenation and compared with
     * status.getValue(); for example, an entry whose status is 3 becomes "3" and matches a status
     * whose value is "3". The first match wins. A null list, or no entry for that status, gives 0.
     */
    private int getTotalGoodsNum(ShopGoodsStatus status, List<ShopGoodsStatistics> data) {
        if (data == null) {
            return 0;
        }

        for (int i = 0; i < data.size(); i++) {
            String status1 = data.get(i).getStatus() + "";
            if (status1.equals(status.getValue())) {
                return data.get(i).getTotal();
            }

        }
        return 0;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Holds every loaded item and the next page number, and is the list the adapter shows;
     * removals by position go through it so the list and the pager stay in step.
     */
    PageIndicator<SimpleGoodsInfo> mPageIndicator = new PageIndicator<>();
    private StoreProductManagerAdapter mProductManagerAdapter;

    private void initView() {
        head_left_text.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ico_back), null, null, null);
        // A pull marks the request as a refresh with setPullRefresh(true) before reloading, while
        // onLoadMore marks it false.
        ptr_frame_layout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                initData();
            }
        });
        load_more_list_view_container.setLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        mPageIndicator.setPullRefresh(false);
        initData();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.head_left_text:

                finish();

                break;
            case R.id.search_delete_layout:

                // Clearing the text fires onTextChanged with an empty sequence, which hides the
                // delete icon.
                search_text.setText("");

                break;

            case R.id.head_right_text:
                // Whitespace-only input is trimmed to empty and rejected with a toast. A non-empty
                // query opens StoreSearchActivity and leaves this list unchanged.
                String searchStr = search_text.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    showToastError("请输入商品名称");
                    return;
                }

                StoreSearchActivity.start(StoreProductManageActivity.this, shop_id, searchStr);

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The icon's visibility follows whether the box holds any text; the click that clears it
        // is set on the surrounding search_delete_layout.
        if (s.toString().length() > 0) {
            search_delete_img.setVisibility(View.VISIBLE);
        } else {
            search_delete_img.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Asks for confirmation first, and only the confirm action calls the delete API. On success it
     * shows a toast, refetches the tab counts, removes the item at pos and closes the dialog; the
     * dialog is dismissed only in that success callback.
     */
    private void deleteGoods(SimpleGoodsInfo data, int pos) {

        // Captured so the API callback, an anonymous class whose own this is the callback, can
        // call the activity's methods.
        final StoreProductManageActivity activity = this;
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage("确定要删除该商品吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {

                    ApiClient.getGoodsApi().deleteGoods(BaseApp.getToken(), data.getId(), new ApiCallback<Void>() {

                        @Override
                        public void onApiSuccess(Void data) {
                            activity.showToastSuccess("删除成功");
                            activity.getTotalGoods();
                            mPageIndicator.remove(pos);
                            dialog.dismiss();
                        }
                    });
                })
                .create()
                .show();
    }

    /**
     * The first tab shown is the on-board (PUTAWAY) one; this value selects both the list request
     * and the status sent by onClickPutAway.
     */
    private ShopGoodsStatus mShopGoodsStatus = ShopGoodsStatus.PUTAWAY;

    /**
     * Resets all four labels to the normal color, highlights the clicked tab and switches
     * mShopGoodsStatus. It then shows progress and reloads as a refresh, so the list restarts for
     * the new status instead of appending to the old one.
     */
    @OnClick({R.id.on_board_layout, R.id.off_board_layout, R.id.under_passing_layout, R.id.unpassed_layout})
    public void onViewClicked(View view) {
        initStatus();
        switch (view.getId()) {
            case R.id.on_board_layout:
                mShopGoodsStatus = ShopGoodsStatus.PUTAWAY;
                mOnBoardText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.off_board_layout:
                mShopGoodsStatus = ShopGoodsStatus.SOLDOUT;
                mOffBoardText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.under_passing_layout:
                mShopGoodsStatus = ShopGoodsStatus.PASSING;
                mUnderPassingText.setTextColor(ContextCompat.getColor(this, R.color.red_1));
                break;
            case R.id.unpassed_layout:
                mShopGoodsStatus = ShopGoodsStatus.NOPASS;
                mUnpassedText.setTextColor(ContextCompat.getColor(this, R.color.red_1));

                break;

        }
        showProgress();
        mPageIndicator.setPullRefresh(true);
        initData();
    }

    private void initStatus() {
        mOffBoardText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mOnBoardText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mUnpassedText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
        mUnderPassingText.setTextColor(ContextCompat.getColor(this, R.color.black_2));
    }

    @Override
    public void onClickPutAway(SimpleGoodsInfo data, int pos) {
        // Sends status code 2 when the current tab is PUTAWAY and 1 for any other tab. The changed
        // item no longer belongs to the current tab, so it is removed locally and the counts are
        // refetched.
        ApiClient.getGoodsApi().setGoodsStatus(getToken(), new int[]{data.getId()}, mShopGoodsStatus == ShopGoodsStatus.PUTAWAY ? 2 : 1, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                mPageIndicator.remove(pos);
                getTotalGoods();
                showToastSuccess("操作成功");
            }
        });
    }

    @Override
    public void onClickEdit(SimpleGoodsInfo data) {
        showProgress();
        // The list item lacks the full details, so the complete GoodsInfo is fetched with goods_id
        // and token as a map before the edit screen opens with it; showContent ends the progress
        // started above only on success.
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{{"goods_id", data.getId() + ""}, {"token", getToken()}}), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                showContent();
                UpLoadGoodsActivity.start(StoreProductManageActivity.this, data);
            }
        });
    }

    /**
     * Deletion always goes through the confirmation dialog in deleteGoods.
     */
    @Override
    public void onClickDelete(SimpleGoodsInfo data, int pos) {
        deleteGoods(data, pos);
    }
}
