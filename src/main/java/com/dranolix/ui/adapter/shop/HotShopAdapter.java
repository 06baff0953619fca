/*
 * Fills each row of a quick-adapter list of popular shops with the avatar, name, follower count
 * and score. Each row also gets up to three goods thumbnails, or an empty notice when the shop has
 * no goods. A click on the row root opens the shop detail screen for the shop at the row's current
 * adapter position.
 */
package com.dranolix.ui.adapter.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.HotShopBean;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.util.BaseUtils;

public class HotShopAdapter extends BaseQuickAdapter<HotShopBean.DataBeanX.DataBean, BaseViewHolder> {
    public HotShopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotShopBean.DataBeanX.DataBean bean) {
        BaseUtils.glideAvatar(bean.getShop_info().pic,(ImageView) helper.getView(R.id.img_shop));
        helper.setText(R.id.tv_title,bean.getShop_info().shop_name)
                .setText(R.id.tv_collect,bean.getCollect_count()+"人关注")
                .setText(R.id.tv_score,bean.getDp_count()+"分");
        TextView textView = helper.getView(R.id.tv_empty);
        LinearLayout linearLayout = helper.getView(R.id.layout_goods);
        // An empty goods list shows the placeholder text and hides the thumbnail strip, and a
        // non-empty list does the reverse, so a recycled row always ends in one of these two
        // states.
        if (bean.getGoods_list().isEmpty()){
            textView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }else {
            textView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // Fewer than three goods leaves the remaining images empty; they are cleared first
            // (cancelling any load still running) because rows are recycled
            Glide.with(BaseApp.getContext()).clear((ImageView) helper.getView(R.id.img2));
            Glide.with(BaseApp.getContext()).clear((ImageView) helper.getView(R.id.img3));
            // Images load in order; with two goods, get(2) throws IndexOutOfBoundsException, the
            // catch ends the loading, and img3 keeps the cleared state set above. img1 needs no
            // clearing because any non-empty list sets it.
            try {
                ImageView img1 =  helper.getView(R.id.img1);
                BaseUtils.glideRound(bean.getGoods_list().get(0).getGoods_img(),img1);
                ImageView img2 =  helper.getView(R.id.img2);
                BaseUtils.glideRound(bean.getGoods_list().get(1).getGoods_img(),img2);
                ImageView img3 = helper.getView(R.id.img3);
                BaseUtils.glideRound(bean.getGoods_list().get(2).getGoods_img(),img3);
            }catch (Exception ex){}
        }

        helper.getView(R.id.root).setOnClickListener(v -> {
            // The position is read at click time, not at bind time, so the shop opened matches the
            // row even after items move.
            ShopDetailActivity.start(mContext,getData().get(helper.getAdapterPosition()).getShop_info().id);
        });
    }
}
