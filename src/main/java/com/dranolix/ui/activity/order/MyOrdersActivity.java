/*
 * Shows a paged, pull-to-refresh list of the user's orders, filtered by the order status, pay
 * status and order type given to start, and turns row taps into pay, cancel, receive, refund,
 * review, delete and detail actions. initUI reads the filters and wires refresh and load-more, and
 * both go through getOrderList, which fills the shared PageIndicator that the adapter is built
 * from. Actions finished in other screens report back through sticky UIEvents in onMessageEvent.
 * Those events and direct API successes then reload or drop a row via tryRemoveItem, which finds
 * the row by the adapter's selected position rather than the position passed to the callbacks.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.order.Order;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.enumerate.OrderAction;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.PayStatus;
import com.dranolix.event.UIEvent;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.order.MyOrderAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.LogKw;
import com.dranolix.util.PageIndicator;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */

public class MyOrdersActivity extends BaseActivity implements MyOrderAdapter.CallBackInterface {


    /**
     * Filled by MyOrdersActivity$$ViewBinder, which assigns these fields directly from the same
     * package, so they cannot be private.
     */
    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;
    @Bind(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds the loaded orders and the page to request; the adapter is created from getAll() and
     * bound through bindAdapter, and row changes here reach the screen after
     * notifyAdapterDataChanged.
     */
    private PageIndicator<Order> mPageIndicator = new PageIndicator<>();
    /**
     * Read from the start intent in initUI. mOrderStatus must be non-null because initUI and
     * getOrderList call methods on it, while mPayStatus and mOrderType may be null.
     */
    private OrderStatus mOrderStatus;
    private PayStatus mPayStatus;
    private OrderType mOrderType;
    private MyOrderAdapter mMyOrderAdapter;

    /**
     * The shorter overloads pass null for any filter not given.
     */
    public static void start(Context context, OrderStatus orderStatus) {
        start(context, orderStatus, null);
    }

    public static void start(Context context, OrderStatus orderStatus, PayStatus payStatus) {
        start(context, orderStatus, payStatus, null);
    }

    /**
     * The enums travel as Serializable extras; initUI reads them back with getSerializableExtra
     * under these same three keys.
     */
    public static void start(Context context, OrderStatus orderStatus, PayStatus payStatus, OrderType orderType) {
        Intent starter = new Intent(context, MyOrdersActivity.class);
        starter.putExtra("order_status", orderStatus);
        starter.putExtra("pay_status", payStatus);
        starter.putExtra("order_type", orderType);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pull_to_refresh_activity_divider_8;
    }


    @Override
    protected void initUI() {
        mOrderStatus = (OrderStatus) getIntent().getSerializableExtra("order_status");
        mPayStatus = (PayStatus) getIntent().getSerializableExtra("pay_status");
        mOrderType = (OrderType) getIntent().getSerializableExtra("order_type");
        mToolbar.setLeftTextClickListener(this);
        // The status name is the default title, and two pay-status cases override it. For example,
        // WAIT_PAY with a UNION order type gives 待预付, and PRE_PAY with any type gives 待付尾款.
        // WAIT_PAY without UNION keeps the status name.
        mToolbar.setTitleText(mOrderStatus.getName());
        if (mPayStatus != null && mPayStatus == PayStatus.WAIT_PAY && mOrderType != null && mOrderType == OrderType.UNION) {
            mToolbar.setTitleText("待预付");
        } else {
            if (mPayStatus != null && mPayStatus == PayStatus.PRE_PAY) {
                mToolbar.setTitleText("待付尾款");
            }
        }
        // Pull-down sets the indicator's pull-refresh flag to true and load-more sets it to false.
        // Both then call getOrderList, which takes the page number from the same indicator.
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
        // The callback is set after binding so row button taps come back to the on-click methods
        // below.
        mMyOrderAdapter = new MyOrderAdapter(this, mPageIndicator.getAll());
        mPageIndicator.bindAdapter(mListView, mMyOrderAdapter);
        mMyOrderAdapter.setCallBack(this);
    }

    @Override
    protected void initData() {
        LogKw.e("initData");
        // First fetch, with whatever page number the new PageIndicator reports.
        getOrderList();
    }

    private void getOrderList() {
        // Filters go as strings, and a null order type or pay status is sent as an empty string.
        // The order_type field is the fixed literal "1", while the screen's OrderType goes under
        // "type".
        ApiClient.getOrderApi().getOrderList(ApiClient.toMap(new String[][]{
                {"page", mPageIndicator.getPageNum() + ""},
                {"token", getToken()},
                {"order_type", "1"},
                {"status", mOrderStatus.getValue()},
                {"type", mOrderType == null ? "" : mOrderType.getValue()},
                {"pay_status", mPayStatus == null ? "" : mPayStatus.getValue()}

        }), new ApiCallback<Page<Order>>() {
            @Override
            public void onApiSuccess(Page<Order> orderPage) {
                // Closes the pull header first, whichever branch follows.
                mPtrFrameLayout.refreshComplete();
                mPageIndicator.clear();
                // A null page or a total of 0 shows the empty view; the adapter is not notified in
                // that case.
                if (orderPage == null || orderPage.getTotal() == 0) {
                    showErrorView("暂无订单");
                } else {
                    mPageIndicator.add(orderPage.getData());
                    // Paging ends when the held count reaches the server total. For example, with
                    // a total of 25 and 20 orders held, loadComplete keeps load-more active; once
                    // 25 are held, hasNoMoreDatas stops it.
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

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent event) {
        // The base class sees every event first; the branches below are this list's own handling.
        super.onMessageEvent(event);
        // Codes ORDER_CANCLE, ORDER_RECEIVER and ORDER_EVALUETE go through tryRemoveItem, which
        // removes the row or refreshes it; ORDER_DELETE always removes it. ORDER_CANCLE is posted
        // by OrderCancelReasonActivity after a cancel succeeds.
        if (event.flag == UIEvent.ORDER_CANCLE) {
            tryRemoveItem();
            // Removing the sticky copy keeps EventBus from delivering the same event again to a
            // later registration, such as the next order list opened. Codes not matched here stay
            // stored.
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.flag == UIEvent.ORDER_RECEIVER) {
            tryRemoveItem();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.flag == UIEvent.ORDER_EVALUETE) {
            tryRemoveItem();
            EventBus.getDefault().removeStickyEvent(event);
        } else if (event.flag == UIEvent.ORDER_DELETE) {
            deleteItem();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    /**
     * Reloads one order by id and stores the server's copy at postion through updateItem. Inside
     * the callback, order is the fetched object, which shadows the argument.
     */
    private void getOrderDetail(Order order, final int postion) {

        ApiClient.getOrderApi().getOrderInfo(ApiClient.toMap(new String[][]{
                {"token", getToken()},
                {"order_id", order.getId() + ""}
        }), new ApiCallback<Order>() {
            @Override
            public void onApiSuccess(Order order) {
                mPageIndicator.updateItem(order, postion);
            }
        });
    }

    @Override
    public void onClickCancel(final Order order, final int position) {
        // Confirming does not cancel here: it opens the reason screen. That screen's ORDER_CANCLE
        // event is what later updates this list.
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定取消订单\n" + order.getOrder_sn() + "吗？")
                .addAction("点错了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "取消订单", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        OrderCancelReasonActivity.start(MyOrdersActivity.this, order);
                    }
                })
                .create().show();
    }

    @Override
    public void onClickViewDeliver(Order order, int position) {
        OrderExpressDetailActivity.start(this, order.getId());
    }

    /**
     * Union orders pay in two steps and other orders pay pay_money as given with
     * PayItemType.ORDER. The money fields are parsed with Double.valueOf, so a non-numeric value
     * throws.
     */
    @Override
    public void onClickPay(final Order order, final int position) {
        if (OrderType.UNION.getValue().equals(order.getType())) {
            //拼团订单
            if (("" + order.getPay_status()).equals(PayStatus.WAIT_PAY.getValue())) {//待预付
                OrderPayActivity.start(this, String.format("%.2f", Double.valueOf(order.getPresell())), order.getOrder_sn(), order.getShop_name(), PayItemType.UNIONPRE);
            } else {//已支付订金
                if (order.getIs_start() == 0) {
                    showToastError("尚未开团，请耐心等待");
                    return;
                }
                //计算尾款
                double pay = Double.valueOf(order.getPay_money()) - Double.valueOf(order.getPresell());
                OrderPayActivity.start(this, String.format("%.2f", pay), order.getOrder_sn(), order.getShop_name(), PayItemType.UNIONLAST);
            }
        } else {
            OrderPayActivity.start(this, order.getPay_money(), order.getOrder_sn(), order.getShop_name(), PayItemType.ORDER);
        }
    }

    @Override
    public void onClickReceive(final Order order, final int position) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要收货吗？")
                .addAction("点错了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确认收货", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(final QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        //确认收货
                        ApiClient.getOrderApi().updateOrderStatus(ApiClient.toMap(new String[][]{
                                {"token", getToken()},
                                {"order_id", order.getId() + ""},
                                {"handle", OrderAction.FINISH.getValue()}
                        }), new ApiCallback<Void>() {
                            @Override
                            public void onApiSuccess(Void aVoid) {
                                dialog.dismiss();
                                // Acts on the adapter's selected row, not on the position argument
                                // of onClickReceive.
                                tryRemoveItem();
                            }
                        });
                    }
                })
                .create().show();
    }

    @Override
    public void onClickRefund(final Order order, int position) {
        if (OrderType.UNION.getValue().equals(order.getType()) && order.getIs_start() == 0) {
            showToastError("尚未开团，请耐心等待");
            return;
        }
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要申请退货吗？")
                .addAction("点错了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "退货", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        ReturnStepOneActivity.start(MyOrdersActivity.this, order);
                    }
                })
                .create().show();
    }

    @Override
    public void onClickReview(Order order, int position) {
        AddEvaluateActivity.start(this, order);
    }

    @Override
    public void onClickMoreReview(Order order, int position) {
        AddEvaluateActivity.start(this, order, true);
    }

    @Override
    public void onClickViewReview(Order order, int position) {
        AddEvaluateActivity.starter(this, order, true);
    }

    @Override
    public void onItemClick(Order order, int position) {
        MyOrderDetailActivity.start(this, mOrderStatus, order.getId());
    }

    @Override
    public void onClickRejectReceive(final Order order, int position) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要拒绝收货吗？")
                .addAction("点错了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "拒绝", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        ReturnStepOneActivity.start(MyOrdersActivity.this, order);
                    }
                })
                .create().show();
    }

    @Override
    public void onClickDelete(final Order order, int position) {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("您确定要删除该订单吗？")
                .addAction("点错了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        ApiClient.getOrderApi().deleteOrder(ApiClient.toMap(new String[][]{
                                {"token", getToken()},
                                {"order_id", order.getId() + ""}
                        }), new ApiCallback<Void>() {
                            @Override
                            public void onApiSuccess(Void aVoid) {
                                showToastSuccess("删除成功");
                                deleteItem();
                            }
                        });
                    }
                })
                .create().show();
    }

    @Override
    public void onClickSaleQuestion(Order order, int position) {
        BaseUtils.contactService(this);
    }

    private void notifyAdapterDataChanged() {
        mMyOrderAdapter.notifyDataSetChanged();
    }


    /**
     * On the All list the changed order stays and is reloaded in place; on any status-filtered
     * list the row is removed. For example, receiving an order on the All list refreshes that row,
     * while on a filtered list the row disappears.
     */
    final void tryRemoveItem() {
        if (mOrderStatus == OrderStatus.All) {
            refreshItem();
        } else {
            deleteItem();
        }
    }

    /**
     * Shows progress, then fetches the order at the adapter's selected position and writes it back
     * to that same index.
     */
    private void refreshItem() {
        showProgress();
        getOrderDetail(mPageIndicator.get(mMyOrderAdapter.getSelectPosition()), mMyOrderAdapter.getSelectPosition());
    }

    /**
     * Depends on the adapter having recorded the tapped row before the action. For example, if row
     * 3 was selected, index 3 is removed and the list is redrawn.
     */
    final void deleteItem() {
        mPageIndicator.remove(mMyOrderAdapter.getSelectPosition());
        notifyAdapterDataChanged();
    }

}
