/*
 * Binds ShopInfo items to list rows showing the shop's first picture and its name. Each row's
 * height is set from a banner ratio, and tapping a row opens the shop detail screen. A recycled
 * row is reused and a new one is inflated only when none is passed in.
 */
package com.dranolix.ui.adapter.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.DensityUtil;

import java.util.List;

public class ShopListAdapter extends CommonAdapter {

    public ShopListAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.shop_list_item_layout, null);
        }

        final ShopInfo shopInfo = (ShopInfo) mList.get(position);
        ImageView labelImgView = findViewById(view, R.id.shop_label_img);
        TextView nameView = findViewById(view, R.id.tv_shop_name);

        // The picture field may list several comma-separated URLs, and only the first is loaded,
        // so for "a,b" only "a" is shown. A null field is replaced before splitting.
        String str = shopInfo.getPic();
        if (str == null) {
            str = "";
        }
        String[] imgUrls = str.split(",");
        BaseUtils.glideAdImage(imgUrls[0], labelImgView);
        nameView.setText(shopInfo.getShop_name());
        // Sizes the item container from the banner ratio, passing 18 dp converted to pixels for
        // the current screen density.
        BaseUtils.setViewHeightRadio(mContext, findViewById(view, R.id.item_container), BaseUtils.getBannerRadio(), DensityUtil.dip2px(mContext,18));

        // A new listener is set on every bind so the captured shopInfo matches the item the row
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailActivity.start(mContext,shopInfo.getId());
            }
        });

        return view;
    }



}
