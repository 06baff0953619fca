/*
 * Shows the user's membership cards as list rows and opens a card's detail screen on tap when the
 * global app configuration allows it. convert fills the shop name, price and purchase time, then
 * picks a background image and a status line from the card type. The image is loaded through Glide
 * with a centre crop and rounded corners. onItemClick looks up the card id in the adapter's
 * current data at the tapped position.
 */
package com.dranolix.ui.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.VipCardBean;
import com.dranolix.customctrls.GlideRoundTransform;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.mine.VipCardDetailActivity;

public class MyVipCardAdapter extends BaseQuickAdapter<VipCardBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public MyVipCardAdapter() {
        super(R.layout.item_vip_card);
        // The adapter registers itself as its own item click listener, so taps reach onItemClick
        // without any wiring by the owning screen.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCardBean item) {
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        helper.setText(R.id.tv_price, item.getMoney());
        helper.setText(R.id.tv_time, String.format("购买时间 %s", item.getUpdate_time()));
        TextView tv1 = (TextView) helper.getView(R.id.tv_have_time);
        // The time-card image is the default, so card type 1 only changes the text; a type other
        // than 1, 2 or 3 keeps this image and sets no text on tv_have_time.
        int mipmapId = R.mipmap.ic_time_card;
        if (item.getCard_type() == 1) {
            tv1.setText(String.format("有效期至 %s", item.getCard_day()));
        } else if (item.getCard_type() == 2) {
            mipmapId = R.mipmap.ic_num_card;
            tv1.setText(String.format("剩余次数 %s次", item.getCard_num()));
        } else if (item.getCard_type() == 3) {
            mipmapId = R.mipmap.ic_money_card;
            tv1.setText(String.format("剩余余额 %s", item.getCard_money()));
        }

        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext)
                .load(Integer.valueOf(mipmapId))
                .dontAnimate())
                .transform(new CenterCrop(),
                        new GlideRoundTransform(8)))
                .into((ImageView) helper.getView(R.id.img_bg));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps do nothing until the global config is loaded and its is_hexiao flag equals 1; the 0
        // and the card id are passed to start unchanged.
        if (AppConfig.configBean != null) {
            if (AppConfig.configBean.getIs_hexiao() == 1){
                VipCardDetailActivity.start(mContext,0,getData().get(position).getId());
            }
        }
    }
}
