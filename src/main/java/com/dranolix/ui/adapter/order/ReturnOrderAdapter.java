/*
 * Lists return and refund orders. Each row shows an Order's shop, refund type, order number,
 * status, apply time and amount. Tapping the shop bar opens the shop detail page. Tapping the row
 * opens the refund detail page with the REFUND status, the order id and the isShop flag.
 */
package com.dranolix.ui.adapter.order;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.order.Order;
import com.dranolix.enumerate.OrderStatus;
import com.dranolix.ui.activity.order.OrderRefundDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.TimeUtil;

import java.util.List;

/**
 * 退换货订单列表适配器
 */
public class ReturnOrderAdapter extends CommonAdapter {

    /**
     * When true, the shop bar is hidden on every row and the flag is passed on to the refund
     * detail page.
     */
    private boolean isShop = false;

    public ReturnOrderAdapter(Context context, List<?> list, boolean isShop) {
        super(context, list);
        this.isShop = isShop;
    }

    /**
     * Ignores the given position and only redraws the list.
     */
    @Override
    public void setSelectPosition(int selectPosition) {
        notifyDataSetChanged();
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.layoutInflater.inflate(R.layout.return_order_item, null);
        }
        final Order order = (Order) mList.get(postion);
        LinearLayout llShopContent = (LinearLayout)findViewById(convertView, R.id.ll_shop);
        llShopContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext, order.getShop_id());
            }
        });
        // isShop is fixed for the adapter's life, so a recycled row never needs its shop bar made
        // visible again.
        if(isShop) {
            llShopContent.setVisibility(View.GONE);
        }
        ImageView ivShopPic = (ImageView)findViewById(convertView, R.id.tv_shop_pic);
        TextView tvCompleteName = (TextView)findViewById(convertView, R.id.tv_shop_name);
        TextView tvApplyStyle = (TextView)findViewById(convertView, R.id.tv_apply_style);
        TextView tvOrderNum = (TextView)findViewById(convertView, R.id.tv_order_num);
        TextView tvOrderSate = (TextView)findViewById(convertView, R.id.tv_order_state);
        TextView tvApplyTime = (TextView)findViewById(convertView, R.id.tv_apply_time);
        TextView tvApplyPrice = (TextView)findViewById(convertView, R.id.tv_apply_price);

        tvCompleteName.setText(order.getShop_name());
        // An is_refund of 1 shows "refund only". Any other value shows "refund and return".
        tvApplyStyle.setText(order.getIs_refund()==1?"仅退款":"退款退货");
        tvOrderNum.setText(order.getOrder_sn());
        tvOrderSate.setText(order.getStatus_text());
        // add_time is multiplied by 1000L to turn seconds into milliseconds. The long literal
        // makes the product a long, so a value such as 1,700,000,000 does not overflow an int.
        tvApplyTime.setText(TimeUtil.transformLongTimeFormat(order.getAdd_time()*1000L, "yyyy-MM-dd HH:mm:ss"));
        // Puts the yen sign in front of the paid amount, e.g. "￥12.50".
        tvApplyPrice.setText(String.format("￥%s",order.getPay_money()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderRefundDetailActivity.start(mContext, OrderStatus.REFUND, order.getId(), isShop);
            }
        });
        return convertView;
    }

}
