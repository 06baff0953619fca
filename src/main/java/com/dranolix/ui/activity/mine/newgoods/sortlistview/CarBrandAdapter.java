package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranolix.R;
import com.dranolix.base.BaseViewHolder;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.util.BaseUtils;

import java.util.List;

/**
 * Letter-indexed, multi-select car brand list (upload goods step 1). The list must already be
 * sorted with PinyinCarComparator. The first brand of each initial shows the initial as a header,
 * a tick marks selected brands and brands already added to the goods are greyed.
 */
public class CarBrandAdapter extends BaseAdapter implements SectionIndexer {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<CarBrand> list;

    public CarBrandAdapter(Context context, List<CarBrand> list) {
        mContext = context;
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
        CarBrand brand = list.get(position);
        TextView letter = BaseViewHolder.get(convertView, R.id.car_type_item_cate);
        TextView name = BaseViewHolder.get(convertView, R.id.car_type_item_title);
        ImageView image = BaseViewHolder.get(convertView, R.id.car_type_item_image);

        if (position == getPositionForSection(getSectionForPosition(position))) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(String.valueOf((char) getSectionForPosition(position)));
        } else {
            letter.setVisibility(View.GONE);
        }
        image.setVisibility(View.VISIBLE);
        BaseUtils.glide(brand.getPic(), image);
        name.setText(brand.getName());
        name.setTextColor(ContextCompat.getColor(mContext, brand.isHaveSaved() ? R.color.gray : R.color.black_1));
        // the tick sits at the right end of the name
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                brand.isSelected() ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong, 0);
        return convertView;
    }

    @Override
    public int getSectionForPosition(int position) {
        return SortAdapter.sectionOf(list.get(position).getInitial());
    }

    /**
     * First brand whose initial is section (compared upper-case), or -1 when none has it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (SortAdapter.sectionOf(list.get(i).getInitial()) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
