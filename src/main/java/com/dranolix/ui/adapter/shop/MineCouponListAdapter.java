/*
 * Shows a swipeable list of coupons in one of two modes, chosen by the is_user flag given at
 * construction. The swipe base adapter calls generateView to inflate a row and fillValues to bind
 * it. fillValues fills the coupon fields and wires the delete button that swiping reveals.
 * Deleting calls a different coupon API for each mode, and only after the server reports success
 * does it remove the coupon from the shared list, show a toast, refresh and close all open swipes.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dranolix.R;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class MineCouponListAdapter extends BaseSwipeAdapter {

    /**
     * Stays null when the constructor gets a null context, in which case generateView cannot
     * inflate.
     */
    protected LayoutInflater layoutInflater = null;
    /**
     * Held by reference, so a deletion here also removes the item from the caller's list.
     */
    protected List<?> mList = null;
    protected Context mContext;
    /**
     * True shows the owned count and uses delUserCoupon; false shows the remaining count and uses
     * delCoupon.
     */
    protected boolean is_user;

    public MineCouponListAdapter(Context context, List<?> list, boolean is_user) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        this.mList = list;
        this.mContext = context;
        this.is_user = is_user;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe container id, looked up inside each item layout.
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.shop_coupon_item, null);
    }

    @Override
    public void fillValues(int i, View convertView) {
        // Items must be CouponInfo; any other type fails this cast.
        CouponInfo couponInfo = (CouponInfo) mList.get(i);

        TextView deleteText = findViewById(convertView, R.id.delete);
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
        // Times are seconds since the epoch, scaled to milliseconds as long before formatting.
        timeText.setText(TimeUtil.transformLongTimeFormat(couponInfo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm")
                + " - " + TimeUtil.transformLongTimeFormat(couponInfo.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        couponText.setText(couponInfo.getName());
        if (is_user) {
            couponNumText.setText("已拥有：" + couponInfo.getCoupon_num());
        } else {
            couponNumText.setText("剩余：" + couponInfo.getSurplus_num());
        }

        // Expiry is compared in whole seconds; an expiry equal to the current second counts as
        // expired and shows the status mark.
        if(couponInfo.getExpire_time() > System.currentTimeMillis()/1000){
            ivStatus.setVisibility(View.GONE);
        }else {
            ivStatus.setVisibility(View.VISIBLE);
        }
        couponAmount.setText("￥" + couponInfo.getMoney());
        couponMinMoney.setText("满￥" + couponInfo.getMin_money() + "使用");

        // A new listener is set on each bind, so a recycled row deletes the coupon it now shows,
        // not one it showed before.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(couponInfo);
            }
        });
    }

    /**
     * Only onApiSuccess is overridden here, so when a request fails the list and the rows stay as
     * they are.
     */
    private void delete(CouponInfo couponInfo) {
        if (is_user) {
            ApiClient.getCouponApi().delUserCoupon(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},{"id",""+couponInfo.getId()}}), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void result) {
                    // Removal is by object, so it drops the first element equal to this coupon,
                    // and the refresh that follows reindexes the remaining rows.
                    mList.remove(couponInfo);
                    Toasty.success(mContext, "删除成功").show();
                    MineCouponListAdapter.this.notifyDataSetChanged();
                    // Closing every swipe after the refresh leaves no row showing its delete
                    // button.
                    closeAllItems();
                }
            });
        } else {
            ApiClient.getCouponApi().delCoupon(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},{"id",""+couponInfo.getId()}}), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void result) {
                    mList.remove(couponInfo);
                    Toasty.success(mContext, "删除成功").show();
                    MineCouponListAdapter.this.notifyDataSetChanged();
                    closeAllItems();
                }
            });
        }
    }

    @Override
    public int getCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so they shift whenever an item is deleted.
        return i;
    }

    // Child views are cached in a SparseArray stored as the item view's tag
    public <T extends View> T findViewById(View view, int id) {
        // The tag must hold only this cache; a tag of another type set on the view elsewhere would
        // fail this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id is stored as null, and SparseArray.get then returns null again, so that
            // id is searched on every call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
