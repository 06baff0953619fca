/*
 * Lists shop statements with their number, creation time, an order count and the total amount. The
 * adapter registers itself as the item click listener, so tapping a row opens
 * ShopBillDetailActivity with that statement's id.
 */
package com.dranolix.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.ui.activity.shop.ShopBillDetailActivity;
import com.dranolix.util.TimeUtil;

public class ShopBillListAdapter extends BaseQuickAdapter<ShopStatement, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    public ShopBillListAdapter() {
        super(R.layout.wait_for_bill_list_item);
        setOnItemClickListener(this);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStatement entity) {
        TextView bill_num =helper.getView(R.id.bill_num);
        TextView time_text =helper.getView(R.id.time_text);
        TextView order_num_text =helper.getView(R.id.order_num_text);
        TextView bill_total_amount =helper.getView(R.id.bill_total_amount);

        bill_num.setText(String.format("对账单编号：%s",entity.getId()));
        // add_time is in seconds; multiplying by 1000L gives milliseconds as a long, so 1700000000
        // becomes 1700000000000 without int overflow.
        time_text.setText(TimeUtil.transformLongTimeFormat(entity.getAdd_time()*1000L,"yyyy-MM-dd HH:mm:ss"));
        // The order count text always uses the constant 1, not a field of the statement.
        order_num_text.setText(String.format("%s单",1));
        bill_total_amount.setText(entity.getShop_money());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopBillDetailActivity.start(mContext,getData().get(position).getId());
    }
}
