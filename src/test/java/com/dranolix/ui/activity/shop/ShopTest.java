/*
 * Exercises the customer-side shop screens against a server started fresh for each test. It covers
 * the shop detail, reached from the home list or started directly with a shop_id, and its goods
 * page with sorting and filtering. It also covers the map and navigation dialog, the QR code and
 * the scanner path back into the app, follow toggling and the Mine collections. Screens the test
 * does not need to run are checked by reading the next started intent from Robolectric's shadow;
 * the rest are followed with AppHost.next. Follows, collections and shop reads use the app's own
 * ApiClient, each awaited through an AtomicReference set in the success callback.
 */
package com.dranolix.ui.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.AppHost;
import com.dranolix.R;
import com.dranolix.Ui;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.LoginActivity;
import com.dranolix.ui.activity.ShopQrCodeActivity;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.activity.mine.VipCardDetailActivity;
import com.dranolix.ui.activity.topic.ImagePagerActivity;
import com.dranolix.ui.activity.mine.MineCollectionActivity;
import com.dranolix.ui.activity.mine.TopicManagementActivity;
import com.dranolix.ui.fragment.home.HomeFragment;
import com.dranolix.ui.fragment.mine.CollectionGoodsFragment;
import com.dranolix.ui.fragment.mine.CollectionStoreFragment;
import com.dranolix.util.BaseUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/**
 * Shop detail from the home list and its goods page (job 24), its map (25), its QR code and the
 * scan that opens it (26), my collections (34), and the rules they rest on. Seed shop 4 "诚信汽配城"
 * sells goods 1-10 and 12; user 13800000000.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * This seeded user logs in with password 123456 in every test that uses it.
     */
    private static final String PHONE = "13800000000";

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // Location and user live in static AppConfig fields that outlive the activities, so they
        // are reset to keep one test's state out of the next.
        AppConfig.LAT = 0;
        AppConfig.LNG = 0;
        AppConfig.USER = null;
        server.stop();
    }

    /** Job 24: located at shop 1, the user opens shop 4 from the home list and follows it. */
    @Test
    public void homeListOpensShopDetailThenFollow() throws Exception {
        AppHost.logIn(server, PHONE, "123456");
        // From (23.1291, 113.3245) to shop 4 at (23.088, 113.295) is about 4.57 km north-south and
        // about 3.02 km east-west. That gives √(20.9+9.1) ≈ 5.48 km, shown as 5.5km.
        Activity home = startLocatedAt(23.1291, 113.3245);
        Ui.tapRow(homeShops(home), "诚信汽配城");
        Activity detail = AppHost.next(home);
        assertTrue(detail instanceof ShopDetail2Activity);
        View page = detail.findViewById(android.R.id.content);
        assertTrue(AppHost.await(() -> AppHost.find(page, "诚信汽配城") != null));
        assertEquals("距离我直线5.5km", AppHost.text(detail, R.id.tv_distance));
        assertEquals("广东省广州市海珠区新港中路200号", AppHost.text(detail, R.id.tv_address));
        assertTrue(AppHost.texts(detail.findViewById(R.id.mFlowLayout)).contains("原厂配件"));
        // its four best sellers
        RecyclerView goods = detail.findViewById(R.id.goodsRecycler);
        // The detail shows four best sellers, and 全合成机油 comes first.
        assertEquals(4, goods.getAdapter().getItemCount());
        assertTrue(AppHost.texts(goods).startsWith("全合成机油 5W-30 4L\n"));

        // the shop photo opens in the image browser
        ViewPager photos = AppHost.find(detail.findViewById(R.id.shop_banner), ViewPager.class);
        // Clicks the first banner page; the started intent is only inspected, so the image browser
        // never runs.
        photos.getChildAt(0).performClick();
        Intent browse = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), browse.getComponent().getClassName());
        assertEquals("/files/shop4.png", browse.getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS)[0]);

        // Before the follow, the icon is the not-collected mipmap. A tap flips it once the server
        // answers, and the user's collect_count becomes "1" (a string).
        assertEquals(R.mipmap.ic_goods_sc_false, AppHost.icon(detail, R.id.img_collect));
        detail.findViewById(R.id.img_collect).performClick();
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.img_collect) == R.mipmap.ic_goods_sc_true));
        assertEquals("1", AppHost.userOf(BaseApp.getToken()).getCollect_count());

        detail.findViewById(R.id.ll_shop_des).performClick();
        Activity desc = AppHost.next(detail);
        assertEquals("诚信汽配城，专业服务，价格透明。", AppHost.text(desc, R.id.tv_desc));

        // the shop's news
        detail.findViewById(R.id.ll_shop_dynamic).performClick();
        Intent news = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicManagementActivity.class.getName(), news.getComponent().getClassName());
        // The news screen is started with shop 4's id as an int extra.
        assertEquals(4, news.getIntExtra("shop_id", 0));

        // a goods row leads to the goods detail
        goods.getChildAt(1).performClick();
        Intent goodsDetail = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopGoodsDetailActivity.class.getName(), goodsDetail.getComponent().getClassName());
        assertEquals(1, goodsDetail.getIntExtra("id", 0));
    }

    /**
     * Job 24, the shop's goods page: shop 4's goods, sorted by price and by sales, filtered by a
     * category and brand of the side panel; a row opens the goods.
     */
    @Test
    public void shopAllGoodsSortsFiltersAndOpensGoods() throws Exception {
        // Starts the detail directly with shop_id 4 instead of going through the home list, with
        // no login.
        Activity detail = shopDetail(4);
        assertTrue(AppHost.await(() -> "诚信汽配城".equals(AppHost.text(detail, R.id.tv_shop_name))));
        detail.findViewById(R.id.ll_goods_more).performClick();
        Activity all = AppHost.next(detail);
        assertTrue(all instanceof ShopAllGoodsActivity);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        // Counts comma-separated names, which works only while no goods name contains a comma.
        assertTrue(AppHost.await(() -> names(list).split(",").length == 10));

        AppHost.click(all.findViewById(R.id.comprehensive_sort_layout));
        // Price order is chosen from a popup, while sorting by sales below is a single click on
        // its header.
        AppHost.tap(AppHost.popup(), "价格从低到高");
        assertTrue(AppHost.await(() -> names(list).startsWith("尼龙扎带（1000条）,高效机油滤清器,无骨雨刮（一对）,")));
        AppHost.click(all.findViewById(R.id.sale_amount_layout));
        assertTrue(AppHost.await(() -> names(list).startsWith("全合成机油 5W-30 4L,高效机油滤清器,铱金火花塞（4支装）,")));

        AppHost.click(all.findViewById(R.id.sift_container));
        View filter = AppHost.popup();
        // The side panel loads categories and brands asynchronously, so the test waits for both
        // before tapping.
        assertTrue(AppHost.await(() -> AppHost.find(filter, "保养用品") != null && AppHost.find(filter, "壳牌") != null));
        AppHost.tap(filter, "保养用品");
        // 嘉实多 appears only after 保养用品 is chosen, so the brand list depends on the chosen category.
        assertTrue(AppHost.await(() -> AppHost.find(filter, "嘉实多") != null));
        AppHost.tap(filter, "嘉实多");
        AppHost.click(filter.findViewById(R.id.next_step_btn));
        // Category and brand together narrow the list to exactly one goods.
        assertTrue(AppHost.await(() -> names(list).equals("全合成机油 5W-30 4L")));

        Ui.tapRow(list, "全合成机油 5W-30 4L");
        Activity goods = AppHost.next(all);
        assertTrue(goods instanceof ShopGoodsDetailActivity);
        // The opened goods is id 4, the same goods the collection test treats as mall goods.
        assertEquals(4, goods.getIntent().getIntExtra("id", 0));
    }

    /** Job 25: the shop's map shows its marker in the middle; "去这里" says no map app is installed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shopMapShowsMarkerAndNavigationSaysNoMapApp() throws Exception {
        // HomeActivity is built directly, without the splash or a login.
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity detail = openShop(home, "诚信汽配城");
        detail.findViewById(R.id.tv_to_map).performClick();
        Activity map = AppHost.next(detail);
        assertTrue(map instanceof MapActivity);
        // The map screen receives shop 4's coordinates as double extras.
        assertEquals(23.088, map.getIntent().getDoubleExtra("lat", 0), 1e-9);
        assertEquals(113.295, map.getIntent().getDoubleExtra("lng", 0), 1e-9);
        View mapView = map.findViewById(R.id.map);
        // The map view is drawn into a bitmap, which needs the class's NATIVE graphics mode. The
        // marker must be red at the exact centre pixel.
        Bitmap drawn = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(drawn));
        assertEquals(Color.RED, drawn.getPixel(mapView.getWidth() / 2, mapView.getHeight() / 2));

        map.findViewById(R.id.tv_go).performClick();
        // No Amap app is installed under Robolectric, so the choice only toasts and no activity is
        // started on the application.
        Ui.tap(AppHost.dialog(), "高德地图");
        assertEquals("请先安装高德地图", AppHost.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Job 26: the shop's QR code, scanned from the home screen, opens that shop. */
    @Test
    public void shopQrCodeScannedFromHomeOpensTheShop() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Activity detail = openShop(home, "诚信汽配城");
        detail.findViewById(R.id.img_qrcode).performClick();
        Activity qr = AppHost.next(detail);
        assertTrue(qr instanceof ShopQrCodeActivity);
        // The rendered QR bitmap is taken straight from the image view and used as the camera
        // picture for the scan.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();

        // The same home screen that opened the shop does the scan, and the detail it opens is its
        // next activity.
        scan(home, code);
        Activity opened = AppHost.next(home);
        assertTrue(opened instanceof ShopDetail2Activity);
        assertTrue(AppHost.await(() -> "诚信汽配城".equals(AppHost.text(opened, R.id.tv_shop_name))));
    }

    /** What the home screen does with other scanned texts: web links, member cards (shop owners only), the rest. */
    @Test
    public void scanResultsOpenWebPageCardWriteOffOrToast() throws Exception {
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // generaterQrCodeImage encodes the text as a QR image. An http link opens WebPageActivity
        // with the link as "data" and 扫描结果 as its title.
        scan(guest, BaseUtils.generaterQrCodeImage("http://example.com/a"));
        Intent web = shadowOf(guest).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.com/a", web.getStringExtra("data"));
        assertEquals("扫描结果", web.getStringExtra("title"));

        // A member-card text is refused with 无法核销 for a guest with no shop.
        scan(guest, BaseUtils.generaterQrCodeImage("7-会员卡核销"));
        assertEquals("无法核销", AppHost.lastToast());
        // Text that matches no known form is echoed back in a toast.
        scan(guest, BaseUtils.generaterQrCodeImage("hello"));
        assertEquals("解析结果:hello", AppHost.lastToast());
        // A shop code with a non-numeric id fails to parse, and so do a link carrying shop_id only
        // in its fragment and an all-blank bitmap with no code to find.
        scan(guest, BaseUtils.generaterQrCodeImage("abc-店铺二维码"));
        assertEquals("解析二维码失败", AppHost.lastToast());
        scan(guest, BaseUtils.generaterQrCodeImage("http://example.com/s#shop_id=12&from=app"));
        assertEquals("解析二维码失败", AppHost.lastToast());
        scan(guest, Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        assertEquals("解析二维码失败", AppHost.lastToast());

        AppHost.logIn(server, "13900000000", "123456"); // owns shop 1
        HomeActivity owner = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The write-off check depends on the loaded user, so the scan waits until AppConfig.USER
        // is set.
        assertTrue(AppHost.await(() -> AppConfig.USER != null));
        scan(owner, BaseUtils.generaterQrCodeImage("7-会员卡核销"));
        Intent card = shadowOf(owner).getNextStartedActivity();
        assertEquals(VipCardDetailActivity.class.getName(), card.getComponent().getClassName());
        // The number before the dash becomes the card id, 7, with type 1. The following scan, with
        // a non-numeric "x", fails even for an owner.
        assertEquals(1, card.getIntExtra("type", 0));
        assertEquals(7, card.getIntExtra("id", 0));
        scan(owner, BaseUtils.generaterQrCodeImage("x-会员卡核销"));
        assertEquals("解析二维码失败", AppHost.lastToast());
    }

    /**
     * Job 34: Mine → 我的收藏 lists the collected goods (商品收藏) and the followed shops (店铺收藏),
     * last first; each row opens its detail screen.
     */
    @Test
    public void mineCollectionListsCollectedGoodsAndFollowedShops() throws Exception {
        AppHost.logIn(server, PHONE, "123456");
        // Two goods and two shops are collected before home is built, so the Mine tab's count
        // should read 4.
        collectGoods(4);
        collectGoods(11);
        follow(2);
        follow(5);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View mine = AppHost.mineTab(home);
        assertTrue(AppHost.await(() -> "4".equals(((TextView) mine.findViewById(R.id.tv_collect_num)).getText().toString())));
        mine.findViewById(R.id.ll_mine_store).performClick();
        MineCollectionActivity collection = (MineCollectionActivity) AppHost.next(home);

        RecyclerView goods = Ui.fragmentView(collection, CollectionGoodsFragment.class).findViewById(R.id.recyclerView);
        assertTrue(AppHost.await(() -> ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size() == 2));
        // Newest first: goods 11 (精致洗车年卡), collected last, comes before goods 4. Each row shows
        // price and buyer count.
        assertEquals("精致洗车年卡\n299.00\n共30人购买\n全合成机油 5W-30 4L\n299.00\n共500人购买\n", AppHost.texts(goods));
        Ui.tapRow(goods, "全合成机油 5W-30 4L");
        // Goods 4 opens the mall GoodsDetailActivity, checked only from its intent. 精致洗车年卡 opens
        // the shop goods screen, which runs and shows the collected icon.
        Intent mallGoods = shadowOf(collection).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), mallGoods.getComponent().getClassName());
        assertEquals(4, mallGoods.getIntExtra("id", 0));
        Ui.tapRow(goods, "精致洗车年卡");
        Activity card = AppHost.next(collection);
        assertTrue(card instanceof ShopGoodsDetailActivity);
        assertTrue(AppHost.await(() -> "精致洗车年卡".equals(AppHost.text(card, R.id.goods_name))));
        assertEquals(R.drawable.ico_shoucang_hl_goods_detail, AppHost.icon(card, R.id.collection_btn));

        Ui.tap(collection.findViewById(R.id.tab_layout), "店铺收藏");
        RecyclerView shops = Ui.fragmentView(collection, CollectionStoreFragment.class).findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked")
        List<ShopInfo> rows = ((BaseQuickAdapter<ShopInfo, ?>) shops.getAdapter()).getData();
        assertTrue(AppHost.await(() -> rows.size() == 2));
        // Shop 5 (快修保养站), followed last, comes first.
        assertEquals("快修保养站", rows.get(0).getShop_name());
        assertEquals("靓车美容工坊", rows.get(1).getShop_name());

        Ui.tapRow(shops, "靓车美容工坊");
        Activity detail = AppHost.next(collection);
        assertTrue(AppHost.await(() -> "靓车美容工坊".equals(AppHost.text(detail, R.id.tv_shop_name))));
        // A followed shop's detail shows the collected icon as soon as it loads.
        assertEquals(R.mipmap.ic_goods_sc_true, AppHost.icon(detail, R.id.img_collect));
    }

    /** Following needs a login; a tap follows, the next unfollows; the follow shows in the shop's count and the user's. */
    @Test
    public void followNeedsLoginAndTogglesBothWays() throws Exception {
        Activity asGuest = shopDetail(4);
        asGuest.findViewById(R.id.img_collect).performClick();
        // For a guest, the follow tap starts LoginActivity instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(asGuest).getNextStartedActivity().getComponent().getClassName());

        AppHost.logIn(server, PHONE, "123456");
        Activity detail = shopDetail(4);
        assertEquals(R.mipmap.ic_goods_sc_false, AppHost.icon(detail, R.id.img_collect));
        detail.findViewById(R.id.img_collect).performClick();
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.img_collect) == R.mipmap.ic_goods_sc_true));
        assertEquals("1", AppHost.userOf(BaseApp.getToken()).getCollect_count());
        // The server reflects the follow on the shop's side too: its collect count is 1 and
        // is_collect is 1 for this user.
        assertEquals(1, shopInfo(4).getShop_collect_count());
        assertEquals(1, shopInfo(4).getIs_collect());

        detail.findViewById(R.id.img_collect).performClick();
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.img_collect) == R.mipmap.ic_goods_sc_false));
        // The second tap unfollows, and both the user's count ("0") and the shop's count (0) drop
        // back.
        assertEquals("0", AppHost.userOf(BaseApp.getToken()).getCollect_count());
        assertEquals(0, shopInfo(4).getShop_collect_count());
    }

    /** A shop that is not open (seed shop 6, under review) is shown to its owner only. */
    @Test
    public void shopNotOpenShownToItsOwnerOnly() throws Exception {
        // As a guest, shop 6 is not shown and only the 店铺不存在 toast appears.
        shopDetail(6);
        assertTrue(AppHost.await(() -> "店铺不存在".equals(AppHost.lastToast())));
        // 13700000000 owns shop 6, so the same request now loads its name.
        AppHost.logIn(server, "13700000000", "123456");
        Activity owner = shopDetail(6);
        assertTrue(AppHost.await(() -> "新开汽修店".equals(AppHost.text(owner, R.id.tv_shop_name))));
    }

    /**
     * Taps the named row in the home list and waits for the detail to load that same name.
     */
    private Activity openShop(Activity home, String name) throws Exception {
        Ui.tapRow(homeShops(home), name);
        Activity detail = AppHost.next(home);
        assertTrue(AppHost.await(() -> name.equals(AppHost.text(detail, R.id.tv_shop_name))));
        return detail;
    }

    /**
     * Builds the detail directly from a shop_id extra, so whoever is logged in at that moment
     * decides what the server returns.
     */
    private static Activity shopDetail(int shopId) {
        Activity detail = Robolectric.buildActivity(ShopDetail2Activity.class,
                new Intent().putExtra("shop_id", shopId)).setup().get();
        // Runs the detail's pending work for 300 ms so its first request can answer before callers
        // check the screen.
        AppHost.settle(300);
        return detail;
    }

    /** Follows the shop through the app's API, as the detail screen's follow button does. */
    private static void follow(int shopId) {
        // The callback sets the reference and await polls it; if success never arrives, the await
        // returns false and the assert fails the test.
        AtomicReference<Boolean> done = new AtomicReference<>();
        ApiClient.getShopApi().collect(BaseApp.getToken(), shopId, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                done.set(true);
            }
        });
        assertTrue(AppHost.await(() -> done.get() != null));
    }

    /** Collects the goods through the app's API, as the goods detail screen's collect button does. */
    private static void collectGoods(int goodsId) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        ApiClient.getGoodsApi().collect(BaseApp.getToken(), goodsId, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                done.set(true);
            }
        });
        assertTrue(AppHost.await(() -> done.get() != null));
    }

    /** The shop as the server gives it to the logged-in user, asked through the app's own API. */
    private static ShopInfo shopInfo(int shopId) {
        // The same await pattern as follow, but it keeps the returned ShopInfo so counts and flags
        // can be read from the server's answer.
        AtomicReference<ShopInfo> shop = new AtomicReference<>();
        ApiClient.getShopApi().getShopInfo(ApiClient.toMap(new String[][]{{"token", BaseApp.getToken()},
                {"shop_id", shopId + ""}}), new ApiCallback<ShopInfo>() {
            @Override
            public void onApiSuccess(ShopInfo data) {
                shop.set(data);
            }
        });
        assertTrue(AppHost.await(() -> shop.get() != null));
        return shop.get();
    }

    /**
     * Taps the home screen's scan button; the scanner asks the camera app for a picture, and the
     * test, as the camera app, answers with this one; the scanner's answer goes back to home.
     */
    public static void scan(HomeActivity home, Bitmap picture) throws Exception {
        // Grants the camera permission and registers a fake camera activity with an IMAGE_CAPTURE
        // filter, so the scanner's capture intent resolves to something.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(pm).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(camera, capture);

        Ui.fragmentView(home, HomeFragment.class).findViewById(R.id.scan_btn_layout).performClick();
        ShadowActivity.IntentForResult toScanner = shadowOf(home).getNextStartedActivityForResult();
        // Home must start the scanner for a result with this request code.
        assertEquals(4105, toScanner.requestCode);
        // The scanner is built from the exact intent home sent, so it runs with the same extras.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, toScanner.intent).setup().get();
        Intent toCamera = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // Answers as the camera with the bitmap under "data", the thumbnail form of an
        // image-capture result, which the scanner then decodes.
        shadowOf(scanner).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The scanner finishes after decoding, whether or not it found a code.
        assertTrue(scanner.isFinishing());
        // Forwards the scanner's result code and intent to home, as the framework would when the
        // scanner closes.
        shadowOf(home).receiveResult(toScanner.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap of the scan button
    }

    private Activity startLocatedAt(double lat, double lng) throws Exception {
        AppHost.locateAt(lat, lng);
        Activity splash = AppHost.launch();
        // Advances the clock six seconds so the splash moves on; the next assert checks that home
        // was reached.
        AppHost.advance(Duration.ofSeconds(6));
        Activity home = AppHost.next(splash);
        assertTrue(home instanceof HomeActivity);
        return home;
    }

    /** The shop list of the home tab's first page ("首页"). */
    private static RecyclerView homeShops(Activity home) {
        ViewPager pager = Ui.fragmentView((HomeActivity) home, HomeFragment.class).findViewById(R.id.mViewPager);
        assertTrue(AppHost.await(() -> pager.getChildCount() > 0));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager keeps neighbouring pages as children, so the shown page is the one whose
            // left edge equals the current scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.recyclerView);
            }
        }
        // Reached only if no child lines up with the scroll, meaning the pager has not laid out a
        // current page.
        throw new AssertionError("no home page");
    }

    /** The goods names of the shop goods list, in order, joined by commas. */
    @SuppressWarnings("unchecked")
    private static String names(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        for (GoodsInfo g : ((BaseQuickAdapter<GoodsInfo, ?>) list.getAdapter()).getData()) {
            // A comma goes before every name but the first, so one goods gives its bare name, as
            // the filter check expects.
            sb.append(sb.length() == 0 ? "" : ",").append(g.getGoods_name());
        }
        return sb.toString();
    }
}
