/*
 * Binds GoodsInfo items to quick-adapter rows showing the name, price, brief text, purchase count
 * and a rounded image. Tapping a row opens the goods detail screen. The constructor registers the
 * adapter as its own item click listener, so no outside listener is needed.
 */
package com.dranolix.ui.adapter.shop;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.util.BaseUtils;

public class ShopGoodsAdapter extends BaseQuickAdapter<GoodsInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ShopGoodsAdapter() {
        super(R.layout.item_shop_goods);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsInfo item) {
        helper.setText(R.id.tv_name, item.getGoods_name())
                .setText(R.id.tv_price, item.getPrice())
                .setText(R.id.tv_desc, item.getBrief())
                .setText(R.id.tv_buy_num, String.format("共%s人购买", item.getSell_count() + ""));
        ImageView goodImg = helper.getView(R.id.img_goods);
        BaseUtils.glideRound(item.getGoods_img(), goodImg);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the tapped item from the adapter data by position and passes its id.
        ShopGoodsDetailActivity.start(mContext, getData().get(position).getId());
    }
}
