/*
 * Drives the shop owner's screens under Robolectric against a server started for each test, using
 * seeded accounts: one with an open shop, one with no shop, and one whose application was
 * rejected. Most tests begin at dashboard, which opens the store entry as the owner. They tap
 * tiles by id name and follow each screen that AppHost.next or AppHost.opened reports, handing
 * results back with AppHost.deliverResult. Some rules are checked directly through the app's API
 * clients, with callbacks turned into waits. Photos and videos are temporary files, and tearDown
 * clears the static payment results, the media-retriever shadow and AppConfig.USER.
 */
package com.dranolix.ui.activity.mine.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.customctrls.widget.EditTextWithMaxNum;
import com.dranolix.bean.AreaInfo;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.shop.ShopStatementDetail;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.pay.alipay.AliPay;
import com.dranolix.pay.wxpay.WxPay;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.ui.activity.PhotoPreviewActivity;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.ui.activity.mine.ShopManagerActivity;
import com.dranolix.ui.activity.mine.newgoods.UpLoadGoodsActivity;
import com.dranolix.ui.activity.order.OrderPayActivity;
import com.dranolix.ui.activity.shop.PaymentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import server.Server;

/**
 * The shop owner's own pages, from the Mine tab. Seed: 13900000000 owns the open shop 1 (goods
 * 13-15 on sale, 16 off shelf, 17 in review, 18 rejected; paid orders 3 and 4, unpaid order 5;
 * its annual fee ran out on 2026-01-01); 13100000000 has no shop and 400.00 in the wallet;
 * 13700000000's shop 6 is in review; 13300000000's shop 7 was rejected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // room for a screen's list rows
public class ShopOwnerTest {

    /**
     * These are the seeded accounts: the open shop's owner, one with no shop, and one whose
     * application was rejected.
     */
    private static final String OWNER = "13900000000";
    private static final String NEW = "13100000000";
    private static final String REJECTED = "13300000000";

    /**
     * Holds the photo and video files that the pickers are answered with; JUnit deletes it after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Static shadow and payment test state outlive the test, so they are cleared before the
        // server stops.
        ShadowMediaMetadataRetriever.reset();
        WxPay.setTestResult(null);
        AliPay.setTestResult(null);
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 43: the dashboard counts the shop's orders by state, shows its money, and its tiles open their screens. */
    @Test
    public void dashboardCountsOrdersAndOpensItsTiles() throws Exception {
        Activity manager = dashboard();
        // The counts wait for the dashboard's order figures, and a second wait covers the money
        // amounts separately.
        assertTrue(AppHost.await(() -> "1".equals(AppHost.text(manager, R.id.to_do_num_text))));
        assertEquals("1", AppHost.text(manager, R.id.to_ship_num_text));
        assertEquals("2", AppHost.text(manager, R.id.have_shipped_num_text));
        assertEquals("1", AppHost.text(manager, R.id.have_done_num_text));
        assertEquals("10", AppHost.text(manager, R.id.all_orders_num_text));
        assertTrue(AppHost.await(() -> "￥496.00".equals(AppHost.text(manager, R.id.coming_wallet_amount))));
        assertEquals("￥560.50", AppHost.text(manager, R.id.my_wallet_amount));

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
        // getNextStartedActivity takes each intent off the queue, so each tile is checked only
        // against the screen it started; the tile name serves as the failure message.
        for (String[] tile : tiles) {
            tapTile(manager, tile[0]);
            assertEquals(tile[0], tile[1], shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        }
        // My shop is built rather than just checked by class, to see that it loads the seeded
        // shop's name.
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
        // The tab labels carry counts: the seeded shop has 3 goods on shelf and 1 in each of the
        // other states.
        assertTrue(AppHost.await(() -> "已上架(3)".equals(AppHost.text(products, R.id.on_board_text))));
        assertEquals("已下架(1)", AppHost.text(products, R.id.off_board_text));
        assertEquals("审核中(1)", AppHost.text(products, R.id.under_passing_text));
        assertEquals("未通过(1)", AppHost.text(products, R.id.unpassed_text));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐")));

        // Taking 小保养套餐 off the shelf moves one count: on shelf goes from 3 to 2 and off shelf from
        // 1 to 2, and the row leaves the on-shelf list.
        AppHost.row(list, "小保养套餐").findViewById(R.id.on_off_border_text).performClick();
        assertTrue(AppHost.await(() -> "已下架(2)".equals(AppHost.text(products, R.id.off_board_text))));
        assertEquals("已上架(2)", AppHost.text(products, R.id.on_board_text));
        assertFalse(AppHost.texts(list).contains("小保养套餐"));

        AppHost.click(products.findViewById(R.id.off_board_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐") && AppHost.texts(list).contains("精洗月卡")));
        // Putting 精洗月卡 back on the shelf makes on shelf 3 again and off shelf 1.
        AppHost.row(list, "精洗月卡").findViewById(R.id.on_off_border_text).performClick();
        assertTrue(AppHost.await(() -> "已上架(3)".equals(AppHost.text(products, R.id.on_board_text))));

        // Deleting the last off-shelf goods after confirming in the dialog takes off shelf from 1
        // to 0.
        AppHost.row(list, "小保养套餐").findViewById(R.id.delete_text).performClick();
        Ui.tap(AppHost.dialog(), "确定");
        assertTrue(AppHost.await(() -> "已下架(0)".equals(AppHost.text(products, R.id.off_board_text))));
        assertEquals("删除成功", AppHost.lastToast());

        AppHost.click(products.findViewById(R.id.unpassed_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("拒绝原因：储值金额与售价不符，请核对后重新提交")));
    }

    /**
     * Job 42, a first application: form, address (city picker, located on the map), type, level,
     * four photos; WeChat Pay answers not paid, the wallet pays the 365.00; the shop is then in
     * review, and the form read-only.
     */
    @Test
    public void applyForAShopPayingTheEntryFee() throws Exception {
        // The device location is set before the entry screen opens, for the address screen's map.
        AppHost.locateAt(23.13, 113.32);
        Activity apply = AppHost.storeEntry(server, NEW, "123456");
        assertTrue(apply instanceof StoreCertifyActivity);
        // The button shows the entry fee once the fee rule has loaded.
        assertTrue(AppHost.await(() -> "提交申请(365.00元)".equals(AppHost.text(apply, R.id.next_step_btn))));
        AppHost.type(apply, R.id.contact_text, "李先生");
        AppHost.type(apply, R.id.et_phone, "13100000001");
        AppHost.type(apply, R.id.store_name_text, "新街口汽车美容");

        AppHost.click(apply.findViewById(R.id.store_address_container));
        Activity address = AppHost.next(apply);
        AppHost.click(address.findViewById(R.id.address_area_layout));
        Activity city = AppHost.next(address);
        RecyclerView places = city.findViewById(R.id.choose_city_listview);
        // Province, city and district are tapped in turn in one picker, and then its result is
        // handed back.
        for (String place : new String[]{"广东省", "广州市", "天河区"}) Ui.tapRow(places, place);
        AppHost.deliverResult(address, city);
        assertEquals("广东省广州市天河区", AppHost.text(address, R.id.address_area_text));
        AppHost.type(address, R.id.detail_address_text, "体育东路8号");
        AppHost.click(address.findViewById(R.id.modify_store_address_btn));
        AppHost.deliverResult(apply, address);
        // The shop address is the area text with the detail address appended.
        assertEquals("广东省广州市天河区体育东路8号", AppHost.text(apply, R.id.store_address_text));

        AppHost.click(apply.findViewById(R.id.store_type_container));
        Activity types = AppHost.next(apply);
        Ui.tapRow(types.findViewById(com.luck.picture.lib.R.id.recyclerView), "汽车美容");
        AppHost.deliverResult(apply, types);
        AppHost.click(apply.findViewById(R.id.level_container));
        // AppHost.sheet picks the named item in the bottom sheet that was just opened.
        AppHost.sheet("标准商家");
        // The photo slots are uploaded one at a time; upload waits for a new success toast before
        // the next one starts.
        for (int photo : new int[]{R.id.licence_img, R.id.sfzzm_img, R.id.img_sfzfm, R.id.shop_img}) upload(apply, photo);

        AppHost.click(apply.findViewById(R.id.next_step_btn));
        AppHost.sheet("微信");
        assertTrue(AppHost.await(() -> "支付失败".equals(AppHost.lastToast())));
        assertEquals(-2, AppHost.userOf(BaseApp.getToken()).getShop_status());
        AppHost.click(apply.findViewById(R.id.next_step_btn));
        AppHost.sheet("余额");
        assertTrue(AppHost.await(apply::isFinishing));
        assertEquals("申请成功，等待审核", AppHost.lastToast());
        assertEquals(-1, AppHost.userOf(BaseApp.getToken()).getShop_status());
        // The seeded 400.00 less the 365.00 fee leaves 35.00, so the failed WeChat attempt took
        // nothing.
        assertEquals(35.0, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);

        // Entering again shows the stored application, with the button disabled while it is in
        // review.
        Activity again = AppHost.storeEntry(server, NEW, "123456");
        assertTrue(AppHost.await(() -> "正在审核中".equals(AppHost.text(again, R.id.next_step_btn))));
        assertFalse(again.findViewById(R.id.next_step_btn).isEnabled());
        assertEquals("新街口汽车美容", AppHost.text(again, R.id.store_name_text));
        assertEquals("汽车美容", AppHost.text(again, R.id.store_type_text));
        assertEquals("广东省广州市天河区体育东路8号", AppHost.text(again, R.id.store_address_text));
    }

    /** Job 42, a rejected application: the reason shows, and it is sent again without paying. */
    @Test
    public void rejectedApplicationIsSentAgainWithoutPaying() throws Exception {
        Activity apply = AppHost.storeEntry(server, REJECTED, "123456");
        assertTrue(apply instanceof StoreCertifyActivity);
        // The rejected state shows on the button, the reason shows under it, and the old form is
        // filled in.
        assertTrue(AppHost.await(() -> "审核不通过，重新申请".equals(AppHost.text(apply, R.id.next_step_btn))));
        assertEquals("营业执照照片不清晰，请重新上传", AppHost.text(apply, R.id.reason_text));
        assertEquals("老街修车铺", AppHost.text(apply, R.id.store_name_text));
        // Only the licence is uploaded again, and submitting goes straight to review with no
        // payment sheet.
        upload(apply, R.id.licence_img);
        AppHost.click(apply.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(apply::isFinishing));
        assertEquals("申请成功，等待审核", AppHost.lastToast());
        assertEquals(-1, AppHost.userOf(BaseApp.getToken()).getShop_status());
    }

    /**
     * Job 45: two photos (one then removed in the preview), a video (Qiniu, its frame as the
     * cover, played back), name, price, a time card of 30 days, brief and description; the new
     * goods is in review.
     */
    @Test
    public void uploadGoodsWithPhotosAndVideo() throws Exception {
        Activity manager = dashboard();
        tapTile(manager, "upload_product_layout");
        Activity upload = AppHost.next(manager);
        assertTrue(upload instanceof UpLoadGoodsActivity);
        // n is copied into the effectively final variable pages for the lambda; each photo adds
        // one banner page.
        for (int n = 1; n <= 2; n++) {
            addMedia(upload, "上传图片", AppHost.photo(folder));
            int pages = n;
            assertTrue(AppHost.await(() -> pageCount(upload) == pages));
        }
        addMedia(upload, "上传视频", AppHost.video(folder));
        // The video's upload ends with a success toast and makes the third page.
        assertTrue(AppHost.await(() -> "上传成功".equals(AppHost.lastToast()) && pageCount(upload) == 3));

        // the cover plays the video; the last photo opens in the preview, where it is deleted
        tapPage(upload, 0);
        Activity player = AppHost.next(upload);
        assertTrue(player instanceof VideoPlayerActivity);
        tapPage(upload, 2);
        Activity preview = AppHost.next(upload);
        assertTrue(preview instanceof PhotoPreviewActivity);
        // Deleting needs a confirmation in the sheet; the result reaches the upload screen only
        // through deliverResult, after which two pages are left.
        AppHost.click(preview.findViewById(R.id.delete_photo));
        AppHost.sheet("确定");
        AppHost.click(preview.findViewById(R.id.back_img));
        AppHost.deliverResult(upload, preview);
        assertEquals(2, pageCount(upload));

        ((EditTextWithMaxNum) upload.findViewById(R.id.goods_name_text)).setText("精洗季卡");
        ((EditTextWithMaxNum) upload.findViewById(R.id.goods_desc_text)).setText("一季不限次精洗");
        // The price, the time-card category and its number are filled in; the description is
        // written on its own screen and handed back.
        AppHost.type(upload, R.id.input_price_text, "268");
        AppHost.click(upload.findViewById(R.id.category_layout));
        AppHost.sheet("时间卡");
        AppHost.type(upload, R.id.et_num, "90");
        AppHost.click(upload.findViewById(R.id.goods_detail));
        Activity desc = AppHost.next(upload);
        AppHost.type(desc, R.id.et_desc, "到店出示即可");
        AppHost.click(desc.findViewById(R.id.bt_save));
        AppHost.deliverResult(upload, desc);
        assertEquals("已编辑", AppHost.text(upload, R.id.tv_edit_detail_tip));
        // The title bar's right button saves the goods.
        AppHost.click(upload.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(upload::isFinishing));
        assertEquals("新建商品成功", AppHost.lastToast());

        tapTile(manager, "product_manage_layout");
        Activity products = AppHost.next(manager);
        // Review now counts 2: the seeded goods 17 and this new one.
        assertTrue(AppHost.await(() -> "审核中(2)".equals(AppHost.text(products, R.id.under_passing_text))));
        ListView list = products.findViewById(R.id.load_more_list_view_container);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐"))); // the first tab's page, answered before the next tab's is asked
        AppHost.click(products.findViewById(R.id.under_passing_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精洗季卡")));
        assertTrue(AppHost.texts(list).contains("¥268.00"));
        // Modify opens the upload screen filled from the stored goods: category, number and both
        // photos.
        AppHost.row(list, "精洗季卡").findViewById(R.id.modify_text).performClick();
        Activity edit = AppHost.opened(products);
        assertEquals("时间卡", AppHost.text(edit, R.id.category_name));
        assertEquals("90", AppHost.text(edit, R.id.et_num));
        assertEquals(2, pageCount(edit));
    }

    /**
     * Job 46: the shop profile's contact, address (another district), main category, brand, car
     * make, a second photo, labels and intro are saved; the profile and the shop's page show them.
     */
    @Test
    public void shopProfileEdits() throws Exception {
        Activity manager = dashboard();
        tapTile(manager, "modify_store_data_container");
        // The controller is kept so the profile can be stopped and restarted around each child
        // screen.
        ActivityController<ModifyStoreDataActivity> screen = AppHost.opened(manager, ModifyStoreDataActivity.class);
        Activity profile = screen.get();
        assertTrue(AppHost.await(() -> "张先生".equals(AppHost.text(profile, R.id.contact_user_name))));
        assertEquals("VIP商家", AppHost.text(profile, R.id.store_level));

        // The contact screen's answer comes back through deliverResult; the address is changed the
        // same way, to another district.
        AppHost.click(profile.findViewById(R.id.contact_user_name));
        Activity contact = AppHost.next(profile);
        AppHost.type(contact, R.id.edit_msg, "赵经理");
        AppHost.click(contact.findViewById(R.id.edit_submit));
        AppHost.deliverResult(profile, contact);

        AppHost.click(profile.findViewById(R.id.store_address));
        Activity address = AppHost.next(profile);
        assertEquals("天河路100号", AppHost.text(address, R.id.detail_address_text));
        AppHost.click(address.findViewById(R.id.address_area_layout));
        Activity city = AppHost.next(address);
        for (String place : new String[]{"广东省", "广州市", "越秀区"}) {
            Ui.tapRow(city.findViewById(R.id.choose_city_listview), place);
        }
        AppHost.deliverResult(address, city);
        AppHost.type(address, R.id.detail_address_text, "中山五路9号");
        AppHost.click(address.findViewById(R.id.modify_store_address_btn));
        AppHost.deliverResult(profile, address);
        assertTrue(AppHost.await(() -> "广东省广州市越秀区中山五路9号".equals(AppHost.text(profile, R.id.store_address))));
        // a shop with no position saved yet takes the device's
        AppHost.locateAt(23.2, 113.4);
        // With longitude and latitude set to 0 the shop counts as unplaced, so the address screen
        // takes the device's position and its result carries longitude 113.4.
        ShopInfo unplaced = myShop();
        unplaced.setLongitude(0);
        unplaced.setLatitude(0);
        ModifyStoreAddressActivity.start(profile, unplaced, ParamKey.REQUEST_EDIT_SHOP_ADDRESS);
        Activity located = AppHost.next(profile);
        // A short settle lets the location arrive before the address is confirmed.
        AppHost.settle(100);
        AppHost.click(located.findViewById(R.id.modify_store_address_btn));
        // The address screen's result is read straight from its result intent and is not delivered
        // to the profile.
        AreaInfo place = (AreaInfo) shadowOf(located).getResultIntent().getSerializableExtra("bundle");
        assertEquals(113.4, place.getLongitude(), 1e-9);

        // The profile is paused and stopped before each child screen opens, so the restart in
        // saveAndReturn runs from a stopped state and the profile reloads its counts.
        screen.pause().stop();
        AppHost.click(profile.findViewById(R.id.main_class_text));
        Activity categories = AppHost.next(profile);
        assertTrue(AppHost.await(() -> AppHost.find(categories.getWindow().getDecorView(), "保养用品") != null));
        AppHost.tap(categories.getWindow().getDecorView(), "保养用品");
        saveAndReturn(categories, screen);
        assertTrue(AppHost.await(() -> "已选择1类".equals(AppHost.text(profile, R.id.main_class_text))));

        screen.pause().stop();
        AppHost.click(profile.findViewById(R.id.main_brand_text));
        Activity brands = AppHost.next(profile);
        pickBrand(brands, "博世");
        saveAndReturn(brands, screen);
        assertTrue(AppHost.await(() -> "已选择1类".equals(AppHost.text(profile, R.id.main_brand_text))));

        screen.pause().stop();
        AppHost.click(profile.findViewById(R.id.choose_main_car_type_text));
        Activity cars = AppHost.next(profile);
        pickBrand(cars, "大众");
        saveAndReturn(cars, screen);
        assertTrue(AppHost.await(() -> "已选择1类".equals(AppHost.text(profile, R.id.choose_main_car_type_text))));

        screen.pause().stop();
        AppHost.click(profile.findViewById(R.id.store_photo_text));
        Activity photos = AppHost.next(profile);
        ViewGroup shown = photos.findViewById(R.id.upload_img_layout);
        int before = shown.getChildCount();
        // The add button sits in the last slot of the photo row, and the wait looks for one slot
        // more than before.
        AppHost.click(shown.getChildAt(shown.getChildCount() - 1).findViewById(R.id.add_photo_btn));
        AppHost.sheet("选择图片");
        AppHost.answerPick(photos, AppHost.photo(folder));
        assertTrue(AppHost.await(() -> shown.getChildCount() == before + 1));
        saveAndReturn(photos, screen);
        // The profile then counts 2 photos: the one it had and the new one.
        assertTrue(AppHost.await(() -> "已选择2".equals(AppHost.text(profile, R.id.store_photo_text))));

        // The label and intro screens save and close themselves, with no result handed back.
        AppHost.click(profile.findViewById(R.id.store_table_text));
        Activity label = AppHost.next(profile);
        AppHost.type(label, R.id.et_label, "原厂配件,免费检测");
        AppHost.click(label.findViewById(R.id.bt_save));
        assertTrue(AppHost.await(label::isFinishing));
        AppHost.click(profile.findViewById(R.id.store_des_text));
        Activity intro = AppHost.next(profile);
        AppHost.type(intro, R.id.et_desc, "二十年老店，专修德系车。");
        AppHost.click(intro.findViewById(R.id.bt_save));
        assertTrue(AppHost.await(intro::isFinishing));
        assertEquals("设置成功", AppHost.lastToast());

        // The shop's public page shows the new address, both labels and the intro; the contact is
        // read from the server through myShop.
        tapTile(manager, "my_shop_layout");
        View shop = AppHost.next(manager).getWindow().getDecorView();
        assertTrue(AppHost.await(() -> AppHost.texts(shop).contains("广东省广州市越秀区中山五路9号")));
        String page = AppHost.texts(shop);
        for (String s : new String[]{"原厂配件", "免费检测", "二十年老店，专修德系车。"}) assertTrue(page, page.contains(s));
        assertEquals("赵经理", myShop().getContact());
    }

    /**
     * Job 56: a statement per paid order of shop 1 (eight; 12: 60.00, then 11: 128.00), newest first, each less the 2%
     * technical and 0.6% bank fees; its detail, the payment detail, and the goods it names.
     */
    @Test
    public void statementsFromPaidOrders() throws Exception {
        Activity manager = dashboard();
        tapTile(manager, "bill_list_layout");
        Activity bills = AppHost.next(manager);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        // The wait needs all eight statements in the adapter and at least two rows laid out before
        // any row is read.
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 8 && list.getChildCount() >= 2));
        assertEquals("对账单编号：12", AppHost.text(list.getChildAt(0), R.id.bill_num));
        // Worked fees: 60.00 less 2% (1.20) and 0.6% (0.36) is 58.44, and 128.00 less 2.56 and
        // 0.768 rounded to 0.77 is 124.67.
        assertEquals("58.44", AppHost.text(list.getChildAt(0), R.id.bill_total_amount));
        assertEquals("124.67", AppHost.text(list.getChildAt(1), R.id.bill_total_amount));

        list.getChildAt(1).performClick();
        Activity bill = AppHost.next(bills);
        assertTrue(AppHost.await(() -> "单号：20250315000011".equals(AppHost.text(bill, R.id.order_num))));
        assertEquals("124.67", AppHost.text(bill, R.id.order_amount_text));
        AppHost.click(bill.findViewById(R.id.order_info_container));
        Activity payment = AppHost.next(bill);
        assertEquals("￥128.00", AppHost.text(payment, R.id.order_amount_total));
        assertEquals("￥2.56", AppHost.text(payment, R.id.techniquefee_text));
        assertEquals("￥0.77", AppHost.text(payment, R.id.bank_service_fee_text));
        assertEquals("￥124.67", AppHost.text(payment, R.id.order_amount_decimal));
        assertEquals("姓名：测试用户", AppHost.text(payment, R.id.tv_name));
        // a statement with a logistics fee shows it
        ShopStatementDetail detail = payment.getIntent().getParcelableExtra("data");
        // The detail parcel from the intent gets a logistics fee and is opened again in a new
        // payment screen, which shows the fee; the first payment screen is then used for the goods
        // tap.
        detail.getStatement_info().setLogistics_money("8.00");
        PaymentDetailActivity.start(payment, detail);
        assertEquals("￥8.00", AppHost.text(AppHost.next(payment), R.id.logisticsFee_text));
        AppHost.tap(payment.findViewById(R.id.goods_container), "小保养套餐");
        Activity goods = AppHost.next(payment);
        assertTrue(AppHost.await(() -> AppHost.texts(goods.getWindow().getDecorView()).contains("小保养套餐")));
    }

    /**
     * Job 57: the owner's annual fee has run out; VIP (360.00) with the technical service (100.00)
     * and both agreements ticked makes a 460.00 slip; WeChat Pay answers not paid and nothing
     * changes; the wallet pays it, and the screen then shows the membership read-only.
     */
    @Test
    public void annualFeePaidFromTheWallet() throws Exception {
        Activity manager = dashboard();
        tapTile(manager, "annual_fee_layout");
        Activity apply = AppHost.next(manager);
        ListView levels = apply.findViewById(R.id.level_container);
        // The levels show their name and price, and the contract text is shown with its HTML tags.
        assertTrue(AppHost.await(() -> AppHost.texts(levels).contains("VIP商家(360.00)")));
        assertTrue(AppHost.await(() -> "<p>商家入驻协议：入驻商家须遵守平台规则，按约定缴纳入驻费用。</p>".equals(AppHost.text(apply, R.id.tv_apply_contract))));
        // The annual fee and the technical service are picked first, then the VIP level's box in
        // its row.
        AppHost.click(apply.findViewById(R.id.nianfei_select));
        AppHost.click(apply.findViewById(R.id.vip_tec_fee_sel));
        AppHost.row(levels, "VIP商家(360.00)").findViewById(R.id.ck_level).performClick();
        // folding the level list away keeps the chosen level, and the slip still holds the fee
        AppHost.click(apply.findViewById(R.id.vip_level_sel));
        AppHost.click(apply.findViewById(R.id.ck_tongyi));
        AppHost.click(apply.findViewById(R.id.ck_chengruo));
        AppHost.click(apply.findViewById(R.id.tv_tijiaoshenqing));
        Activity pay = AppHost.opened(apply);
        assertTrue(pay instanceof OrderPayActivity);
        // 360.00 for VIP plus 100.00 for the service makes 460.00.
        assertEquals("460.00", AppHost.text(pay, R.id.total_amount_text));

        AppHost.click(pay.findViewById(R.id.rl_weixin));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        assertEquals("支付失败", AppHost.lastToast());
        // The failed WeChat payment leaves the shop unpaid.
        assertEquals(0, myShop().getIs_pay());
        AppHost.click(pay.findViewById(R.id.rl_wallet));
        AppHost.click(pay.findViewById(R.id.pay_layout));
        assertTrue(AppHost.await(() -> "支付成功".equals(AppHost.lastToast())));
        // The wallet's 560.50, as shown on the dashboard, less 460.00 leaves 100.50.
        assertEquals(100.5, AppHost.userOf(BaseApp.getToken()).getBalance(), 0.001);

        // A fresh dashboard reopens the fee screen, which is now read-only with the VIP level
        // ticked.
        Activity again = dashboard();
        tapTile(again, "annual_fee_layout");
        Activity member = AppHost.next(again);
        assertEquals("已是会员", AppHost.text(member, R.id.tv_tijiaoshenqing));
        assertFalse(member.findViewById(R.id.tv_tijiaoshenqing).isEnabled());
        ListView paid = member.findViewById(R.id.level_container);
        assertTrue(AppHost.await(() -> AppHost.texts(paid).contains("VIP商家(360.00)")));
        assertTrue(((CheckBox) AppHost.row(paid, "VIP商家(360.00)").findViewById(R.id.ck_level)).isChecked());
    }

    /**
     * The application's rules: a name another shop has is refused (also when a rejected one is
     * sent again); a first application wants its entry fee paid, and an unpaid slip (WeChat Pay's
     * answer) does not count.
     */
    @Test
    public void applicationRules() throws Exception {
        Activity apply = AppHost.storeEntry(server, REJECTED, "123456");
        assertTrue(AppHost.await(() -> "审核不通过，重新申请".equals(AppHost.text(apply, R.id.next_step_btn))));
        // The rejected account takes the open shop's name: the refusal toast shows, the screen
        // stays open, and the status stays 0.
        AppHost.type(apply, R.id.store_name_text, "车友汽修中心");
        AppHost.click(apply.findViewById(R.id.next_step_btn));
        assertTrue(AppHost.await(() -> "该店铺名称已被使用".equals(AppHost.lastToast())));
        assertFalse(apply.isFinishing());
        assertEquals(0, AppHost.userOf(BaseApp.getToken()).getShop_status());

        // For the account with no shop, a token is taken from the server directly, and an
        // entry-fee slip is made through the Retrofit API with 0 as its second argument.
        String token = server.loginToken(NEW);
        assertEquals(200, RetrofitClient.getInstance().createApi().addShopMoney(token, 0).blockingFirst().code);
        // The callback stores either the server's message or the error text, so the wait also ends
        // on a failure.
        String[] answer = new String[1];
        ApiClient.getUserApi().createshop(token, "李先生", "13100000001", "新街口汽车美容", 440000, 440100, 440106,
                "体育东路8号", 113.32, 23.13, "2", "/files/a.png", "/files/b.png", "/files/c.png", "/files/d.png", "", 0,
                new Callback<Result<Void>>() {
                    @Override
                    public void success(Result<Void> result, Response response) {
                        answer[0] = result.getMessage();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        answer[0] = String.valueOf(error);
                    }
                });
        assertTrue(AppHost.await(() -> answer[0] != null));
        assertEquals("请先缴纳入驻费用", answer[0]);
        // The status after this refusal is -2, the same value seen after the failed WeChat payment
        // in the application test.
        assertEquals(-2, AppHost.userOf(token).getShop_status());
    }

    /**
     * Goods rules: only the shop's own goods change state or go; goods in review are not put on
     * the shelf; a rejected goods, edited, goes back to review under its id.
     */
    @Test
    public void goodsRules() throws Exception {
        Activity manager = dashboard();
        String token = BaseApp.getToken();
        // Goods 1 belongs to another shop and 17 is this shop's goods in review; each call must
        // end in the error toast.
        refused("只能管理本店的商品", cb -> ApiClient.getGoodsApi().setGoodsStatus(token, new int[]{1}, 2, cb)); // shop 4's
        refused("只能管理本店的商品", cb -> ApiClient.getGoodsApi().deleteGoods(token, 1, cb));
        refused("保养五次卡正在审核中", cb -> ApiClient.getGoodsApi().setGoodsStatus(token, new int[]{17}, 1, cb));

        tapTile(manager, "product_manage_layout");
        Activity products = AppHost.next(manager);
        ListView list = products.findViewById(R.id.load_more_list_view_container);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("小保养套餐"))); // the first tab's page, answered before the next tab's is asked
        AppHost.click(products.findViewById(R.id.unpassed_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("储值会员卡")));
        // The rejected stored-value card is edited, and its price is typed as 500 to equal the
        // stored value shown in the number field.
        AppHost.row(list, "储值会员卡").findViewById(R.id.modify_text).performClick();
        Activity edit = AppHost.opened(products);
        assertEquals("储值卡", AppHost.text(edit, R.id.category_name));
        assertEquals("500.00", AppHost.text(edit, R.id.et_num));
        AppHost.type(edit, R.id.input_price_text, "500");
        AppHost.click(edit.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(edit::isFinishing));
        assertEquals("编辑成功", AppHost.lastToast());

        tapTile(manager, "product_manage_layout");
        Activity again = AppHost.next(manager);
        // After the edit the goods is back in review: review shows 2, rejected shows 0, and the
        // list shows the new price.
        assertTrue(AppHost.await(() -> "审核中(2)".equals(AppHost.text(again, R.id.under_passing_text))));
        assertEquals("未通过(0)", AppHost.text(again, R.id.unpassed_text));
        ListView review = again.findViewById(R.id.load_more_list_view_container);
        assertTrue(AppHost.await(() -> AppHost.texts(review).contains("小保养套餐"))); // the first tab's page, answered before the next tab's is asked
        AppHost.click(again.findViewById(R.id.under_passing_layout));
        assertTrue(AppHost.await(() -> AppHost.texts(review).contains("储值会员卡")));
        assertTrue(AppHost.texts(review).contains("¥500.00"));
    }

    /**
     * Empty fields the screens check: the application's contact; goods without a photo; the annual
     * fee without the technical service, a level, or the contract ticked.
     */
    @Test
    public void emptyFieldsAreRefused() throws Exception {
        Activity apply = AppHost.storeEntry(server, NEW, "123456");
        // The contact is the first field checked, so an empty form stops there.
        AppHost.click(apply.findViewById(R.id.next_step_btn));
        assertEquals("请输入联系人", AppHost.lastToast());

        Activity manager = dashboard();
        tapTile(manager, "upload_product_layout");
        Activity upload = AppHost.next(manager);
        ((EditTextWithMaxNum) upload.findViewById(R.id.goods_name_text)).setText("精洗季卡");
        // A named goods with no photo is refused and the screen stays open.
        AppHost.click(upload.findViewById(R.id.head_right_text_layout));
        assertEquals("请至少上传一张图片", AppHost.lastToast());
        assertFalse(upload.isFinishing());

        tapTile(manager, "annual_fee_layout");
        Activity fee = AppHost.next(manager);
        ListView levels = fee.findViewById(R.id.level_container);
        assertTrue(AppHost.await(() -> AppHost.texts(levels).contains("VIP商家(360.00)")));
        // Each missing choice has its own toast, checked in this order: technical service, level,
        // contract; the shop stays unpaid.
        AppHost.click(fee.findViewById(R.id.tv_tijiaoshenqing));
        assertEquals("请选择技术不服务费", AppHost.lastToast());
        AppHost.click(fee.findViewById(R.id.vip_tec_fee_sel));
        AppHost.click(fee.findViewById(R.id.tv_tijiaoshenqing));
        assertEquals("请选择套餐", AppHost.lastToast());
        AppHost.row(levels, "标准商家(200.00)").findViewById(R.id.ck_level).performClick();
        AppHost.click(fee.findViewById(R.id.tv_tijiaoshenqing));
        assertEquals("请同意合同条款", AppHost.lastToast());
        assertEquals(0, myShop().getIs_pay());
    }

    // ---- helpers ----

    /** The owner's dashboard, from Mine's 我的店铺. */
    private Activity dashboard() throws Exception {
        Activity manager = AppHost.storeEntry(server, OWNER, "654321");
        assertTrue(manager instanceof ShopManagerActivity);
        return manager;
    }

    /** Taps the dashboard tile with this id name. */
    private static void tapTile(Activity manager, String id) {
        // getIdentifier turns the id name into a resource id; an unknown name gives 0.
        AppHost.tapTile(manager, manager.getResources().getIdentifier(id, "id", manager.getPackageName()));
    }

    /** Taps the photo slot, answers the gallery with a picture, and waits for its upload. */
    private void upload(Activity activity, int slot) throws Exception {
        // The count taken first makes the wait need a new toast, since the last one may already be
        // an earlier upload's success.
        int toasts = ShadowToast.shownToastCount();
        AppHost.click(activity.findViewById(slot));
        AppHost.answerPick(activity, AppHost.photo(folder));
        assertTrue(AppHost.await(() -> ShadowToast.shownToastCount() > toasts && "上传成功".equals(AppHost.lastToast())));
    }

    /** Opens the upload screen's photo/video sheet, takes the item, and answers the picker with the file. */
    private static void addMedia(Activity upload, String item, File file) {
        // Before any media is added the empty container is shown; after that, the add button sits
        // in the bottom container.
        View empty = upload.findViewById(R.id.upload_img_container);
        AppHost.click(empty.isShown() ? empty : upload.findViewById(R.id.upload_img_container_buttom));
        AppHost.sheet(item);
        AppHost.answerPick(upload, file);
    }

    /** The banner's pages. */
    private static ViewPager pages(Activity upload) {
        // The banner's first child is its ViewPager.
        return (ViewPager) ((ViewGroup) upload.findViewById(R.id.banner)).getChildAt(0);
    }

    /** How many pages the banner shows (none before it is first filled). */
    private static int pageCount(Activity upload) {
        // Returns 0 before an adapter is set, so waits can poll before the first upload.
        return pages(upload).getAdapter() == null ? 0 : pages(upload).getAdapter().getCount();
    }

    /** Shows the banner page and taps it. */
    private static void tapPage(Activity upload, int page) {
        ViewPager pager = pages(upload);
        // Without smooth scrolling the page is in place after one layout, and the page tapped is
        // the child lined up with the scroll offset.
        pager.setCurrentItem(page, false);
        // If the page never lines up, the error after the loop fails the test.
        AppHost.await(() -> !pager.isLayoutRequested());
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                AppHost.click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** A brand screen's add button, then the brand in the picker, handed back to it. */
    private static void pickBrand(Activity screen, String brand) throws Exception {
        // The brand screen's add button opens the picker; the picked brand is handed back and must
        // then appear in the screen's list.
        AppHost.click(screen.findViewById(R.id.upload_img_layout));
        Activity picker = AppHost.next(screen);
        assertTrue(AppHost.await(() -> AppHost.find(picker.getWindow().getDecorView(), brand) != null));
        AppHost.tap(picker.getWindow().getDecorView(), brand);
        AppHost.deliverResult(screen, picker);
        assertTrue(AppHost.await(() -> AppHost.texts(screen.findViewById(R.id.list_container)).contains(brand)));
    }

    /** The title bar's save button; once the screen closes, the profile comes back to the front. */
    private static void saveAndReturn(Activity child, ActivityController<?> profile) {
        AppHost.click(child.findViewById(R.id.head_right_text_layout));
        assertTrue(AppHost.await(child::isFinishing));
        // The profile controller was stopped before the child opened; restart, start and resume
        // bring it back, and it reloads its counts.
        profile.restart().start().resume();
    }

    /** Makes a call through the app's client that the server must refuse; its message shows as the app's error toast. */
    private static void refused(String message, java.util.function.Consumer<ApiCallback<Void>> call) {
        // onApiSuccess fails the test, so only a refusal passes; the app shows its error as a
        // toast, which must be a new one and carry the message.
        int toasts = ShadowToast.shownToastCount();
        call.accept(new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                throw new AssertionError("not refused: " + message);
            }
        });
        assertTrue(message, AppHost.await(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals(message, AppHost.lastToast());
    }

    /** The owner's shop as the server has it now, through the app's own client. */
    private static ShopInfo myShop() {
        // Waits for the client's callback and returns the shop as the server holds it at that
        // moment.
        AtomicReference<ShopInfo> shop = new AtomicReference<>();
        ApiClient.getShopApi().getMyShop(BaseApp.getToken(), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                shop.set(data);
            }
        });
        assertTrue(AppHost.await(() -> shop.get() != null));
        return shop.get();
    }
}
