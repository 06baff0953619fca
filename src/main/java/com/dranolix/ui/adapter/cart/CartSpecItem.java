package com.dranolix.ui.adapter.cart;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dranolix.R;
import com.dranolix.bean.cart.CartGoods;
import com.dranolix.bean.cart.CartSpec;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.customctrls.treerecyclerview.base.ViewHolder;
import com.dranolix.customctrls.treerecyclerview.item.TreeItem;
import com.dranolix.event.CartEditEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.util.BaseUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 购物车中的一个规格行（CartGroupItem 的子项）：商品图、名称、规格、单价、数量加减和勾选。
 * Quantity changes are saved with CartApi.updateNum before they are shown.
 */
public class CartSpecItem extends TreeItem<CartSpec> {

    /**
     * The goods this spec row belongs to (name, picture, minimum and step quantity, freight).
     */
    private CartGoods goods;

    public CartSpecItem() {
    }

    public CartGoods getGoods() {
        return goods;
    }

    public void setGoods(CartGoods goods) {
        this.goods = goods;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_goods;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        ImageView check = holder.getView(R.id.cart_goods_check);
        check.setImageResource(isChecked() ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the check state changes here; nothing is sent to the server.
                setChecked(!isChecked());
                // the shop row's check may change too
                refresh();
                EventBus.getDefault().post(new CartEditEvent(CartEditEvent.CALCULATE_PRICE));
            }
        });
        ImageView image = holder.getView(R.id.cart_goods_img);
        // The spec's own picture wins; an empty one falls back to the goods picture.
        BaseUtils.glideGoodsImg(TextUtils.isEmpty(data.getSpec_img()) ? goods.getGoods_img() : data.getSpec_img(), image);
        holder.setText(R.id.cart_goods_name, goods.getGoods_name());
        holder.setText(R.id.cart_goods_spec, BaseUtils.getGoodsSpecValue(data.getSpec1_value(), data.getSpec2_value()));
        holder.setText(R.id.cart_goods_price, "¥" + data.getPrice());
        holder.setText(R.id.cart_goods_num, String.valueOf(data.getNum()));
        holder.setOnClickListener(R.id.cart_goods_minus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changedNum answers -1 when the result would fall below the minimum order
                // quantity.
                int num = changedNum(data.getNum(), goods, false);
                if (num < 0) {
                    // A min_sellnum below 1 is shown as 1, the same floor changedNum uses.
                    Toasty.error(v.getContext(), String.format("该商品%s起卖", Math.max(1, goods.getMin_sellnum()))).show();
                    return;
                }
                saveNum(num);
            }
        });
        holder.setOnClickListener(R.id.cart_goods_plus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper limit is checked here; whatever plus produces is sent.
                saveNum(changedNum(data.getNum(), goods, true));
            }
        });
    }

    /**
     * Tapping the row opens the goods.
     */
    @Override
    public void onClick(ViewHolder holder) {
        GoodsDetailActivity.start(holder.itemView.getContext(), goods.getGoods_id());
    }

    /**
     * Sends the new quantity (num_arr[] = {"id":cart row id,"num":n}) and, once the server
     * accepts it, shows it and has the totals recomputed.
     */
    private void saveNum(final int num) {
        // A one-row list, so this single change has the array form that num_arr takes.
        Map<String, Object> row = new HashMap<>();
        row.put("id", data.getId());
        row.put("num", num);
        ApiClient.getCartApi().updateNum(BaseApp.getToken(), ApiClient.toJsonArray(Collections.singletonList(row)),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void result) {
                        // The shown number changes only after the server accepts it, so a failed
                        // request leaves the old quantity on screen.
                        data.setNum(num);
                        refresh();
                        // Listeners of CALCULATE_PRICE recompute the totals from the updated num.
                        EventBus.getDefault().post(new CartEditEvent(CartEditEvent.CALCULATE_PRICE));
                    }
                });
    }

    /**
     * The quantity after one tap on plus or minus: it moves by the goods' step (increase, at
     * least 1). Minus answers -1 when the result would fall below the minimum order quantity
     * (min_sellnum, at least 1). For example step 2, minimum 4: 6 − → 4, 4 − → -1, 4 + → 6.
     */
    public static int changedNum(int num, CartGoods goods, boolean plus) {
        // An increase of 0 or below is treated as 1, so every tap moves the quantity.
        int step = Math.max(1, goods.getIncrease());
        if (plus) {
            return BaseUtils.calculateCartPlus(num, step);
        }
        int result = BaseUtils.calculateCartMinus(num, step);
        // -1 is a signal, not a quantity; callers must check it before saving.
        return CartGroupItem.reachesMinSell(goods, result) ? result : -1;
    }
}
