/*
 * Renders SimpleGoodsInfo rows in item_vertical_goods and, as its own item click listener, opens
 * one of two detail screens for the tapped goods.
 */
package com.dranolix.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.util.BaseUtils;

public class GoodsAdapter extends BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public GoodsAdapter() {
        super(R.layout.item_vertical_goods);
        // Registers the adapter itself so onItemClick below handles row taps; without it rows
        // would render but ignore taps.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
        ImageView mImgGoods = helper.getView(R.id.img_goods);
        BaseUtils.glideRound(item.getGoods_img(), mImgGoods);
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_price, item.getPrice());
        // The sell count fills the %s slot, so a count of 12 yields 共12人购买.
        helper.setText(R.id.tv_sell_count, String.format("共%s人购买", item.getSell_count()));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Goods type 2 opens the shop-goods detail screen and every other type opens the regular
        // goods detail, both keyed by the item id.
        if (getData().get(position).getGoods_type() == 2) {
            ShopGoodsDetailActivity.start(mContext, getData().get(position).getId());
        } else {
            GoodsDetailActivity.start(mContext, getData().get(position).getId());
        }
    }
}
