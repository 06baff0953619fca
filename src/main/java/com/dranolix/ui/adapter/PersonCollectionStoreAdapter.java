/*
 * Lists the shops the user has collected, each with its first picture and name. Tapping a shop's
 * enter button opens ShopDetailActivity for that shop.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.shop.ShopCollect;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class PersonCollectionStoreAdapter extends CommonAdapter {

    public PersonCollectionStoreAdapter(Context context, List<?> list) {
        super(context, list);
    }

    /**
     * Stores the chosen index and asks the list to redraw.
     */
    @Override
    public void setSelectPosition(int miSelectPosition) {
        this.miSelectPosition = miSelectPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_collection_store_item, null);
        }
        // Every entry must be a ShopCollect, or this cast throws ClassCastException.
        final ShopCollect shopCollect = (ShopCollect) mList.get(position);
        ImageView collection_store_img = findViewById(convertView,R.id.collection_store_img);
        TextView collection_store_name = findViewById(convertView,R.id.collection_store_name);
        String shop_pic=shopCollect.getShop_pic();
        // shop_pic holds comma-separated URLs and only the first is loaded, so "a.jpg,b.jpg" shows
        // a.jpg; a null value skips loading.
        if (shop_pic!=null){
            BaseUtils.glide(shop_pic.split(",")[0],collection_store_img);
        }
        collection_store_name.setText(shopCollect.getShop_name());
        //进店
        View enter_store_btn=findViewById(convertView,R.id.enter_store_btn);
        // The listener is set on every bind, so the button of a reused row opens the shop now
        // bound to it.
        enter_store_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShopDetailActivity.start(mContext,shopCollect.getShop_id());
            }
        });
        return convertView;
    }

}
