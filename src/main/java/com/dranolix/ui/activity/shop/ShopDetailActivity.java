/*
 * Shows one shop's page. initUI reads the shop id and owner flag from the launching intent, builds
 * three goods fragments and hands them to a tabbed ViewPager. initData then fetches the shop info,
 * and its success fills the image banner, the name and the follow button. mShopInfo is the state
 * shared by the follow toggle and its label, and it stays null until that fetch succeeds. Header
 * clicks route through onViewClick by view id, and the all-goods fragment can ask this activity
 * for a right-side brand popup whose choice goes back to that fragment.
 */
package com.dranolix.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.base.CommonPagerAdapter;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.customctrls.popupwindow.RightPopupWindows;
import com.dranolix.global.BaseApp;
import com.dranolix.listenter.OnRightPopListener;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.mine.TopicManagementActivity;
import com.dranolix.ui.fragment.shop.FragmentDianpuShouye;
import com.dranolix.ui.fragment.shop.FragmentXinPinShangJia;
import com.dranolix.ui.fragment.shop.PreferentialFragment;
import com.dranolix.ui.fragment.shop.ShopAllGoodsFragment;
import com.dranolix.ui.holderview.HolderView;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.PopUtil;
import com.dranolix.util.StatusBarUtil;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 店铺首页
 */
public class ShopDetailActivity extends BaseActivity implements OnRightPopListener {

