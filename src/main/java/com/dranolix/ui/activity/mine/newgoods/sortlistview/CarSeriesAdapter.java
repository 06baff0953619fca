package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.bean.CarSeriesResponse;

import java.util.List;

/**
 * Multi-select car series list (upload goods step 2): series name and a tick for selected rows.
 */
public class CarSeriesAdapter extends PickListAdapter<CarSeriesResponse.CarSeriesInfo> {

    public CarSeriesAdapter(Context context, List<CarSeriesResponse.CarSeriesInfo> list) {
        super(context, list);
    }

    @Override
    void bind(int position, CarSeriesResponse.CarSeriesInfo info, TextView letter, ImageView image, TextView name) {
        // This list has no letter index or pictures, so the header and image are hidden.
        showNameWithTick(letter, image, name, info.getSerie_name(), info.isSelected());
    }
}
