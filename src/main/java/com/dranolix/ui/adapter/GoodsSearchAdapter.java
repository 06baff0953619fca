/*
 * Renders goods search results (SimpleGoodsInfo) into item_home_goods rows. Each row shows a
 * struck-through original price when one exists, the name, a monthly sales count, the current
 * price and a rounded goods image. Each row also shows up to six promotion badges, each driven by
 * its own 0/1 flag. All badges are reset to hidden on every bind before the flags are applied, so
 * recycled rows never keep earlier badges.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class GoodsSearchAdapter extends CommonAdapter {

    public GoodsSearchAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup root) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_goods, null);
        }
        SimpleGoodsInfo info = (SimpleGoodsInfo) mList.get(position);
        //原价
        TextView old_price = (TextView) findViewById(convertView, R.id.tv_old_price);
        // setFlags replaces the whole paint flag set with just the strike-through flag. It runs on
        // every bind, so recycled rows keep the strike-through.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // An empty or null original price hides the view, and visibility is set in both branches
        // for recycled rows. For example, "99" shows as "￥99".
        if (!TextUtils.isEmpty(info.getOld_price())){
            old_price.setVisibility(View.VISIBLE);
            old_price.setText(String.format("￥%s", info.getOld_price()));
        }else {
            old_price.setVisibility(View.GONE);
        }


        // The current price gets the same yuan-sign prefix as the original price.
        String price = "￥"+info.getPrice();
        ((TextView) findViewById(convertView, R.id.tv_goods_name)).setText(info.getGoods_name());
        ((TextView) findViewById(convertView, R.id.tv_yue_xiao)).setText(String.format("月销%s笔", info.getSell_count()));
        ((TextView) findViewById(convertView, R.id.tv_price)).setText(price);
        ImageView img_goods = (ImageView) findViewById(convertView, R.id.img_goods) ;
        BaseUtils.glideRound(info.getGoods_img(),img_goods );

        ImageView img_ys, img_mj, img_tj, img_djq, img_yhq, img_vip;
        img_ys = (ImageView) findViewById(convertView, R.id.img_ys);
        img_mj = (ImageView) findViewById(convertView, R.id.img_mj);
        img_tj = (ImageView) findViewById(convertView, R.id.img_tj);
        img_djq = (ImageView) findViewById(convertView, R.id.img_djq);
        img_yhq = (ImageView) findViewById(convertView, R.id.img_yhq);
        img_vip = (ImageView) findViewById(convertView, R.id.img_vip);
        // Every badge is hidden first, so a recycled row keeps no badge that belonged to the
        // previous goods.
        img_ys.setVisibility(View.GONE);
        img_mj.setVisibility(View.GONE);
        img_tj.setVisibility(View.GONE);
        img_djq.setVisibility(View.GONE);
        img_yhq.setVisibility(View.GONE);
        img_vip.setVisibility(View.GONE);


        // Each flag is checked on its own, and only the value 1 shows its badge. For example,
        // is_full = 1 and is_coupon = 1 show two badges, and any other value leaves that badge
        // hidden.
        if ( info.getIs_yushou() == 1 ){ //预售
            img_ys.setVisibility(View.VISIBLE);
        }
        if ( info.getIs_full() == 1 ){  //满减
            img_mj.setVisibility(View.VISIBLE);
        }
        if ( info.getIs_dis() == 1 ){
            img_tj.setVisibility(View.VISIBLE);
        }
        if ( info.getIs_cash_coupon() == 1 ){ //代金券
            img_djq.setVisibility(View.VISIBLE);
        }
        if ( info.getIs_member() == 1 ){ //会员
            img_vip.setVisibility(View.VISIBLE);
        }
        if ( info.getIs_coupon() == 1 ){ //优惠券
            img_yhq.setVisibility(View.VISIBLE);
        }

        return convertView;
    }


}
