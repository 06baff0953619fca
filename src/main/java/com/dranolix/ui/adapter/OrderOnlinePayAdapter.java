/*
 * Produces one pay-option row per list entry from a fixed layout and binds no item data;
 * setSelectPosition stores the chosen index and asks for a redraw.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dranolix.R;

import java.util.List;

public class OrderOnlinePayAdapter extends CommonAdapter {


    public OrderOnlinePayAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public void setSelectPosition(int miSelectPosition) {
        this.miSelectPosition = miSelectPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when no row is available for reuse; a reused row is returned as it is.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_online_pay_item_common, null);
        }
        RelativeLayout pay_item_layout=convertView.findViewById(R.id.pay_item_layout);
        return convertView;
    }


}
