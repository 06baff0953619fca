/*
 * Binds ShopInfo rows in item_home_shop with picture, name, distance, address, type text and VIP
 * badge, then fills a TagFlowLayout with the shop's non-empty labels. A tap on the row or on any
 * tag opens the shop detail screen for that row's id. Each bind installs a fresh TagAdapter and
 * tag listener, replacing whatever a recycled holder carried from an earlier shop.
 */
package com.dranolix.ui.adapter.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;
import com.dranolix.util.BaseUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeShopAdapter extends BaseQuickAdapter<ShopInfo, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public HomeShopAdapter() {
        super(R.layout.item_home_shop);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfo item) {
        ImageView mImgShop = helper.getView(R.id.img_shop);
        BaseUtils.glideRound(item.getPic(), mImgShop);
        helper.setText(R.id.tv_shop_name, item.getShop_name())
                .setText(R.id.tvDistance, item.getDistance())
                .setText(R.id.tv_address, item.getProvince_text() + item.getCity_text() + item.getArea_text() + item.getAddress())
                .setText(R.id.tv_shop_type, item.getShop_type_txt());
        // Level 0 hides the VIP badge; any non-zero level shows it.
        if (item.getShop_level() == 0) {
            helper.getView(R.id.img_vip).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.img_vip).setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getLabel())) {
            // The placeholder 暂无 is written into the item itself, so a shop with no label still
            // shows one tag.
            item.setLabel("暂无");
        }
        TagFlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);
        // Half-width commas are made full-width before splitting; "a,,b" gives ["a", "", "b"] and
        // the loop below drops the empty middle entry, leaving two tags.
        String[] labels = item.getLabel().replaceAll(",", "，").split("，");
        List<String> scanTypes = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            if (!TextUtils.isEmpty(labels[i])){
                scanTypes.add(labels[i]);
            }
        }
        mFlowLayout.setAdapter(new TagAdapter<String>(scanTypes) {
            @Override
            public View getView(FlowLayout parent, int position, String name) {
                // Each tag is inflated against the flow layout with attachToRoot false, so its
                // layout params come from that parent while the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_label,
                        mFlowLayout, false);
                tv.setText(name);
                return tv;
            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The row position is read from the holder when the tag is tapped, not captured
                // when it was bound.
                ShopDetail2Activity.start(mContext, getData().get(helper.getAdapterPosition()).getId());
                return false;
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShopDetail2Activity.start(mContext, getData().get(position).getId());
    }
}
