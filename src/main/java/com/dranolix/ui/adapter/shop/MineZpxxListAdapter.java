/*
 * Shows ZpxxBean entries as swipeable rows with a title, price, company, publish date and a line
 * joining area, xueli and num. Each row has a delete action that asks the server to remove the
 * entry through delShopRecruit. The shop_id given at construction decides whether rows also show a
 * shop name that opens the shop detail screen. Each bind first closes every open swipe, and
 * closeSwipe disables right swipe on rows bound later.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.dranolix.R;
import com.dranolix.bean.ZpxxBean;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.shop.ShopDetailActivity;

import java.util.List;

public class MineZpxxListAdapter extends BaseSwipeAdapter {

    protected LayoutInflater layoutInflater = null;
    protected List<?> mList = null;
    protected Context mContext;
    /**
     * Fixed for the adapter's life, so every row takes the same branch in fillValues.
     */
    protected int shop_id;

    public MineZpxxListAdapter(Context context, List<?> list, int shop_id) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        this.mList = list;
        this.mContext = context;
        this.shop_id = shop_id;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.item_zpxx, null);
    }

    @Override
    public void fillValues(int i, View convertView) {
        // Every bind first collapses all opened rows, so binding a row shuts any delete button
        // left open elsewhere.
        closeAllItems();
        ZpxxBean couponInfo = (ZpxxBean) mList.get(i);

        TextView deleteText = findViewById(convertView, R.id.delete);
        TextView titleText = findViewById(convertView, R.id.tv_title);
        TextView priceText = findViewById(convertView, R.id.tv_price);
        TextView otherInfoText = findViewById(convertView, R.id.tv_other_info);
        TextView companyText = findViewById(convertView, R.id.tv_company_name);
        TextView timeText = findViewById(convertView, R.id.tv_time);

        View viewShop = findViewById(convertView, R.id.view_shop);
        LinearLayout llShop = findViewById(convertView, R.id.ll_shop);
        TextView tvShopName = findViewById(convertView, R.id.tv_shop_name);
        // A shop id of -1 means the list spans shops, so each item shows its shop
        if (shop_id==-1){
            viewShop.setVisibility(View.VISIBLE);
            llShop.setVisibility(View.VISIBLE);
            tvShopName.setText(couponInfo.getShop_name());
            // The listener captures this bind's item, so a recycled row opens the shop it now
            // shows.
            llShop.setOnClickListener(v-> ShopDetailActivity.start(mContext,couponInfo.getShop_id()));
        }
        titleText.setText(couponInfo.getTitle());
        priceText.setText(couponInfo.getPrice());
        companyText.setText(couponInfo.getCompany());
        timeText.setText("发布日期："+couponInfo.getCreate_time());
        String num = couponInfo.getNum();
        // Adds the 人 suffix only when it is missing, so "5" becomes "5人" and "5人" stays unchanged.
        if (!num.contains("人")){
            num = num +"人";
        }
        SwipeLayout swipeLayout = findViewById(convertView, R.id.swipe);
        // close is only ever set to true, so once closeSwipe has run every row bound later has
        // right swipe disabled.
        if (close){
            swipeLayout.setRightSwipeEnabled(false);
        }
        // For example, area A, xueli B and num "3" give "A | B | 3人".
        otherInfoText.setText(couponInfo.getArea()+" | "+couponInfo.getXueli()+" | "+num);

        deleteText.setOnClickListener((View view) -> {
            delete(couponInfo);
        });
    }

    private void delete(ZpxxBean couponInfo) {
        // The delete is keyed by the entry's id and the user token; shop_id is not sent.
        ApiClient.getCouponApi().delShopRecruit(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},{"id",""+couponInfo.getId()}}), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void result) {
                // Runs only on success; removal is by object, after which the refresh reindexes
                // the rows.
                mList.remove(couponInfo);
                Toasty.success(mContext, "删除成功").show();
                MineZpxxListAdapter.this.notifyDataSetChanged();
                closeAllItems();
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
     * Only turns swipe off; rows bound before the call keep right swipe until they are rebound.
     */
    public void closeSwipe(){
        close = true;
    }
    protected boolean close;
}
