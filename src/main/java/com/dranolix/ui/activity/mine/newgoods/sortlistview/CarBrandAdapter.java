package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranolix.R;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.util.BaseUtils;

import java.util.List;

/**
 * Letter-indexed, multi-select car brand list (upload goods step 1). The list must already be
 * sorted with PinyinCarComparator. The first brand of each initial shows the initial as a header,
 * a tick marks selected brands and brands already added to the goods are greyed.
 */
public class CarBrandAdapter extends PickListAdapter<CarBrand> implements SectionIndexer {

    public CarBrandAdapter(Context context, List<CarBrand> list) {
        super(context, list);
    }

    @Override
    void bind(int position, CarBrand brand, TextView letter, ImageView image, TextView name) {
        // A header shows only on the first brand of each initial. This relies on the list being
        // sorted by initial.
        showHeader(letter, position);
        // Set on every bind because rows are reused.
        image.setVisibility(View.VISIBLE);
        BaseUtils.glide(brand.getPic(), image);
        name.setText(brand.getName());
        // Brands already added to the goods are drawn grey.
        name.setTextColor(ContextCompat.getColor(mContext, brand.isHaveSaved() ? R.color.gray : R.color.black_1));
        showTick(name, brand.isSelected());
    }

    @Override
    String lettersOf(CarBrand brand) {
        // The initial decides both the section and the sort position.
        return brand.getInitial();
    }
}
