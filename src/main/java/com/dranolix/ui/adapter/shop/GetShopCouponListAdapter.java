/*
 * Binds coupons into rows of a plain list adapter, using the parent adapter's inflater, item list
 * and child-view lookup. Each getView call inflates the item layout only when no recycled view is
 * passed. It then fills the shop name and picture, the valid-time span, the coupon name, the
 * remaining count, the face value and the minimum spend. Finally it shows or hides the expired
 * mark against the current clock.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class GetShopCouponListAdapter extends CommonAdapter {

    public GetShopCouponListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.get_shop_coupon_item, null);
        }
        // The list is untyped, so every element must be a CouponInfo or this cast throws
        // ClassCastException.
        CouponInfo couponInfo = (CouponInfo) mList.get(position);
        TextView shopNameText = findViewById(convertView, R.id.shop_name_text);
        ImageView shopImage = findViewById(convertView, R.id.shop_image);
        TextView timeText = findViewById(convertView, R.id.time_text);
        TextView couponText = findViewById(convertView, R.id.coupon_text);
        TextView couponNumText = findViewById(convertView, R.id.coupon_num_text);
        TextView couponAmount = findViewById(convertView, R.id.coupon_amount);
        TextView couponMinMoney = findViewById(convertView, R.id.coupon_min_money);
        ImageView ivStatus = findViewById(convertView, R.id.iv_status);

        shopNameText.setText(couponInfo.getShop_name());
        BaseUtils.glide(couponInfo.getShop_pic(), shopImage);
        // Start and expiry are seconds; multiplying by 1000L turns them into milliseconds in long
        // arithmetic, so 1,000,000 seconds becomes 1,000,000,000 ms without int overflow.
        timeText.setText(TimeUtil.transformLongTimeFormat(couponInfo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm")
                + " - " + TimeUtil.transformLongTimeFormat(couponInfo.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        couponText.setText(couponInfo.getName());
        couponNumText.setText("剩余：" + couponInfo.getSurplus_num());
        couponAmount.setText("￥" + couponInfo.getMoney());
        couponMinMoney.setText("满￥" + couponInfo.getMin_money() + "使用");

        // Status mark is only shown once the coupon has expired
        if(couponInfo.getExpire_time() > System.currentTimeMillis()/1000){
            // Both sides are whole seconds because the current milliseconds are truncated by the
            // division; an expiry equal to the current second falls to the else branch and counts
            // as expired.
            ivStatus.setVisibility(View.GONE);
        }else {
            ivStatus.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
