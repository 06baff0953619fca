/*
 * Shows each SimpleGoodsInfo in the list as a row with its image, name and original price. A
 * recycled row is reused as is and a new one is inflated only when none is passed in. The item at
 * each position is cast to SimpleGoodsInfo, so the list must hold only that type.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class ShopChooseGoodsForAddUnionAdapter extends CommonAdapter {
    public ShopChooseGoodsForAddUnionAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.choose_goods_for_add_union_item, null);
        }

        SimpleGoodsInfo goods = (SimpleGoodsInfo) mList.get(position);

        ImageView mImgGoods = findViewById(view, R.id.product_img);
        TextView mTvGoodsName = findViewById(view, R.id.product_name);
        TextView mTvPrice = findViewById(view, R.id.goods_price);


        BaseUtils.glideGoodsImg(goods.getGoods_img(), mImgGoods);
        mTvGoodsName.setText(goods.getGoods_name());
        // The price returned by getPrice is appended unchanged after a fixed label and currency
        // sign.
        mTvPrice.setText("原价： ￥" + goods.getPrice());

        return view;

    }
}
