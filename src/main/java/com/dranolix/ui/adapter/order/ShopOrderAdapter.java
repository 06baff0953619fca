/*
 * Lists orders from the shop's side. getView fills the order header, rebuilds the goods rows and
 * picks the action buttons for the order's status. Union orders get a badge, a presell line and a
 * group-started label instead of the status text. Each tap on the row or a button must first pass
 * CommonUtil.isLeastSingleClick. It then records the row with setSelectPosition and is forwarded
 * to the optional CallBackInterface with the order and its position.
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

/**
 * 订单的列表view
 */

public class ShopOrderAdapter extends CommonAdapter {

    public ShopOrderAdapter(Context context, List<?> list) {
        super(context, list);
    }

    /**
     * convertView may be recycled from another order, so each call resets every view whose state
     * depends on the order, including the goods list, the buttons, the union layout and the status
     * drawable.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.shop_order_item, null);
        }
        final Order order = (Order)mList.get(position);
        LinearLayout shopLayout = (LinearLayout)findViewById(convertView, R.id.ll_shop);
        ImageView shopLogo = (ImageView)findViewById(convertView, R.id.tv_shop_pic);
        TextView shopName = (TextView)findViewById(convertView, R.id.tv_shop_name);
        TextView shopOrderNum = (TextView)findViewById(convertView, R.id.tv_order_num);
        TextView shopOrderStatus = (TextView)findViewById(convertView, R.id.tv_shop_state);
        TextView createOrderTime = (TextView)findViewById(convertView, R.id.create_order_time);
        TextView orderPrice = (TextView)findViewById(convertView, R.id.tv_order_price);
        LinearLayout unionOrderLayout = (LinearLayout)findViewById(convertView,R.id.union_order_layout);
        TextView prePayText = (TextView)findViewById(convertView, R.id.pre_pay_text);

        // The goods rows are built and the action buttons chosen before the header fields are
        // filled. The union branch below can then overwrite the status text set here.
        generateOrderGoods(convertView, order);
        showOrderAction(convertView, order, position);

        shopName.setText(order.getShop_name());
        shopOrderNum.setText(order.getOrder_sn());
        shopOrderStatus.setText(order.getStatus_text());
        createOrderTime.setText(TimeUtil.transformLongTimeFormat(order.getAdd_time()*1000L, "yyyy-MM-dd HH:mm:ss"));
        // Unlike the goods prices, the order total is shown without a currency sign.
        orderPrice.setText(order.getPay_money());

        //需要判断当前订单的类型是否是联合订单，一些数据的显示有所差别
        if (OrderType.UNION.getValue().equals(order.getType())) {
            // Marks a union order with a drawable next to its status and shows its presell text.
            CommonUtil.setDrawableRight(mContext, shopOrderStatus, R.drawable.union_order);
            unionOrderLayout.setVisibility(View.VISIBLE);
            prePayText.setText(order.getPresell());
            // getStatus is compared with Integer.valueOf of the enum's string value. Comparing int
            // with Integer unboxes, so the numbers are compared. In the wait-pay and wait-deliver
            // states, the status text becomes "group started" when is_start is 1 and "group not
            // started" otherwise.
            if(order.getStatus() ==  Integer.valueOf(OrderStatus.WAIT_PAY.getValue())
                    ||order.getStatus() ==  Integer.valueOf(OrderStatus.WAIT_DELIVER.getValue())){
                shopOrderStatus.setText(1 == order.getIs_start() ?"已开团" : "未开团");
            }


        } else {
            unionOrderLayout.setVisibility(View.GONE);
            // Clears any union drawable left on a recycled row.
            shopOrderStatus.setCompoundDrawables(null,null,null,null);
        }

        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, order.getShop_id());
            }
        });


        //店铺栏不显示
        shopLayout.setVisibility(View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When isLeastSingleClick returns false the tap is dropped, before any selection
                // or callback.
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                // Records the selected row before the callback runs, so the listener sees the
                // selection already updated.
                setSelectPosition(position);

                // The callback is optional. With none set, a tap only updates the selection.
                if(mBackInterface != null){
                    mBackInterface.onItemClick(order,position);
                }
            }
        });

        return convertView;
    }

    /**
     * Inflates one row per OrderGoods into the goods container. removeAllViews runs first so a
     * recycled row does not keep the previous order's goods. Spec text: with both specs empty it
     * is blank, with one empty only the other is shown, and otherwise both are joined with a
     * hyphen. For example, spec1 "Red" and spec2 "XL" give 已选择"Red-XL".
     */
    private void generateOrderGoods(View convertView, Order order) {
        LinearLayout goodsLayout = (LinearLayout)findViewById(convertView, R.id.order_goods_list);
        goodsLayout.removeAllViews();
        for (int i = 0; i<order.getOrder_goods().size(); i++) {
            View goodsItem = this.layoutInflater.inflate(R.layout.my_orders_goods_item, null);
            OrderGoods goods = order.getOrder_goods().get(i);
            ImageView goodsImg = (ImageView)goodsItem.findViewById(R.id.goods_img);
            TextView goodName = (TextView)goodsItem.findViewById(R.id.tv_goods_name);
            TextView goodStyle = (TextView)goodsItem.findViewById(R.id.tv_goods_style);
            TextView goodsPrice = (TextView)goodsItem.findViewById(R.id.tv_goods_price);
            TextView goodsNum = (TextView)goodsItem.findViewById(R.id.tv_goods_num);

            BaseUtils.glide(goods.getGoods_img(), goodsImg);
            goodName.setText(goods.getGoods_name());
            String mStyle;
            if(TextUtils.isEmpty(goods.getSpec1_info()) && TextUtils.isEmpty(goods.getSpec2_info())) {
                mStyle = "";
            } else if(TextUtils.isEmpty(goods.getSpec1_info())) {
                mStyle = "已选择\""+goods.getSpec2_info()+"\"";
            } else if(TextUtils.isEmpty(goods.getSpec2_info())) {
                mStyle = "已选择\""+goods.getSpec1_info()+"\"";
            } else {
                mStyle = "已选择\""+goods.getSpec1_info()+"-"+goods.getSpec2_info()+"\"";
            }
            goodStyle.setText(mStyle);
            goodsPrice.setText("￥"+goods.getGoods_price());
            goodsNum.setText("x"+goods.getNum());
            goodsLayout.addView(goodsItem);
        }
    }

