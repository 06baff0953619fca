/*
 * Drives the shop owner's discount-goods and group-buy screens end to end against a server started
 * fresh for each test. Each flow opens a dashboard tile, adds an offer through the goods picker
 * and its spec price screen, and checks the resulting list row. It then edits an offer and deletes
 * a seeded one. The list screen is held as an ActivityController so it can be stopped while a
 * child screen runs and restarted afterwards to reload its rows. chooseGoods stores the picker in
 * the choose field and returnChosen reads it back, so returnChosen must follow a chooseGoods call
 * in the same test.
 */
package com.dranolix.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.mine.ShopManagerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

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

    /**
     * A new server per test means every test starts from the seed data, whatever an earlier test
     * added or deleted.
     */
    private Server server;
    /** The goods picker of the add screen, open under the spec price screen. */
    private Activity choose;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // AppConfig.USER is static and outlives the activities, so it is cleared here to stop one
        // test's login leaking into the next.
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 52: 精洗套餐 gets a discount price for its spec and goes on discount; then edited, and the old offer deleted. */
    @Test
    public void discountGoodsAddEditDelete() throws Exception {
        Activity manager = dashboard();
        AppHost.tapTile(manager, R.id.my_discount_goods_layout);
        // The controller lets the test drive the list screen's lifecycle by hand, which the add
        // and edit steps below depend on.
        ActivityController<ShopDiscountGoodsListActivity> screen = AppHost.opened(manager, ShopDiscountGoodsListActivity.class);
        Activity offers = screen.get();
        ListView list = offers.findViewById(R.id.list_view);
        // Rows load asynchronously, so the seeded discount on goods 14 must appear before its
        // 69.00 price is checked.
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("空调滤芯更换")));
        assertTrue(AppHost.texts(list).contains("69.00"));

        // The list is stopped before the add screen opens, as a real screen change would. The
        // later restart is what should refetch the rows, and the following await checks it.
        screen.pause().stop();
        AppHost.click(offers.findViewById(R.id.btn_next));
        Activity add = AppHost.next(offers);
        // The original price shown here is 精洗套餐's seeded 60.00. The 45 typed next is below it, so
        // the spec screen accepts it.
        Activity spec = chooseGoods(add, "精洗套餐");
        assertEquals("原价：60.00", AppHost.text(spec, R.id.goods_price));
        AppHost.type(spec, R.id.union_price_text, "45");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        // After the hand-back, the add screen shows the spec price as typed ("45", not "45.00")
        // together with the chosen goods' name.
        returnChosen(add, spec);
        assertEquals("45", AppHost.text(add, R.id.amount_text));
        assertEquals("精洗套餐", AppHost.text(add, R.id.product_name));
        AppHost.type(add, R.id.min_sell_num, "1");
        // A minimum purchase and a start time are filled in before saving; the save then closes
        // the add screen.
        AppHost.pickTime(add, R.id.start_time, 1);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));

        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精洗套餐")));
        View row = AppHost.row(list, "精洗套餐");
        // The list formats both prices to two decimals: market_price is the goods' own 60.00 and
        // goods_price the offer's 45.00.
        assertEquals("60.00", AppHost.text(row, R.id.market_price));
        assertEquals("45.00", AppHost.text(row, R.id.goods_price));
        assertEquals("已通过", AppHost.text(row, R.id.product_status));

        screen.pause().stop();
        // Tapping the row opens the edit screen for that offer, prefilled from the server with
        // 45.00.
        list.performItemClick(row, list.indexOfChild(row), 0);
        Activity edit = AppHost.opened(offers);
        assertEquals("45.00", AppHost.text(edit, R.id.amount_text));
        AppHost.type(edit, R.id.amount_text, "40");
        AppHost.click(edit.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(edit::isFinishing));
        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> "40.00".equals(AppHost.text(AppHost.row(list, "精洗套餐"), R.id.goods_price))));

        // The seeded offer on 空调滤芯更换 is removed with its row's own delete button; the await then
        // checks that its row leaves the list.
        AppHost.row(list, "空调滤芯更换").findViewById(R.id.delete).performClick();
        assertTrue(AppHost.await(() -> !AppHost.texts(list).contains("空调滤芯更换")));
        assertEquals("删除成功", AppHost.lastToast());
    }

    /** Job 53: 精洗套餐 gets a group price and deposit for its spec and opens a group of 5 (at least 2 each); then edited, and the old one deleted. */
    @Test
    public void groupBuyGoodsAddEditDelete() throws Exception {
        Activity manager = dashboard();
        AppHost.tapTile(manager, R.id.my_union_goods_layout);
        ActivityController<ShopUnionGoodsListActivity> screen = AppHost.opened(manager, ShopUnionGoodsListActivity.class);
        Activity groups = screen.get();
        ListView list = groups.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐")));
        // The seeded group buy on 小保养套餐 shows its 99.00 group price.
        assertEquals("99.00", AppHost.text(AppHost.row(list, "小保养套餐"), R.id.goods_price));

        screen.pause().stop();
        AppHost.click(groups.findViewById(R.id.btn_next));
        Activity add = AppHost.next(groups);
        Activity spec = chooseGoods(add, "精洗套餐");
        AppHost.type(spec, R.id.union_price_text, "50");
        // A deposit of 10 against a group price of 50 passes; the third test shows a deposit equal
        // to the price is refused.
        AppHost.type(spec, R.id.union_pre_price_text, "10");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        returnChosen(add, spec);
        assertEquals("50", AppHost.text(add, R.id.amount_text));
        assertEquals("10", AppHost.text(add, R.id.pre_amount));
        AppHost.type(add, R.id.union_num, "5");
        AppHost.type(add, R.id.min_sell_num, "2");
        AppHost.type(add, R.id.goods_intro, "五人成团，到店精洗");
        AppHost.pickTime(add, R.id.start_time, 1);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(add::isFinishing));

        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精洗套餐")));
        View row = AppHost.row(list, "精洗套餐");
        assertEquals("50.00", AppHost.text(row, R.id.goods_price));
        assertEquals("60.00", AppHost.text(row, R.id.market_price));
        // sell_count reads sold over group size: none sold of 5. After the edit sets union_num to
        // 8, it reads 0/8.
        assertEquals("0/5", AppHost.text(row, R.id.sell_count));

        screen.pause().stop();
        list.performItemClick(row, list.indexOfChild(row), 0);
        Activity edit = AppHost.opened(groups);
        assertEquals("五人成团，到店精洗", AppHost.text(edit, R.id.goods_intro));
        AppHost.type(edit, R.id.union_num, "8");
        AppHost.click(edit.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(edit::isFinishing));
        screen.restart().start().resume();
        assertTrue(AppHost.await(() -> "0/8".equals(AppHost.text(AppHost.row(list, "精洗套餐"), R.id.sell_count))));

        AppHost.row(list, "小保养套餐").findViewById(R.id.delete).performClick();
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
        AppHost.tapTile(manager, R.id.my_discount_goods_layout);
        Activity offers = AppHost.next(manager);
        AppHost.click(offers.findViewById(R.id.btn_next));
        Activity add = AppHost.next(offers);
        // Saving before any goods are chosen is refused, so this check needs no spec step.
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertEquals("请选择折扣商品", AppHost.lastToast());

        Activity spec = chooseGoods(add, "精洗套餐");
        AppHost.type(spec, R.id.union_price_text, "60");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        // A discount equal to the original 60.00 is refused and the spec screen stays open, so the
        // same screen is reused for the valid 45.
        assertTrue(AppHost.await(() -> "标准的折扣价须低于原价".equals(AppHost.lastToast())));
        assertFalse(spec.isFinishing());
        AppHost.type(spec, R.id.union_price_text, "45");
        AppHost.click(spec.findViewById(R.id.next_step_btn));
        returnChosen(add, spec);
        // The add screen makes its own check at save time: overwriting the amount with 70, above
        // 60.00, is refused and the screen stays open.
        AppHost.type(add, R.id.amount_text, "70");
        AppHost.type(add, R.id.min_sell_num, "1");
        AppHost.pickTime(add, R.id.start_time, 1);
        AppHost.click(add.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(() -> "折扣价须低于商品原价".equals(AppHost.lastToast())));
        assertFalse(add.isFinishing());

        AppHost.tapTile(manager, R.id.my_union_goods_layout);
        Activity groups = AppHost.next(manager);
        AppHost.click(groups.findViewById(R.id.btn_next));
        Activity group = AppHost.next(groups);
        Activity prices = chooseGoods(group, "精洗套餐");
        AppHost.type(prices, R.id.union_price_text, "50");
        // A deposit equal to the 50 group price is refused, because the deposit must be strictly
        // lower.
        AppHost.type(prices, R.id.union_pre_price_text, "50");
        AppHost.click(prices.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(() -> "标准的预订金须低于团购价".equals(AppHost.lastToast())));
        assertFalse(prices.isFinishing());
    }

    // ---- helpers ----

    /** Logs the owner in and opens the dashboard from the Mine tab's 我的店铺. */
    private Activity dashboard() throws Exception {
        // storeEntry logs in with the owner's phone and password; the instanceof check guards that
        // the landing screen is the shop dashboard.
        Activity manager = AppHost.storeEntry(server, "13900000000", "654321");
        assertTrue(manager instanceof ShopManagerActivity);
        return manager;
    }

    /** The add screen's goods picker: the shop's goods on sale; tapping one opens its spec prices. */
    private Activity chooseGoods(Activity add, String goods) throws Exception {
        AppHost.click(add.findViewById(R.id.select_goods_text));
        // Kept in the field so that returnChosen can later pass the spec result through this
        // picker.
        choose = AppHost.next(add);
        ListView onSale = choose.findViewById(R.id.list_view);
        assertTrue(AppHost.await(() -> AppHost.texts(onSale).contains(goods)));
        // 精洗月卡 is one of the shop's goods but off shelf, so the picker must not list it.
        assertFalse(AppHost.texts(onSale).contains("精洗月卡")); // off shelf
        AppHost.tap(onSale, goods);
        // Tapping a goods opens its spec price screen from the picker, and that screen is what the
        // caller types into.
        return AppHost.opened(choose);
    }

    /** The spec prices are saved; the picker hands the goods back to the add screen. */
    private void returnChosen(Activity add, Activity spec) {
        // The spec screen finishes only once its prices are saved, which the 设置成功 toast confirms.
        assertTrue(AppHost.await(spec::isFinishing));
        assertEquals("设置成功", AppHost.lastToast());
        // Results are handed on in order: spec to picker first, because the picker has nothing to
        // pass back until it gets one. The picker then finishes at once, and its result goes to
        // the add screen.
        AppHost.deliverResult(choose, spec);
        assertTrue(choose.isFinishing());
        AppHost.deliverResult(add, choose);
    }
}
