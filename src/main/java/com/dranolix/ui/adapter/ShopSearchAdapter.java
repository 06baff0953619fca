/*
 * Renders shop search results: the first picture, name, distance, type, a joined address and a row
 * of label tags. The labels come from one comma-separated string. That string is normalized, split
 * and cleared of empty parts before it feeds a TagAdapter. Tapping any tag opens
 * ShopDetail2Activity for that shop.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;
import com.dranolix.util.BaseUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchAdapter extends CommonAdapter {


    public ShopSearchAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_shop, null);
        }
        ShopInfo data=(ShopInfo)mList.get(position);
        ImageView imgShop=findViewById(convertView,R.id.img_shop);
        TextView tvShopName=findViewById(convertView,R.id.tv_shop_name);
        TextView tvDistance=findViewById(convertView,R.id.tvDistance);
        TextView tvAddress=findViewById(convertView,R.id.tv_address);
        TextView tvShopType=findViewById(convertView,R.id.tv_shop_type);

        String pic=data.getPic();
        if (pic!=null){
            // Only the first of the comma-separated picture URLs is shown; a null value skips
            // loading.
            BaseUtils.glide(data.getPic().split(",")[0],imgShop);
        }
        tvShopName.setText(data.getShop_name());
        tvDistance.setText(data.getDistance());
        tvShopType.setText(data.getShop_type_txt());
        // The four address parts are joined with no separator between them.
        tvAddress.setText(String.format("%s%s%s%s",data.getProvince_text(),
                data.getCity_text(),data.getArea_text(),data.getAddress()));
        // An empty or null label is replaced in the bean itself with fixed placeholder text, so
        // the change stays in the list's data.
        if (TextUtils.isEmpty(data.getLabel())) {
            data.setLabel("暂无");
        }
        TagFlowLayout mFlowLayout=findViewById(convertView,R.id.mFlowLayout);
        // ASCII commas become full-width ones so both kinds split the same way. For example,
        // "a,,b，c" splits into four parts, one of them empty, and the loop drops the empty one to
        // leave a, b, c.
        String lableStr = data.getLabel().replaceAll(",", "，");
        String lableArray[] = lableStr.split("，");
        List<String> lableList = new ArrayList<>();
        for (int i = 0; i < lableArray.length; i++) {//去除标签中的空值
            if (!TextUtils.isEmpty(lableArray[i])) {
                lableList.add(lableArray[i]);
            }
        }
        mFlowLayout.setAdapter(new TagAdapter<String>(lableList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        // Every tag opens the same shop page, whichever tag was tapped.
        mFlowLayout.setOnTagClickListener((v, tagPosition, flowParent) -> {
            ShopDetail2Activity.start(mContext,data.getId());
            return false;
        });

        return convertView;
    }
}
