/*
 * Shows an order confirmation screen and submits the order in one of three modes chosen by the
 * launching Intent: a single shop group bought directly, several shop groups from the cart, or a
 * union purchase. initUI reads the extras into mSpecPriceModelLists or into the union fields. It
 * then builds either a ListView of per-shop sections or a single union section, and initData
 * fetches the user's addresses to fill an address header. Per-shop coupons, vouchers and points
 * are picked in other activities opened from row clicks. Each click records its row in
 * clickPostion so that onActivityResult can write the picked value into that shop's item and
 * recompute the totals. onViewClicked requires an address, sends the request for the current mode
 * and opens the payment screen with the total shown in the footer.
 */
package com.dranolix.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.bean.goods.SpecPriceModel;
import com.dranolix.bean.goods.SpecPriceModelList;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.bean.order.AddOrderQuick;
import com.dranolix.bean.user.AddressInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.enumerate.PayItemType;
import com.dranolix.enumerate.UnionPayType;
import com.dranolix.event.UIEvent;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.AddressListActivity;
import com.dranolix.ui.activity.mine.store.MineCouponActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.activity.shop.ShopVouchersActivity;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.StringUtil;
import com.dranolix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * Besides the bound create-order button, this activity is itself the click listener for the title
 * bar's left text and for the address header, and both are routed through onClick.
 */
