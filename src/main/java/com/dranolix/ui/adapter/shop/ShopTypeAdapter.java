/*
 * Sets each shop type entry's name into the tv_type view of a row whose layout the caller chooses,
 * so that layout must contain the tv_type id.
 */
package com.dranolix.ui.adapter.shop;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopTypeBean;

public class ShopTypeAdapter extends BaseQuickAdapter<ShopTypeBean.DataBean, BaseViewHolder> {

    public ShopTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopTypeBean.DataBean item) {
        TextView mTvType = helper.getView(R.id.tv_type);
        mTvType.setText(item.getName());
    }
}
