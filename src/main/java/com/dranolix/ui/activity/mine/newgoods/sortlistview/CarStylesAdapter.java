package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseViewHolder;
import com.dranolix.bean.CarStylesResponse;

import java.util.List;

/**
 * Multi-select car style list (upload goods step 3): style name and a tick for selected rows.
 */
public class CarStylesAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private final List<CarStylesResponse.CarStyleInfo> list;

    public CarStylesAdapter(Context context, List<CarStylesResponse.CarStyleInfo> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.choose_car_type_item, parent, false);
        }
        CarStylesResponse.CarStyleInfo info = list.get(position);
        TextView letter = BaseViewHolder.get(convertView, R.id.car_type_item_cate);
        ImageView image = BaseViewHolder.get(convertView, R.id.car_type_item_image);
        TextView name = BaseViewHolder.get(convertView, R.id.car_type_item_title);
        letter.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        name.setText(info.getStyle_name());
        // the tick sits at the right end of the name
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                info.isSelected() ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong, 0);
        return convertView;
    }
}
