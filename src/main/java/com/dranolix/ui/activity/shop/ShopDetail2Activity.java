/*
 * Shows one shop's detail page. start passes the shop id in the intent, and initUI reads it and
 * sizes the banner. initData fetches the shop with the login token and current location, then
 * fills the banner, tags, goods list, introduction, latest post and latest comment. onViewClicked
 * routes taps to other screens or toggles the favourite through changeCollectState. shopInfo and
 * introduce stay null until the fetch succeeds, so taps that depend on them do nothing until then.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.ShopQrCodeActivity;
import com.dranolix.ui.activity.goods.AllEvaluateActivity;
import com.dranolix.ui.activity.mine.TopicManagementActivity;
import com.dranolix.ui.adapter.TopicImgAdapter;
import com.dranolix.ui.adapter.order.ImageGridAdapter;
import com.dranolix.ui.adapter.shop.ShopGoodsAdapter;
import com.dranolix.ui.holderview.HolderView;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.StatusBarUtil;
import com.dranolix.util.TimeUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopDetail2Activity extends BaseActivity {
    /**
     * Read from the intent in initUI and sent with every request and navigation below; it is 0
     * when no extra was supplied.
     */
    private int shopId;
    @Bind(R.id.shop_banner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.mFlowLayout)
    TagFlowLayout mFlowLayout;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.ll_goods_more)
    LinearLayout llGoodsMore;
    @Bind(R.id.goodsRecycler)
    RecyclerView goodsRecycler;
    @Bind(R.id.ll_shop_des)
    LinearLayout llShopDes;
    @Bind(R.id.tv_shop_des)
    TextView tvShopDes;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.my_gridView)
    NoScrollGridView mGridView;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.ll_shop_comment)
    LinearLayout ll_shop_comment;

    /**
     * This is the entry point other screens use; the "shop_id" key must match the one read in
     * initUI.
     */
    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopDetail2Activity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail3;
    }

    @Override
    protected void initUI() {
        StatusBarUtil.Companion.setPaddingSmart(this, toolbar);
        shopId = getIntent().getIntExtra("shop_id", 0);
        // Sets the banner's height from its width using the shared banner ratio, so image pages
        // keep one aspect across screens.
        BaseUtils.setViewHeightRadio(this, mConvenientBanner, BaseUtils.getBannerRadio());
    }


    /**
     * Set only by a successful fetch in initData, and changed afterwards by changeCollectState;
     * null checks guard it in the click handler.
     */
    private ShopInfo shopInfo;
    @Bind(R.id.img_collect)
    ImageView img_collect;
    @Bind(R.id.store_img)
    ImageView storeImg;
    @Bind(R.id.ll_shop_dynamic_content)
    LinearLayout ll_shop_dynamic_content;
    @Bind(R.id.eva_desc)
    TextView evaDesc;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.grid_view)
    NoScrollGridView gridView;

    /**
     * One handler serves every clickable id; the switch picks the action, and ids not listed do
     * nothing.
     */
    @OnClick({R.id.img_back, R.id.img_collect, R.id.ll_shop_dynamic,
            R.id.ll_shop_comments, R.id.tv_to_map, R.id.img_qrcode, R.id.ll_goods_more, R.id.ll_shop_des})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collect:
                // Collecting requires a session, so a logged-out user is sent to log in and no
                // request is made.
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                // Before shop data arrives there is no current collect state to flip, so the tap
                // is ignored.
                if (shopInfo != null) {
                    changeCollectState();
                }
                break;
            case R.id.tv_to_map:
                if (shopInfo != null) {
                    MapActivity.start(this, shopInfo.getShop_name(), shopInfo.getLatitude(), shopInfo.getLongitude());
                }
                break;
            case R.id.ll_shop_dynamic:
                TopicManagementActivity.start(this, shopId, true);
                break;
            case R.id.ll_shop_comments:
                // The shop id is passed as a string in the second argument while the first is -1.
                AllEvaluateActivity.start(this, -1, shopId + "");
                break;
            case R.id.img_qrcode:
                ShopQrCodeActivity.Companion.start(this, shopId);
                break;
            case R.id.ll_goods_more:
                ShopAllGoodsActivity.start(this, shopId);
                break;
            case R.id.ll_shop_des:
                // introduce is still null if the tap comes before initData's response has been
                // handled.
                ShopDescActivity.start(this, introduce);
                break;
        }
    }

    private String introduce;

    @Override
    protected void initData() {
        // The token is an empty string for logged-out users. Latitude, longitude and shop id are
        // sent as strings, matching the string-pair array that toMap takes.
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(
                new String[][]{{"token", BaseApp.isLogin() ? getToken() : ""}, {"lat", AppConfig.LAT + ""},
                        {"lng", AppConfig.LNG + ""}, {"shop_id", shopId + ""}}
        ), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(final ShopInfo data) {
                shopInfo = data;
                // Pictures come as one comma-separated string; the same split array feeds both the
                // banner pages and the full-screen viewer, so a clicked index points to the same
                // image.
                if (!TextUtils.isEmpty(data.getPic())) {
                    final String[] split = data.getPic().split(",");
                    mConvenientBanner.setPages(HolderView::new, Arrays.asList(split))
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    // Tapping a page opens the image browser at that index, and startTurning(3000)
                    // advances pages every 3000 ms.
                    mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int index) {
                            MyUtils.imageBrower(ShopDetail2Activity.this, index, Arrays.asList(split));
                        }
                    }).startTurning(3000);
                }
                // is_collect is 1 for collected; any other value shows the empty icon.
                img_collect.setImageResource(data.getIs_collect() == 1 ? R.mipmap.ic_goods_sc_true : R.mipmap.ic_goods_sc_false);
                tvShopName.setText(data.getShop_name());
                // The four address parts are joined with no separator, in province, city, area,
                // street order.
                tvAddress.setText(String.format("%s%s%s%s", data.getProvince_text(), data.getCity_text(), data.getArea_text(), data.getAddress()));
                tvDistance.setText(String.format("距离我直线%s", data.getDistance()));
                if (!TextUtils.isEmpty(data.getLabel())) {
                    // ASCII commas are first turned into full-width ones so that either separator
                    // splits. For example, "a,b，,c" becomes a, b, an empty piece and c, and the
                    // loop then keeps only a, b and c.
                    String[] split = data.getLabel().replaceAll(",", "，").split("，");
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < split.length; i++) {
                        if (!TextUtils.isEmpty(split[i]))
                            list.add(split[i]);
                    }
                    mFlowLayout.setAdapter(new TagAdapter<String>(list) {
                        @Override
                        public View getView(FlowLayout layout, int position, String s) {
                            TextView textView = (TextView) LayoutInflater.from(ShopDetail2Activity.this).inflate(R.layout.item_label, mFlowLayout, false);
                            textView.setText(s);
                            return textView;
                        }
                    });
                }
                // Turning off vertical scrolling means this list never scrolls by itself, so
                // vertical drags over it are not consumed by it.
                goodsRecycler.setLayoutManager(new LinearLayoutManager(ShopDetail2Activity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                ShopGoodsAdapter adapter = new ShopGoodsAdapter();
                goodsRecycler.setAdapter(adapter);
                // A new adapter is created on each successful fetch, so goods are not appended to
                // an earlier list.
                adapter.addData(data.getGoods_list());

                // A fixed fallback text is used when the shop has no introduction, and the same
                // value later goes to ShopDescActivity.
                introduce = data.getIntroduce() == null ? "暂无简介" : data.getIntroduce();
                tvShopDes.setText(introduce);

                // With no latest post, its whole section is hidden. With a post but no images, the
                // text is shown and the image grid gets no adapter.
                if (data.getShop_zixun() == null) {
                    ll_shop_dynamic_content.setVisibility(View.GONE);
                } else {
                    tvContent.setText(data.getShop_zixun().getContent());
                    if (data.getShop_zixun().getImg_url() != null && data.getShop_zixun().getImg_url().size() > 0) {
                        TopicImgAdapter adapter1 = new TopicImgAdapter(ShopDetail2Activity.this, data.getShop_zixun().getImg_url(), data.getShop_zixun());
                        mGridView.setAdapter(adapter1);
                    }
                }
                // The comment section is hidden when there is no comment, and its image grid is
                // filled only when the pic string is non-empty.
                if (data.getShop_comment() == null) {
                    ll_shop_comment.setVisibility(View.GONE);
                } else {
                    BaseUtils.glideAvatar(data.getShop_comment().getAvatar(), storeImg);
                    storeName.setText(BaseUtils.formatAnonymousNick(data.getShop_comment().getIs_anonymous(), data.getShop_comment().getUser_nickname()));
                    // add_time is in seconds and the formatter takes milliseconds, so 60 becomes
                    // 60000. The L suffix keeps the product in long arithmetic.
                    timeText.setText(TimeUtil.transformLongTimeFormat(data.getShop_comment().getAdd_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
                    evaDesc.setText(data.getShop_comment().getComment());
                    if (!TextUtils.isEmpty(data.getShop_comment().getPic())) {
                        gridView.setAdapter(new ImageGridAdapter(ShopDetail2Activity.this, Arrays.asList(data.getShop_comment().getPic().split(","))));
                    }
                }
            }
        });
    }

    /**
     * Asks the server to toggle the favourite; the call is only reached once shopInfo is set and
     * the user is logged in.
     */
    private void changeCollectState() {
        ApiClient.getShopApi().collect(getToken(), shopId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> result, Response response) {
                if (result.isOk()) {
                    // The local flag flips only when the server reports success, so the icon
                    // follows the server's answer rather than the tap.
                    shopInfo.setIs_collect(shopInfo.getIs_collect() == 0 ? 1 : 0);
                    img_collect.setImageResource(shopInfo.getIs_collect() == 1 ? R.mipmap.ic_goods_sc_true : R.mipmap.ic_goods_sc_false);
                }
                // The server's message is shown whether or not the toggle succeeded.
                showToastSuccess(result.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

}
