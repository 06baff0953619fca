/*
 * Hosts the main screen: a bottom TabLayout whose tabs switch among four root fragments, a cart
 * badge on the third tab, and handling of QR scan results. Setup starts or stops push by login
 * state, builds the tabs, loads or recovers the fragments, asks for the cart count and initialises
 * Bugly. Each onResume asks again for the cart count and reloads the config into AppConfig.
 * Event-bus messages select a tab or refresh the badge, and leaving by the back key takes two
 * presses within two seconds.
 */
package com.dranolix.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.ConfigBean;
import com.dranolix.bean.cart.CartNum;
import com.dranolix.event.HomeTabEvent;
import com.dranolix.event.UIEvent;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.jpush.JPushUtil;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.mine.VipCardDetailActivity;
import com.dranolix.ui.activity.shop.ShopDetail2Activity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.dranolix.ui.fragment.cart.CartFragment;
import com.dranolix.ui.fragment.home.HomeFragment;
import com.dranolix.ui.fragment.home.ShopFragment;
import com.dranolix.ui.fragment.mine.MineFragment;
import com.dranolix.util.ActivitysManager;
import com.dranolix.util.LogKw;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.ToastUtil;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.tencent.bugly.Bugly;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 ，(TabLayout+Fragment)
 */
public class HomeActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private RelativeLayout rl_window;
    /**
     * lastPos and currentPos hold the previously shown and the now shown tab index;
     * setTabSelection shows mFragments[currentPos] and hides mFragments[lastPos].
     */
    private int lastPos = 0;
    private int currentPos = 0;
    /**
     * Time in ms of the last back press that only showed the exit hint; it is 0 until the first
     * press.
     */
    private long exitTime = 0;

    /**
     * One icon selector per tab, in tab order. initView indexes it with the tab position, so the
     * main_tables string array must not have more entries than this array or mFragments (4).
     */
    private int[] ims_selector = new int[]{R.drawable.table_home_selector, R.drawable.table_qipei_selector
            ,R.drawable.table_cart_selector, R.drawable.table_mine_selector};
    private SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    protected void initUI() {
        if (BaseApp.isLogin()) {
            // When logged in, push is started with the last stored phone number; when logged out,
            // it is stopped.
            JPushUtil.startPush(getApplicationContext(), PrefereUtils.getInstance().getLastPhone());
        } else {
            JPushUtil.stopPush(getApplicationContext());
        }
        // initView must run first, because setUnReadCount reads the tab views and tab selection
        // shows and hides entries of mFragments.
        initView();
        initChildFragment();
        initShopCart();
        //初始化Bugly
        Bugly.init(getApplicationContext(), getString(R.string.buglay_appid), false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_root;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * 购物车数量
     */
    private void initShopCart() {
        if (BaseApp.isLogin()) {
            // A request is made only for a logged-in user; otherwise the badge keeps its current
            // state. The count arrives later through the callback and is passed to setUnReadCount.
            ApiClient.getCartApi().getShopCartNum(getToken(), new ApiCallback<CartNum>() {
                @Override
                public void onApiSuccess(CartNum data) {
                    setUnReadCount(data.getNum());
                }
            });
        }
    }

    private void setUnReadCount(int count) {
        // The badge lives in the custom view of tab 2, the cart tab by tab order. A count of 3
        // shows "3", while 0 or a negative count hides the badge entirely.
        TextView tv_msg_count = (TextView) mTabLayout.getTabAt(2).getCustomView().findViewById(R.id.unread_count);
        if (count > 0) {
            tv_msg_count.setText(count + "");
            tv_msg_count.setVisibility(View.VISIBLE);
        } else {
            tv_msg_count.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化子Fragment
     */
    private void initChildFragment() {
        // If HomeFragment is already in the fragment manager, the activity is being recreated with
        // restored fragments, so they are looked up again instead of a second set being added.
        SupportFragment firFragment = findFragment(HomeFragment.class);
        if (firFragment == null) {
            mFragments[0] = HomeFragment.newInstance();
            mFragments[1] = ShopFragment.newInstance(0);
            mFragments[2] = CartFragment.newInstance();
            mFragments[3] = MineFragment.newInstance();

            // Adds all four fragments to the container at once and shows index 0; the others stay
            // hidden until a tab is chosen.
            loadMultipleRootFragment(R.id.container, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3]);
        } else {
            mFragments[0] = firFragment;
            mFragments[1] = findFragment(ShopFragment.class);
            mFragments[2] = findFragment(CartFragment.class);
            mFragments[3] = findFragment(MineFragment.class);
        }
    }

    public void setTabSelection() {
        // Shows the newly chosen fragment and hides the previous one; e.g. going from tab 0 to tab
        // 2 shows mFragments[2] and hides mFragments[0].
        showHideFragment(mFragments[currentPos], mFragments[lastPos]);
    }

    private void initView() {
        rl_window = findViewById(R.id.ll_global);
        lastPos = 0;
        mTabLayout = findViewById(R.id.tab_bottom);

        String[] tables = getResources().getStringArray(R.array.main_tables);
        for (int i = 0; i < tables.length; i++) {
            View cureveView = LayoutInflater.from(this).inflate(R.layout.tab_view, null);
            ImageView table_ig = cureveView.findViewById(R.id.table_img);
            TextView tabname = cureveView.findViewById(R.id.tab_name);
            table_ig.setImageResource(ims_selector[i]);
            tabname.setText(tables[i]);
            // Tabs are added at explicit positions 0..n-1, so tab positions match the indices in
            // mFragments and ims_selector.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(cureveView), i);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (lastPos == tab.getPosition()) {
                    return;
                }
                // TabLayout reports the old tab as unselected before the new one as selected, so
                // lastPos already holds the old index here. It is set again from currentPos before
                // currentPos takes the new position.
                lastPos = currentPos;
                currentPos = tab.getPosition();
                rl_window.setBackgroundColor(Color.parseColor("#fc4142"));
                setTabSelection();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                lastPos = tab.getPosition();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Starts on the first tab.
        setSelected(0);
    }


    /**
     * 根据角标设置选中Fragment
     */
    public void setSelected(int num) {
        mTabLayout.getTabAt(num).select();
    }

    /**
     * The subscription is sticky, so a tab choice posted before this subscriber is registered is
     * still delivered. The event is removed after use so it is not delivered again on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeTabEvent message) {
        setSelected(message.getNum());
        EventBus.getDefault().removeStickyEvent(HomeTabEvent.class);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UIEvent event) {
        //刷新购物车数量
        if (event.flag == UIEvent.UPDATE_CART) {
            initShopCart();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //扫描二维码返回
            if (requestCode == ParamKey.REQUEST_CAPTCHER_QRCODE) {
                // Only RESULT_OK results of the QR scan request are handled. In the extras,
                // result_type 1 means result_string is parsed, 2 shows a failure toast, and any
                // other value is ignored.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogKw.e("二维码扫描结果--->" + result);
                    //判断是否包含
                    if (result.contains("#")) {
                        // Branches are tried in order, so a result containing "#" takes this path
                        // even if it is also an http link. Only the text after the last "#" is
                        // split on "=", and each "shop_id" token opens ShopDetailActivity with the
                        // token after it; e.g. "…#shop_id=15" gives ["shop_id", "15"] and opens
                        // shop 15. A value that is not an integer shows a failure toast.
                        int shop_id = result.lastIndexOf("#");
                        String rst = result.substring(shop_id + 1, result.length());
                        //获得字符串"shop_id"
                        String[] shop_ids = rst.split("=");
                        for (int i = 0; i < shop_ids.length; i++) {
                            if (shop_ids[i].equals("shop_id") && i + 1 < shop_ids.length) {
                                // A trailing "shop_id" with nothing after it is skipped.
                                String shopIdStr = shop_ids[i + 1];
                                try {
                                    ShopDetailActivity.start(this, Integer.parseInt(shopIdStr));
                                } catch (NumberFormatException e) {
                                    showToastError("解析二维码失败");
                                }
                            }
                        }
                    } else if (result.startsWith("http")) {
                        WebPageActivity.start(this, result, "扫描结果");
                    } else if (result.contains("-店铺二维码")) {
                        //获取二维码ID
                        String shopId = result.split("-")[0];
                        // The text before the first "-" is the shop id; e.g. "15-店铺二维码" opens
                        // ShopDetail2Activity for 15. An empty id or "0" is ignored without any
                        // message.
                        if (TextUtils.isEmpty(shopId) || shopId.equals("0")) {
                            return;
                        }
                        //跳转
                        try {
                            ShopDetail2Activity.start(this, Integer.parseInt(shopId));
                        } catch (NumberFormatException e) {
                            showToastError("解析二维码失败");
                        }
                    } else if (result.contains("-会员卡核销")) {
                        //扫描会员卡事件
                        if (AppConfig.USER != null && AppConfig.USER.getShop_status() == 1) {
                            // Verification is allowed only when AppConfig.USER is set and its
                            // shop_status is 1; otherwise a toast is shown. The id is read as for
                            // shop codes and opens VipCardDetailActivity with 1 as its first int
                            // argument.
                            String shopId = result.split("-")[0];
                            if (TextUtils.isEmpty(shopId) || shopId.equals("0")) {
                                return;
                            }
                            //跳转
                            try {
                                VipCardDetailActivity.start(context, 1, Integer.parseInt(shopId));
                            } catch (NumberFormatException e) {
                                showToastError("解析二维码失败");
                            }
                        } else {
                            ToastUtil.show("无法核销");
                        }
                    } else {
                        // Any other text is simply shown back to the user in a toast.
                        showToastSuccess("解析结果:" + result);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToastError("解析二维码失败");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For example, a first press at time t shows the hint and stores t. A second press at
            // t + 1500 ms exits, while one at t + 2500 ms only shows the hint again. Returning
            // true consumes the first press so the activity stays.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                // For a logged-in user the task is first moved to the background; then all
                // activities are closed and the key goes to the default handling.
                if (BaseApp.isLogin()) {
                    moveTaskToBack(true);
                }
                ActivitysManager.getInstance().killAllActivity();
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on every return to this screen, so the badge and AppConfig.configBean are refreshed
     * after changes made elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //刷新购物车数量
        initShopCart();
        //配置信息
        getConfig();
    }


    private void getConfig() {
        RetrofitClient.getInstance().createApi().getConfig()
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<ConfigBean>(this) {
                    @Override
                    protected void onHandleSuccess(ConfigBean t) {
                        // The fetched config is stored in the shared static AppConfig.configBean
                        // for other screens; only a successful response replaces it.
                        AppConfig.configBean = t;
                    }
                });
    }



}
