/*
 * Binds ShopInfo to a row layout chosen by the caller, so that layout must contain img_shop,
 * tv_shop_name, tvDistance, tv_address, img_vip, tv_shop_type and tv_keyword. Each row shows the
 * picture, name, distance, full address, a VIP badge, an optional type tag and only the first
 * label. Tapping any row opens the shop detail screen for that shop's id.
 */
package com.dranolix.ui.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;
import com.dranolix.util.BaseUtils;

public class HomeRecommendShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HomeRecommendShopAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {
        ImageView mImgShop = helper.getView(R.id.img_shop);
        BaseUtils.glideRound(item.getPic(), mImgShop);
        helper.setText(R.id.tv_shop_name, item.getShop_name())
                .setText(R.id.tvDistance, item.getDistance())
                .setText(R.id.tv_address, item.getProvince_text() + item.getCity_text() + item.getArea_text() + item.getAddress());
        // Level 0 hides the VIP badge; any non-zero level shows it.
        if (item.getShop_level() == 0) {
            helper.getView(R.id.img_vip).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_vip).setVisibility(View.VISIBLE);
        }
        TextView tvShopType = helper.getView(R.id.tv_shop_type);
        if (TextUtils.isEmpty(item.getShop_type_txt())) {
            tvShopType.setVisibility(View.GONE);
        } else {
            tvShopType.setVisibility(View.VISIBLE);
            tvShopType.setText(item.getShop_type_txt());
        }
        TextView tvKeyword = helper.getView(R.id.tv_keyword);
        // An empty label is overwritten on the item itself with the placeholder 暂无, so later reads
        // of this ShopInfo also see the placeholder.
        if (TextUtils.isEmpty(item.getLabel())) {
            item.setLabel("暂无");
        }
        if (!TextUtils.isEmpty(item.getLabel())) {

            // Half-width commas are made full-width before splitting, so "a,b，c" gives three
            // labels and only "a" is shown.
            String[] labels = item.getLabel().replaceAll(",", "，").split("，");
            // A label made only of commas, such as ",,", splits to a zero-length array because
            // trailing empty strings are dropped, which hides the keyword view.
            if (labels.length > 0) {
                tvKeyword.setVisibility(View.VISIBLE);
                tvKeyword.setText(labels[0]);
            } else {
                tvKeyword.setVisibility(View.GONE);
            }
        } else {
            tvKeyword.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopDetail2Activity.start(mContext, getData().get(position).getId());
    }
}
