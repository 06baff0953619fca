/*
 * Lists logistics tracking steps, one row per LogisticsList entry, each showing its description
 * and time. The first position is styled as the current step, with red text, the highlighted
 * marker and a top margin on the connecting line. Every other row gets grey text, the plain marker
 * and a zero top margin.
 */
package com.dranolix.ui.adapter.order;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.order.LogisticsStatus;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.util.DensityUtil;

import java.util.List;

/**
 * 物流状态适配器
 */
public class ExpressDetailAdapter extends CommonAdapter
{
	public ExpressDetailAdapter(Context context, List<?> list)
	{
		super(context, list);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			view = layoutInflater.inflate(R.layout.express_detail_item, null);
		}

		ImageView item_status_mark = (ImageView) findViewById(view, R.id.tvew_express_status_mark_show);
		TextView tvew_line = (TextView) findViewById(view, R.id.tvew_express_line_show);
		TextView tv_name = (TextView) findViewById(view, R.id.tvew_express_name_show);
		TextView tv_time = (TextView) findViewById(view, R.id.tvew_express_time_show);

		// mList is untyped, so each element must be a LogisticsList or this cast throws
		// ClassCastException.
		LogisticsStatus.LogisticsList status_details = (LogisticsStatus.LogisticsList) mList.get(position);
		tv_name.setText(status_details.getContext());
		tv_time.setText(status_details.getTime());

		// Both branches set the text colour, the marker and the line margin, so a recycled view
		// never carries the first row's styling into another position.
		if(position == 0)
		{
			tv_name.setTextColor(Color.parseColor("#FF3636"));
			tv_time.setTextColor(Color.parseColor("#FF3636"));
			item_status_mark.setBackgroundResource(R.drawable.ship_status_y);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvew_line.getLayoutParams();
			params.topMargin = DensityUtil.px2dip(mContext,20.0F);
			tvew_line.setLayoutParams(params);
		}
		else
		{
			// Resetting the margin to 0 clears the offset that a view last used for position 0
			// would still carry.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvew_line.getLayoutParams();
			params.topMargin = 0;
			tvew_line.setLayoutParams(params);

			tv_name.setTextColor(mContext.getResources().getColor(R.color.gray));
			tv_time.setTextColor(mContext.getResources().getColor(R.color.gray));
			item_status_mark.setBackgroundResource(R.drawable.ship_status_no);
		}

		return view;
	}
}
