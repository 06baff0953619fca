/*
 * Builds each order row in a list. A row shows the shop header, order number, status text,
 * creation time, paid amount, a nested list of the order's goods and a bar of action buttons that
 * depends on the order status. getView fills the row and calls generateOrderGoods to rebuild the
 * goods list and showOrderAction to choose and wire the buttons. Button and row clicks pass a
 * quick-repeat click guard, record the position with setSelectPosition, then go to the
 * CallBackInterface set through setCallBack along with the Order and its position. Taps on the
 * shop header open the shop detail screen directly.
 */
package com.dranolix.ui.adapter.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.enumerate.OrderType;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.CommonUtil;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class MyOrderAdapter extends CommonAdapter {
    /**
     * Stays null until setCallBack is called; every listener checks it, so a click before then
     * still updates the selected position but reaches no callback.
     */
    CallBackInterface mBackInterface;

    public MyOrderAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so everything below must overwrite state a previous order left on the
        // view, including visibility, drawables, listeners and child views.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_item, null);
        }
        // mList is untyped, so each element must be an Order or the cast throws; the variable is
        // final so the click listeners below can capture it.
        final Order object = (Order) mList.get(position);


        LinearLayout ll_shop = (LinearLayout) findViewById(convertView, R.id.ll_shop);
        ImageView tv_shop_pic = (ImageView) findViewById(convertView, R.id.tv_shop_pic);
        TextView tv_shop_name = (TextView) findViewById(convertView, R.id.tv_shop_name);
        TextView tv_order_num = (TextView) findViewById(convertView, R.id.tv_order_num);
        TextView tv_shop_state = (TextView) findViewById(convertView, R.id.tv_shop_state);
        TextView create_order_time = (TextView) findViewById(convertView, R.id.create_order_time);
        TextView tv_order_price = (TextView) findViewById(convertView, R.id.tv_order_price);

        LinearLayout union_order_layout = (LinearLayout) findViewById(convertView, R.id.union_order_layout);
        TextView pre_pay_text = (TextView) findViewById(convertView, R.id.pre_pay_text);

        // Both helpers must run on every bind: the goods section is rebuilt from scratch, and the
        // buttons are reset before the current status reveals its own.
        generateOrderGoods(convertView, object);
        showOrderAction(convertView, object, position);

        tv_shop_name.setText(object.getShop_name());
        tv_order_num.setText(object.getOrder_sn());
        tv_shop_state.setText(object.getStatus_text());

        // These orders get a right-side drawable on the status text and show the group layout with
        // the presell text.
        if (OrderType.UNION.getValue().equals(object.getType())) {//拼团订单
            CommonUtil.setDrawableRight(mContext, tv_shop_state, R.drawable.union_order);

            union_order_layout.setVisibility(View.VISIBLE);
            pre_pay_text.setText(object.getPresell());


            // While such an order is waiting for payment or delivery, the status text from the
            // server is replaced by the group-start label; is_start equal to 1 picks the first
            // label and any other value picks the second.
            if (object.getStatus() == Integer.valueOf(OrderStatus.WAIT_PAY.getValue())
                    || object.getStatus() == Integer.valueOf(OrderStatus.WAIT_DELIVER.getValue())) {

                tv_shop_state.setText(1 == object.getIs_start() ? "已开团" : "未开团");
            }

        } else {
            union_order_layout.setVisibility(View.GONE);
            // Clearing the compound drawables removes a group icon that a recycled row may still
            // show.
            tv_shop_state.setCompoundDrawables(null, null, null, null);

        }

        // add_time is in seconds; multiplying by 1000L turns it into milliseconds before
        // formatting, e.g. 1 becomes 1000.
        create_order_time.setText(TimeUtil.transformLongTimeFormat(object.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        tv_order_price.setText(object.getPay_money());
        // The shop header skips the repeat-click guard and the callback and opens the shop detail
        // screen directly.
        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, object.getShop_id());
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                // The position is stored through the base adapter before the callback runs, so the
                // callback can rely on the selection already being set.
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onItemClick(object, position);
                }
            }
        });
        return convertView;
    }

    /**
     * 生成商品信息
     */
    private void generateOrderGoods(View parent, Order order) {
        // removeAllViews must come first because a recycled row still holds the previous order's
        // goods views; without it, goods from different orders would pile up.
        LinearLayout goodsListLayout = (LinearLayout) findViewById(parent, R.id.order_goods_list);
        goodsListLayout.removeAllViews();
        // One my_orders_goods_item view is inflated per goods entry; an empty list leaves the
        // section blank, and a null list throws NullPointerException.
        for (int i = 0; i < order.getOrder_goods().size(); i++) {
            View itemConvertView = layoutInflater.inflate(R.layout.my_orders_goods_item, null);

            // Each goods element is cast to OrderGoods and fails with ClassCastException
            // otherwise.
            OrderGoods orderGoods = (OrderGoods) order.getOrder_goods().get(i);
            ImageView goods_img = (ImageView) itemConvertView.findViewById(R.id.goods_img);
            TextView tv_goods_name = (TextView) itemConvertView.findViewById(R.id.tv_goods_name);
            TextView tv_goods_style = (TextView) itemConvertView.findViewById(R.id.tv_goods_style);
            TextView tv_goods_price = (TextView) itemConvertView.findViewById(R.id.tv_goods_price);
            TextView tv_goods_num = (TextView) itemConvertView.findViewById(R.id.tv_goods_num);

            BaseUtils.glide(orderGoods.getGoods_img(), goods_img);
            tv_goods_name.setText(orderGoods.getGoods_name());
            // Spec text rules: with both specs empty it shows 默认; with only one present it shows
            // that one quoted after 已选择; with both present it joins them with a hyphen, e.g. spec1
            // 红 and spec2 XL give 已选择"红-XL".
            tv_goods_style.setText((!TextUtils.isEmpty(orderGoods.getSpec1_info()) || !TextUtils.isEmpty(orderGoods.getSpec2_info())) ?
                    (TextUtils.isEmpty(orderGoods.getSpec1_info()) ? ("已选择" + "\"" + orderGoods.getSpec2_info() + "\"") :
                            (TextUtils.isEmpty(orderGoods.getSpec2_info()) ? ("已选择" + "\"" + orderGoods.getSpec1_info() + "\"") :
                                    ("已选择" + "\"" + orderGoods.getSpec1_info() + "-" + orderGoods.getSpec2_info() + "\""))) : "默认");
            // Price and quantity are shown as received, prefixed with the yuan sign and with x,
            // e.g. a quantity of 3 shows as x3.
            tv_goods_price.setText("￥" + orderGoods.getGoods_price());
            tv_goods_num.setText("x" + orderGoods.getNum());

            goodsListLayout.addView(itemConvertView);
        }
    }

    /**
     * 根据订单状态显示不同的按钮
     */
    public void showOrderAction(View parent, final Order order, final int position) {
        // The status number is turned into its decimal string so it can be compared with the
        // string values of OrderStatus, e.g. 2 becomes "2".
        String status = order.getStatus() + "";
        View action_layout = findViewById(parent, R.id.action_layout);
        TextView cancel_order = (TextView) findViewById(parent, R.id.cancel_order);
        TextView delete_order = (TextView) findViewById(parent, R.id.delete_order);
        TextView refund_order = (TextView) findViewById(parent, R.id.refund_order);
        TextView order_sale_question = (TextView) findViewById(parent, R.id.order_sale_question);
        TextView view_deliver = (TextView) findViewById(parent, R.id.view_deliver);
        TextView pay_order = (TextView) findViewById(parent, R.id.pay_order);
        TextView reject_receiver_order = (TextView) findViewById(parent, R.id.reject_receiver_order);
        TextView receive_order = (TextView) findViewById(parent, R.id.receive_order);
        TextView review_order = (TextView) findViewById(parent, R.id.review_order);
        TextView view_review = (TextView) findViewById(parent, R.id.view_review);
        TextView more_review = (TextView) findViewById(parent, R.id.more_review);
        // The bar is shown and every button hidden first, so each branch below only has to reveal
        // its own buttons; without this reset, a recycled row would keep buttons from another
        // status.
        action_layout.setVisibility(View.VISIBLE);
        cancel_order.setVisibility(View.GONE);
        delete_order.setVisibility(View.GONE);
        refund_order.setVisibility(View.GONE);
        view_deliver.setVisibility(View.GONE);
        pay_order.setVisibility(View.GONE);
        reject_receiver_order.setVisibility(View.GONE);
        receive_order.setVisibility(View.GONE);
        review_order.setVisibility(View.GONE);
        view_review.setVisibility(View.GONE);
        order_sale_question.setVisibility(View.GONE);
        more_review.setVisibility(View.GONE);

        // At most one branch matches; a status equal to none of these values leaves the bar
        // visible with no buttons in it.
        if (status.equals(OrderStatus.WAIT_PAY.getValue())) {
            cancel_order.setVisibility(View.VISIBLE);
            pay_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVER.getValue())) {
            refund_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.WAIT_DELIVERY.getValue())) {
            view_deliver.setVisibility(View.VISIBLE);
            reject_receiver_order.setVisibility(View.VISIBLE);
            receive_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.FINISH.getValue())) {
            review_order.setVisibility(View.VISIBLE);
            view_deliver.setVisibility(View.GONE);
            order_sale_question.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.EVALUATED.getValue())) {
            delete_order.setVisibility(View.VISIBLE);
            view_review.setVisibility(View.VISIBLE);
            order_sale_question.setVisibility(View.VISIBLE);
            // The extra review button appears only on an evaluated order whose is_comment is 0.
            if ((order.getIs_comment() == 0)) {
                more_review.setVisibility(View.VISIBLE);
            }
        } else if (status.equals(OrderStatus.CANCEL.getValue())) {
            delete_order.setVisibility(View.VISIBLE);
        } else if (status.equals(OrderStatus.REFUND.getValue())) {
            // Refund orders hide the whole action bar rather than individual buttons, so none of
            // their listeners can be reached.
            action_layout.setVisibility(View.GONE);
        }

        // Listeners are set on every button, visible or not, and all follow the same steps: the
        // repeat-click guard, setSelectPosition, then the matching callback if one is registered.
        // Each captures this bind's order and position, and the next bind replaces them. The
        // cancel button is shown only for orders waiting for payment.
        cancel_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickCancel(order, position);
                }
            }
        });
        // Delete is shown for evaluated and cancelled orders.
        delete_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickDelete(order, position);
                }
            }
        });
        // Refund is shown only for orders waiting to be delivered.
        refund_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickRefund(order, position);
                }
            }
        });
        // The delivery view is shown only for the WAIT_DELIVERY status.
        view_deliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickViewDeliver(order, position);
                }
            }
        });
        // Pay is shown only for orders waiting for payment, alongside cancel.
        pay_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickPay(order, position);
                }
            }
        });
        // Reject receipt is shown only for the WAIT_DELIVERY status.
        reject_receiver_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickRejectReceive(order, position);
                }
            }
        });
        // Confirm receipt is shown only for the WAIT_DELIVERY status.
        receive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickReceive(order, position);
                }
            }
        });
        // Review is shown only for finished orders.
        review_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickReview(order, position);
                }
            }
        });
        // Viewing the review is shown only for evaluated orders.
        view_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickViewReview(order, position);
                }
            }
        });
        // The after-sale question button is shown for finished and evaluated orders.
        order_sale_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickSaleQuestion(order, position);
                }
            }
        });
        // The extra review button is shown only for evaluated orders whose is_comment is 0.
        more_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速双击
                if (!CommonUtil.isLeastSingleClick())
                    return;
                setSelectPosition(position);
                if (mBackInterface != null) {
                    mBackInterface.onClickMoreReview(order, position);
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding, while clicks still update the
     * selected position.
     */
    public void setCallBack(CallBackInterface callBack) {
        mBackInterface = callBack;
    }

    /**
     * Implemented by the screen that owns the list. Each method receives the order on the row and
     * its list position; there is one method per action button, and onItemClick is for taps on the
     * row itself.
     */
    public interface CallBackInterface {

        void onClickCancel(Order order, int position);

        void onClickDelete(Order order, int position);

        void onClickRefund(Order order, int position);

        void onClickViewDeliver(Order order, int position);

        void onClickPay(Order order, int position);

        void onClickRejectReceive(Order order, int position);

        void onClickReceive(Order order, int position);

        void onClickReview(Order order, int position);

        void onClickViewReview(Order order, int position);

        void onClickSaleQuestion(Order order, int position);

        void onClickMoreReview(Order order, int position);

        /**
         * Called from the row's own click listener in getView after the repeat-click guard and
         * setSelectPosition.
         */
        void onItemClick(Order order, int position);
    }
}
