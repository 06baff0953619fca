/*
 * Renders product reviews in a ListView-style adapter built on CommonAdapter, reusing convertView
 * when one is passed in. The show_goods flag decides whether each row also shows the reviewed
 * goods row and the follow-up review, or hides both sections. The reviewer block is bound the same
 * way in both modes. Unlike the BaseQuickAdapter version, this one hides the picture grid when a
 * review has no pictures instead of setting an empty adapter.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.enumerate.EvaluateType;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 商品评论
 */
public class GoodsEvaluateAdapter extends CommonAdapter {

    /**
     * Defaults to true, so the two-argument constructor shows the goods row and follow-up section.
     * Only the three-argument constructor can turn them off.
     */
    private boolean show_goods = true;

    public GoodsEvaluateAdapter(Context context, List<?> list) {
        super(context, list);
    }

    public GoodsEvaluateAdapter(Context context, List<?> list, boolean visible_goods) {
        super(context, list);
        this.show_goods = visible_goods;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup root) {
        // A recycled row arrives with its old contents, so every view below is rebound for the
        // current position.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.goods_evaluate_item, null);
        }
        final EvaluateItem eva = (EvaluateItem) mList.get(position);
        ImageView storeImg = (ImageView) findViewById(convertView, R.id.store_img);
        TextView storeName = (TextView) findViewById(convertView, R.id.store_name);
        TextView evaDesc = (TextView) findViewById(convertView, R.id.eva_desc);
        TextView timeText = (TextView) findViewById(convertView, R.id.time_text);

        // When show_goods is false, both sections are set to GONE and none of their child views
        // are bound.
        if (show_goods) {
            generateGoodsItemView(convertView, eva);
            generateAppendEvaItem(convertView, eva);
        } else {
            LinearLayout goodsListView = (LinearLayout) findViewById(convertView, R.id.goods_list_view);
            LinearLayout appendContainer = (LinearLayout) findViewById(convertView, R.id.append_container);
            goodsListView.setVisibility(View.GONE);
            appendContainer.setVisibility(View.GONE);
        }

        GridView gridView = (GridView) findViewById(convertView, R.id.grid_view);
        // A review with no pictures only hides the grid; the grid keeps whatever adapter it had.
        // Later binds that have pictures set a new adapter and make the grid visible again.
        if (!TextUtils.isEmpty(eva.getPic())) {
            gridView.setAdapter(new ImageGridAdapter(mContext, Arrays.asList(eva.getPic().split(","))));
            gridView.setVisibility(View.VISIBLE);
        } else {
            gridView.setVisibility(View.GONE);
        }

        BaseUtils.glideAvatar(eva.getAvatar(), storeImg);
        storeName.setText(BaseUtils.formatAnonymousNick(eva.getIs_anonymous(), eva.getUser_nickname()));
        evaDesc.setText(eva.getComment());
        // Seconds are scaled to milliseconds in long arithmetic, so 1,700,000,000 becomes
        // 1,700,000,000,000 without int overflow.
        timeText.setText(TimeUtil.transformLongTimeFormat(eva.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }

    private void generateGoodsItemView(View convertView, final EvaluateItem eva) {
        LinearLayout goodsListView = (LinearLayout) findViewById(convertView, R.id.goods_list_view);
        // The goods row is added only when the container is empty, so a recycled convertView keeps
        // exactly one inflated goods row.
        if (goodsListView.getChildCount() < 1) {
            goodsListView.addView(layoutInflater.inflate(R.layout.eva_goods_item, null));
        }
        // These lookups search from the whole row's root, so they find the views inside the goods
        // row that was just inflated or was added on an earlier bind.
        ImageView goodsImage = (ImageView) findViewById(convertView, R.id.goods_image);
        TextView goodsName = (TextView) findViewById(convertView, R.id.goods_name);
        TextView goodsNumber = (TextView) findViewById(convertView, R.id.goods_number);
        TextView goodsSku = (TextView) findViewById(convertView, R.id.goods_sku);
        TextView goodsBaseAmount = (TextView) findViewById(convertView, R.id.goods_base_amount);
        TextView goodsEvaText = (TextView) findViewById(convertView, R.id.goods_eva_text);

        BaseUtils.glide(eva.getGoods_img(), goodsImage);
        goodsName.setText(eva.getGoods_name());
        goodsNumber.setText(String.format("x%s", eva.getNum()));
        goodsSku.setText(BaseUtils.getGoodsSpecValue(eva.getSpec1_info(), eva.getSpec2_info()));
        goodsBaseAmount.setText(eva.getGoods_price());
        goodsEvaText.setText(EvaluateType.getNameById(eva.getGoods_score()));

        // The anonymous listener captures the final eva, which is why the parameter is final.
        // goods_type 1 opens GoodsDetailActivity and any other value opens
        // ShopGoodsDetailActivity.
        goodsListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eva.getGoods_type() == 1)
                    GoodsDetailActivity.start(mContext, eva.getGoods_id());
                else
                    ShopGoodsDetailActivity.start(mContext, eva.getGoods_id());
            }
        });
    }


    /**
     * Binds only the first follow-up review. A null or empty append_list hides the section and
     * returns early, so the get(0) calls below never see an empty list.
     */
    public void generateAppendEvaItem(View convertView, EvaluateItem eva) {

        LinearLayout appendContainer = (LinearLayout) findViewById(convertView, R.id.append_container);
        LinearLayout appendItemContainer = (LinearLayout) findViewById(convertView, R.id.append_item_container);

        List<EvaluateItem.AppendEavItem> append_list = eva.getAppend_list();
        if (append_list == null || append_list.size() == 0) {
            appendContainer.setVisibility(View.GONE);
            return;
        }
        appendContainer.setVisibility(View.VISIBLE);
        if (appendItemContainer.getChildCount() == 0) {
            appendItemContainer.addView(layoutInflater.inflate(R.layout.goods_evaluate_append_item, null));
        }

        GridView appendGridView = (GridView) findViewById(convertView, R.id.append_grid_view);
        TextView appendEvaDesc = (TextView) findViewById(convertView, R.id.append_eva_desc);
        // The follow-up pictures use the same comma-separated format as the main review, and a new
        // grid adapter is set in both branches.
        if (!TextUtils.isEmpty(eva.getAppend_list().get(0).getPic())) {
            appendGridView.setAdapter(new ImageGridAdapter(mContext, Arrays.asList(append_list.get(0).getPic().split(","))));
        } else {
            appendGridView.setAdapter(new ImageGridAdapter(mContext, null));
        }
        appendEvaDesc.setText(append_list.get(0).getComment());
    }
}
