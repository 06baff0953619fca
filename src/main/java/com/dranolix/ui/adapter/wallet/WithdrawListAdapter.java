/*
 * Binds withdrawal-history records to rows through BaseQuickAdapter, showing amount, time,
 * payment-type name and status name. For rejected requests the note replaces the status name.
 */
package com.dranolix.ui.adapter.wallet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.user.WithdrawList;
import com.dranolix.enumerate.PayType;
import com.dranolix.enumerate.WithdrawStatus;
import com.dranolix.util.TimeUtil;

public class WithdrawListAdapter extends BaseQuickAdapter<WithdrawList, BaseViewHolder> {

    public WithdrawListAdapter() {
        super(R.layout.item_withdraw_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawList item) {

        ((TextView) helper.getView(R.id.tv_money)).setText(item.getMoney());

        ((TextView) helper.getView(R.id.tv_time)).setText(TimeUtil.transformLongTimeFormat(item.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));

        ((TextView) helper.getView(R.id.tv_type)).setText(PayType.getNameById(item.getType()));

        TextView statusTV = helper.getView(R.id.tv_status);

        // The numeric status is turned into a string because WithdrawStatus looks names up by
        // string value.
        statusTV.setText(WithdrawStatus.getNameById(item.getStatus() + ""));

        // When the status string equals REJECT's value, the name set just above is overwritten
        // with the note, so a rejected row shows the note text.
        if ((item.getStatus() + "").equals(WithdrawStatus.REJECT.getValue())) {
            statusTV.setText(item.getNote());
        }

    }

}
