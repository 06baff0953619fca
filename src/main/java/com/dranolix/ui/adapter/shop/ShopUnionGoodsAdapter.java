/*
 * Lists union goods in a swipeable list where each row reveals a delete button. The swipe base
 * class calls generateView to inflate a row and fillValues to bind the item at a position. Each
 * row shows the image, name, status, market and current price, expiry time, and a
 * signed-up-over-total count. A delete tap sends a server request; on success the item leaves the
 * list the adapter holds and the list redraws with all rows closed. Child views are cached on each
 * row's tag to avoid repeated lookups on recycled rows.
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
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.enumerate.ShopGoodsStatus;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class ShopUnionGoodsAdapter extends BaseSwipeAdapter {

    protected Context mContext;
    protected LayoutInflater layoutInflater = null;
    protected List<?> mList = null;

    /**
     * The inflater stays null when the context is null. The list is kept by reference, so
     * deletions change the caller's list.
     */
    public ShopUnionGoodsAdapter(Context context, List<?> list) {
        if (context != null) {
            layoutInflater = LayoutInflater.from(context);
        }
        mList = list;
        this.mContext = context;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.shop_union_goods_item, null);
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Each list element must be a UnionGoods, or this cast fails.
        final UnionGoods unionGoods = (UnionGoods) mList.get(position);

        ImageView mImgGoods = findViewById(convertView, R.id.product_img);
        TextView mTvGoodsName = findViewById(convertView, R.id.product_name);
        TextView mTvStatus = findViewById(convertView, R.id.product_status);
        TextView mTvMarketPrice = findViewById(convertView, R.id.market_price);
        TextView mTvPrice = findViewById(convertView, R.id.goods_price);
        TextView mTvDate = findViewById(convertView, R.id.start_time);
        TextView mTvSellCount = findViewById(convertView, R.id.sell_count);

        BaseUtils.glideGoodsImg(unionGoods.getGoods_pic(), mImgGoods);
        mTvGoodsName.setText(unionGoods.getGoods_name());
        mTvStatus.setText(ShopGoodsStatus.getName2ById(String.valueOf(unionGoods.getStatus())));
        mTvMarketPrice.setText(unionGoods.getMarket_price());
        mTvPrice.setText(unionGoods.getPrice());
        // The expiry time is in seconds and becomes milliseconds through long multiplication
        // before it is formatted to minute precision.
        mTvDate.setText(TimeUtil.transformLongTimeFormat(unionGoods.getExpire_time() * 1000L, "yyyy-MM-dd HH:mm"));
        // Shows the two counts as a ratio, so 3 signed up of 10 reads 3/10.
        mTvSellCount.setText(unionGoods.getSign_num() + "/" + unionGoods.getNum());
        // Once the current second is past the expiry time, the status just set is overwritten with
        // an expired label. An expiry of 500 is flagged at 501 but not at 500.
        if (System.currentTimeMillis() / 1000 > unionGoods.getExpire_time()) {
            mTvStatus.setText("已过期");
        }
        // The listener is rebound on every fill so a recycled row deletes the item it now
        // displays.
        findViewById(convertView, R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteGoods(unionGoods);
            }
        });
    }

    /**
     * Posts the token and goods id; nothing changes locally unless the success callback runs.
     */
    private void deleteGoods(final UnionGoods unionGoods) {
        ApiClient.getUnionApi().delGoods(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},
                {"goods_id", unionGoods.getId() + ""}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void aVoid) {
                        // The captured instance is removed before notifying so the redraw excludes
                        // it, and closeAllItems collapses swiped rows whose positions may have
                        // shifted.
                        mList.remove(unionGoods);
                        Toasty.success(mContext, "删除成功").show();
                        notifyDataSetChanged();
                        closeAllItems();
                    }
                });
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item id.
        return position;
    }

    /**
     * Stores a SparseArray of child views keyed by id in the row's tag. The first lookup for an id
     * calls View.findViewById and caches the result, and later lookups read the cache. A null
     * result is cached as null, so it is searched again. The row's tag must be unused or already
     * hold this array.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(final View view, final int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }

    /**
     * Names the view inside the row layout that the swipe library treats as the swipe layout.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }
}
