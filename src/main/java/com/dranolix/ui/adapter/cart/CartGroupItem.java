package com.dranolix.ui.adapter.cart;

import android.view.View;
import android.widget.ImageView;

import com.dranolix.R;
import com.dranolix.bean.cart.CartGoods;
import com.dranolix.bean.cart.CartItem;
import com.dranolix.bean.cart.CartSpec;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.bean.goods.SpecPriceModel;
import com.dranolix.bean.goods.SpecPriceModelList;
import com.dranolix.bean.shop.SimpleShopInfo;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.customctrls.treerecyclerview.base.ViewHolder;
import com.dranolix.customctrls.treerecyclerview.item.TreeItem;
import com.dranolix.customctrls.treerecyclerview.item.TreeItemGroup;
import com.dranolix.event.CartEditEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.ui.activity.shop.ShopDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车中的一家店铺（分组行）。其子项为该店每件商品的每个规格行（CartSpecItem）。
 * <p>
 * Check rules come from TreeItemGroup (the shop is checked when all its rows are; checking the
 * shop checks all rows). This class adds the sums CartFragment needs over the checked rows.
 */
public class CartGroupItem extends TreeItemGroup<CartItem> {

    public CartGroupItem() {
    }

    /**
     * One CartSpecItem per spec row of every goods of the shop, goods by goods.
     */
    @Override
    protected List<TreeItem> initChildList(CartItem data) {
        // Never null. Null data or a null goods list gives a shop with no rows.
        List<TreeItem> items = new ArrayList<>();
        if (data == null || data.getList() == null) {
            return items;
        }
        for (CartGoods goods : data.getList()) {
            // A null goods entry or goods with no spec list adds no row.
            if (goods == null || goods.getList() == null) {
                continue;
            }
            for (CartSpec spec : goods.getList()) {
                CartSpecItem item = new CartSpecItem();
                // Each row keeps its goods, so building the order can read minimum quantity,
                // freight and discounts per row.
                item.setGoods(goods);
                item.setData(spec);
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cart_shop;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder) {
        SimpleShopInfo shop = data == null ? null : data.getShop_info();
        holder.setText(R.id.cart_shop_name, shop == null ? "" : shop.getShop_name());
        ImageView check = holder.getView(R.id.cart_shop_check);
        // The icon follows the rows' state, not a flag of the shop itself.
        check.setImageResource(isAllChildsChecked() ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any row is unchecked this checks all of them, and if all are checked it
                // unchecks all.
                setAllChildsCheckState(!isAllChildsChecked());
                refresh();
                // Tells the cart screen to recompute its total after the check change.
                EventBus.getDefault().post(new CartEditEvent(CartEditEvent.CALCULATE_PRICE));
            }
        });
        holder.setOnClickListener(R.id.cart_shop_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null && data.getShop_info() != null) {
                    ShopDetailActivity.start(v.getContext(), data.getShop_info().getId());
                }
            }
        });
    }

    /**
     * The checked spec rows of this shop, in order.
     */
    public List<CartSpecItem> getSelectItems() {
        List<CartSpecItem> selected = new ArrayList<>();
        for (TreeItem child : childs) {
            // Children of any other type are never counted.
            if (child instanceof CartSpecItem && child.isChecked()) {
                selected.add((CartSpecItem) child);
            }
        }
        return selected;
    }

    /**
     * Sum of price × num over the checked rows, e.g. 12.5 × 2 + 3 × 1 = 28.0; 0 when none is
     * checked.
     */
    public double getSelectPrice() {
        double total = 0;
        for (CartSpecItem item : getSelectItems()) {
            total += linePrice(item.getData());
        }
        return total;
    }

    /**
     * Cart row ids (CartSpec.id) of the checked rows, as strings, for CartApi.delGoods.
     */
    public List<String> getSelectTreeItemId() {
        List<String> ids = new ArrayList<>();
        for (CartSpecItem item : getSelectItems()) {
            ids.add(String.valueOf(item.getData().getId()));
        }
        return ids;
    }

    /**
     * The checked rows as an order for OrderConfirmActivity: one SpecPriceModel per row
     * (specprice_id = cart row id, as the cart order sends shopcart_ids), the shop, the shipping
     * fee (freight of each goods with a checked row, counted once per goods) and the full-reduce
     * rules of those goods. With nothing checked the model list is empty.
     * <p>
     * Returns null, after an error toast, when a checked row is below its goods' minimum order
     * quantity.
     */
    public SpecPriceModelList getSelectGoodsForAddOrder() {
        List<SpecPriceModel> models = new ArrayList<>();
        List<CartGoods> goodsList = new ArrayList<>();
        for (CartSpecItem item : getSelectItems()) {
            CartGoods goods = item.getGoods();
            CartSpec spec = item.getData();
            // The first row under its minimum stops the build, so no partial order is returned.
            if (!reachesMinSell(goods, spec.getNum())) {
                Toasty.error(BaseApp.getContext(),
                        String.format("%s %s起卖", goods.getGoods_name(), goods.getMin_sellnum())).show();
                return null;
            }
            models.add(toSpecPriceModel(goods, spec));
            // Goods with several checked specs are listed once, so their freight and full-reduce
            // rules count once.
            if (!goodsList.contains(goods)) {
                goodsList.add(goods);
            }
        }
        SpecPriceModelList order = new SpecPriceModelList(data == null ? null : data.getShop_info(), models);
        // Locale.US keeps a dot as the decimal separator, e.g. freight 12.5 + 8 gives "20.50".
        order.setShippingFee(String.format(Locale.US, "%.2f", shippingFee(goodsList)));
        List<CouponInfo> fullReduce = new ArrayList<>();
        for (CartGoods goods : goodsList) {
            if (goods.getFull_discount() != null) {
                fullReduce.addAll(goods.getFull_discount());
            }
        }
        order.setFullReduceList(fullReduce);
        return order;
    }

    /**
     * One order line for a cart row.
     */
    static SpecPriceModel toSpecPriceModel(CartGoods goods, CartSpec spec) {
        SpecPriceModel model = new SpecPriceModel();
        // Carries the cart row id, not a spec price id.
        model.setSpecprice_id(String.valueOf(spec.getId()));
        model.setNum(String.valueOf(spec.getNum()));
        model.setGoods_id(goods.getGoods_id());
        model.setGoods_name(goods.getGoods_name());
        model.setGoods_img(goods.getGoods_img());
        model.setSpec_value1(spec.getSpec1_value());
        model.setSpec_value2(spec.getSpec2_value());
        model.setSpec_price(spec.getPrice());
        model.setShip_fee(goods.getFreight());
        model.setFullReduce(goods.getFull_discount());
        return model;
    }

    /**
     * price × num of one row; a missing or non-numeric price counts as 0.
     */
    public static double linePrice(CartSpec spec) {
        // e.g. price "12.50" with num 2 gives 25.0.
        return parseMoney(spec.getPrice()) * spec.getNum();
    }

    /**
     * Sum of the goods' freight, each goods once; missing or non-numeric freight counts as 0.
     */
    public static double shippingFee(List<CartGoods> goodsList) {
        double fee = 0;
        for (CartGoods goods : goodsList) {
            fee += parseMoney(goods.getFreight());
        }
        return fee;
    }

    /**
     * True when num is at least the goods' minimum order quantity (and at least 1).
     */
    public static boolean reachesMinSell(CartGoods goods, int num) {
        // A minimum of 0 or less counts as 1. With a minimum of 5, num 3 fails; with a minimum of
        // 0, num 0 fails.
        return num >= Math.max(1, goods.getMin_sellnum());
    }

    static double parseMoney(String money) {
        if (money == null) {
            return 0;
        }
        try {
            // trim lets " 3.5 " parse.
            return Double.parseDouble(money.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
