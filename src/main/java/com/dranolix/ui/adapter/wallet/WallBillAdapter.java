/*
 * Shows a wallet bill as a list of months. Each outer row shows one FinanceResult's month and
 * holds an inner ListView listing that month's entries with their date, time, amount and note. A
 * recycled convertView is reused for the row itself, but the inner adapter is rebuilt on every
 * getView call.
 */
package com.dranolix.ui.adapter.wallet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.finance.FinanceResult;
import com.dranolix.ui.adapter.CommonAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.TimeUtil;

import java.util.List;

/**
 * 钱包账单
 */
public class WallBillAdapter extends CommonAdapter {

    public WallBillAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = layoutInflater.inflate(R.layout.wallet_bill_list_adapter, null);
        }

        // mList is typed List<?>, so this cast assumes every element passed to the constructor is
        // a FinanceResult; any other element fails here with a ClassCastException.
        FinanceResult result = (FinanceResult) mList.get(position);
        TextView mMonth = (TextView) findViewById(view, R.id.month_text);
        final ListView mListView = (ListView) findViewById(view, R.id.list);
        mMonth.setText(result.getMonth());

        // A fresh inner adapter is made on each call, so a recycled row never keeps the entries of
        // the month it showed before.
        CommonListviewAdapter mAdapter = new CommonListviewAdapter<FinanceResult.FinanceList>(mContext, result.getFinanceLists(), R.layout.wallet_bill_list_item_layout) {
            @Override
            public void convert(ViewHolder holder, FinanceResult.FinanceList financeList, int position) {

                // add_time holds seconds and the formatter takes milliseconds. The 1000L literal
                // makes the multiply long, so 1,700,000,000 s becomes 1,700,000,000,000 ms without
                // int overflow.
                holder.setText(R.id.date_text, TimeUtil.transformLongTimeFormat(financeList.getAdd_time() * 1000L, "yyyy-MM-dd"));

                holder.setText(R.id.time_text, TimeUtil.transformLongTimeFormat(financeList.getAdd_time() * 1000L, "HH:mm:ss"));

                holder.setText(R.id.money_text, financeList.getMoney());

                holder.setText(R.id.info_text, financeList.getNote());

                // The arrow in the shared item layout is hidden for every bill entry.
                holder.setGone(R.id.consignee_arrow);
            }
        };

        mListView.setAdapter(mAdapter);

        return view;
    }
}