    @Bind(R.id.root)
    LinearLayout root;
    @Bind(R.id.header_container)
    RelativeLayout header_container;
    @Bind(R.id.view_pager)
    ViewPager viewpager;
    @Bind(R.id.tab_layout)
    XTabLayout tabLayout;
    @Bind(R.id.header_bg_img)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.tv_shop_flow) TextView tv_shop_flow;
    @Bind(R.id.tv_shop_name) TextView mTvShopName;

    private int mShopId;
    private int mTitles[] = new int[]{R.string.tab_1, R.string.tab_2, R.string.tab_3, R.string.tab_4};

    private FragmentDianpuShouye mFragmentDianpuShouye;
    private ShopAllGoodsFragment mShopAllGoodsFragment;
    private FragmentXinPinShangJia mFragmentXinPinShangJia;
    private PreferentialFragment mFragmentYiJianFenXiang;
    private boolean mIsMyShop;

    // 店铺信息
    private ShopInfo mShopInfo;

    /**
     * Puts the shop id under the "shop_id" extra, the same key initUI reads. This two-argument
     * form omits "is_my", which initUI then reads as false.
     */
    public static void start(Context context, int shopId) {
        Intent intent = new Intent(context, ShopDetail2Activity.class);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    public static void start(Context context, int shopId, boolean isMyShop) {
        Intent intent = new Intent(context, ShopDetail2Activity.class);
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_my", isMyShop);
        context.startActivity(intent);
    }


    @Override
    protected void initUI() {
        StatusBarUtil.Companion.setPaddingSmart(this, header_container);
        // A missing shop_id extra yields 0, which is then used as the shop id in every request and
        // fragment.
        mShopId = getIntent().getIntExtra("shop_id", 0);
        mIsMyShop = getIntent().getBooleanExtra("is_my", false);
        // The fragments must exist before initView, which registers them with the pager adapter
        // and sets this activity as the all-goods fragment's popup listener.
        mShopAllGoodsFragment = ShopAllGoodsFragment.newInstance(mShopId, false, mIsMyShop);
        mFragmentXinPinShangJia = FragmentXinPinShangJia.newInstance(mShopId, mIsMyShop);
        mFragmentYiJianFenXiang = PreferentialFragment.newInstance(mShopId, mIsMyShop);
        initView();
    }

    private RightPopupWindows rightpopuwindows;

    @Override
    public void showRightPop() {
        // Each call builds a new popup anchored to root at the right edge. setWindowAlpa(true)
        // dims the window and the dismiss listener reverses it with false, so the dimming lasts
        // only while the popup is shown.
        rightpopuwindows = new RightPopupWindows(this, mOnNextClickListener);
        rightpopuwindows.showAtLocation(root, Gravity.RIGHT, 0, 0);
        rightpopuwindows.setWindowAlpa(true);
        rightpopuwindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rightpopuwindows.setWindowAlpa(false);
            }
        });
    }


    /**
     * Brand choices from the popup go straight to the all-goods fragment, the one that registered
     * this activity as its popup listener.
     */
    private RightPopupWindows.OnNextClickListener mOnNextClickListener = new RightPopupWindows.OnNextClickListener() {

        @Override
        public void onGetBrandId(String brandid, String brandName) {
            mShopAllGoodsFragment.onSelectBrandId(brandid, brandName);
        }
    };

    @Override
    protected void initData() {
        // The token is sent as an empty string when logged out, so guests can still load the shop.
        // The shop id is sent as text, e.g. 12 becomes "12".
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(new String[][]{
                        new String[]{"token", BaseApp.isLogin() ? getToken() : ""},
                        new String[]{"shop_id", "" + mShopId}
                }), new ApiCallback<ShopInfo>() {
                    @Override
                    public void onApiSuccess(ShopInfo shopInfo) {
                        // Stored before showShopInfo runs, because showShopInfo reads mShopInfo
                        // rather than the callback argument.
                        mShopInfo = shopInfo;
                        showShopInfo();
                    }
                }
        );
    }

    /**
     * 店铺信息
     */
    private void showShopInfo() {
        if (!TextUtils.isEmpty(mShopInfo.getPic())) {
            // pic holds comma-separated entries, one banner page each: "a.jpg,b.jpg" gives two
            // pages. split is final so the click listener below can browse the same list.
            final String[] split = mShopInfo.getPic().split(",");
            mConvenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new HolderView();
                }
            }, Arrays.asList(split)).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

            // A tap opens the image browser at the tapped position over the same entries, and
            // startTurning(3000) advances the banner every 3000 ms.
            mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    MyUtils.imageBrower(ShopDetailActivity.this, position, Arrays.asList(split));
                }
            }).startTurning(3000);

        }
        mTvShopName.setText(mShopInfo.getShop_name());
        // showCollectState runs right after this and overwrites this text with the follow label.
        tv_shop_flow.setText("粉丝" + mShopInfo.getShop_collect_count());
        showCollectState();
    }

    private void initView() {
        mShopAllGoodsFragment.setOnRightListener(this);
        // Sets the banner's height through BaseUtils using the common banner ratio.
        BaseUtils.setViewHeightRadio(this, mConvenientBanner, BaseUtils.getBannerRadio());
        // setupWithViewPager builds the tabs from this adapter, so tab and page order follow the
        // addData calls, with the all-goods fragment at page 0.
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager());
        adapter.addData(mShopAllGoodsFragment, "热门商品");
        adapter.addData(mFragmentXinPinShangJia, "新品上架");
        adapter.addData(mFragmentYiJianFenXiang, "店铺优惠");
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.tv_shop_name, R.id.scan_btn_layout, R.id.store_chat,
            R.id.show_message_layout, R.id.store_zpxx, R.id.store_dpzx,
            R.id.tv_shop_flow, R.id.goods_classify})
    public void onViewClick(View view) {
        // Follow and chat both send a logged-out user to login and stop there. Chat does nothing
        // further once logged in, and scan_btn_layout just finishes the activity.
        switch (view.getId()) {
            case R.id.scan_btn_layout:
                finish();
                break;
            case R.id.store_chat:
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                }
                break;
            case R.id.show_message_layout:
                PopUtil.showPopupMsg(this, view);
                break;
            case R.id.store_zpxx:
                ShopZpxxActivity.start(this, mShopId, true);
                break;
            case R.id.store_dpzx:
                TopicManagementActivity.start(this, mShopId, true);
                break;
            // Toggling needs a token, so the login check comes first; changeCollectState itself
            // also waits for shop info.
            case R.id.tv_shop_flow://关注
                if (!BaseApp.isLogin()) {
                    LoginActivity.start(this);
                    return;
                } else
                    changeCollectState();
                break;
            case R.id.tv_shop_name:
                ShopIntroActivity.start(this, mShopId);
                break;
            case R.id.goods_classify:
                ShopGoodsCategoryActivity.start(this, mShopId);
                break;
        }
    }


    /**
     * 关注/取消关注店铺
     */
    private void changeCollectState() {
        // Returns until initData has filled mShopInfo, since both the toggle and its label read
        // it.
        if (mShopInfo == null) {
            return;
        }
        ApiClient.getShopApi().collect(getToken(), mShopId, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> voidResult, Response response) {
                // Only an ok result flips is_collect between 0 and 1 locally, e.g. 0 becomes 1 and
                // the label turns to "取消关注". The server message is toasted either way.
                if (voidResult.isOk()) {
                    mShopInfo.setIs_collect(mShopInfo.getIs_collect() == 0 ? 1 : 0);
                    showCollectState();
                }
                showToastSuccess(voidResult.getMessage());

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });
    }

    private void showCollectState() {
        // is_collect 1 means followed and shows the unfollow text; any other value shows the
        // follow text.
        tv_shop_flow.setText(mShopInfo.getIs_collect() == 1 ? "取消关注" : "关注");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail2;

    }
}
