/*
 * Drives the address book end to end under Robolectric against the local backend replacement,
 * which setUp starts fresh for each test and tearDown stops. The test walks from the Mine tab to
 * the address list, through the create screen and its province/city/district picker, then edit,
 * set-default and delete, checking the rows after each step. Screens are built by hand from the
 * intents they ask for, so results go back through deliverResult and the list returns to the front
 * through backTo.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.mine.AddressListActivity;
import com.dranolix.ui.activity.mine.CreateAddressActivity;
import com.dranolix.ui.activity.mine.store.ChooseCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Server;

/** Job 33: the address book from the mine tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AddressTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        // startServer also resets the app statics left by the test before, so it runs before any
        // Activity is built.
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A new address through the province/city/district cascade (refused without a phone), then
     * edited, made the default and deleted; the oldest one left becomes the default again.
     */
    @Test
    public void addEditSetDefaultAndDeleteAddress() throws Exception {
        // The login is saved before HomeActivity is built, so the screens built after it start
        // logged in.
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.click(AppHost.mineTab(home).findViewById(R.id.ll_mine_address));
        // started takes the next intent that a screen asked for, without starting it; the list is
        // then built from that same intent.
        Intent opened = AppHost.started();
        assertEquals(AddressListActivity.class.getName(), opened.getComponent().getClassName());
        // kept, to bring the list back after the screens above it close
        ActivityController<AddressListActivity> listScreen = Robolectric.buildActivity(AddressListActivity.class, opened).setup();
        Activity list = listScreen.get();
        View rows = list.findViewById(R.id.list_view);
        // await pumps the main looper, for up to 15 s, until the server's answer has filled the
        // rows.
        assertTrue(AppHost.await(() -> MallTest.ordered(rows, "测试用户", "默认地址", "张三", "设为默认")));

        AppHost.tap(list.getWindow().getDecorView(), "新建地址");
        Activity create = AppHost.next(list);
        assertTrue(create instanceof CreateAddressActivity);
        AppHost.click(create.findViewById(R.id.address_location_layout));
        Activity cities = AppHost.next(create);
        assertTrue(cities instanceof ChooseCityActivity);
        View cascade = cities.findViewById(R.id.choose_city_listview);
        // Each level of the cascade is awaited after the tap before it, since its rows arrive as
        // an answer from another thread.
        assertTrue(AppHost.await(() -> AppHost.texts(cascade).equals("北京市\n广东省\n")));
        AppHost.tap(cascade, "广东省");
        assertTrue(AppHost.await(() -> AppHost.texts(cascade).equals("广州市\n深圳市\n")));
        AppHost.tap(cascade, "深圳市");
        assertTrue(AppHost.await(() -> AppHost.texts(cascade).equals("福田区\n南山区\n")));
        AppHost.tap(cascade, "福田区");
        // The picker finishes itself once a district is chosen, but nothing returns to the caller
        // on its own, so deliverResult hands the picker's result intent to the create screen.
        assertTrue(cities.isFinishing());
        AppHost.deliverResult(create, cities);
        assertEquals("广东省深圳市福田区", AppHost.text(create, R.id.address_location_text));

        AppHost.type(create, R.id.consignee_text, "王五");
        AppHost.type(create, R.id.address_text, "深南大道1号");
        AppHost.tap(create.getWindow().getDecorView(), "保存");
        // The first save has no phone, so a toast refuses it and the screen stays open; the second
        // save finishes it.
        assertEquals("手机号不能为空", AppHost.lastToast());
        AppHost.type(create, R.id.consignee_mobile_text, "13800000002");
        AppHost.tap(create.getWindow().getDecorView(), "保存");
        assertTrue(AppHost.await(create::isFinishing));
        assertEquals("添加成功", AppHost.lastToast());
        // Restarts the list so that its rows can show the added address.
        backTo(listScreen);
        assertTrue(AppHost.await(() -> MallTest.ordered(rows, "测试用户", "张三", "王五", "广东省深圳市福田区深南大道1号")));

        // edit the new one
        View row = AppHost.find(rows, "王五");
        // The name's parent is the row item, which holds its edit, default and delete buttons.
        View item = (View) row.getParent();
        AppHost.click(item.findViewById(R.id.tv_edit));
        Activity edit = AppHost.next(list);
        assertEquals("广东省深圳市福田区", AppHost.text(edit, R.id.address_location_text));
        AppHost.type(edit, R.id.address_text, "深南大道2号");
        AppHost.tap(edit.getWindow().getDecorView(), "保存");
        assertTrue(AppHost.await(edit::isFinishing));
        assertEquals("修改成功", AppHost.lastToast());
        backTo(listScreen);
        assertTrue(AppHost.await(() -> AppHost.texts(rows).contains("广东省深圳市福田区深南大道2号")));

        // make it the default: the only one
        View newRow = (View) AppHost.find(rows, "王五").getParent();
        AppHost.click(newRow.findViewById(R.id.ll_default));
        assertTrue(AppHost.await(() -> "设置成功".equals(AppHost.lastToast())));
        // The new default moves to the top with 默认地址, and both other rows show 设为默认.
        assertTrue(AppHost.await(() -> MallTest.ordered(rows, "王五", "默认地址", "测试用户", "设为默认", "张三", "设为默认")));

        // delete it, after the confirm: the oldest address is the default again
        View defaultRow = (View) AppHost.find(rows, "王五").getParent();
        AppHost.click(defaultRow.findViewById(R.id.tv_delete));
        // Deleting asks first: the latest dialog must show the confirm text before its 删除 is
        // tapped.
        assertTrue(AppHost.await(() -> AppHost.dialog() != null && AppHost.find(AppHost.dialog(), "确定要删除该地址吗？") != null));
        AppHost.tap(AppHost.dialog(), "删除");
        assertTrue(AppHost.await(() -> "删除成功".equals(AppHost.lastToast())));
        assertTrue(AppHost.await(() -> !AppHost.texts(rows).contains("王五")));
        assertTrue(MallTest.ordered(rows, "测试用户", "默认地址", "张三", "设为默认"));
    }

    /** Back on a screen after the one above it closed: Android restarts it. */
    private static void backTo(ActivityController<?> below) {
        // Runs the lifecycle calls that Android makes on the screen below when the one above it
        // closes.
        below.pause().stop().restart().start().resume();
    }
}
