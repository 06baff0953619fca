/*
 * Lists CouponInfo entries as swipeable rows that show a full amount and a reduce amount. Each row
 * has two delete views, and both send the same delete request. After the server confirms a delete,
 * the entry is removed from the shared list, a toast shows, and the list refreshes with all swipes
 * closed. Calling closeSwipe turns off right swipe on every row bound after the call.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dranolix.R;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;

import java.util.List;

public class MineFullReduceListAdapter extends BaseSwipeAdapter {

    protected LayoutInflater layoutInflater = null;
    protected List<?> mList = null;
    protected Context mContext;
    protected boolean is_user;

    public MineFullReduceListAdapter(Context context, List<?> list, boolean is_user) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        this.mList = list;
        this.mContext = context;
        this.is_user = is_user;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.item_shop_full_reduction, null);
    }

    @Override
    public void fillValues(int i, View convertView) {
        CouponInfo couponInfo = (CouponInfo) mList.get(i);

        // Both delete views call the same delete, so either one removes the entry.
        TextView deleteText = findViewById(convertView, R.id.delete);
        TextView deleteText2 = findViewById(convertView, R.id.delete2);
        TextView titleText = findViewById(convertView, R.id.tv_title);
        TextView fullPriceText = findViewById(convertView, R.id.tv_full_price);
        TextView reducePriceText = findViewById(convertView, R.id.tv_reduce_price);

        fullPriceText.setText("￥" + couponInfo.getFull_money());
        reducePriceText.setText("￥" + couponInfo.getReduce_mone());
        deleteText.setOnClickListener((View view) -> {
            delete(couponInfo);
        });

        deleteText2.setOnClickListener((View view) -> {
            delete(couponInfo);
        });
        SwipeLayout swipeLayout = findViewById(convertView, R.id.swipe);
        // close is only ever set to true, by closeSwipe, so once it is set every row bound later
        // has right swipe disabled; rows bound earlier keep theirs until they are rebound.
        if (close) {
            swipeLayout.setRightSwipeEnabled(false);
        }
    }

    private void delete(CouponInfo couponInfo) {
        // One delete call is used for every entry, keyed by the user token and the entry id.
        ApiClient.getCouponApi().delfullDis(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()}, {"id", "" + couponInfo.getId()}}), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void result) {
                // Removal waits for the success callback, so a failed request leaves the row in
                // place.
                mList.remove(couponInfo);
                Toasty.success(mContext, "删除成功").show();
                MineFullReduceListAdapter.this.notifyDataSetChanged();
                MineFullReduceListAdapter.this.closeAllItems();
            }
        });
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
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    public void closeSwipe(){
        close = true;
    }
    /**
     * False until closeSwipe runs; fillValues reads it on every bind.
     */
    protected boolean close;
}
