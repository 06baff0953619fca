/*
 * Shows one shop item: it reads the item id from the launching intent, builds a zoomable scroll
 * page with an image banner on top and a details body below, then asks the goods API for the item
 * and fills the views when the reply arrives. mGoodsInfo stays null until that reply, and
 * onViewClicked ignores taps until then. Buying turns the item into a single order line and opens
 * the order confirmation screen, while the favourite button toggles through the collect API and
 * flips the local flag only on success. Scrolling past 200 pixels fades in the opaque header and
 * scrolling back fades it out, with isUnAlphaShow keeping each fade from repeating.
 */
package com.dranolix.ui.activity.goods;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.listenter.JsImgInterface;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.order.ShopOrderConfirmActivity;
import com.dranolix.ui.activity.shop.MapActivity;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the scroll view's listener for the header fade and as the click listener that the share
 * and all-evaluations buttons are given in initView.
 */
public class ShopGoodsDetailActivity extends BaseShopGoodsDetailActivity
        implements PullToZoomScrollViewEx.OnScrollListener, View.OnClickListener, OptionPopupWindows.OnOptionPopListener{




    @Bind(R.id.container)
    LinearLayout container;
    @Bind(R.id.header_container)
    RelativeLayout mHeaderContainer;
    @Bind(R.id.header1)
    RelativeLayout mHeaderApphaRl;
    @Bind(R.id.head_left_text)
    TextView mHeadLeftText;
    @Bind(R.id.show_message_layout)
    RelativeLayout mShowMsgLayout;
    /**
     * The opaque header, which onScroll shows and hides as the page scrolls.
     */
    @Bind(R.id.header)
    RelativeLayout mHeaderUnAlphaRl;
    @Bind(R.id.head_left_text1)
    TextView mHeadLeftText1;

    /**
     * These body views live in the separately inflated content view, not in the activity layout,
     * so initView looks them up by hand.
     */
    private TextView tv_brief;
    private TextView tv_shop_name;
    private TextView tv_distance;
    private TextView tv_shop_address;
    private TextView tv_sale;
    private ImageView img_shop;

    // 商品详情View对象
    private View mGoodsContentView;

    // 商品信息实体
    private GoodsInfo mGoodsInfo;

    private RadioButton mShareBtn;

    // 商品名称、商品价格
    private TextView mTvGoodsName, mTvGoodsPrice;


    /**
     * 界面跳转方法
     */
    public static void start(Context context, int goods_id) {
        // The id travels in the "id" extra, which initUI reads back with a default of 0.
        Intent intent = new Intent(context, ShopGoodsDetailActivity.class);
        intent.putExtra("id", goods_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_goods_detail;
    }

    @Override
    protected void initUI() {
        // 设置沉浸式
        setSmartPadding(mHeaderApphaRl);
        setSmartPadding(mHeaderUnAlphaRl);
        // A missing extra yields 0, which initData then sends as the goods_id.
        mGoodsId = getIntent().getIntExtra("id", 0);
        initView();
    }

    private void initView(){
        // ScrollView样式
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
        scrollView.setOnScrollListener(this);

        // 商品详情头部轮播
        View headerView = LayoutInflater.from(this).inflate(R.layout.goods_detail_zoom_view, null, false);
        mConvenientBanner = (ConvenientBanner) headerView.findViewById(R.id.convenient_banner);
        BaseUtils.setViewHeightRadio(this, mConvenientBanner, BaseUtils.getGoodsPicRadio());

        // 商品详情信息描述
        mGoodsContentView = LayoutInflater.from(this).inflate(R.layout.shop_goods_detail_content, null, false);

        mTvGoodsName = ((TextView) mGoodsContentView.findViewById(R.id.goods_name));
        mShareBtn = ((RadioButton) mGoodsContentView.findViewById(R.id.share_btn));
        mTvGoodsPrice = ((TextView) mGoodsContentView.findViewById(R.id.goods_price));

        tv_brief = (TextView) mGoodsContentView.findViewById(R.id.tv_brief);
        tv_shop_name = (TextView) mGoodsContentView.findViewById(R.id.tv_shop_name);
        tv_distance = (TextView) mGoodsContentView.findViewById(R.id.tv_distance);
        tv_shop_address = (TextView) mGoodsContentView.findViewById(R.id.tv_shop_address);
        tv_sale = (TextView) mGoodsContentView.findViewById(R.id.tv_sale);
        img_shop = (ImageView) mGoodsContentView.findViewById(R.id.img_shop);

        // These are inherited fields; they are filled from the content view because the binder
        // only searches the activity layout.
        mLeftDivider = (View) mGoodsContentView.findViewById(R.id.left_divider);
        mLeftText = (TextView) mGoodsContentView.findViewById(R.id.left_text);
        mRightText = (TextView) mGoodsContentView.findViewById(R.id.right_text);
        mRightDivider = (View) mGoodsContentView.findViewById(R.id.right_divider);

        mLlGoodsParamsDetail = (LinearLayout) mGoodsContentView.findViewById(R.id.goods_detail_view);
        mTvGoodsParams = (TextView) mGoodsContentView.findViewById(R.id.goods_format);

        // 商品标签
        mGoodsMarkLayout = (RelativeLayout) mGoodsContentView.findViewById(R.id.goods_mark_layout);

        mGoodsEvaFlowConttainer = (LinearLayout) mGoodsContentView.findViewById(R.id.eva_flow_container);

        mTvGoodsEvaNum = (TextView) mGoodsContentView.findViewById(R.id.eva_num_tip);
        mGoodsEvaFlow = (FlowLayout) mGoodsContentView.findViewById(R.id.flow_container);

        // 评论容器
        mGoodsEvaItemContainer = (LinearLayout) mGoodsContentView.findViewById(R.id.goods_eva_container);
        mTvAllEvaBtn = (TextView) mGoodsContentView.findViewById(R.id.all_eva_btn);
        mTvNoEvaTip = (TextView) mGoodsContentView.findViewById(R.id.no_evaluate_tips);

        // The navigation row reads the shop name and coordinates from mGoodsInfo at tap time, so
        // it uses whatever the last reply set.
        mGoodsContentView.findViewById(R.id.rl_daohang).setOnClickListener(v -> MapActivity.start(this, mGoodsInfo.getShop_name(),mGoodsInfo.getLatitude(),mGoodsInfo.getLongitude()));

        mWebview = (WebView) mGoodsContentView.findViewById(R.id.webview);
        // JavaScript must be on for the page to call the JsImgInterface object registered below;
        // pages reach it under the exact name "imagelistner".
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.addJavascriptInterface(new JsImgInterface(this), "imagelistner");
        mWebview.setWebViewClient(new MyWebViewClient());

        mGoodsMarkLayout.setVisibility(View.VISIBLE);

        mShareBtn.setOnClickListener(this);
        mTvAllEvaBtn.setOnClickListener(this);

        // 将头部轮播和内容View添加到容器
        scrollView.setZoomView(headerView);
        scrollView.setScrollContentView(mGoodsContentView);
    }



    @Override
    protected void initData() {
        // The token is an empty string when logged out, is_view is always "1", and the stored LAT
        // and LNG go along as location; goods id 42, for example, is sent as the string "42".
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", mGoodsId+""},
                {"token", BaseApp.isLogin() ? getToken() : ""},
                {"is_view", "1"},
                {"lat", AppConfig.LAT + ""},
                {"lng", AppConfig.LNG + ""}
        }), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo goodsInfo) {
                // Stored before showGoodsInfo runs, since that method and every later tap read the
                // item from this field.
                mGoodsInfo = goodsInfo;
                showGoodsInfo();
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                // Codes 500 and 301 close the screen; any other error leaves it open with
                // mGoodsInfo still null, so taps keep doing nothing.
                if(result.getCode() == 500){
                    finish();
                }else if(result.getCode() == 301){
                    finish();
                }
            }
        });

        // The parent's initData runs right after the request is sent, before any reply can arrive.
        super.initData();
    }

    /**
     * 展示商品信息
     */
    private void showGoodsInfo() {
        // 仅展示图片
        List<String> pics = new ArrayList<>();
        // Only image URLs are collected; the video URL and thumbnail go to showGoodsGallery as
        // separate arguments, and an empty gallery gives an empty list.
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            pics.add(mGoodsInfo.getGallery().get(i).goods_img);
        }

        showGoodsGallery(mGoodsInfo.getVideo_url(), mGoodsInfo.getVideo_thumbnail(), pics);

        mTvGoodsName.setText(mGoodsInfo.getGoods_name());
        mTvGoodsPrice.setText(mGoodsInfo.getPrice());

        tv_brief.setText(mGoodsInfo.getBrief());
        tv_shop_name.setText(mGoodsInfo.getShop_name());
        // The four address parts are joined with no separator, in the order province, city, area,
        // street address.
        tv_shop_address.setText(String.format("%s%s%s%s", mGoodsInfo.getProvince_text(), mGoodsInfo.getCity_text(), mGoodsInfo.getArea_text(), mGoodsInfo.getAddress()));
        tv_distance.setText(String.format("距您%s", mGoodsInfo.getDistance()));
        BaseUtils.glideAvatar(mGoodsInfo.getPic(), img_shop);
        tv_sale.setText(String.format("已售%s", mGoodsInfo.getSell_count()));

        // A null or empty description is replaced by a fixed placeholder text so the web view
        // never loads an empty page.
        if (TextUtils.isEmpty(mGoodsInfo.getGoods_content())) {
            showWebViewData(mWebview, "\t\t暂无商品详情" + "\n");
        } else {
            showWebViewData(mWebview, mGoodsInfo.getGoods_content());
        }

        // Only is_collect equal to 1 shows as collected; any other value shows as not collected.
        showCollectState(mGoodsInfo.getIs_collect() == 1);
        showContent();
    }

    @OnClick({R.id.buy_now_btn, R.id.collection_btn, R.id.add_cart_btn,
            R.id.head_left_text, R.id.show_message_layout, R.id.customer_service, R.id.head_left_text1, R.id.show_message_layout1,R.id.head_right_text})
    public void onViewClicked(View view) {
        // Until the item has loaded, every tap handled here is ignored, the two back arrows
        // included.
        if (mGoodsInfo == null) return;

        switch (view.getId()) {
            case R.id.head_left_text:
            case R.id.head_left_text1:
                onTaskActivityFinish();
                break;
            // The favourite button and the header's right button share one toggle; a logged-out
            // user is sent to login instead.
            case R.id.collection_btn:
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

                // Sharing also needs mShareInfo, an inherited field; while it is null the tap does
                // nothing.
                if (mShareInfo == null) return;

                BaseUtils.share(this, mShareInfo.getShare_desc(), mShareInfo.getShare_url());
                break;
            case R.id.customer_service: // 客服
                if (BaseApp.isLogin()) {
                    BaseUtils.showCallDialog(this, mGoodsInfo.getShop_mobile());
                } else {
                    LoginActivity.start(this);
                }
                break;
            // buy makes its own login check before building the order line.
            case R.id.buy_now_btn:
                buy();
                break;
        }
    }

    private void buy(){

        if(!BaseApp.isLogin()){
            LoginActivity.start(this);
            return;
        }

        List<SpecPriceModel> models = null;

        if (mGoodsInfo != null) {
            models = onGoodsBiz();
        }

        // onGoodsBiz always returns one entry, so this return is hit only when mGoodsInfo is null.
        if(models == null || models.size() == 0) return;

        onClickAddOrder(models);

    }


    /**
     * 生成Bean
     */
    private List<SpecPriceModel> onGoodsBiz() {
        // Builds a single order line with quantity "1", empty specprice id and empty spec values,
        // priced at the item's listed price.
        List<SpecPriceModel> specPriceModels = new ArrayList<>();
        SpecPriceModel specPriceModel = new SpecPriceModel();

        specPriceModel.setNum(1+"");
        specPriceModel.setSpecprice_id("");
        specPriceModel.setGoods_id(mGoodsInfo.getId());
        specPriceModel.setGoods_name(mGoodsInfo.getGoods_name());
        specPriceModel.setGoods_img(mGoodsInfo.getGoods_img());
        specPriceModel.setSpec_price(mGoodsInfo.getPrice());
        specPriceModel.setSpec_value1("");
        specPriceModel.setSpec_value2("");

        specPriceModels.add(specPriceModel);

        return specPriceModels;
    }

    /**
     * 处理收藏操作
     */
    private void changeCollectState() {
        if (mGoodsInfo == null) return;

        // The request sends only the token and id; the server decides whether this call adds or
        // removes the favourite.
        ApiClient.getGoodsApi().collect(getToken(), mGoodsId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> result, Response response) {
                if (result.isOk()) {
                    // The flag flips 0 to 1 and any other value to 0, so a stored 1 becomes 0 and
                    // a stored 2 also becomes 0.
                    mGoodsInfo.setIs_collect(mGoodsInfo.getIs_collect()==0?1:0);
                    showCollectState(mGoodsInfo.getIs_collect() == 1);
                }
                // The server's message is shown as a toast whether or not the result was ok.
                showToastSuccess(result.getMessage());
            }

            // A network failure leaves the favourite state and the screen unchanged.
            @Override
            public void failure(RetrofitError retrofitError) {
            }
        });
    }

    @Override
    public void onClickAddCart(List<SpecPriceModel> specPriceModels) {
        ApiClient.getCartApi().addShopCart(getToken(), mGoodsInfo.getId(), ApiClient.toJsonArray(specPriceModels),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void data) {
                        showToastSuccess("添加成功");
                        // The event is posted sticky, so a cart screen that subscribes later still
                        // receives UPDATE_CART.
                        EventBus.getDefault().postSticky(new UIEvent(UIEvent.UPDATE_CART));
                    }
                });
    }

    @Override
    public void onClickAddOrder(List<SpecPriceModel> specPriceModels) {
        // The order screen receives a minimal shop record holding only the id and name taken from
        // the item.
        SimpleShopInfo shopInfo = new SimpleShopInfo();
        shopInfo.setId(mGoodsInfo.getShop_id());
        shopInfo.setShop_name(mGoodsInfo.getShop_name());

        SpecPriceModelList models = new SpecPriceModelList(shopInfo, specPriceModels);
        models.setShippingFee(mGoodsInfo.getFreight());

        // The discount list is set only when the item has one, leaving the model's own value
        // otherwise.
        if(mGoodsInfo.getFullReduce() != null){
            models.setFullReduceList(mGoodsInfo.getFullReduce());
        }

        ShopOrderConfirmActivity.start(this, models);
    }


    @Override
    public void onScroll(int scrollY) {
        // With isUnAlphaShow false and scrollY 350, the header is set fully transparent, made
        // visible as the fade starts, and faded to opaque over 500 ms.
        if(scrollY > 200){
            if(!isUnAlphaShow) {
                mHeaderUnAlphaRl.setAlpha(0);
                mHeaderUnAlphaRl.animate()
                        .alpha(1)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The animation callback can fire after the activity has begun
                                // finishing, when touching the views is pointless.
                                if(isFinishing()) return;
                                mHeaderUnAlphaRl.setVisibility(View.VISIBLE);
                                ShopGoodsDetailActivity.super.setStatusBar();
                            }
                        }).start();
                // The flag is set when the fade starts, not when it ends, so further scroll events
                // during the fade don't restart it.
                isUnAlphaShow = true;
            }
        }else{
            // The fade-out runs only for offsets strictly between 0 and 200; an offset of exactly
            // 0 or 200 leaves the header as it is.
            if(scrollY < 200 && scrollY > 0 && isUnAlphaShow){
                mHeaderUnAlphaRl.setAlpha(1);

                mHeaderUnAlphaRl.animate()
                        .alpha(0)
                        .setDuration(500)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(isFinishing()) return;
                                // The header is hidden only after the fade-out ends, so it stays
                                // visible while it fades.
                                mHeaderUnAlphaRl.setVisibility(View.GONE);
                                ShopGoodsDetailActivity.this.setStatusBar();
                            }
                        }).start();
                isUnAlphaShow = false;
            }
        }
    }

    /**
     * True from the start of a fade-in until the start of the next fade-out.
     */
    private boolean isUnAlphaShow = false;
}
