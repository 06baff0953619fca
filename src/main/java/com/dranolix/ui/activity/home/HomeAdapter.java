/*
 * Fills product rows of a quick-adapter list from SimpleGoodsInfo items and opens the goods detail
 * screen for a tapped row. The constructor makes the adapter its own item click listener. convert
 * writes the name, the prices, the monthly sales text, a rounded image and up to six flag badges
 * into each row. onItemClick reads the tapped item back from getData() by position and passes its
 * id on.
 */
package com.dranolix.ui.activity.home;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

public class HomeAdapter extends BaseQuickAdapter<SimpleGoodsInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    public HomeAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        // Without this self-registration, taps on rows would never reach onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, SimpleGoodsInfo item) {
        TextView oldPrice = helper.getView(R.id.tv_old_price);
        // Strike-through is applied on every bind, whether or not the old price is shown
        // afterwards.
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // A null or empty old price hides the view with GONE, so the row closes up. Otherwise an
        // old price of 59 shows as ￥59.
        if (!TextUtils.isEmpty(item.getOld_price())) {
            oldPrice.setVisibility(View.VISIBLE);
            oldPrice.setText(String.format("￥%s", item.getOld_price()));
        } else {
            oldPrice.setVisibility(View.GONE);
        }

        String priceString = "￥" + item.getPrice();

        helper.setText(R.id.tv_goods_name, item.getGoods_name())
                .setText(R.id.tv_yue_xiao, String.format("月销%s笔", item.getSell_count()))
                .setText(R.id.tv_price, priceString);

        BaseUtils.glideRound(item.getGoods_img(), ((ImageView) helper.getView(R.id.img_goods)));
        ImageView img_ys = helper.getView(R.id.img_ys);
        ImageView img_mj = helper.getView(R.id.img_mj);
        ImageView img_tj = helper.getView(R.id.img_tj);
        ImageView img_djq = helper.getView(R.id.img_djq);
        ImageView img_yhq = helper.getView(R.id.img_yhq);
        ImageView img_vip = helper.getView(R.id.img_vip);

        // All six badges are reset before the checks below because rows are recycled. Without this
        // reset, a badge from an earlier item would stay visible.
        img_ys.setVisibility(View.GONE);
        img_mj.setVisibility(View.GONE);
        img_tj.setVisibility(View.GONE);
        img_djq.setVisibility(View.GONE);
        img_yhq.setVisibility(View.GONE);
        img_vip.setVisibility(View.GONE);

        // Each flag shows its badge only when it equals exactly 1; 0 or any other value keeps the
        // badge hidden.
        if (item.getIs_yushou() == 1) {
            img_ys.setVisibility(View.VISIBLE);
        }
        if (item.getIs_full() == 1) {
            img_mj.setVisibility(View.VISIBLE);
        }
        if (item.getIs_dis() == 1) {
            img_tj.setVisibility(View.VISIBLE);
        }
        if (item.getIs_cash_coupon() == 1) {
            img_djq.setVisibility(View.VISIBLE);
        }

        if (item.getIs_member() == 1) {
            img_vip.setVisibility(View.VISIBLE);
        }

        if (item.getIs_coupon() == 1) {
            img_yhq.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleGoodsInfo info = getData().get(position);
        GoodsDetailActivity.start(mContext, info.getId());
    }
}
