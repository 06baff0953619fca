/*
 * Each call to getView inflates a row only when no recycled one is given, then finds the row's
 * child views through the lookup cached on the row. It fills the first text line with the item's
 * name from getName and hides the second line and both icons. getName picks the name by the item's
 * runtime type, so one list may mix categories and brands.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.GoodsBrand;
import com.dranolix.bean.goods.GoodsCategory;

import java.util.List;

/**
 * Search result dropdown of BrandSearchActivity: one row per GoodsCategory or GoodsBrand, showing
 * its name. Row positions are the list indexes.
 */
public class DropDownAdapter extends CommonAdapter {

    /**
     * @param list GoodsCategory or GoodsBrand items
     */
    public DropDownAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.search_dropdown_item_icons_2line, parent, false);
        }
        TextView text1 = findViewById(convertView, R.id.text1);
        TextView text2 = findViewById(convertView, R.id.text2);
        ImageView icon1 = findViewById(convertView, R.id.icon1);
        ImageView icon2 = findViewById(convertView, R.id.icon2);
        // Every visibility is set on each bind, so a row looks the same whether it is new or
        // recycled.
        text1.setVisibility(View.VISIBLE);
        text1.setText(getName(mList.get(position)));
        text2.setVisibility(View.GONE);
        icon1.setVisibility(View.GONE);
        icon2.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Categories are tested before brands, and any other object shows its toString, so a plain
     * String "abc" shows as "abc"; a null item shows "".
     */
    static String getName(Object item) {
        if (item instanceof GoodsCategory) {
            return ((GoodsCategory) item).getName();
        }
        if (item instanceof GoodsBrand) {
            return ((GoodsBrand) item).getName();
        }
        return item == null ? "" : item.toString();
    }
}
