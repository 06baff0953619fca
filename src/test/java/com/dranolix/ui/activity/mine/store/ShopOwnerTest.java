package com.dranolix.ui.activity.mine.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.mine.ShopManagerActivity;
import com.dranolix.ui.fragment.mine.MineFragment;
import com.dranolix.util.MD5Utils;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/**
 * The shop owner's own pages, from the Mine tab. Seed: 13900000000 owns the open shop 1 (goods
 * 13-15 on sale, 16 off shelf, 17 in review, 18 rejected; paid orders 3 and 4, unpaid order 5;
 * its annual fee ran out on 2026-01-01); 13600000000 has no shop and 400.00 in the wallet;
 * 13700000000's shop 6 is in review; 13300000000's shop 7 was rejected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for a screen's list rows
public class ShopOwnerTest {

    private static final String OWNER = "13900000000";

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        WxPay.setTestResult(null);
        AliPay.setTestResult(null);
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 43: the dashboard counts the shop's orders by state, shows its money, and its tiles open their screens. */
    @Test
    public void dashboardCountsOrdersAndOpensItsTiles() throws Exception {
        Activity manager = dashboard();
        assertTrue(AppHost.await(() -> "1".equals(text(manager, R.id.to_do_num_text))));
        assertEquals("1", text(manager, R.id.to_ship_num_text));
        assertEquals("1", text(manager, R.id.have_shipped_num_text));
        assertEquals("0", text(manager, R.id.have_done_num_text));
        assertTrue(AppHost.await(() -> "￥218.00".equals(text(manager, R.id.coming_wallet_amount))));
        assertEquals("￥560.50", text(manager, R.id.my_wallet_amount));

        String[][] tiles = {
                {"product_manage_layout", "com.dranolix.ui.activity.mine.store.StoreProductManageActivity"},
                {"upload_product_layout", "com.dranolix.ui.activity.mine.newgoods.UpLoadGoodsActivity"},
                {"modify_store_data_container", "com.dranolix.ui.activity.mine.store.ModifyStoreDataActivity"},
                {"bill_list_layout", "com.dranolix.ui.activity.shop.ShopBillListActivity"},
                {"annual_fee_layout", "com.dranolix.ui.activity.mine.store.ApplyPlatformActivity"},
                {"my_wallet_layout", "com.dranolix.ui.activity.wallet.MineWalletActivity"},
                {"my_discount_goods_layout", "com.dranolix.ui.activity.shop.ShopDiscountGoodsListActivity"},
                {"my_union_goods_layout", "com.dranolix.ui.activity.shop.ShopUnionGoodsListActivity"},
                {"to_ship_layout", "com.dranolix.ui.activity.order.ShopOrdersActivity"},
        };
        for (String[] tile : tiles) {
            tapTile(manager, tile[0]);
            assertEquals(tile[0], tile[1], shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        }
        tapTile(manager, "my_shop_layout");
        Activity shop = AppHost.next(manager);
        assertTrue(AppHost.await(() -> AppHost.texts(shop.getWindow().getDecorView()).contains("车友汽修中心")));
    }

    /** Job 44: the four tabs with their counts; off shelf, back on shelf, delete; the tabs list what they count. */
    @Test
    public void productsByStateShelfToggleAndDelete() throws Exception {
        Activity manager = dashboard();
        tapTile(manager, "product_manage_layout");
        Activity products = AppHost.next(manager);
        assertTrue(products instanceof StoreProductManageActivity);
        ListView list = products.findViewById(R.id.load_more_list_view_container);
        assertTrue(AppHost.await(() -> "已上架(3)".equals(text(products, R.id.on_board_text))));
        assertEquals("已下架(1)", text(products, R.id.off_board_text));
        assertEquals("审核中(1)", text(products, R.id.under_passing_text));
        assertEquals("未通过(1)", text(products, R.id.unpassed_text));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐")));

        row(list, "小保养套餐").findViewById(R.id.on_off_border_text).performClick();
        assertTrue(AppHost.await(() -> "已下架(2)".equals(text(products, R.id.off_board_text))));
        assertEquals("已上架(2)", text(products, R.id.on_board_text));
        assertFalse(AppHost.texts(list).contains("小保养套餐"));

        AppHost.click(products.findViewById(R.id.off_board_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐") && AppHost.texts(list).contains("精洗月卡")));
        row(list, "精洗月卡").findViewById(R.id.on_off_border_text).performClick();
        assertTrue(AppHost.await(() -> "已上架(3)".equals(text(products, R.id.on_board_text))));

        row(list, "小保养套餐").findViewById(R.id.delete_text).performClick();
        Ui.tap(AppHost.dialog(), "确定");
        assertTrue(AppHost.await(() -> "已下架(0)".equals(text(products, R.id.off_board_text))));
        assertEquals("删除成功", AppHost.lastToast());

        AppHost.click(products.findViewById(R.id.unpassed_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("拒绝原因：储值金额与售价不符，请核对后重新提交")));
    }

    // ---- helpers ----

    private HomeActivity openMine(String phone, String password) {
        BaseApp.saveUserInfo(phone, MD5Utils.md5(password), server.loginToken(phone));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppHost.await(() -> AppConfig.USER != null));
        return home;
    }

    /** Mine's 我的店铺 (ll_store_manager): the dashboard for an open shop, else the application. */
    private Activity storeEntry(String phone, String password) throws Exception {
        HomeActivity home = openMine(phone, password);
        AppHost.click(Ui.fragmentView(home, MineFragment.class).findViewById(R.id.ll_store_manager));
        return AppHost.next(home);
    }

    private Activity dashboard() throws Exception {
        Activity manager = storeEntry(OWNER, "654321");
        assertTrue(manager instanceof ShopManagerActivity);
        return manager;
    }

    /** Taps a dashboard tile until it answers (its tiles wait for getMyShop's answer). */
    private static void tapTile(Activity manager, String id) {
        View tile = manager.findViewById(manager.getResources().getIdentifier(id, "id", manager.getPackageName()));
        assertTrue(id, AppHost.await(() -> {
            AppHost.click(tile);
            return shadowOf(manager).peekNextStartedActivity() != null;
        }));
    }

    /** The list row showing the text. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in\n" + AppHost.texts(list));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
