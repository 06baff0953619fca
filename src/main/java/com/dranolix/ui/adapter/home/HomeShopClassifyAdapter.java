/*
 * Shows shop categories in item_home_classify as circular icons with names; tapping one opens the
 * shop list screen for that category's id with the fixed title 附近店铺.
 */
package com.dranolix.ui.adapter.home;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.ui.activity.shop.ShopListActivity;
import com.dranolix.util.BaseUtils;

public class HomeShopClassifyAdapter extends BaseQuickAdapter<ShopTypeBean.DataBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HomeShopClassifyAdapter() {
        super(R.layout.item_home_classify);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTypeBean.DataBean item) {
        ImageView mImgLogo = helper.getView(R.id.img_logo);
        BaseUtils.glideCircle(item.getImg_url(), mImgLogo);
        helper.setText(R.id.tv_title, item.getName());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every category passes the same title; only the id differs between taps.
        ShopListActivity.start(mContext, "附近店铺", getData().get(position).getId());
    }

}
