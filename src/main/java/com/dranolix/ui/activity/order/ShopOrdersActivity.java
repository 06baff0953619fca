/*
 * Lists a shop's orders filtered by one ShopOrderStatus, which start() passes in and initUI()
 * reads back. initUI() wires pull-to-refresh and load-more to getOrderList(), whose results go
 * into mPageIndicator and on to ShopOrderAdapter. The adapter calls back into this activity for
 * row actions such as price change, delivery, delete and the detail screens. Sticky UIEvents for
 * cancel or delivery update the adapter's selected row: it is refetched through getOrderDetail()
 * in the All tab and removed in any other tab. initData() triggers the first load.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.ShopOrderStatus;
import com.dranolix.enumerate.Type;
import com.dranolix.event.UIEvent;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.order.ShopOrderAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.PageIndicator;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrdersActivity extends BaseActivity implements ShopOrderAdapter.CallBackInterface {


    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    ShopOrderAdapter mShopOrderAdapter;
    /**
     * Holds the loaded orders and the paging state; the request reads its page number from it, and
     * every callback that changes rows writes to it.
     */
    PageIndicator<Order> mPageIndicator = new PageIndicator<>();


    /**
     * Set by show() in onClickRewriteMoney and read in its positive-button handler to reach the
     * amount field.
     */
    private AlertDialog mDialog;
    /**
     * Must be non-null after initUI(); it sets the request's status filter, the title, and whether
     * event rows are refreshed or removed.
     */
    private ShopOrderStatus mOrderStatus;

    /**
     * The status travels as a Serializable extra under "order_status", the same key initUI()
     * reads; passing null would make initUI() fail at getName().
     */
    public static void start(Context ctx, ShopOrderStatus orderStatus) {
        Intent intent = new Intent(ctx, ShopOrdersActivity.class);
        intent.putExtra("order_status", orderStatus);
        ctx.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }

    @Override
    protected void initUI() {
        mOrderStatus = (ShopOrderStatus) getIntent().getSerializableExtra("order_status");
        mToolbar.setLeftTextClickListener(this);
        mToolbar.setTitleText(mOrderStatus.getName());
        // Pull-to-refresh and load-more both call getOrderList(); only the pull-refresh flag set
        // on the indicator beforehand tells them apart.
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPageIndicator.setPullRefresh(true);
                getOrderList();
            }

        });
        mListView.setLoadMoreListener(new HomeLoadMoreListView.HomeLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPageIndicator.setPullRefresh(false);
                getOrderList();
            }
        });


        // The adapter is created over the indicator's item list before bindAdapter(), and
        // setCallBack(this) routes row actions to the onClick methods below.
        mShopOrderAdapter = new ShopOrderAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mShopOrderAdapter);
        mShopOrderAdapter.setCallBack(this);
    }

    @Override
    protected void initData() {
        getOrderList();
    }


    /**
     * Requests one page of shop orders for mOrderStatus, taking the page number from
     * mPageIndicator at call time.
     */
    private void getOrderList() {
        ApiClient.getOrderApi().getOrderList(ApiClient.toMap(
                new String[][]{
                        {"page", mPageIndicator.getPageNum() + ""},
                        {"token", getToken()},
                        {"order_type", "2"},
                        {"status", mOrderStatus.getValue()},
                        {"type", ""},
                        {"is_shop", Type.YES.getValue() + ""}
                }
        ), new ApiCallback<Page<Order>>() {
            @Override
            public void onApiSuccess(Page<Order> orderPage) {
                // The refresh header is closed first on every success, whether the result is empty
                // or not.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of zero shows the empty view instead of rows.
                if (orderPage == null || orderPage.getTotal() == 0) {
                    showErrorView("暂无订单");
                } else {
                    mPageIndicator.add(orderPage.getData());
                    // Paging ends when the reported total equals the number of held rows. With a
                    // total of 20 and 20 rows held, hasNoMoreDatas() stops load-more; with 12
                    // held, loadComplete() leaves it enabled.
                    if (orderPage.getTotal() == mPageIndicator.getAll().size()) {
                        mListView.hasNoMoreDatas();
                    } else {
                        mListView.loadComplete();
                    }
                    notifyAdapterDataChanged();
                }
            }
        });
    }

    /**
     * Refetches one order and writes it back at postion, so that row changes without reloading the
     * list.
     */
    private void getOrderDetail(Order order, final int postion) {
        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"order_id", order.getId() + ""},
                        {"is_shop", Type.YES.getValue() + ""}
                }
        ), new ApiCallback<Order>() {
            @Override
            public void onApiSuccess(Order order) {
                mPageIndicator.updateItem(order, postion);
            }

        });
    }


    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final UIEvent event) {
        super.onMessageEvent(event);
        // Flags ORDER_CANCLE and ORDER_DELEVREY both lead to the same row update for the currently
        // selected row.
        if (event.flag == UIEvent.ORDER_CANCLE) {
            tryRemoveItem();
            // Removing the sticky event after handling it keeps EventBus from delivering it again
            // when the activity registers anew.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.flag == UIEvent.ORDER_DELEVREY) {
            tryRemoveItem();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public void onClickRewriteMoney(Order entity, int position) {
        // show() must assign mDialog before the positive button can run, because the handler finds
        // the amount field through it.
        mDialog = new AlertDialog.Builder(this)
                .setTitle("改价")
                .setMessage("请输入金额")
                .setView(R.layout.input_decimal_layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final String money = ((EditText) mDialog.findViewById(R.id.total_amount_num)).getText().toString().trim();
                        // Blank input, after trimming, only shows an error toast and sends no
                        // request.
                        if (TextUtils.isEmpty(money)) {
                            showToastError("请输入您要修改的价格");
                        } else {
                            ApiClient.getOrderApi().changeMoney(ApiClient.toMap(
                                    new String[][]{
                                            {"token", getToken()},
                                            {"order_id", entity.getId() + ""},
                                            {"pay_money", money}
                                    }
                            ), new ApiCallback<Void>() {
                                @Override
                                public void onApiSuccess(Void aVoid) {
                                    showToastSuccess("修改成功");
                                    hideSoft(mToolbar);
                                    // On success the row's price is updated locally rather than
                                    // refetched, formatted to two decimals; for example, "12.5"
                                    // becomes "12.50".
                                    entity.setPay_money(String.format("%.2f", Double.valueOf(money)));
                                    notifyAdapterDataChanged();
                                }
                            });
                        }
                    }
                })
                .show();

    }

    @Override
    public void onClickChatBuyer(Order entity, int position) {
        BaseUtils.showCallDialog(this, entity.getMobile());
    }

    @Override
    public void onClickDeliveryOrder(final Order entity, int position) {

        if (OrderType.UNION.getValue().equals(entity.getType())) {
            //如果是拼团订单，则需要拼团成功后才能发货
            if (entity.getIs_start() == 0) {
                //尚未开团
                showToastError("尚未开团，请耐心等待");

                // Returning here skips the confirmation dialog entirely.
                return;
            }
        }
        final ShopOrdersActivity activity = this;
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要发货吗？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "发货", 2, (dialog, index) -> {
                    dialog.dismiss();
                    OrderFillExpressActivity.start(activity, entity.getId(), true);
                })
                .create().show();
    }

    @Override
    public void onClickViewDeliver(Order entity, int position) {

        OrderExpressDetailActivity.start(this, entity.getId());
    }

    @Override
    public void onClickRefundDetail(Order entity, int position) {
        OrderRefundDetailActivity.start(this, OrderStatus.REFUND, entity.getId(), true);
    }

    @Override
    public void onClickViewReview(Order entity, int position) {
        AddEvaluateActivity.starter(this, entity, true);
    }

    @Override
    public void onItemClick(Order entity, int position) {
        // The detail screen receives this list's status filter along with the order id.
        ShopOrderDetailActivity.start(this, mOrderStatus, entity.getId());
    }

    @Override
    public void onClickDelete(final Order order, int position) {
        final ShopOrdersActivity activity = this;
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该订单吗？")
                .addAction("点错了", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", 2, (dialog, index) -> {
                    dialog.dismiss();
                    ApiClient.getOrderApi().deleteOrder(ApiClient.toMap(new String[][]{
                            {"token", activity.getToken()},
                            {"order_id", order.getId() + ""},
                    }), new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void response) {
                            showToastSuccess("删除成功");
                            // The row removed is the adapter's selected position, not the position
                            // argument of this callback.
                            mPageIndicator.remove(mShopOrderAdapter.getSelectPosition());
                            notifyAdapterDataChanged();
                        }
                    });
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The one place where row changes are pushed to the list; callers invoke it after changing
     * rows through mPageIndicator or an Order.
     */
    final void notifyAdapterDataChanged() {
        mShopOrderAdapter.notifyDataSetChanged();
    }

    /**
     * In the All tab a cancelled or shipped order still belongs to the list, so it is refetched;
     * in any narrower status tab it is dropped.
     */
    private void tryRemoveItem() {
        if (mOrderStatus == ShopOrderStatus.All) {
            refreshItem();
        } else {
            deleteItem();
        }
    }

    private void refreshItem() {
        showProgress();
        // The adapter's selected position gives both the order to refetch and the index it is
        // written back to.
        getOrderDetail(mPageIndicator.get(mShopOrderAdapter.getSelectPosition()), mShopOrderAdapter.getSelectPosition());
    }

    private void deleteItem() {
        mPageIndicator.remove(mShopOrderAdapter.getSelectPosition());
        notifyAdapterDataChanged();
    }
}
