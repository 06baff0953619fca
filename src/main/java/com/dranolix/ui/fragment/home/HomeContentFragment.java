/*
 * Shows one home tab: a banner, a header with either a clock-in panel or a horizontal
 * recommended-shop strip, and a vertical shop list under it. The "id" argument picks the mode: -1
 * is the home page, which has clock-in info and a user check, and any other value hides the
 * clock-in panel and loads recommended shops for that category. Every network callback writes into
 * views and adapters that initView and initHeadView build, so those must exist before requests
 * return. Pull-to-refresh reruns the same requests. The clock-in button fetches the shops the user
 * can sign at and opens a bottom sheet for choosing one.
 */
package com.dranolix.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.R;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.BannerInfo;
import com.dranolix.bean.SignInfoBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.enumerate.AdType;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.home.ShopSignActivity;
import com.dranolix.ui.activity.shop.ShopListActivity;
import com.dranolix.ui.adapter.home.ChoiceShopAdapter;
import com.dranolix.ui.adapter.home.HomeRecommendShopAdapter;
import com.dranolix.ui.adapter.home.HomeShopAdapter;
import com.dranolix.ui.holderview.HomeHolderView;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeContentFragment extends BaseKtFragment implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(com.luck.picture.lib.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressView)
    LinearLayout progressView;
    /**
     * Category id from the arguments; -1 selects home mode, and it also chooses the header layout
     * and the request parameters.
     */
    private int id;
    ConvenientBanner<String> mBanner;
    /**
     * Reused across refreshes and cleared before refilling, so banner pages never pile up from
     * earlier loads.
     */
    ArrayList<String> mBannerUrl = new ArrayList<>();
    private HomeShopAdapter adapter = new HomeShopAdapter();
    private View mHeaderView;
    private LinearLayout layoutRecommend;
    private HomeRecommendShopAdapter shopAdapter;
    private LinearLayout layoutSign;
    /**
     * Lives as long as the fragment; each showChoiceShopDialog attaches it to a freshly inflated
     * RecyclerView.
     */
    private ChoiceShopAdapter choiceAdapter = new ChoiceShopAdapter();
    private QMUITipDialog tipDialog;

    /**
     * Stores the id under the key "id", which initView reads back.
     */
    public static HomeContentFragment newInstance(int id) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        HomeContentFragment fragment = new HomeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_content;
    }

    @Override
    protected void initView() {
        if (getArguments() == null) return;
        // A missing key gives -1, so the fragment falls back to home mode.
        id = getArguments().getInt("id", -1);

        initHeadView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // requireNonNull throws at once if the base class's divider returns null, instead of
        // passing null to the RecyclerView.
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        // The header holds the banner, the clock-in panel and the recommend strip, so it scrolls
        // as the first row of the shop list.
        adapter.addHeaderView(mHeaderView);
        refresh.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        getBanner();
        getShopList();

        getSignInfo();
    }

    private void initHeadView() {
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.head_home, null, false);
        mBanner = mHeaderView.findViewById(R.id.home_banner);
        // Sets the banner's height from its width using the shared home banner ratio.
        BaseUtils.setViewHeightRadio(mContext, mBanner, BaseUtils.getHomeBannerRadio());
        layoutSign = mHeaderView.findViewById(R.id.layout_sign);
        layoutRecommend = mHeaderView.findViewById(R.id.layout_recommend);
        mHeaderView.findViewById(R.id.ll_more).setOnClickListener(v -> ShopListActivity.start(getActivity(), "附近店铺", id));
        mHeaderView.findViewById(R.id.layout_recommend).setOnClickListener(v -> ShopListActivity.start(getActivity(), "推荐店铺", id));
        // Home mode leaves the clock-in panel to getUserInfo and hides the strip. Category mode
        // hides the clock-in panel for good and asks for recommended shops now, while the view is
        // still being built.
        if (id == -1) {
            layoutRecommend.setVisibility(View.GONE);
        } else {
            layoutSign.setVisibility(View.GONE);
            layoutRecommend.setVisibility(View.VISIBLE);
            RecyclerView recommend = mHeaderView.findViewById(R.id.recommend);
            recommend.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
            shopAdapter = new HomeRecommendShopAdapter(R.layout.item_home_recommend);
            recommend.setAdapter(shopAdapter);
            getRecommendShopList();
        }
        // The clock-in button checks login and then loads the sign-in shop list.
        mHeaderView.findViewById(R.id.to_sign).setOnClickListener(view -> {
            getSignShopList();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the clock-in panel follows the current login state and the
        // user's flag.
        getUserInfo();
    }

    private void getUserInfo() {
        // Only home mode with a non-empty token asks for user info.
        if (id != -1) return;
        if (TextUtils.isEmpty(getToken())) return;
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {

            @Override
            public void onApiSuccess(UserInfo model) {
                // Returns if the header has not been built yet, so a callback that arrives early
                // cannot write to a null panel.
                if (layoutSign == null) return;

                // Visibility comes from the global AppConfig.USER, not from the model argument;
                // the panel shows only when is_clockin equals 1.
                if (AppConfig.USER == null || AppConfig.USER.getIs_clockin() != 1) {
                    layoutSign.setVisibility(View.GONE);
                } else {
                    layoutSign.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void getSignInfo() {
        // The guard checks BaseApp.getToken(), while the request sends this fragment's getToken().
        if (TextUtils.isEmpty(BaseApp.getToken())) return;
        RetrofitClient.getInstance().createApi().signInfo(getToken())
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<SignInfoBean>(getActivity(), false) {
                    @Override
                    protected void onHandleSuccess(SignInfoBean bean) {
                        TextView tvSignTime = mHeaderView.findViewById(R.id.tv_sign_time);
                        TextView tvSignDay = mHeaderView.findViewById(R.id.tv_day);
                        TextView tvSignTotalMoney = mHeaderView.findViewById(R.id.tv_money);
                        List<TextView> textMoneyList = new ArrayList<>();
                        textMoneyList.add(mHeaderView.findViewById(R.id.tv_sign_money1));
                        textMoneyList.add(mHeaderView.findViewById(R.id.tv_sign_money2));
                        textMoneyList.add(mHeaderView.findViewById(R.id.tv_sign_money3));

                        List<TextView> textDateList = new ArrayList<>();
                        textDateList.add(mHeaderView.findViewById(R.id.tv_date1));
                        textDateList.add(mHeaderView.findViewById(R.id.tv_date2));
                        textDateList.add(mHeaderView.findViewById(R.id.tv_date3));
                        // Fills the header's time window, day count and total amount from the
                        // bean.
                        tvSignTime.setText(String.format("每天%s-%s点打卡哦！", bean.getSign_start_time(), bean.getSign_end_time()));
                        tvSignDay.setText(String.format("%s天", bean.getSign_day() + ""));
                        tvSignTotalMoney.setText(String.format("%s元", bean.getSign_total_money()));

                        // There are three slots. A fourth date makes get(3) throw
                        // IndexOutOfBoundsException, which is caught here with slots 0 to 2
                        // already filled. A null date list is caught the same way.
                        try {
                            for (int i = 0; i < bean.getSign_date().size(); i++) {
                                SignInfoBean.SignDateBean signDateBean = bean.getSign_date().get(i);
                                textDateList.get(i).setText(signDateBean.getSign_day());
                                // Statuses 0 and 1 show a false or true icon with no text.
                                // Statuses 2 and -1 show the amount on a rounded white background.
                                // Any other status leaves the slot as it was.
                                switch (signDateBean.getSign_status()) {
                                    case 0://未签到
                                        textMoneyList.get(i).setText("");
                                        textMoneyList.get(i).setBackgroundResource(R.mipmap.ic_sign_false);
                                        break;
                                    case 1://签到
                                        textMoneyList.get(i).setText("");
                                        textMoneyList.get(i).setBackgroundResource(R.mipmap.ic_sign_true);
                                        break;
                                    case 2:
                                        textMoneyList.get(i).setBackgroundResource(R.drawable.corners_90_50_white);
                                        textMoneyList.get(i).setText(String.format("￥%s", signDateBean.getSign_money()));
                                        break;
                                    case -1:
                                        textMoneyList.get(i).setBackgroundResource(R.drawable.corners_90_50_white);
                                        textMoneyList.get(i).setText(String.format("￥%s", signDateBean.getSign_money()));
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getBanner() {
        // In home mode category_id is "" and position_id is HOME's type. For id 5, category_id is
        // "5" and position_id is CATEGORY's type.
        ApiClient.getHomeApi().getAdList(ApiClient.toMap(
                new String[]{"city", BaseApp.getCityId()},
                new String[]{"category_id", id == -1 ? "" : id + ""},
                new String[]{"position_id", (id == -1 ? AdType.HOME : AdType.CATEGORY).getType() + ""}
        ), new ApiCallback<List<BannerInfo>>() {
            @Override
            public void onApiSuccess(final List<BannerInfo> model) {
                // An empty or null answer keeps the banner already shown.
                if (model == null || model.size() == 0) return;
                if (mBanner == null) return;
                if (mBannerUrl.size() > 0) mBannerUrl.clear();
                for (int i = 0; i < model.size(); i++) {
                    mBannerUrl.add(model.get(i).getPic());
                }
                mBanner.setPages(HomeHolderView::new, mBannerUrl)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                // Clicks index into this call's model, which was copied in the same order as
                // mBannerUrl, so a position maps to its BannerInfo. Pages advance every 5000 ms.
                mBanner.setOnItemClickListener(position -> BaseUtils.clickBanner(getActivity(), model.get(position)))
                        .startTurning(5000);
            }
        });
    }

    private void getShopList() {
        // Asks only for page 1; in home mode shop_type is sent as "-1".
        ApiClient.getShopApi().getShopList(ApiClient.toMap(
                new String[]{"page", "1"},
                new String[]{"shop_type", id + ""},
                new String[]{"lat", AppConfig.LAT + ""},
                new String[]{"lng", AppConfig.LNG + ""}
        ), new ApiCallback<Page<ShopInfo>>() {
            @Override
            public void onApiSuccess(Page<ShopInfo> model) {
                // Any success hides the spinner and ends the refresh, even when it is empty; a
                // total of 0 keeps the previous list.
                progressView.setVisibility(View.GONE);
                refresh.setRefreshing(false);
                if (model == null || model.getTotal() == 0) return;
                // Clear, notify and add swap in the new data instead of appending to the old list.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                adapter.addData(model.getData());
            }
        });
    }

    private void getRecommendShopList() {
        ApiClient.getShopApi().getHomeRecommendShop(ApiClient.toMap(
                new String[]{"page", "1"},
                new String[]{"shop_type", id + ""},
                new String[]{"lat", AppConfig.LAT + ""},
                new String[]{"lng", AppConfig.LNG + ""}
        ), new ApiCallback<Page<ShopInfo>>() {
            @Override
            public void onApiSuccess(Page<ShopInfo> model) {
                // An empty answer hides the strip. Only initHeadView sets it visible again, so a
                // later refresh that does return shops leaves it hidden.
                refresh.setRefreshing(false);
                if (model == null || model.getTotal() == 0) {
                    layoutRecommend.setVisibility(View.GONE);
                    return;
                }
                shopAdapter.getData().clear();
                shopAdapter.notifyDataSetChanged();
                shopAdapter.addData(model.getData());
            }
        });
    }

    @Override
    public void onRefresh() {
        getUserInfo();
        getBanner();
        getShopList();
        if (id != -1) {
            getRecommendShopList();
        } else {
            getSignInfo();
        }
    }

    /**
     * 签到店铺
     */
    private void getSignShopList() {
        // With no token, opens the login screen and sends no request.
        if (TextUtils.isEmpty(BaseApp.getToken())) {
            LoginActivity.start(getActivity());
            return;
        }
        // Both the success and the error callback dismiss this loading dialog.
        tipDialog = new QMUITipDialog.Builder(getContext()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord("加载中").create();
        tipDialog.show();

        ApiClient.getShopApi().getSignShopList(getToken(), new ApiCallback<List<ShopInfo>>() {
            @Override
            public void onApiSuccess(List<ShopInfo> model) {
                tipDialog.dismiss();
                // No shops means a notice dialog instead of the choice sheet.
                if (model == null || model.size() == 0) {
                    noShopDialog();
                    return;
                }
                // Replaces the adapter's data before the sheet is built, so the sheet shows only
                // this result.
                choiceAdapter.getData().clear();
                choiceAdapter.addData(model);
                showChoiceShopDialog();
            }

            @Override
            public void onApiError(Result result) {
                super.onApiError(result);
                tipDialog.dismiss();
            }
        });
    }

    /**
     * 选择店铺打卡
     */
    private void showChoiceShopDialog() {
        // A new sheet and content view are built on every call; the sheet is shown before its list
        // is set up.
        View view = View.inflate(getActivity(), R.layout.dialog_choice_shop, null);
        QMUIBottomSheet sheet = new QMUIBottomSheet.BottomListSheetBuilder(getActivity())
                .addContentHeaderView(view)
                .setAddCancelBtn(true)
                .build();
        sheet.show();

        RecyclerView recyclerView = view.findViewById(R.id.shopRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(choiceAdapter);
        // The listener is set again on each call. Only shop_status 1 opens the sign screen with
        // the shop's uid and shop_id and closes the sheet; any other status shows a toast and
        // keeps the sheet open.
        choiceAdapter.setOnItemClickListener((adapter, view1, position) -> {
            ShopInfo shopInfo = choiceAdapter.getData().get(position);
            if (shopInfo.getShop_status() == 1) {
                ShopSignActivity.start(mContext, shopInfo.getUid(), shopInfo.getShop_id());
                sheet.dismiss();
            } else {
                ToastUtil.show("当前店铺不可签到");
            }
        });
        // The header's close icon dismisses the sheet as well as the built-in cancel button.
        view.findViewById(R.id.img_close).setOnClickListener(v -> {
            sheet.dismiss();
        });
    }

    /**
     * 没有店铺可以打卡
     */
    private void noShopDialog() {
        // A one-action message dialog whose only button dismisses it.
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle("温馨提示")
                .setMessage("暂时无法打卡。")
                .addAction(0, "确定", 2,
                        (dialog, index) -> {
                            dialog.dismiss();
                        }).create().show();
    }
}
