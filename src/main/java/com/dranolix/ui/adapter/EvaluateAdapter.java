/*
 * Binds review entries (EvaluateItem) into goods_evaluate_item rows for a BaseQuickAdapter list.
 * convert first fills the purchased-goods row and the follow-up review section, then the review's
 * picture grid, avatar, display name, comment text and time. Both sub-sections inflate their child
 * layout into an empty container only once, so a reused holder keeps one child and just has its
 * views rebound. Every bind sets fresh adapters and click listeners, so nothing from the previous
 * item survives in a reused holder.
 */
package com.dranolix.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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

public class EvaluateAdapter  extends BaseQuickAdapter<EvaluateItem, BaseViewHolder> {

    /**
     * Every row uses the same layout; the BaseQuickAdapter base inflates it and creates the
     * holders.
     */
    public EvaluateAdapter() {
        super(R.layout.goods_evaluate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateItem eva) {
        ImageView storeImg = (ImageView) helper.getView(R.id.store_img);
        TextView storeName = (TextView) helper.getView(R.id.store_name);
        TextView evaDesc = (TextView) helper.getView(R.id.eva_desc);
        TextView timeText = (TextView) helper.getView(R.id.time_text);


        generateGoodsItemView(helper, eva);
        generateAppendEvaItem(helper, eva);

        GridView gridView = (GridView) helper.getView(R.id.grid_view);
        // pic is a comma-separated list of image paths, so "a.jpg,b.jpg" gives a two-element list
        // for the grid. A new adapter is set in both branches, so a reused holder never keeps the
        // previous review's grid adapter.
        if (!TextUtils.isEmpty(eva.getPic())) {
            gridView.setAdapter(new ImageGridAdapter(mContext, Arrays.asList(eva.getPic().split(","))));
        } else {
            gridView.setAdapter(new ImageGridAdapter(mContext, null));
        }

        BaseUtils.glideAvatar(eva.getAvatar(), storeImg);
        storeName.setText(BaseUtils.formatAnonymousNick(eva.getIs_anonymous(),eva.getUser_nickname()));
        evaDesc.setText(eva.getComment());
        // add_time is multiplied by 1000 to turn seconds into milliseconds before formatting. The
        // 1000L literal forces long arithmetic, so a value such as 1,700,000,000 does not overflow
        // int range.
        timeText.setText(TimeUtil.transformLongTimeFormat(eva.getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Fills the single goods row inside goods_list_view. The row is inflated and added only when
     * the container is empty, so on later binds child 0 is the row added earlier.
     */
    private void generateGoodsItemView(BaseViewHolder helper, EvaluateItem eva) {
        LinearLayout goodsListView = (LinearLayout) helper.getView(R.id.goods_list_view);
        if (goodsListView.getChildCount() < 1){
            goodsListView.addView(View.inflate(mContext, R.layout.eva_goods_item,null));
        }
        // the holder may be recycled, so the goods row is rebound for every item
        View goodsLayout = goodsListView.getChildAt(0);
        ImageView goodsImage = (ImageView) goodsLayout.findViewById(R.id.goods_image);
        TextView goodsName = (TextView) goodsLayout.findViewById(R.id.goods_name);
        TextView goodsNumber = (TextView) goodsLayout.findViewById(R.id.goods_number);
        TextView goodsSku = (TextView) goodsLayout.findViewById(R.id.goods_sku);
        TextView goodsBaseAmount = (TextView) goodsLayout.findViewById(R.id.goods_base_amount);
        TextView goodsEvaText = (TextView) goodsLayout.findViewById(R.id.goods_eva_text);

        BaseUtils.glide(eva.getGoods_img(),goodsImage);
        goodsName.setText(eva.getGoods_name());
        goodsNumber.setText(String.format("x%s", eva.getNum()));
        goodsSku.setText(BaseUtils.getGoodsSpecValue(eva.getSpec1_info(), eva.getSpec2_info()));
        goodsBaseAmount.setText(eva.getGoods_price());
        goodsEvaText.setText(EvaluateType.getNameById(eva.getGoods_score()));

        // A new listener replaces the old one on each bind, so the click opens the goods of the
        // current item. goods_type 1 opens GoodsDetailActivity and any other value opens
        // ShopGoodsDetailActivity, both with goods_id.
        goodsListView.setOnClickListener(v -> {
            if (eva.getGoods_type() == 1)
                GoodsDetailActivity.start(mContext, eva.getGoods_id());
            else
                ShopGoodsDetailActivity.start(mContext, eva.getGoods_id());
        });

    }


    /**
     * Shows at most one follow-up review: only element 0 of append_list is read. A null or empty
     * list hides append_container and returns before any indexing, so get(0) below always has an
     * element.
     */
    public void generateAppendEvaItem(BaseViewHolder helper, EvaluateItem eva) {

        LinearLayout appendContainer = (LinearLayout) helper.getView(R.id.append_container);
        LinearLayout appendItemContainer = (LinearLayout) helper.getView(R.id.append_item_container);

        List<EvaluateItem.AppendEavItem> append_list = eva.getAppend_list();
        if (append_list == null || append_list.size() == 0) {
            appendContainer.setVisibility(View.GONE);
            return;
        }
        // Visibility is set again here because the holder may have been hidden by an earlier item
        // with no follow-up.
        appendContainer.setVisibility(View.VISIBLE);
        if (appendItemContainer.getChildCount() == 0) {
            appendItemContainer.addView(View.inflate(mContext, R.layout.goods_evaluate_append_item, null));
        }
        View appendItemView = appendItemContainer.getChildAt(0);

        GridView appendGridView = (GridView) appendItemView.findViewById(R.id.append_grid_view);
        TextView appendEvaDesc = (TextView) appendItemView.findViewById(R.id.append_eva_desc);
        // Uses the same comma-split rule as the main review pictures, and sets an adapter in both
        // branches for the same reuse reason.
        if (!TextUtils.isEmpty(eva.getAppend_list().get(0).getPic())) {
            appendGridView.setAdapter(new ImageGridAdapter(mContext, Arrays.asList(append_list.get(0).getPic().split(","))));
        } else {
            appendGridView.setAdapter(new ImageGridAdapter(mContext, null));
        }
        appendEvaDesc.setText(append_list.get(0).getComment());
    }
}
