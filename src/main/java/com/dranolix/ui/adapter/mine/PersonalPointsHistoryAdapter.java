/*
 * Renders a points history grouped by month. Each outer row shows one IntegralInfo's date, total
 * points and used points, and holds a nested ListView listing that month's individual entries. The
 * ScoreType given at construction decides whether the monthly totals block is shown. A new inner
 * adapter is built on every getView call, so the nested list always reflects the entry at the
 * current position, even in a recycled row.
 */
package com.dranolix.ui.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dranolix.R;
import com.dranolix.bean.user.IntegralInfo;
import com.dranolix.enumerate.ScoreType;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class PersonalPointsHistoryAdapter extends CommonAdapter {
    /**
     * Fixed for the adapter's lifetime; it is read on every bind to decide whether to hide the
     * monthly totals.
     */
    private ScoreType mScoreType;
    public PersonalPointsHistoryAdapter(Context context, List<?> list, ScoreType scoreType) {
        super(context, list);
        mScoreType = scoreType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = layoutInflater.inflate(R.layout.personal_points_history_title_layout, null);
        }

        // mList is untyped, so every element must be an IntegralInfo or this cast throws
        // ClassCastException.
        IntegralInfo integralInfo = (IntegralInfo) mList.get(position);

        TextView monthText = (TextView) findViewById(convertView, R.id.month_text);
        TextView monthTotalPoints = (TextView) findViewById(convertView, R.id.month_total_points);
        TextView monthUsePoints = (TextView) findViewById(convertView, R.id.month_use_points);

        monthText.setText(integralInfo.getDate());
        monthTotalPoints.setText(integralInfo.getTotal_integral());
        monthUsePoints.setText(integralInfo.getUse_integral());

        // Only LUCKY hides the totals container, and the code never makes it visible again.
        if(mScoreType == ScoreType.LUCKY) {
            findViewById(convertView, R.id.month_point_container).setVisibility(View.GONE);
        }

        ListView listView = (ListView) findViewById(convertView, R.id.list);
        CommonListviewAdapter<IntegralInfo.IntegralList> adapter
                = new CommonListviewAdapter<IntegralInfo.IntegralList>(mContext, integralInfo.getList(), R.layout.personal_points_history_item_layout) {
            @Override
            public void convert(ViewHolder holder, IntegralInfo.IntegralList item, int position) {
                holder.setText(R.id.item_type, item.getType_text());
                // add_time is in seconds; multiplying by 1000L gives milliseconds in long
                // arithmetic, e.g. 1 becomes 1000.
                holder.setText(R.id.time_text, TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L,"yyyy-MM-dd HH:mm"));
                // Positive amounts get an explicit plus sign, e.g. 20 shows as +20; zero and
                // negative amounts print as they are, e.g. -5 stays -5.
                holder.setText(R.id.points_text, item.getIntegral() > 0 ? "+" + item.getIntegral() : item.getIntegral() + "");
                // Positive amounts are coloured orange_1 and zero or negative ones black_1; both
                // arms of the first condition pass mContext.
                holder.setTextColor(R.id.points_text, ContextCompat.getColor(item.getIntegral() > 0 ? mContext : mContext, item.getIntegral() > 0 ? R.color.orange_1 :R.color.black_1));
            }
        };
        listView.setAdapter(adapter);

        return convertView;
    }
}
