package com.dranolix.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.Server;

/**
 * The shop owner's discount goods (job 52) and group-buy goods (job 53), from the dashboard.
 * Seed: shop 1 (owner 13900000000) sells 13 小保养套餐 (128.00), 14 空调滤芯更换 (90.00) and 15
 * 精洗套餐 (60.00), one spec each; 14 is on discount at 69.00, 13 in a group buy at 99.00
 * (deposit 20.00, groups of 3).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for a screen's list rows
public class ShopOffersTest {

    private Server server;
    /** The goods picker of the add screen, open under the spec price screen. */
    private Activity choose;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 52: 精洗套餐 gets a discount price for its spec and goes on discount; then edited, and the old offer deleted. */
    @Test
    public void discountGoodsAddEditDelete() throws Exception {
        Activity manager = dashboard();
        ActivityController<?> screen = tile(manager, R.id.my_discount_goods_layout);
        Activity offers = (Activity) screen.get();
        ListView list = offers.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("空调滤芯更换")));
        assertTrue(AppHost.texts(list).contains("69.00"));

        screen.pause().stop();
        AppHost.click(offers.findViewById(R.id.btn_next));
        Activity add = AppHost.next(offers);
        Activity spec = chooseGoods(add, "精洗套餐");
        assertEquals("原价：60.00", text(spec, R.id.goods_price));
        AppHost.type(spec, R.id.union_price_text, "45");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        returnChosen(add, spec);
        assertEquals("45", text(add, R.id.amount_text));
        assertEquals("精洗套餐", text(add, R.id.product_name));
        AppHost.type(add, R.id.min_sell_num, "1");
        pickNextYear(add);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));

        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精洗套餐")));
        View row = row(list, "精洗套餐");
        assertEquals("60.00", text(row, R.id.market_price));
        assertEquals("45.00", text(row, R.id.goods_price));
        assertEquals("已通过", text(row, R.id.product_status));

        screen.pause().stop();
        list.performItemClick(row, list.indexOfChild(row), 0);
        Activity edit = opened(offers);
        assertEquals("45.00", text(edit, R.id.amount_text));
        AppHost.type(edit, R.id.amount_text, "40");
        AppHost.click(edit.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(edit::isFinishing));
        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> "40.00".equals(text(row(list, "精洗套餐"), R.id.goods_price))));

        row(list, "空调滤芯更换").findViewById(R.id.delete).performClick();
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("空调滤芯更换")));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /** Job 53: 精洗套餐 gets a group price and deposit for its spec and opens a group of 5 (at least 2 each); then edited, and the old one deleted. */
    @Test
    public void groupBuyGoodsAddEditDelete() throws Exception {
        Activity manager = dashboard();
        ActivityController<?> screen = tile(manager, R.id.my_union_goods_layout);
        Activity groups = (Activity) screen.get();
        ListView list = groups.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐")));
        assertEquals("99.00", text(row(list, "小保养套餐"), R.id.goods_price));

        screen.pause().stop();
        AppHost.click(groups.findViewById(R.id.btn_next));
        Activity add = AppHost.next(groups);
        Activity spec = chooseGoods(add, "精洗套餐");
        AppHost.type(spec, R.id.union_price_text, "50");
        AppHost.type(spec, R.id.union_pre_price_text, "10");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        returnChosen(add, spec);
        assertEquals("50", text(add, R.id.amount_text));
        assertEquals("10", text(add, R.id.pre_amount));
        AppHost.type(add, R.id.union_num, "5");
        AppHost.type(add, R.id.min_sell_num, "2");
        AppHost.type(add, R.id.goods_intro, "五人成团，到店精洗");
        pickNextYear(add);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));

        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精洗套餐")));
        View row = row(list, "精洗套餐");
        assertEquals("50.00", text(row, R.id.goods_price));
        assertEquals("60.00", text(row, R.id.market_price));
        assertEquals("0/5", text(row, R.id.sell_count));

        screen.pause().stop();
        list.performItemClick(row, list.indexOfChild(row), 0);
        Activity edit = opened(groups);
        assertEquals("五人成团，到店精洗", text(edit, R.id.goods_intro));
        AppHost.type(edit, R.id.union_num, "8");
        AppHost.click(edit.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(edit::isFinishing));
        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> "0/8".equals(text(row(list, "精洗套餐"), R.id.sell_count))));

        row(list, "小保养套餐").findViewById(R.id.delete).performClick();
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("小保养套餐")));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /**
     * Offer prices stay below the goods' price: a spec's discount at its price, a discount price
     * above it, and a deposit not below the group price are refused; an offer wants its goods.
     */
    @Test
    public void offerPricesStayBelowTheGoodsPrice() throws Exception {
        Activity manager = dashboard();
        Activity offers = (Activity) tile(manager, R.id.my_discount_goods_layout).get();
        AppHost.click(offers.findViewById(R.id.btn_next));
        Activity add = AppHost.next(offers);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertEquals("请选择折扣商品", AppHost.lastToast());

        Activity spec = chooseGoods(add, "精洗套餐");
        AppHost.type(spec, R.id.union_price_text, "60");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(() -> "标准的折扣价须低于原价".equals(AppHost.lastToast())));
        assertFalse(spec.isFinishing());
        AppHost.type(spec, R.id.union_price_text, "45");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        returnChosen(add, spec);
        AppHost.type(add, R.id.amount_text, "70");
        AppHost.type(add, R.id.min_sell_num, "1");
        pickNextYear(add);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(() -> "折扣价须低于商品原价".equals(AppHost.lastToast())));
        assertFalse(add.isFinishing());

        Activity groups = (Activity) tile(manager, R.id.my_union_goods_layout).get();
        AppHost.click(groups.findViewById(R.id.btn_next));
        Activity group = AppHost.next(groups);
        Activity prices = chooseGoods(group, "精洗套餐");
        AppHost.type(prices, R.id.union_price_text, "50");
        AppHost.type(prices, R.id.union_pre_price_text, "50");
        AppHost.click(prices.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(() -> "标准的预订金须低于团购价".equals(AppHost.lastToast())));
        assertFalse(prices.isFinishing());
    }

    // ---- helpers ----

    /** Logs the owner in and opens the dashboard from the Mine tab's 我的店铺. */
    private Activity dashboard() throws Exception {
        BaseApp.saveUserInfo("13900000000", MD5Utils.md5("654321"), server.loginToken("13900000000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(3).view.performClick();
        assertTrue(AppHost.await(() -> AppConfig.USER != null));
        AppHost.click(Ui.fragmentView(home, MineFragment.class).findViewById(R.id.ll_store_manager));
        Activity manager = AppHost.next(home);
        assertTrue(manager instanceof ShopManagerActivity);
        return manager;
    }

    /** Taps a dashboard tile until it answers (the tiles wait for getMyShop), and opens its screen. */
    private static ActivityController<?> tile(Activity manager, int id) throws Exception {
        while (shadowOf(manager).getNextStartedActivity() != null) {
            // screens asked for before are not this tile's
        }
        assertTrue(AppHost.await(() -> {
            AppHost.click(manager.findViewById(id));
            return shadowOf(manager).peekNextStartedActivity() != null;
        }));
        Intent intent = shadowOf(manager).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** The add screen's goods picker: the shop's goods on sale; tapping one opens its spec prices. */
    private Activity chooseGoods(Activity add, String goods) throws Exception {
        AppHost.click(add.findViewById(R.id.select_goods_text));
        choose = AppHost.next(add);
        ListView onSale = choose.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(onSale).contains(goods)));
        assertFalse(AppHost.texts(onSale).contains("精洗月卡")); // off shelf
        AppHost.tap(onSale, goods);
        return opened(choose);
    }

    /** The spec prices are saved; the picker hands the goods back to the add screen. */
    private void returnChosen(Activity add, Activity spec) {
        assertTrue(AppHost.await(spec::isFinishing));
        assertEquals("设置成功", AppHost.lastToast());
        AppHost.deliverResult(choose, spec);
        assertTrue(choose.isFinishing());
        AppHost.deliverResult(add, choose);
    }

    /** The end time: the picker's date a year on, confirmed. */
    private static void pickNextYear(Activity add) {
        AppHost.click(add.findViewById(R.id.start_time));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker year = find(picker.getWindow().getDecorView());
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + 1);
        AppHost.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first NumberPicker (the year) under the view. */
    private static NumberPicker find(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the screen the activity asks for once an answer arrives. */
    private static Activity opened(Activity from) throws Exception {
        assertTrue(AppHost.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return AppHost.next(from);
    }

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

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
