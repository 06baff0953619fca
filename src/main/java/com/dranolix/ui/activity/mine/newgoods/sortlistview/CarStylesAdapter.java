package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.bean.CarStylesResponse;

import java.util.List;

/**
 * Multi-select car style list (upload goods step 3): style name and a tick for selected rows.
 */
public class CarStylesAdapter extends PickListAdapter<CarStylesResponse.CarStyleInfo> {

    public CarStylesAdapter(Context context, List<CarStylesResponse.CarStyleInfo> list) {
        super(context, list);
    }

    @Override
    void bind(int position, CarStylesResponse.CarStyleInfo info, TextView letter, ImageView image, TextView name) {
        // This list has no letter index or pictures, so the header and image are hidden.
        showNameWithTick(letter, image, name, info.getStyle_name(), info.isSelected());
    }
}
