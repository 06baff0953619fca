/*
 * Shows one of the shop's goods with a picture banner, text fields, a rich-text description and a
 * button that changes its listing status. initData fetches the goods by id with the user token,
 * stores the result in mGoodsInfo and calls showGoodsInfo, which fills every view from it. After a
 * successful status change, initData runs again, so the whole screen is rebuilt from fresh data.
 * The spec popup is built lazily from mGoodsInfo and dims the screen while open, restoring it on
 * dismiss.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.popupwindow.OptionPopupWindows;
import com.dranolix.enumerate.ShopGoodsStatus;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.ui.holderview.HolderView;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsDetailActivity extends BaseActivity {

    private int mGoodsId;
    private GoodsInfo mGoodsInfo;

    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, ShopGoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.convenient_banner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.goods_name)
    TextView mGoodsName;
    @Bind(R.id.goods_price)
    TextView mGoodsPrice;
    @Bind(R.id.goods_area)
    TextView mGoodsArea;
    @Bind(R.id.goods_format)
    TextView mGoodsFormat;
    @Bind(R.id.goods_car_style)
    TextView mGoodsCarStyle;
    @Bind(R.id.goods_status)
    Button mGoodsStatus;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected void initUI() {
        // Defaults to 0 when started without the extra; both the fetch and the status change send
        // this id.
        mGoodsId = getIntent().getIntExtra("goods_id", 0);
        mToolbar.setLeftTextClickListener(this);
    }

    @Override
    protected void initData() {
        ApiClient.getGoodsApi().getGoodsInfo(ApiClient.toMap(new String[][]{
                {"goods_id", mGoodsId + ""},
                {"token", getToken()}
        }), new ApiCallback<GoodsInfo>() {
            @Override
            public void onApiSuccess(GoodsInfo data) {
                mGoodsInfo = data;
                showGoodsInfo();
            }
        });
    }

    private void showGoodsInfo() {
        BaseUtils.setViewHeightRadio(this, mConvenientBanner, BaseUtils.getGoodsPicRadio());
        // imgUrl keeps only gallery pictures for the image browser, while all is what the banner
        // shows and may have a video thumbnail in front.
        List<String> imgUrl = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            imgUrl.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        all.addAll(imgUrl);
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
            // Inserting at 0 makes the thumbnail the first banner page, which the click handler
            // below relies on.
            all.add(0, mGoodsInfo.getVideo_thumbnail());
        }

        // Each page is drawn by a new HolderView; the banner then advances on its own every 3000
        // ms and forwards taps with the page position.
        mConvenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, all)      //轮播图图片展示
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})        //分页的一些设置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Maps banner positions back to imgUrl. With a video and three gallery
                        // pictures the banner has four pages: position 0 plays the video and
                        // position 2 opens picture index 1. Without a video, positions match
                        // imgUrl directly.
                        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
                            if (position == 0) {
                                VideoPlayerActivity.start(ShopGoodsDetailActivity.this,
                                        mGoodsInfo.getVideo_thumbnail(),
                                        mGoodsInfo.getVideo_url());
                            } else
                                MyUtils.imageBrower(ShopGoodsDetailActivity.this, position-1, imgUrl);
                        } else {
                            MyUtils.imageBrower(ShopGoodsDetailActivity.this, position, imgUrl);
                        }
                    }
                }).startTurning(3000);

        mGoodsName.setText(mGoodsInfo.getGoods_name());
        mGoodsPrice.setText(mGoodsInfo.getPrice());
        mGoodsArea.setText(String.format("售卖区域：%s", getSellArea()));

        // Only PUTAWAY and SOLDOUT leave the button tappable; PASSING and NOPASS show their names
        // and disable it, and any other status leaves the button's text and state as they were.
        if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue())) {          //上架状态
            mGoodsStatus.setText("已上架，点击下架");
            mGoodsStatus.setEnabled(true);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.SOLDOUT.getValue())) {
            mGoodsStatus.setText("已下架，点击重新上架");
            mGoodsStatus.setEnabled(true);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PASSING.getValue())) {
            mGoodsStatus.setText(ShopGoodsStatus.PASSING.getName());
            mGoodsStatus.setEnabled(false);
        } else if (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.NOPASS.getValue())) {
            mGoodsStatus.setText(ShopGoodsStatus.NOPASS.getName());
            mGoodsStatus.setEnabled(false);
        }

        initPopSpec();
        showWebViewData(webview,mGoodsInfo.getGoods_content());

    }

    private void initPopSpec() {
        // Built only on the first call; later reloads keep this popup and the GoodsInfo it was
        // given then.
        if (optionPopupWindows == null) {
            optionPopupWindows = new OptionPopupWindows(this, mGoodsInfo, true);
            optionPopupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
        }
    }

    /**
     * Joins city names with '、' between them but none after the last, so cities A and B give
     * 'A、B'. As soon as a city with id 1 is met, the whole result becomes a fixed label, even if
     * names were appended before it. An empty city list yields an empty string.
     */
    private String getSellArea(){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mGoodsInfo.getCity_infos().size(); i++) {
            GoodsInfo.CityInfos cityInfos = mGoodsInfo.getCity_infos().get(i);
            if (cityInfos.city_id == 1) {
                return "全国";
            } else {
                builder.append(cityInfos.city_name);
                if (i != mGoodsInfo.getCity_infos().size() - 1) {
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }


    @OnClick({R.id.goods_status, R.id.select_sku_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_status:
                showProgress();
                // Sends 2 when the goods are in the PUTAWAY state and 1 for any other state, for
                // this single goods id; a successful reply refetches the goods so the button text
                // follows the new status.
                ApiClient.getGoodsApi().setGoodsStatus(getToken(), new int[]{mGoodsId},
                        (mGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue()) ? 2 : 1),
                        new ApiCallback<Void>() {
                            @Override
                            public void onApiSuccess(Void data) {
                                initData();
                            }
                        });
                break;
            case R.id.select_sku_layout:
                initPopSpec();
                optionPopupWindows.setAnimationStyle(R.style.ListphotoSelect);
                // Shows the popup at the bottom of the container view, then dims the screen; the
                // dismiss listener set in initPopSpec undoes the dimming.
                optionPopupWindows.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                        , 0, 0);
                lightoff();
                break;
        }
    }

    private OptionPopupWindows optionPopupWindows;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_goods_detial_activity;
    }
}