public class OrderConfirmActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.list_view)
    ListView mListView;
    @Bind(R.id.total_amount_text)
    TextView mTotalAmountText;
    @Bind(R.id.create_order_btn)
    Button mCreateOrderBtn;
    @Bind(R.id.content_view)
    LinearLayout mContentView;
    @Bind(R.id.union_container)
    LinearLayout mUnionContainer;
    @Bind(R.id.order_type)
    TextView mOrderType;
    @Bind(R.id.shipping_fee_tip)
    TextView mShippingFeeTip;

    /**
     * The address header views are created once by generateAddressView and reused on every later
     * refresh. A null mAddressView means the header has not been inflated or attached yet.
     */
    private View mAddressView;
    private TextView mNameText;
    private TextView mMobileText;
    private TextView mAddressText;
    private LinearLayout mCreateAddressView;
    /**
     * Per-shop groups of selected specs in the direct and cart modes. Each element also carries
     * the user's coupon, voucher, points, remark and full-reduction choices, which the totals and
     * the request parameters read back later. The field is not set in union mode.
     */
    private List<SpecPriceModelList> mSpecPriceModelLists;
    private CommonListviewAdapter<SpecPriceModelList> mAdapter;

    /**
     * The address the order ships to: either the default entry from the fetched list or the one
     * returned by the address picker. While it is null, onViewClicked refuses to create the order.
     */
    private AddressInfo mAddressInfo;
    private List<AddressInfo> mAddressInfoList;
    /**
     * Mode flags read from the Intent. When both are false the screen runs in union mode.
     */
    private boolean isFormGoodsDetail = false;
    private boolean isFormCart = false;

    private LayoutInflater mInflater;


    /**
     * 商品信息
     */
    private UnionGoods mUnionGoods;
    /**
     * Union-mode data: the chosen specs of the union goods, and whether the full price (ALL) or
     * only the deposit is charged.
     */
    private SpecPriceModelList mUnionSpecPriceModel;
    private UnionPayType mUnionPayType;

    /**
     * 立即购买
     *
     * @param context
     * @param specPriceModelList
     */
    public static void start(Context context, SpecPriceModelList specPriceModelList) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // Only one group is passed here. initUI wraps it in a one-element list so that the cart
        // code paths for display and totals can be reused.
        intent.putExtra("from_goods", true);
        intent.putExtra("goods", specPriceModelList);
        context.startActivity(intent);
    }

    /**
     * 购物车点击
     *
     * @param context
     * @param specPriceModelLists
     */
    public static void start(Context context, List<SpecPriceModelList> specPriceModelLists) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // This is stored under the same "goods" key as the single-item start. The from_cart flag
        // is what tells initUI to read it back as a list.
        intent.putParcelableArrayListExtra("goods", (ArrayList) specPriceModelLists);
        intent.putExtra("from_cart", true);
        context.startActivity(intent);
    }


    /**
     * 联合购点击
     *
     * @param context
     * @param goods
     * @param specPriceModel
     */
    public static void start(Context context, UnionGoods goods, SpecPriceModelList specPriceModel, UnionPayType payType) {
        // No mode flag is set here, and that absence is how initUI recognises union mode.
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        intent.putExtra("union", goods);
        intent.putExtra("union_spec", specPriceModel);
        intent.putExtra("pay_type", payType);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        // from_goods is checked first. An Intent carrying both flags is therefore treated as a
        // direct purchase, and from_cart is not even read.
        isFormGoodsDetail = getIntent().getBooleanExtra("from_goods", false);
        if (isFormGoodsDetail) {
            mSpecPriceModelLists = new ArrayList<>();
            mSpecPriceModelLists.add((SpecPriceModelList) getIntent().getParcelableExtra("goods"));
        } else {
            isFormCart = getIntent().getBooleanExtra("from_cart", false);
            if (isFormCart) {
                mSpecPriceModelLists = getIntent().getParcelableArrayListExtra("goods");
            } else {
                mUnionGoods = getIntent().getParcelableExtra("union");
                mUnionSpecPriceModel = getIntent().getParcelableExtra("union_spec");
                mUnionPayType = (UnionPayType) getIntent().getSerializableExtra("pay_type");
            }
        }
        // The inflater is created before either builder runs, because both inflate their rows
        // through mInflater.
        mInflater = LayoutInflater.from(this);
        mTitle.setLeftTextClickListener(this);
        // This choice of builder matches the one in generateAddressView: shop orders use the
        // ListView and union orders use mUnionContainer.
        if(isFormCart || isFormGoodsDetail) {
            showGoodsOrder();
        }else{
            showUnionGoodsOrder();
        }

    }


    private void showUnionGoodsOrder() {
        // The store view is inflated without a parent and appended to mUnionContainer. The address
        // header is later inserted at index 0, above it.
        View storeView = mInflater.inflate(R.layout.union_order_item, null, false);
        TextView storeName = (TextView) storeView.findViewById(R.id.order_store_name);
        storeName.setText("店铺：" + mUnionGoods.getShop_name());
        LinearLayout layout = (LinearLayout) storeView.findViewById(R.id.goods_list_view);
        generateUnionGoodsItemView(layout);

        /**
         * 底部
         */
        mUnionContainer.addView(storeView);
        // The label follows the pay type, full payment versus deposit. The same test picks
        // union_price or union_presell when the total is computed.
        if (mUnionPayType == UnionPayType.ALL) {
            mOrderType.setText("全额订购：");
        } else {
            mOrderType.setText("预订金：");
        }
        showUnionOrderTotalPrice();
    }


    private void showGoodsOrder() {
        // convert runs on every bind of a shop row, including rebinds after notifyDataSetChanged.
        // Everything shown in the row is therefore rebuilt each time from the item's fields: goods
        // rows, totals, discount labels and remark text.
        mListView.setAdapter(mAdapter = new CommonListviewAdapter<SpecPriceModelList>(
                this, mSpecPriceModelLists, R.layout.order_confirm_item) {
            @Override
            public void convert(ViewHolder helper, final SpecPriceModelList item, int position) {

                helper.setText(R.id.order_store_name, "店铺：" + item.getSimpleShopInfo().getShop_name());
                // Each tappable area gets a listener that carries the row position. The listener
                // itself decides what to do from the clicked view's id.
                helper.setOnClickListener(R.id.store_layout, new OnOrderItemClickListener(position));

                generateGoodsItemView((ViewGroup) helper.getView(R.id.goods_list_view), item);
                /** goods total **/
                helper.setText(R.id.goods_num_text, String.format("共%s件商品", getShopGoodsTotalNum(item)));
                // The goods subtotal before discounts and shipping. It is used both for display
                // and as the threshold that the full-reduction tiers are compared against.
                String shopGoodsPrice=getShopGoodsTotalPrice(item.getSpecPriceModels());
                helper.setText(R.id.goods_total_price, String.format("￥%s", shopGoodsPrice));

                /** 运费方式 **/
                helper.setOnClickListener(R.id.express_delivery_view, new OnOrderItemClickListener(position));

                helper.setText(R.id.base_order_amount, getShopGoodsTotalPrice(item.getSpecPriceModels()));
                // The shipping fee is shown when it is positive; otherwise the free-shipping label
                // is shown.
                helper.setText(R.id.logisticsFee_text, getShippingFee(item) > 0 ? String.format("￥" + item.getShippingFee()) : "包邮");
                helper.setOnClickListener(R.id.store_coupon_parent_layout, new OnOrderItemClickListener(position));
                helper.setOnClickListener(R.id.store_vouchers_parent_layout, new OnOrderItemClickListener(position));

                helper.setOnClickListener(R.id.store_integral_parent_layout, new OnOrderItemClickListener(position));

                Log.e("gy",  "商品总计：" + shopGoodsPrice);
                // 满减：取满足条件中减额最大的一档
                helper.setText(R.id.full_reduce_text,"暂无优惠");
                // The string "0" means no tier has been taken yet. A tier replaces the current
                // best only if its threshold is at most the subtotal and its reduction is larger.
                // Example: with a subtotal of 120 and tiers of 100 minus 10 and 200 minus 30, only
                // the first passes the threshold, so "100 minus 10" is chosen.
                String max_full_money="0";
                String max_reduce_money="0";
                try {
                    List<CouponInfo> couponInfoList=item.getFullReduceList();
                    for (CouponInfo couponInfo : couponInfoList) {
                        Log.e("gy","满减活动：满"+couponInfo.getFull_money()+"减"+couponInfo.getReduce_mone());
                        if(Double.parseDouble(couponInfo.getFull_money())<=Double.parseDouble(shopGoodsPrice)){
                            if(Double.parseDouble(couponInfo.getReduce_mone())>Double.parseDouble(max_reduce_money)){
                                max_full_money=couponInfo.getFull_money();
                                max_reduce_money=couponInfo.getReduce_mone();
                            }
                        }
                    }
                    // The label and the item's reduce_money change only when some tier matched,
                    // and getShopOrderTotalDouble later subtracts that stored amount. A number
                    // that fails to parse jumps to the catch block before either is set.
                    if(!max_full_money.equals("0")){
                        helper.setText(R.id.full_reduce_text,"满" + max_full_money + "减" + max_reduce_money);
                        item.setReduce_money(max_reduce_money);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                EditText editText = (EditText) helper.getView(R.id.remark_text);
                // ListView recycles views, so the watcher from the previous bind is removed before
                // the field is filled from this item and a new watcher is attached.
                Object oldWatcher = editText.getTag(R.id.remark_text);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                editText.setText(item.getRemark());
                TextWatcher remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every edit copies the whole text into the item. addOrderQuick and
                        // getRemarkParam read the remark from there when the order is submitted.
                        item.setRemark(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                editText.addTextChangedListener(remarkWatcher);
                // The watcher is kept as a view tag so that the next bind of this recycled
                // EditText can find it and detach it.
                editText.setTag(R.id.remark_text, remarkWatcher);

                // A chosen coupon or voucher is shown by its money value; "未选择" means none is
                // chosen.
                CouponInfo couponInfo = item.getCouponInfo();
                if (couponInfo == null) {
                    helper.setText(R.id.coupon_text, "未选择");
                } else {
                    helper.setText(R.id.coupon_text, "已优惠￥" + couponInfo.getMoney());
                }

                CouponInfo vouchersInfo = item.getVouchersInfo();
                if (vouchersInfo == null) {
                    helper.setText(R.id.vouchers_text, "未选择");
                } else {
                    helper.setText(R.id.vouchers_text, "已优惠￥" + vouchersInfo.getMoney());
                }

                // A points count of 0 means no points are used. Otherwise the row shows the count
                // together with the money it saves.
                if (item.getIntegral() == 0) {
                    helper.setText(R.id.integral_text, "未选择");
                } else {
                    helper.setText(R.id.integral_text, String.format("%s积分，省￥%s", item.getIntegral(), item.getIntegralPrice()));
                }

                // The shop total includes discounts and shipping. The footer is refreshed on every
                // row bind so that it reflects the latest per-shop choices.
                helper.setText(R.id.order_amount_total, getShopOrderTotal(item));
                showOrderTotalPrice();
            }

        });
        // The footer is also filled once right after the adapter is set, before any row has been
        // bound.
        showOrderTotalPrice();
    }

    /**
     * Adds up the quantity strings of every spec in one shop group; for example, quantities "2"
     * and "3" give 5 items.
     */
    private int getShopGoodsTotalNum(SpecPriceModelList item) {
        List<SpecPriceModel> specPriceModelList = item.getSpecPriceModels();
        int total = 0;
        for (int i = 0; i < specPriceModelList.size(); i++) {
            total += Integer.valueOf(specPriceModelList.get(i).getNum());
        }
        return total;
    }

    /**
     * The footer shows the grand total of all shops plus a note with the summed shipping fees.
     */
    private void showOrderTotalPrice() {
        mTotalAmountText.setText(getOrderPriceTotal());
        mShippingFeeTip.setText(String.format("(含运费：￥%s)", getShippingFeeTotal()));
    }


    private void showUnionOrderTotalPrice() {
        mTotalAmountText.setText(getUnionOrderPriceTotal());
    }

    private String getUnionOrderPriceTotal() {
        double total = getUnionrderTotalDouble();
        return String.valueOf(StringUtil.formatProgress(total));

    }

    /**
     * The union total is price × quantity summed over the chosen specs. The price is union_price
     * for full payment and union_presell for a deposit. Example: in deposit mode, specs with
     * presell 50 × 1 and 30 × 2 give 110.
     */
    private Double getUnionrderTotalDouble() {
        double total = 0;
        for (int i = 0; i < mUnionSpecPriceModel.getSpecPriceModels().size(); i++) {
            SpecPriceModel specPriceModel = mUnionSpecPriceModel.getSpecPriceModels().get(i);

            String price = specPriceModel.getUnion_price();
            if (mUnionPayType != UnionPayType.ALL) {
                price = specPriceModel.getUnion_presell();

            }
            String num = specPriceModel.getNum();

            total += Double.valueOf(price) * Integer.valueOf(num);
        }
        return total;
    }


    /**
     * 订单总价
     *
     * @return
     */
    private String getOrderPriceTotal() {
        // Each shop's total is parsed back from the string that getShopOrderTotal returns. The
        // grand total is then the sum of those per-shop totals, as formatted by
        // StringUtil.formatProgress.
        double total = 0;
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            String orderTotal = getShopOrderTotal(mSpecPriceModelLists.get(i));
            total += Double.valueOf(orderTotal);
        }
        return String.valueOf(StringUtil.formatProgress(total));
    }

    /**
     * 店铺订单总价（包括运费）
     *
     * @param item
     * @return
     */
    private String getShopOrderTotal(SpecPriceModelList item) {
        return String.valueOf(StringUtil.formatProgress(getShopOrderTotalDouble(item)));
    }

    private Double getShopOrderTotalDouble(SpecPriceModelList item) {
        // The order of steps is: goods subtotal, minus the stored full-reduction amount, minus the
        // coupon or else the voucher (a coupon wins if both are present), minus the points' money
        // value, plus shipping. Example: subtotal 200, reduction 20, coupon 15, points worth 5 and
        // shipping 10 give 170. The same value is passed to the coupon, voucher and points
        // pickers.
        double total = 0;
        CouponInfo couponInfo = item.getCouponInfo();
        CouponInfo vouchersInfo = item.getVouchersInfo();
        String reduce_money = item.getReduce_money();
        double integralPrice = item.getIntegralPrice();
        double shippingFee = getShippingFee(item);
        total = getShopGoodsTotalPriceDouble(item.getSpecPriceModels());
        // reduce_money stays empty until convert finds a matching tier, and in that case nothing
        // is subtracted.
        if (!TextUtils.isEmpty(reduce_money)) {
            total -= Double.parseDouble(reduce_money);
        }
        if (couponInfo != null) {
            total -= Double.parseDouble(couponInfo.getMoney());
            total = total - integralPrice + shippingFee;
        } else if (vouchersInfo != null) {
            total -= Double.parseDouble(vouchersInfo.getMoney());
            total = total - integralPrice + shippingFee;
        } else {
            total = total - integralPrice + shippingFee;
        }
        return total;
    }

    private String getShippingFeeTotal() {
        double fee = 0;
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            fee += getShippingFee(mSpecPriceModelLists.get(i));
        }
        // Shipping is formatted with "%.2f", so 8 becomes "8.00". The order totals go through
        // StringUtil.formatProgress instead.
        return String.format("%.2f", fee);
    }

    /**
     * Parses the item's shipping fee string. A null or non-numeric fee throws, so every caller
     * depends on the server sending a number here.
     */
    private Double getShippingFee(SpecPriceModelList item) {
        return Double.valueOf(item.getShippingFee());
    }


    /**
     * 获取商品总价格
     *
     * @param specPriceModelList
     * @return
     */
    private double getShopGoodsTotalPriceDouble(List<SpecPriceModel> specPriceModelList) {
        // Unit price × quantity, summed over the specs. Example: 12.5 × 2 plus 30 × 1 gives 55.
        double total = 0;
        for (int m = 0; m < specPriceModelList.size(); m++) {
            SpecPriceModel specPriceModel = specPriceModelList.get(m);
            String specPrice = specPriceModel.getSpec_price();
            String num = specPriceModel.getNum();
            total += Double.valueOf(specPrice) * Integer.valueOf(num);
        }
        return total;
    }

    private String getShopGoodsTotalPrice(List<SpecPriceModel> specPriceModelList) {
        double total = getShopGoodsTotalPriceDouble(specPriceModelList);
        return String.valueOf(StringUtil.formatProgress(total));
    }

    /**
     * 生成商品列表view
     *
     * @param layout
     * @param item
     */
    private void generateGoodsItemView(ViewGroup layout, SpecPriceModelList item) {
        // The container belongs to a recycled ListView row, so it is cleared first. Otherwise it
        // would keep the goods rows of the previously bound shop.
        layout.removeAllViews();
        List<SpecPriceModel> specPriceModelList = item.getSpecPriceModels();
        for (int i = 0; i < specPriceModelList.size(); i++) {

            View itemView = mInflater.inflate(R.layout.order_confirm_goods_item, null, false);
            ImageView goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            TextView goodsBaseAmount = (TextView) itemView.findViewById(R.id.goods_base_amount);
            TextView goodsSku = (TextView) itemView.findViewById(R.id.goods_sku);
            TextView goodsNumber = (TextView) itemView.findViewById(R.id.goods_number);

            // Each goods row shows the spec's own image, name, unit price, spec values and
            // quantity.
            BaseUtils.glideGoodsImg(specPriceModelList.get(i).getGoods_img(), goodsImage);
            goodsName.setText(specPriceModelList.get(i).getGoods_name());
            goodsBaseAmount.setText(specPriceModelList.get(i).getSpec_price());
            goodsSku.setText(BaseUtils.getGoodsSpecValue(specPriceModelList.get(i).getSpec_value1(),specPriceModelList.get(i).getSpec_value2()));
            goodsNumber.setText(specPriceModelList.get(i).getNum());
            layout.addView(itemView);
        }
    }

    private void generateUnionGoodsItemView(ViewGroup layout) {
        layout.removeAllViews();
        List<SpecPriceModel> specPriceModelList = mUnionSpecPriceModel.getSpecPriceModels();
        for (int i = 0; i < specPriceModelList.size(); i++) {

            SpecPriceModel item = specPriceModelList.get(i);
            View itemView = mInflater.inflate(R.layout.order_confirm_goods_item, null, false);
            ImageView goodsImage = (ImageView) itemView.findViewById(R.id.goods_image);
            TextView goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            TextView buyType = (TextView) itemView.findViewById(R.id.buy_type);
            TextView goodsBaseAmount = (TextView) itemView.findViewById(R.id.goods_base_amount);
            TextView goodsUnionPrice = (TextView) itemView.findViewById(R.id.goods_union_price);
            TextView goodsSku = (TextView) itemView.findViewById(R.id.goods_sku);
            TextView goodsNumber = (TextView) itemView.findViewById(R.id.goods_number);


            // The image and name come from the union goods rather than from the spec. Every row
            // therefore shows the same product, each with its own spec values, deposit and group
            // price.
            BaseUtils.glideGoodsImg(mUnionGoods.getGoods_pic(), goodsImage);
            goodsName.setText(mUnionGoods.getGoods_name());
            buyType.setText("预订金: ");
            goodsBaseAmount.setText(item.getUnion_presell());

            goodsUnionPrice.setText("团购价: ￥" + item.getUnion_price());

            goodsSku.setText(BaseUtils.getGoodsSpecValue(item.getSpec_value1(),item.getSpec_value2()));
            goodsNumber.setText("" + item.getNum());
            layout.addView(itemView);
        }
    }

    @Override
    protected void initData() {
        // On success the list is stored and the default entry is chosen. On an API error or a
        // network failure the header is still built, and it shows the create-address prompt while
        // no address is held.
        ApiClient.getUserApi().getUserAddressList(getToken(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> data) {
                mAddressInfoList = data;
                showUserAddress();
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                generateAddressView();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                generateAddressView();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Addresses are fetched again on return only while none is set, for example after the user
        // left to add one. An address that has already been chosen is kept.
        if (mAddressInfo == null) {
            initData();
        }
    }

    private void showUserAddress() {
        // The first entry with is_default equal to 1 is taken. If no entry is flagged,
        // mAddressInfo keeps its previous value, which is null on the first load.
        if (mAddressInfoList != null && mAddressInfoList.size() > 0) {
            for (int i = 0; i < mAddressInfoList.size(); i++) {
                if (mAddressInfoList.get(i).getIs_default() == 1) {
                    mAddressInfo = mAddressInfoList.get(i);
                    break;
                }
            }
        } else {
            mAddressInfo = null;
        }
        generateAddressView();
    }

    private void generateAddressView() {
        // The header is built and attached only once. Its parent depends on the mode: the ListView
        // header for shop orders, or index 0 of the union container. Later calls only refill the
        // texts.
        if (mAddressView == null) {
            mAddressView = mInflater.inflate(R.layout.order_confirm_address, null, false);
            mNameText = (TextView) mAddressView.findViewById(R.id.name_text);
            mMobileText = (TextView) mAddressView.findViewById(R.id.mobile_text);
            mAddressText = (TextView) mAddressView.findViewById(R.id.address_text);
            mCreateAddressView = (LinearLayout) mAddressView.findViewById(R.id.create_address_view);
            // Taps on the address area and on the create-address prompt both reach onClick, which
            // opens the address list.
            mAddressView.findViewById(R.id.order_address_view).setOnClickListener(this);
            mCreateAddressView.setOnClickListener(this);
            if (isFormGoodsDetail || isFormCart) {
                mListView.addHeaderView(mAddressView);
            } else {
                mUnionContainer.addView(mAddressView, 0);
            }
        }

        // With no address, the create prompt is shown and the old texts are cleared. Otherwise the
        // full address is built by joining province, city, area and street.
        if (mAddressInfo == null) {
            mCreateAddressView.setVisibility(View.VISIBLE);
            mNameText.setText("");
            mMobileText.setText("");
            mAddressText.setText("");
        } else {
            mCreateAddressView.setVisibility(View.GONE);
            mNameText.setText(mAddressInfo.getConsignee());
            mMobileText.setText(mAddressInfo.getMobile());
            mAddressText.setText(mAddressInfo.getProvince_text() + mAddressInfo.getCity_text()
                    + mAddressInfo.getArea_text() + mAddressInfo.getAddress());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_confirm_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.create_address_view:
            case R.id.order_address_view:
                // The result of this address selection comes back through onActivityResult under
                // REQUEST_SELECT_ADDRESS, which replaces mAddressInfo.
                AddressListActivity.start(this, true);
                break;

        }
    }

    @OnClick(R.id.create_order_btn)
    public void onViewClicked() {
        // An address is required in all three modes. The progress indicator is shown only after a
        // request has been sent.
        if (mAddressInfo == null) {
            showToastError("请选择收货地址");
            return;
        }
        if (isFormGoodsDetail) {
            addOrderQuick();
        } else if (isFormCart) {
            addOrderFromCart();
        } else {
            addUnionOrder();
        }
        showProgress();
    }

    private void addUnionOrder() {
        // The pay-type flag is 1 for full payment and 0 for a deposit. The specs go to the server
        // as a JSON array built by ApiClient.toJsonArray.
        ApiClient.getUnionApi().addOrderUnion(getToken(),
                mUnionGoods.getId(),
                mAddressInfo.getId(),
                mUnionPayType == UnionPayType.ALL ? 1 : 0, ApiClient.toJsonArray(mUnionSpecPriceModel.getSpecPriceModels()),
                new ApiCallback<AddOrderQuick>() {
                    @Override
                    public void onApiSuccess(AddOrderQuick data) {

                        // The payment screen gets the footer total exactly as displayed, and a pay
                        // item type that separates full union payment from the deposit.
                        OrderPayActivity.start(OrderConfirmActivity.this,
                                mTotalAmountText.getText().toString(),
                                data.getOrder_sn(),
                                mUnionGoods.getGoods_name(),
                                mUnionPayType == UnionPayType.ALL ? PayItemType.UNIONLAST : PayItemType.UNIONPRE);
                        finish();
                    }
                });
    }

    private void addOrderFromCart() {
        // The cart order sends all spec-price ids, the comma-joined coupon and voucher ids, and
        // parallel per-shop arrays of points and remark JSON, with an empty string for each shop
        // where the value is unset.
        ApiClient.getOrderApi().addOrder(getToken(), getCartIds(), mAddressInfo.getId(), getCouponParams(), getIntegralParams(), getRemarkParam(), getVouchersParams(), new ApiCallback<AddOrderQuick>() {
            @Override
            public void onApiSuccess(AddOrderQuick data) {

                // Sticky event UPDATE_CART is posted after a cart order succeeds, so a screen
                // subscribing later still receives it.
                EventBus.getDefault().postSticky(new UIEvent(UIEvent.UPDATE_CART));
                // The first group's shop name is passed as the order title, even when the order
                // spans several shops.
                OrderPayActivity.start(OrderConfirmActivity.this, mTotalAmountText.getText().toString(), data.getOrder_sn(),
                        mSpecPriceModelLists.get(0).getSimpleShopInfo().getShop_name(), PayItemType.ORDER);
                finish();
            }
        });
    }

    private void addOrderQuick() {
        // A direct purchase holds a single shop group. The goods id is taken from its first spec,
        // and the coupon and voucher ids become empty strings when none is chosen.
        SpecPriceModelList specPriceModelList = mSpecPriceModelLists.get(0);
        List<SpecPriceModel> specPriceModels = specPriceModelList.getSpecPriceModels();
        SpecPriceModel specPriceModel = specPriceModels.get(0);
        ApiClient.getOrderApi().addOrderQuick(getToken(),
                specPriceModel.getGoods_id(),
                ApiClient.toJsonArray(specPriceModels),
                mAddressInfo.getId(),
                specPriceModelList.getCouponInfo() == null ? "" : specPriceModelList.getCouponInfo().getCoupon_id() + "",
                getIntegralParams(specPriceModelList),
                specPriceModelList.getRemark(),
                specPriceModelList.getVouchersInfo() == null ? "" : specPriceModelList.getVouchersInfo().getCoupon_id() + "",
                new ApiCallback<AddOrderQuick>() {
                    @Override
                    public void onApiSuccess(AddOrderQuick data) {

                        OrderPayActivity.start(OrderConfirmActivity.this, mTotalAmountText.getText().toString(), data.getOrder_sn(),
                                mSpecPriceModelLists.get(0).getSimpleShopInfo().getShop_name(), PayItemType.ORDER);
                        finish();
                    }
                });
    }

    /**
     * 优惠券参数
     *
     * @return
     */
    private String getCouponParams() {
        // Joins the coupon ids of the shops that have one, in list order. Shops without a coupon
        // add nothing.
        StringBuilder Ids = new StringBuilder();
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            SpecPriceModelList item = mSpecPriceModelLists.get(i);
            if (item.getCouponInfo() != null) {
                Ids.append(item.getCouponInfo().getCoupon_id());
                if (i != mSpecPriceModelLists.size() - 1) { // 不是最后一条
                    Ids.append(",");
                }
            }
        }
        return Ids.toString();
    }

    private String getVouchersParams() {
        // Builds the voucher id list the same way getCouponParams builds the coupon list.
        StringBuilder Ids = new StringBuilder();
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            SpecPriceModelList item = mSpecPriceModelLists.get(i);
            if (item.getVouchersInfo() != null) {
                Ids.append(item.getVouchersInfo().getCoupon_id());
                if (i != mSpecPriceModelLists.size() - 1) { // 不是最后一条
                    Ids.append(",");
                }
            }
        }
        return Ids.toString();
    }

    private String[] getRemarkParam() {
        // One entry per shop in list order, so index i matches shop i in the points array too.
        String[] remarkParam = new String[mSpecPriceModelLists.size()];
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            remarkParam[i] = getRemarkParam(mSpecPriceModelLists.get(i));
        }
        return remarkParam;
    }

    private String[] getIntegralParams() {
        String[] integralParam = new String[mSpecPriceModelLists.size()];
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            integralParam[i] = getIntegralParams(mSpecPriceModelLists.get(i));
        }
        return integralParam;
    }

    /**
     * 获取积分参数
     *
     * @param item
     * @return
     */
    private String getIntegralParams(SpecPriceModelList item) {
        // Returns "" when no points are used. Otherwise it returns a JSON object holding the
        // shop's id and the points count, for example {"shop_id":7,"integral":100}. A
        // JSONException also yields "".
        if (item.getIntegral() <= 0) {
            return "";
        }
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("shop_id", item.getSimpleShopInfo().getId());
            jObj.put("integral", item.getIntegral());
            return jObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取备注参数
     *
     * @param item
     * @return
     */
    private String getRemarkParam(SpecPriceModelList item) {
        // Returns "" for a missing or empty remark. Otherwise it returns a JSON object with the
        // shop's id and the remark text.
        if (TextUtils.isEmpty(item.getRemark())) {
            return "";
        }
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("shop_id", item.getSimpleShopInfo().getId());
            jObj.put("remark", item.getRemark());
            return jObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 生成购物车ID
     *
     * @return
     */
    private String[] getCartIds() {
        // Collects every spec-price id from every shop, each followed by a comma, then strips the
        // final character before splitting. Example: ids 3, 8 and 9 build "3,8,9,", which becomes
        // "3,8,9" and splits into ["3","8","9"].
        StringBuilder Ids = new StringBuilder();
        for (int i = 0; i < mSpecPriceModelLists.size(); i++) {
            List<SpecPriceModel> specPriceModelList = mSpecPriceModelLists.get(i).getSpecPriceModels();
            for (int j = 0; j < specPriceModelList.size(); j++) {
                Ids.append(specPriceModelList.get(j).getSpecprice_id());
                Ids.append(",");
            }
        }
        String ids = Ids.toString();
        if (ids.length() >= 2) {
            Ids.delete(ids.length() - 1, ids.length());
        }
        return Ids.toString().split(",");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Each shop-level case writes into the group at
        // clickPostion, which is the row whose area was tapped last.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ParamKey.REQUEST_SELECT_ADDRESS:
                    mAddressInfo = (AddressInfo) data.getSerializableExtra("data");
                    generateAddressView();
                    break;
                case ParamKey.REQUEST_GET_SHOP_COUPON:
                    // The coupon from the result replaces the shop's coupon. The footer and the
                    // rows are refreshed so that the new discount shows in both.
                    CouponInfo couponInfo = data.getParcelableExtra("data");
                    mSpecPriceModelLists.get(clickPostion).setCouponInfo(couponInfo);
                    showOrderTotalPrice();
                    mAdapter.notifyDataSetChanged();
                    break;
                case ParamKey.REQUEST_GET_SHOP_VOUCHER:
                    // The voucher follows the same path as the coupon, stored in the voucher slot
                    // of the tapped shop.
                    CouponInfo couponInfoVouchers = data.getParcelableExtra("data");
                    mSpecPriceModelLists.get(clickPostion).setVouchersInfo(couponInfoVouchers);
                    showOrderTotalPrice();
                    mAdapter.notifyDataSetChanged();
                    break;
                case ParamKey.REQUEST_GET_ORDER_INTEGRAL:
                    SpecPriceModelList specPriceModelList = mSpecPriceModelLists.get(clickPostion);
                    // A points count of 0 leaves the shop's previous points choice in place, and
                    // only the footer is refreshed.
                    int integral = data.getIntExtra("num", 0);
                    if (integral != 0) {
                        double integralPodouble = data.getDoubleExtra("price", 0);
                        specPriceModelList.setIntegral(integral);
                        specPriceModelList.setIntegralPrice(integralPodouble);
                        mAdapter.notifyDataSetChanged();
                    }
                    showOrderTotalPrice();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The row index of the last tapped shop area. OnOrderItemClickListener sets it, and
     * onActivityResult reads it to know which shop a picked coupon, voucher or points value
     * belongs to.
     */
    private int clickPostion;

    /**
     * 订单点击事件
     */
    private class OnOrderItemClickListener implements View.OnClickListener {
        private int postion;

        public OnOrderItemClickListener(int postion) {
            this.postion = postion;
        }

        @Override
        public void onClick(View view) {
            // The position is recorded before dispatching, so onActivityResult can apply a
            // picker's result to this shop.
            clickPostion = postion;
            SpecPriceModelList specPriceModelList = mSpecPriceModelLists.get(postion);
            int shopId = specPriceModelList.getSimpleShopInfo().getId();
            switch (view.getId()) {
                // The delivery area only records the position; no screen is opened.
                case R.id.express_delivery_view:
                    break;
                case R.id.store_coupon_parent_layout:
                    // A shop may use either a coupon or a voucher, not both. Opening one picker is
                    // refused with a toast while the other is chosen. The picker receives the
                    // shop's current total after all discounts and shipping.
                    if (specPriceModelList.getVouchersInfo() != null) {
                        ToastUtil.show("优惠券与代金券不能同时使用");
                    } else {
                        MineCouponActivity.start(OrderConfirmActivity.this, shopId, true, getShopOrderTotalDouble(mSpecPriceModelLists.get(postion)));
                    }
                    break;
                case R.id.store_vouchers_parent_layout:
                    if (specPriceModelList.getCouponInfo() != null) {
                        ToastUtil.show("优惠券与代金券不能同时使用");
                    } else {
                        ShopVouchersActivity.start(OrderConfirmActivity.this, shopId, true, getShopOrderTotalDouble(mSpecPriceModelLists.get(postion)));
                    }
                    break;
                case R.id.store_integral_parent_layout:
                    // The points picker receives the shop name and the same current shop total.
                    OrderUseIntegralActivity.start(OrderConfirmActivity.this, mSpecPriceModelLists.get(postion).getSimpleShopInfo().getShop_name(), getShopOrderTotalDouble(mSpecPriceModelLists.get(postion)));
                    break;
                case R.id.store_layout:
                    ShopDetailActivity.start(OrderConfirmActivity.this, shopId);
                    break;
                default:
                    break;
            }
        }
    }

}
