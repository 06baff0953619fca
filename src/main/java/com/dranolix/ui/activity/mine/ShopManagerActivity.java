/*
 * Shows a shop owner's management dashboard: a pull-to-zoom screen with a shop banner, wallet
 * figures, order and return counts, and shortcuts into order, product, finance and marketing
 * screens. The base class calls initUI and initData. initUI builds the three inflated parts of the
 * scroll view, wires every tappable area to the single onClick, and shows the balance passed in
 * the Intent. initData then sends four independent requests whose callbacks fill the banner, the
 * counts and both amounts in whatever order they arrive. The shopInfo field is shared state: every
 * click is ignored until the shop request has stored it, and onRestart repeats all four requests.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.finance.OrderMoney;
import com.dranolix.bean.order.OrderStatistical;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.customctrls.pulltozoomview.PullToZoomScrollViewEx;
import com.dranolix.enumerate.ShopOrderStatus;
import com.dranolix.enumerate.Type;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.dranolix.ui.activity.mine.store.ApplyPlatformActivity;
import com.dranolix.ui.activity.mine.store.MineCouponActivity;
import com.dranolix.ui.activity.mine.store.ModifyStoreDataActivity;
import com.dranolix.ui.activity.mine.store.ModifyStorePhotoActivity;
import com.dranolix.ui.activity.mine.store.StoreProductManageActivity;
import com.dranolix.ui.activity.order.RefundOrdersActivity;
import com.dranolix.ui.activity.order.ShopOrdersActivity;
import com.dranolix.ui.activity.shop.ShopBillListActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.activity.shop.ShopDiscountGoodsListActivity;
import com.dranolix.ui.activity.shop.ShopFullReductionActivity;
import com.dranolix.ui.activity.shop.ShopUnionGoodsListActivity;
import com.dranolix.ui.activity.shop.ShopVouchersActivity;
import com.dranolix.ui.activity.shop.ShopZpxxActivity;
import com.dranolix.ui.activity.wallet.MineWalletActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.StringUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class ShopManagerActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_back;
    private ImageView iv_zoom;
    /**
     * Decimal text of the "shop_id" extra, or "0" when the extra is absent; parsed back to an int
     * only for the my-shop shortcut.
     */
    private String shopid;
    /**
     * Null until getMyShop succeeds; onClick ignores every tap while it is null.
     */
    private ShopInfo shopInfo;
    private TextView mWalletAmount;
    private TextView mToDoNumText;
    private TextView mToShipNumText;
    private TextView mHaveShippedNumText;
    private TextView mHaveReceivedNumText;
    private TextView mHaveDoneNumText;
    private TextView mAllOrdersNumText;
    private TextView mReturningNumText;
    private TextView mAllReturnOrdersNumText;
    private LinearLayout ll_change_pic;
    private LinearLayout my_wallet_layout;
    private LinearLayout coming_wallet_layout;
    private TextView mComingAmount;
    private LinearLayout bill_list_layout;
    private RelativeLayout to_do_layout;
    private RelativeLayout to_ship_layout;
    private RelativeLayout have_shipped_layout;
    private RelativeLayout have_received_layout;
    private RelativeLayout have_done_layout;
    private RelativeLayout all_orders_layout;
    private RelativeLayout returning_layout;
    private RelativeLayout all_return_orders_layout;
    private LinearLayout upload_product_layout;
    private LinearLayout product_manage_layout;
    private RelativeLayout my_shop_layout;
    private LinearLayout annual_fee_layout;//申請平台
    /**
     * Balance passed in by the caller, shown at once so the wallet amount is not blank before
     * getUserInfo answers.
     */
    private double mBalance;

    /**
     * Entry point that packs the shop id and wallet balance under the keys initUI reads back; any
     * caller must use these same keys.
     */
    public static void start(Context context, int shopId,double balance) {
        Intent starter = new Intent(context, ShopManagerActivity.class);
        starter.putExtra("shop_id",shopId);
        starter.putExtra("balance",balance);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        // Concatenating with an empty string turns the int extra into text, e.g. 12 becomes "12".
        shopid = "" + getIntent().getIntExtra("shop_id",0);
        mBalance = getIntent().getDoubleExtra("balance",0);
        // initView must run before initEvent, because initEvent sets listeners on the fields that
        // initView assigns and would hit null fields otherwise.
        initView();
        initEvent();

        // Temporary value; the getUserInfo callback in initData overwrites this text with the
        // server balance.
        mWalletAmount.setText(String.format("￥%s", StringUtil.formatProgress(mBalance)));
    }

    /**
     * Routes each tappable area to this activity's onClick, which dispatches on the view id. The
     * marketing shortcuts are wired in initView instead.
     */
    private void initEvent() {
        rl_back.setOnClickListener(this);
        annual_fee_layout.setOnClickListener(this);
        my_wallet_layout.setOnClickListener(this);
        coming_wallet_layout.setOnClickListener(this);
        bill_list_layout.setOnClickListener(this);
        // This container has no field and is looked up through the activity rather than through
        // one of the inflated views.
        findViewById(R.id.modify_store_data_container).setOnClickListener(this);
        to_do_layout.setOnClickListener(this);
        to_ship_layout.setOnClickListener(this);
        have_shipped_layout.setOnClickListener(this);
        have_received_layout.setOnClickListener(this);
        have_done_layout.setOnClickListener(this);
        all_orders_layout.setOnClickListener(this);
        returning_layout.setOnClickListener(this);
        all_return_orders_layout.setOnClickListener(this);
        upload_product_layout.setOnClickListener(this);
        product_manage_layout.setOnClickListener(this);
        my_shop_layout.setOnClickListener(this);
        ll_change_pic.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only this callback sets shopInfo, so it alone unlocks onClick and loads the banner
        // image.
        ApiClient.getShopApi().getMyShop(getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                shopInfo = data;
                initShopInfo();
            }
        });

        //訂單統計
        ApiClient.getOrderApi().getOrderStatistical(getToken(), Type.YES.getValue(), 2, new ApiCallback<List<OrderStatistical>>() {
            @Override
            public void onApiSuccess(List<OrderStatistical> data ) {
                showShopTodoList(data);
            }
        });

        //訂單即將到賬金額
        ApiClient.getFinanceApi().orderMoney(getToken(), new ApiCallback<OrderMoney>() {
            @Override
            public void onApiSuccess(OrderMoney orderMoney) {
                // Amount due to arrive, formatted with the same StringUtil helper and currency
                // sign as the wallet balance.
                mComingAmount.setText("￥"+StringUtil.formatProgress(orderMoney.getMoney()));
            }
        });

        //我的錢包
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo userInfo) {
                // Replaces the balance shown from the Intent in initUI with the one from the user
                // record.
                mWalletAmount.setText(String.format("￥%s", StringUtil.formatProgress(userInfo.getBalance())));
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        initData();
    }

    /**
     * Each label gets the count for one status code, and a code missing from the list shows 0. For
     * example, an entry with status "61" and num 5 puts 5 on the pending-returns label, while "6"
     * fills the return-history label and "-1" fills the all-orders label.
     */
    private void showShopTodoList(List<OrderStatistical> data) {
        setOrderStatic(mToDoNumText, getOrderNum(data, 0));
        setOrderStatic(mToShipNumText, getOrderNum(data, 1));
        setOrderStatic(mHaveShippedNumText, getOrderNum(data, 2));
        setOrderStatic(mHaveReceivedNumText, getOrderNum(data, 3));
        setOrderStatic(mHaveDoneNumText, getOrderNum(data, 4));
        setOrderStatic(mAllOrdersNumText, getOrderNum(data, -1));
        setOrderStatic(mReturningNumText, getOrderNum(data, 61));                              //待處理退貨
        setOrderStatic(mAllReturnOrdersNumText, getOrderNum(data, 6));                     //退貨歷史
    }

    /**
     * Sets the count as plain decimal text on the given label.
     */
    private void setOrderStatic(TextView textview, int num) {
        textview.setText(String.valueOf(num));
    }

    /**
     * Inflates three separate layouts, the header (back button and change-picture area), the zoom
     * image and the scrolling content, with no parent. It then hands them to the pull-to-zoom
     * view, which owns their placement. Every field used by initEvent and the callbacks is
     * assigned here from these inflated views.
     */
    private void initView() {
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        View headView = LayoutInflater.from(this).inflate(R.layout.zoom_shop_manager_header_layout, null, false);
        rl_back =  headView.findViewById(R.id.qizhi_container);  //返回
        ll_change_pic =  headView.findViewById(R.id.change_pic_layout);
        View zoomView = LayoutInflater.from(this).inflate(R.layout.personal_zoom_view, null, false);
        iv_zoom =  zoomView.findViewById(R.id.iv_zoom);
        View contentView = LayoutInflater.from(this).inflate(R.layout.zoom_shop_manager_content_layout, null, false);
        my_wallet_layout =  contentView.findViewById(R.id.my_wallet_layout);
        mComingAmount =  contentView.findViewById(R.id.coming_wallet_amount);
        mWalletAmount =  contentView.findViewById(R.id.my_wallet_amount);
        to_do_layout =  contentView.findViewById(R.id.to_do_layout);
        mToDoNumText =  contentView.findViewById(R.id.to_do_num_text);
        mToShipNumText =  contentView.findViewById(R.id.to_ship_num_text);
        mHaveShippedNumText =  contentView.findViewById(R.id.have_shipped_num_text);
        mHaveReceivedNumText =  contentView.findViewById(R.id.have_received_num_text);
        mHaveDoneNumText =  contentView.findViewById(R.id.have_done_num_text);
        mAllOrdersNumText =  contentView.findViewById(R.id.all_orders_num_text);
        mReturningNumText =  contentView.findViewById(R.id.returning_num_text);
        mAllReturnOrdersNumText =  contentView.findViewById(R.id.all_return_orders_num_text);
        to_ship_layout =  contentView.findViewById(R.id.to_ship_layout);
        have_shipped_layout =  contentView.findViewById(R.id.have_shipped_layout);
        have_received_layout =  contentView.findViewById(R.id.have_received_layout);
        have_done_layout =  contentView.findViewById(R.id.have_done_layout);
        all_orders_layout =  contentView.findViewById(R.id.all_orders_layout);
        returning_layout =  contentView.findViewById(R.id.returning_layout);
        all_return_orders_layout =  contentView.findViewById(R.id.all_return_orders_layout);
        upload_product_layout =  contentView.findViewById(R.id.upload_product_layout);
        product_manage_layout =  contentView.findViewById(R.id.product_manage_layout);
        product_manage_layout =  contentView.findViewById(R.id.product_manage_layout);
        my_shop_layout =  contentView.findViewById(R.id.my_shop_layout);
        annual_fee_layout =  contentView.findViewById(R.id.annual_fee_layout);
        coming_wallet_layout = (LinearLayout) contentView.findViewById(R.id.coming_wallet_layout);
        bill_list_layout =  contentView.findViewById(R.id.bill_list_layout);
        // The marketing shortcuts have no fields; each gets its listener right away and is handled
        // by id in onClick.
        contentView.findViewById(R.id.my_union_goods_layout).setOnClickListener(this);//我的组合商品
        contentView.findViewById(R.id.my_discount_goods_layout).setOnClickListener(this);//营销中心 限时商品
        contentView.findViewById(R.id.my_coupon_layout).setOnClickListener(this);//营销中心 优惠券
        contentView.findViewById(R.id.my_djj_layout).setOnClickListener(this);//营销中心 代金券
        contentView.findViewById(R.id.my_mj_layout).setOnClickListener(this);//营销中心 满减
        contentView.findViewById(R.id.zpxx_layout).setOnClickListener(this);//营销中心 招聘信息
        contentView.findViewById(R.id.hdzx_layout).setOnClickListener(this);//营销中心 活动专题
        scrollView.setHeaderView(headView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);
        //透明状态栏
        StatusBarUtil.setTransparentForImageView(this, headView);
    }



    /**
     * Loads the shop picture into the zoom image; called only from the getMyShop callback, after
     * shopInfo is set.
     */
    private void initShopInfo() {
        BaseUtils.glideAdImage(BaseUtils.getShopPic(shopInfo.getPic()), iv_zoom);
    }

    @Override
    public void onClick(View view) {
        // Every tap is dropped, the back button included, until shopInfo has loaded. Several
        // branches below dereference it.
        if (shopInfo == null) return;
        switch (view.getId()) {
            case R.id.qizhi_container:
                finish();
                break;
            case R.id.change_pic_layout:
                // Passes the current picture so the photo screen has the existing image; the
                // banner refreshes through onRestart afterwards.
                ModifyStorePhotoActivity.start(this, shopInfo.getPic());
                break;
            case R.id.modify_store_data_container://修改店鋪資料
                ModifyStoreDataActivity.start(this);
                break;
            case R.id.my_wallet_layout://我的錢包
                MineWalletActivity.start(this, 1);
                break;
            case R.id.coming_wallet_layout://即將到賬
                // The amount-due area opens the same WAIT_DELIVERY order list as the have-shipped
                // row below.
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVERY);
                break;
            case R.id.bill_list_layout://賬單列表
                ShopBillListActivity.start(this);
                break;
            case R.id.annual_fee_layout:   //申請平台
                ApplyPlatformActivity.start(this, shopInfo);
                break;
            case R.id.my_union_goods_layout:   //組合商品
                ShopUnionGoodsListActivity.start(this);
                break;
            case R.id.my_discount_goods_layout:   //限時商品
                ShopDiscountGoodsListActivity.start(this);
                break;
            case R.id.my_coupon_layout:   //優惠券
                // These marketing screens all take the shop id from the loaded shopInfo and false
                // as the third argument.
                MineCouponActivity.start(this, shopInfo.getId(), false);
                break;
            case R.id.my_djj_layout:   //代金券
                ShopVouchersActivity.start(this, shopInfo.getId(), false);
                break;
            case R.id.my_mj_layout:   //滿減
                ShopFullReductionActivity.start(this, shopInfo.getId(), false);
                break;
            case R.id.zpxx_layout:   //招聘信息
                ShopZpxxActivity.start(this, shopInfo.getId(), false);
                break;
            case R.id.hdzx_layout:   //活動專題
                TopicManagementActivity.start(this, shopInfo.getId(), false);
                break;
            case R.id.to_do_layout:       //待付款 待處理訂單
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_PAY);
                break;
            case R.id.to_ship_layout:    //待發貨
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVER);
                break;
            case R.id.have_shipped_layout://已出貨
                ShopOrdersActivity.start(this, ShopOrderStatus.WAIT_DELIVERY);
                break;
            case R.id.have_received_layout:   //已收货
                ShopOrdersActivity.start(this, ShopOrderStatus.FINISH);
                break;
            case R.id.have_done_layout:   //已完成
                ShopOrdersActivity.start(this, ShopOrderStatus.EVALUATED);
                break;
            case R.id.all_orders_layout:     //所有訂單
                ShopOrdersActivity.start(this, ShopOrderStatus.All);
                break;
            case R.id.returning_layout:       //待處理退貨
                // Both return rows open the refund list, filtered by REFUND for pending returns
                // and ALLREFUND for the full history.
                RefundOrdersActivity.start(this, ShopOrderStatus.REFUND);
                break;
            case R.id.all_return_orders_layout://退貨
                RefundOrdersActivity.start(this, ShopOrderStatus.ALLREFUND);
                break;
            case R.id.upload_product_layout:       //發佈商品
                //跳转发布商品页面
                UpLoadGoodsActivity.start(this);
                break;
            case R.id.product_manage_layout://商品管理
                StoreProductManageActivity.start(this, shopInfo.getId());
                break;
            case R.id.my_shop_layout://我的店铺
                // Uses the id from the Intent rather than shopInfo, so a missing "shop_id" extra
                // opens shop 0.
                ShopDetailActivity.start(this, Integer.valueOf(shopid), true);
                break;
        }
    }

    /**
     * Linear scan that returns the num of the first entry whose status text equals the number's
     * decimal form, e.g. state 3 matches status "3". With duplicate statuses the first entry wins,
     * and an empty list or no match gives 0.
     */
    private int getOrderNum(List<OrderStatistical> data,int state) {
        for (int i = 0;i < data.size();i++) {
            if (data.get(i).getStatus().equals(state+"")){
                return data.get(i).getNum();
            }
        }
        return 0;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_manager;
    }


}
