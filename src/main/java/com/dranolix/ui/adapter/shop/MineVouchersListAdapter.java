/*
 * Shows vouchers as swipeable rows with a valid-time span, name, count, face value, minimum spend
 * and an expired mark. The is_user flag chooses between a fixed owned count of one and the
 * voucher's remaining count. The swipe base adapter inflates rows through generateView and binds
 * them in fillValues, which also wires the delete button and applies the flag set by closeSwipe. A
 * delete goes to the same voucher API in either mode, and on success the voucher is removed from
 * the shared list, a toast shows, the list refreshes and every swipe closes.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dranolix.R;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class MineVouchersListAdapter extends BaseSwipeAdapter {

    protected LayoutInflater layoutInflater = null;
    protected List<?> mList = null;
    protected Context mContext;
    /**
     * True shows an owned count fixed at one; false shows the voucher's remaining count.
     */
    protected boolean is_user;

    public MineVouchersListAdapter(Context context, List<?> list, boolean is_user) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        mList = list;
        mContext = context;
        this.is_user = is_user;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.item_vouchers, null);
    }

    @Override
    public void fillValues(int i, View convertView) {
        CouponInfo couponInfo = (CouponInfo) mList.get(i);

        TextView deleteText = findViewById(convertView, R.id.delete);
        TextView timeText = findViewById(convertView, R.id.time_text);
        TextView couponText = findViewById(convertView, R.id.coupon_text);
        TextView couponNumText = findViewById(convertView, R.id.coupon_num_text);
        TextView couponAmount = findViewById(convertView, R.id.coupon_amount);
        TextView couponMinMoney = findViewById(convertView, R.id.coupon_min_money);
        ImageView ivStatus = findViewById(convertView, R.id.iv_status);

        // When close is false nothing is changed here, so right swipe stays as this recycled row
        // last had it.
        SwipeLayout swipeLayout = findViewById(convertView, R.id.swipe);
        if(close){
            swipeLayout.setRightSwipeEnabled(false);
        }

        // Times are seconds since the epoch, scaled to milliseconds as long before formatting.
        timeText.setText(TimeUtil.transformLongTimeFormat(couponInfo.getStart_time() * 1000L, "yyyy-MM-dd HH:mm")
                + " - " + TimeUtil.transformLongTimeFormat(couponInfo.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        couponText.setText(couponInfo.getName());
        if (is_user) {
            // In user mode the count shown is always 1, not a value taken from the item.
            couponNumText.setText("已拥有：1");
        } else {
            couponNumText.setText("剩余：" + couponInfo.getSurplus_num());
        }

        // Expiry is compared in whole seconds; an expiry equal to the current second counts as
        // expired and shows the mark.
        if(couponInfo.getExpire_time() > System.currentTimeMillis()/1000){
            ivStatus.setVisibility(View.GONE);
        }else {
            ivStatus.setVisibility(View.VISIBLE);
        }
        couponAmount.setText("￥" + couponInfo.getMoney());
        couponMinMoney.setText("满￥" + couponInfo.getMin_money() + "使用");

        // The listener is replaced on each bind, so a recycled row deletes the voucher it now
        // shows.
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete(couponInfo);
            }
        });
    }

    private void delete(CouponInfo couponInfo) {
        // Both branches make the same delVouchers call with the same token and id, so the flag
        // does not change what is sent.
        if (is_user) {
            ApiClient.getCouponApi().delVouchers(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},{"id",""+couponInfo.getId()}}), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void result) {
                    // Runs only after the server reports success; removal is by object and drops
                    // the first equal element.
                    mList.remove(couponInfo);
                    Toasty.success(mContext, "删除成功").show();
                    MineVouchersListAdapter.this.notifyDataSetChanged();
                    // Closing every swipe after the refresh leaves no row showing its delete
                    // button.
                    closeAllItems();
                }
            });
        } else {
            ApiClient.getCouponApi().delVouchers(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},{"id",""+couponInfo.getId()}}), new ApiCallback<Void>() {
                @Override
                public void onApiSuccess(Void result) {
                    mList.remove(couponInfo);
                    Toasty.success(mContext, "删除成功").show();
                    MineVouchersListAdapter.this.notifyDataSetChanged();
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
        return i;
    }

    // Child views are cached in a SparseArray stored as the item view's tag
    public <T extends View> T findViewById(View view, int id) {
        // The tag must hold only this cache; a tag of another type would fail this cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id is stored as null, so that id is searched again on each call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
    /**
     * The new value applies to rows bound after the call; rows already on screen keep their swipe
     * state until they are rebound.
     */
    public void closeSwipe(boolean close){
        this.close = close;
    }
    protected boolean close;
}
