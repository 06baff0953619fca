/*
 * Binds each ShopInfo to an item_choice_shop row: a rounded shop picture, the name, three money
 * figures each prefixed with a currency label, and a sign button whose text and background show
 * whether the shop is already signed.
 */
package com.dranolix.ui.adapter.home;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.util.BaseUtils;

public class ChoiceShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> {

    public ChoiceShopAdapter() {
        super(R.layout.item_choice_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {
        ImageView mImgShop = helper.getView(R.id.img_shop);
        BaseUtils.glideRound(item.getShop_pic(), mImgShop);
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        helper.setText(R.id.tv_b_money, "补签收益：￥" + item.getBuqian_sign_money());
        helper.setText(R.id.tv_today_money, "今日收益：￥" + item.getToday_sign_money());
        helper.setText(R.id.tv_money, "预计收益：￥" + item.getSign_money());

        TextView tvSign = helper.getView(R.id.tv_sign);
        // Only is_sign equal to 1 counts as signed; 0 or any other code gets the red
        // call-to-action text and background.
        if (item.getIs_sign() == 1) {
            tvSign.setText("已打卡");
            tvSign.setBackgroundResource(R.drawable.corner_90_history);
        } else {
            tvSign.setText("去打卡");
            tvSign.setBackgroundResource(R.drawable.corners_90_red1);
        }
    }
}