    /**
     * Turns the int status into its decimal string so it can be compared with OrderStatus string
     * values. Every button is hidden first, then the first matching branch shows this status's
     * buttons. A status matching no branch leaves the action layout visible but empty. Listeners
     * are attached to all seven buttons whatever their visibility, and each follows the same click
     * pattern as the row, calling its own callback method.
     */
    public void showOrderAction(View view, Order order, final int position) {

        final String mStatus = order.getStatus()+"";
        View actionLayout = findViewById(view, R.id.action_layout);
        final TextView reWriteMoney = (TextView) findViewById(view, R.id.rewrite_money);
        TextView viewDeliver = (TextView) findViewById(view, R.id.view_deliver);

        TextView chatBuyer = (TextView) findViewById(view, R.id.chat_buyer);
        TextView deliveOrder = (TextView) findViewById(view, R.id.delivery_order);
        TextView redundDetail = (TextView) findViewById(view, R.id.redund_detail);
        TextView viewReview = (TextView) findViewById(view, R.id.view_review);
        TextView deleteOrder = (TextView) findViewById(view, R.id.delete_order);

        // Resetting all buttons is needed because a recycled row may still show buttons from
        // another status.
        actionLayout.setVisibility(View.VISIBLE);
        reWriteMoney.setVisibility(View.GONE);
        chatBuyer.setVisibility(View.GONE);
        viewDeliver.setVisibility(View.GONE);
        deliveOrder.setVisibility(View.GONE);
        redundDetail.setVisibility(View.GONE);
        viewReview.setVisibility(View.GONE);
        deleteOrder.setVisibility(View.GONE);

        // Waiting for payment: the seller can change the price or chat with the buyer.
        if (mStatus.equals(OrderStatus.WAIT_PAY.getValue())) {
            reWriteMoney.setVisibility(View.VISIBLE);
            chatBuyer.setVisibility(View.VISIBLE);

        } else if (mStatus.equals(OrderStatus.WAIT_DELIVER.getValue())) {
            // Waiting for delivery: only the ship-order button is shown.
            deliveOrder.setVisibility(View.VISIBLE);

        } else if (mStatus.equals(OrderStatus.WAIT_DELIVERY.getValue())) {
            // A shipped order shows its logistics; the next two states hide the button.
            viewDeliver.setVisibility(View.VISIBLE);
            chatBuyer.setVisibility(View.VISIBLE);

        } else if (mStatus.equals(OrderStatus.FINISH.getValue())) {
            chatBuyer.setVisibility(View.VISIBLE);
            viewDeliver.setVisibility(View.GONE);

        } else if (mStatus.equals(OrderStatus.EVALUATED.getValue())) {
            viewReview.setVisibility(View.VISIBLE);
            viewDeliver.setVisibility(View.GONE);

        } else if (mStatus.equals(OrderStatus.REFUND.getValue())) {
            redundDetail.setVisibility(View.VISIBLE);

        } else if (mStatus.equals(OrderStatus.CANCEL.getValue())) {
            deleteOrder.setVisibility(View.VISIBLE);
        }

        /**
         * 改价的点击事件
         */
        reWriteMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickRewriteMoney(order,position);
                }

            }
        });

        //联系买家
        chatBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }
                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickChatBuyer(order,position);
                }

            }
        });

        //发货的点击事件
        deliveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickDeliveryOrder(order,position);
                }

            }
        });

        //查看物流信息的
        viewDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickViewDeliver(order,position);
                }

            }
        });

        //退款的点击事件
        redundDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickRefundDetail(order,position);
                }

            }
        });

        //评价订单点击事件
        viewReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickViewReview(order,position);
                }

            }
        });

        //删除订单的点击事件
        deleteOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!CommonUtil.isLeastSingleClick()){
                    return;
                }

                setSelectPosition(position);
                if(mBackInterface != null){
                    mBackInterface.onClickDelete(order,position);
                }
            }
        });
    }

    /**
     * Package-private and null until setCallBack is called. Every click handler checks it before
     * calling.
     */
    CallBackInterface mBackInterface;

    public void setCallBack(CallBackInterface callBack){
        this.mBackInterface = callBack;
    }

    /**
     * One method per action button, plus onItemClick for a tap on the row itself. Each receives
     * the bound order and its adapter position.
     */
    public interface CallBackInterface{
        void onClickRewriteMoney(Order order,int position);
        void onClickChatBuyer(Order order,int position);
        void onClickDeliveryOrder(Order order,int position);
        void onClickViewDeliver(Order order,int position);
        void onClickRefundDetail(Order order,int position);
        void onClickViewReview(Order order,int position);
        void onClickDelete(Order order,int position);
        void onItemClick(Order order,int position);
    }


}
