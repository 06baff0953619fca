/*
 * Shows one product. The id from the launching intent drives a goods info request, and on success
 * the gallery, name, sales count, price, HTML description and collect state are filled into a
 * pull-to-zoom scroll view built in initView. A lazily created spec popup serves both buy now
 * (type 0) and add to cart (type 1); its callbacks either send the selection to the cart API or
 * pass it to order confirmation. Header buttons handle back, share and collect, and scrolling past
 * 200 fades in an opaque header. mGoodsInfo stays null until loading succeeds, and onViewClicked
 * ignores clicks until then.
 */
package com.dranolix.ui.activity.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.SpecPriceModel;
import com.dranolix.bean.goods.SpecPriceModelList;
import com.dranolix.bean.shop.SimpleShopInfo;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.customctrls.popupwindow.OptionPopupWindows;
import com.dranolix.customctrls.pulltozoomview.PullToZoomScrollViewEx;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.listenter.JsImgInterface;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.order.OrderConfirmActivity;
import com.dranolix.ui.activity.shop.PreferentialActivity;
import com.dranolix.util.BaseUtils;
import com.umeng.socialize.UMShareListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GoodsDetailActivity extends BaseGoodsDetailActivity implements PullToZoomScrollViewEx.OnScrollListener
        , View.OnClickListener, OptionPopupWindows.OnOptionPopListener, UMShareListener {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Null until the goods request succeeds; every handler that reads it depends on that request
     * having finished first.
     */
    private GoodsInfo mGoodsInfo;

    //header
    @Bind(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @Bind(R.id.head_left_text)
    TextView mHeadLeftText;
    @Bind(R.id.show_message_layout)
    RelativeLayout mShowMsgLayout;
    @Bind(R.id.header1)
    RelativeLayout mHeaderApphaRl;
    @Bind(R.id.header)
    RelativeLayout mHeaderUnAlphaRl;
    @Bind(R.id.head_left_text1)
    TextView mHeadLeftText1;
    @Bind(R.id.show_message_layout1)
    TextView mShowMsgLayout1;
    /**
     * True while the opaque header is shown or fading in; onScroll uses it so that each fade
     * starts once per crossing of the threshold, not on every scroll event.
     */
    private boolean isUnAlphaShow = false;

    private TextView mTvGoodsName;
    private TextView mTvGoodsPrice;
    private TextView mTvSkuProp;


    private TextView tv_sell_count;


    /**
     * Built on first need by initPopSpec and reused after that, so later calls change only its
     * type and animation.
     */
    private OptionPopupWindows optionPopupWindows;

    /**
     * The id travels as the "id" extra; initUI reads it back with 0 as the default when it is
     * absent.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.goods_detail_activity;
    }

    @Override
    protected void initUI() {
        setSmartPadding(mHeaderApphaRl);
        setSmartPadding(mHeaderUnAlphaRl);
        // mGoodsId must be set here, before initData builds its request from it.
        mGoodsId = getIntent().getIntExtra("id", 0);
        initView();
    }

    private void initView() {
        PullToZoomScrollViewEx mScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        mScrollView.setOnScrollListener(this);

        // The zoom view holds the banner that stretches on pull-down; the content view below it
        // holds all the text, rating and WebView parts.
        View zoomView = LayoutInflater.from(this).inflate(R.layout.goods_detail_zoom_view, null, false);
        mConvenientBanner = (ConvenientBanner) zoomView.findViewById(R.id.convenient_banner);
        // Sizes the banner height from the screen width by the shared goods picture ratio, so the
        // pictures keep the same proportions on every screen.
        BaseUtils.setViewHeightRadio(this, mConvenientBanner, BaseUtils.getGoodsPicRadio());//设置pic布局高度

        View contentView = LayoutInflater.from(this).inflate(R.layout.goods_detail_content_layout, null, false);
        mTvGoodsName = (TextView) contentView.findViewById(R.id.goods_name);



        tv_sell_count= (TextView) contentView.findViewById(R.id.tv_sell_count);


        mTvGoodsPrice = (TextView) contentView.findViewById(R.id.goods_price);
        LinearLayout mSelectSkuLayout = (LinearLayout) contentView.findViewById(R.id.select_sku_layout);
        mTvSkuProp = (TextView) contentView.findViewById(R.id.sku_prop_text);
        // mRightText and the rating views below are fields of the base activity; assigning them
        // here lets its shared code fill them.
        mRightText = (TextView) contentView.findViewById(R.id.right_text);

        mGoodsMarkLayout = (RelativeLayout) contentView.findViewById(R.id.goods_mark_layout);
        mTvGoodsEvaNum = (TextView) contentView.findViewById(R.id.eva_num_tip);
        mGoodsEvaFlow = (FlowLayout) contentView.findViewById(R.id.flow_container);
        mGoodsEvaItemContainer = (LinearLayout) contentView.findViewById(R.id.goods_eva_container);
        mTvAllEvaBtn = (TextView) contentView.findViewById(R.id.all_eva_btn);
        mTvNoEvaTip = (TextView) contentView.findViewById(R.id.no_evaluate_tips);
        mWebview = (WebView) contentView.findViewById(R.id.webview);
        // JavaScript is turned on so the page can call the object registered under "imagelistner";
        // scripts in the description HTML must use exactly that name.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new JsImgInterface(this), "imagelistner");
        mWebview.setWebViewClient(new MyWebViewClient());
        mGoodsMarkLayout.setVisibility(View.VISIBLE);
        mSelectSkuLayout.setOnClickListener(this);
        mTvAllEvaBtn.setOnClickListener(this);
        // Both views must be inflated and wired before they are handed to the scroll view, which
        // places them inside itself.
        mScrollView.setZoomView(zoomView);
        mScrollView.setScrollContentView(contentView);
    }

    @Override
    protected void initData() {
        // A guest sends an empty token, so the server can still return the goods without
        // user-specific data; is_view is always sent as "1".
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", mGoodsId + ""},
                {"token", BaseApp.isLogin() ? getToken() : ""},
                {"is_view", "1"}
        }), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                mGoodsInfo = data;
                showGoodsInfo();
            }

            @Override
            public void onApiError(Result error) {
                // The base handler runs first for every error; codes 500 and 301 then close the
                // screen, and any other code leaves it open with no data shown.
                super.onApiError(error);
                if (error.getCode() == 500) {
                    finish();
                }else if(error.getCode()==301){
                    finish();
                }
            }
        });
        // Runs after the goods request is started, so whatever the base class loads is fetched
        // alongside it instead of waiting for it.
        super.initData();
    }

    /**
     * 显示商品信息
     */
    private void showGoodsInfo() {
        List<String> pics = new ArrayList<>();

        // Only the image URL of each gallery entry is kept; an empty gallery gives an empty list,
        // which still goes to showGoodsGallery with the video fields.
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            pics.add(mGoodsInfo.getGallery().get(i).goods_img);
        }


        showGoodsGallery(mGoodsInfo.getVideo_url(), mGoodsInfo.getVideo_thumbnail(), pics);
        mTvGoodsName.setText(mGoodsInfo.getGoods_name());
        // The sold prefix is followed by the count and then the unit, with no space, so a count of
        // 12 gives the prefix, then 12, then the unit string.
        tv_sell_count.setText(String.format("已售%s%s",mGoodsInfo.getSell_count(),mGoodsInfo.getUnit()));
        mTvGoodsPrice.setText(mGoodsInfo.getPrice());
        mTvSkuProp.setText("请选择");
        // An empty or null description is replaced by a placeholder text, so the WebView always
        // gets some content.
        if (TextUtils.isEmpty(mGoodsInfo.getGoods_content())) {
            showWebViewData(mWebview, "\t\t暂无商品详情\n");
        } else {
            showWebViewData(mWebview, mGoodsInfo.getGoods_content());
        }
        // Created only now, because the popup needs the loaded GoodsInfo. Before this point the
        // SKU row's click finds no popup and does nothing.
        initPopSpec();
        // The server sends is_collect as 1 for collected; any other value shows the not-collected
        // state.
        showCollectState(mGoodsInfo.getIs_collect() == 1);
        showContent();
    }




    /**
     * On the first call, creates the popup with the GoodsInfo current at that moment and registers
     * this activity for its callbacks. Dismissing it calls lighton, which undoes the lightoff run
     * each time it is shown.
     */
    private void initPopSpec() {//初始化规格弹窗
        if (optionPopupWindows == null) {
            optionPopupWindows = new OptionPopupWindows(this, mGoodsInfo);
            optionPopupWindows.setOnOptionPopListener(this);
            optionPopupWindows.setOnDismissListener(() -> lighton());
        }
    }

    @OnClick({R.id.head_left_text, R.id.head_left_text1, R.id.show_message_layout, R.id.show_message_layout1, R.id.head_right_text,
            R.id.buy_now_btn, R.id.add_cart_btn, R.id.collection_btn, R.id.customer_service})
    public void onViewClicked(View view) {
        // Before the goods have loaded, every click bound here, back included, is ignored.
        if (mGoodsInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.customer_service://客服
                if (BaseApp.isLogin()) {
                    BaseUtils.contactService(this);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.buy_now_btn://立即购买
                // Buy now and add to cart share one popup; setType must come before showAtLocation
                // so the popup opens in the right mode, 0 here and 1 for the cart.
                initPopSpec();
                optionPopupWindows.setType(0);
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                lightoff();
                break;
            case R.id.add_cart_btn:
                initPopSpec();
                optionPopupWindows.setType(1);
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                lightoff();
                break;
            case R.id.collection_btn:
            // The header star and the bottom collect button run the same toggle, and both send a
            // guest to login first.
            case R.id.head_right_text:
                if (BaseApp.isLogin()) {
                    changeCollectState();
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.show_message_layout:
            case R.id.show_message_layout1:
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // mShareInfo comes from the base activity; while it is null, a logged-in user's
                // tap on share does nothing.
                if (mShareInfo == null) {
                    return;
                }
                BaseUtils.share(this, mShareInfo.getShare_desc(), mShareInfo.getShare_url());
                break;
            case R.id.head_left_text:
            case R.id.head_left_text1:
                onTaskActivityFinish();
                break;
        }
    }

    private void changeCollectState() {
        if (mGoodsInfo == null) {
            return;
        }
        // The server toggles the collect state for this goods id, so the local flag is flipped
        // only when the result is ok: 0 becomes 1 and 1 becomes 0, and the icon is then redrawn.
        ApiClient.getGoodsApi().collect(getToken(), mGoodsId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> result, Response response) {
                if (result.isOk()) {
                    mGoodsInfo.setIs_collect(mGoodsInfo.getIs_collect() == 0 ? 1 : 0);
                    showCollectState(mGoodsInfo.getIs_collect() == 1);
                }
                // The server's message is shown whether or not the toggle succeeded.
                showToastSuccess(result.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }




    @Override
    public void onClick(View v) {
        // The base class handles its own ids first; this switch adds the SKU row and the coupon
        // entry.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.select_sku_layout:
                // Reopens the popup in whatever type it was last given, 0 when only buy now or
                // nothing has set it, since the popup starts with type 0 unless changed.
                if (optionPopupWindows != null) {
                    optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                    optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    lightoff();
                }
                break;
            case R.id.layout_yh://打开店铺优惠券页面
                PreferentialActivity.start(this, mGoodsInfo.getShop_id(), false);
                break;
        }
    }

    @Override
    public void onClickAddCart(List<SpecPriceModel> selectSpecPriceList) {//添加到购物车
        // The selected specs are sent as one JSON array with the goods id. On success, a sticky
        // UPDATE_CART event is posted so that cart screens registering later still receive it.
        ApiClient.getCartApi().addShopCart(getToken(), mGoodsInfo.getId(), ApiClient.toJsonArray(selectSpecPriceList), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("添加成功");
                EventBus.getDefault().postSticky(new UIEvent(UIEvent.UPDATE_CART));
            }
        });
    }

    @Override
    public void onClickAddOrder(List<SpecPriceModel> selectSpecPriceList) {
        // Order confirmation works per shop, so the selection is wrapped with a minimal shop built
        // from the goods' shop id and name.
        SimpleShopInfo shopInfo = new SimpleShopInfo();
        shopInfo.setId(mGoodsInfo.getShop_id());
        shopInfo.setShop_name(mGoodsInfo.getShop_name());

        SpecPriceModelList shopSpecPriceModel = new SpecPriceModelList(shopInfo, selectSpecPriceList);
        shopSpecPriceModel.setShippingFee(mGoodsInfo.getFreight());
        // The full-reduce list is set only when present, so a goods item without one leaves the
        // model's default in place.
        if(mGoodsInfo.getFullReduce()!=null){
            shopSpecPriceModel.setFullReduceList(mGoodsInfo.getFullReduce());
        }
        OrderConfirmActivity.start(this, shopSpecPriceModel);
    }

    @Override
    public void onScroll(int y) {
        // Past 200 the opaque header fades in over 500 ms. From 1 to 199 it fades out, and at
        // exactly 200 or at 0 and below nothing changes. For example, 250 fades it in, 260 does
        // nothing, and 150 fades it out.
        if (y > 200) {
            if (!isUnAlphaShow) {
                mHeaderUnAlphaRl.setAlpha(0);
                mHeaderUnAlphaRl.animate().alpha(1).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Animation callbacks can arrive after the activity has begun finishing,
                        // so they stop there instead of touching its views and status bar.
                        if (isFinishing()) {
                            return;
                        }
                        // Made visible at the start of the fade-in, from alpha 0, so it appears
                        // gradually; the fade-out below hides it only at the end.
                        mHeaderUnAlphaRl.setVisibility(View.VISIBLE);
                        // Calls the base class version directly, skipping any override of
                        // setStatusBar in a subclass, while the fade-out path calls the
                        // overridable one.
                        GoodsDetailActivity.super.setStatusBar();
                    }
                }).start();
                isUnAlphaShow = true;
            }
        } else if ((y < 200) && (y > 0)) {
            if (isUnAlphaShow) {
                mHeaderUnAlphaRl.setAlpha(1);
                mHeaderUnAlphaRl.animate().alpha(0).setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (isFinishing()) {
                            return;
                        }
                        mHeaderUnAlphaRl.setVisibility(View.GONE);
                        setStatusBar();
                    }
                }).start();
                isUnAlphaShow = false;
            }
        }
    }



}
