/*
 * Binds each bill record to one item_bill row through BaseQuickAdapter, copying its note, type
 * text, add time and money into four text views exactly as received, with no formatting or
 * conversion.
 */
package com.dranolix.ui.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.BillBean;

public class BillsAdapter extends BaseQuickAdapter<BillBean.DataBean, BaseViewHolder> {
    public BillsAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean.DataBean item) {
        helper.setText(R.id.tv_msg,item.getNote());
        helper.setText(R.id.tv_type,item.getType_txt());
        helper.setText(R.id.tv_time,item.getAdd_time());
        helper.setText(R.id.tv_money,item.getMoney());
    }
}
