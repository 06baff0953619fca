/*
 * Drives the mall screens under Robolectric against a local server that is started for each test,
 * and asserts which screen and extras each tap starts and what lists show. Each test builds or
 * launches an activity and waits with AppHost.await until data has arrived. It then taps views and
 * reads the activity or intent that AppHost.next or AppHost.started reports. The static helpers
 * find what is on screen: the visible child of a container, the ViewPager page lined up with its
 * scroll position, and whether texts appear in a list in a given order. AppConfig.SEARCH_TYPE is
 * static app state, so tearDown puts it back before the server stops.
 */
package com.dranolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.global.AppConfig;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.goods.AllReGoodsActivity;
import com.dranolix.ui.activity.goods.CarLifeActivity;
import com.dranolix.ui.activity.goods.ClassifyActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.goods.GoodsListActivity;
import com.dranolix.ui.activity.goods.SearchCommonActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.activity.goods.StoreSearchActivity;
import com.dranolix.ui.activity.shop.HcShopActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;

/** Browsing the mall: ad links (job 8), the mall and its categories (10), the consumables mall (11), search (12). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // a tall screen, so that the lists show all their rows
public class MallTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        // SEARCH_TYPE is a static field and outlives the test, so it is set back to 1 before the
        // next test runs; the search test switches the mall search header over to shops.
        AppConfig.SEARCH_TYPE = 1;
        server.stop();
    }

    /** Job 8: the launch ad, the home banner and the mall banner open what each ad links to. */
    @Test
    public void adsOpenWhatTheyLinkTo() throws Exception {
        Activity splash = AppHost.launch();
        View ad = splash.findViewById(R.id.iv_advertise_img);
        // A click on a view with no listener does nothing, so the test waits until the ad view has
        // its listener before tapping it.
        assertTrue(AppHost.await(ad::hasOnClickListeners));
        AppHost.click(ad);
        assertStarted(GoodsDetailActivity.class, "id", 4);
        splash.finish();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pages = home.findViewById(R.id.mViewPager);
        // The home tab's page comes from the pager's adapter after setup, so the wait polls
        // shownPage until the banner is inside it; shownPage falls back to the first child until
        // layout lines a page up.
        assertTrue(AppHost.await(() -> shownPage(pages).findViewById(R.id.home_banner) != null));
        ConvenientBanner<?> homeBanner = banner(shownPage(pages));
        // Each tapBanner moves the banner to that page and taps it; the merchant-entry ad's screen
        // is checked by its class name.
        tapBanner(homeBanner, 0); // 商家入驻
        assertEquals("com.dranolix.ui.activity.mine.store.StoreCertifyActivity", AppHost.started().getComponent().getClassName());
        tapBanner(homeBanner, 1); // 洗车年卡, a member-card goods
        assertStarted(ShopGoodsDetailActivity.class, "id", 11);

        // Tab 1 of the bottom bar holds the mall; its view goes into the container, and the wait
        // lasts until its hot-goods layout is there.
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        ViewGroup container = home.findViewById(R.id.container);
        assertTrue(AppHost.await(() -> shownChild(container).findViewById(R.id.layout_hot) != null));
        ConvenientBanner<?> mallBanner = banner(shownChild(container));
        tapBanner(mallBanner, 0); // 机油特惠
        assertStarted(GoodsDetailActivity.class, "id", 4);
        tapBanner(mallBanner, 1); // 汽配城开业
        assertStarted(com.dranolix.ui.activity.shop.ShopDetail2Activity.class, "shop_id", 4);
        tapBanner(mallBanner, 2); // 成为合伙人
        assertEquals("com.dranolix.ui.activity.mine.PartnerActivity", AppHost.started().getComponent().getClassName());
        tapBanner(mallBanner, 3); // 用车小知识, a web page (job 58)
        // AppHost.next builds the activity the home screen started, so the test can read the URL
        // its WebView loaded and the title extra.
        Activity web = AppHost.next(home);
        assertTrue(web instanceof WebPageActivity);
        assertEquals("http://www.example.com/tips", shadowOf((WebView) web.findViewById(R.id.web_content)).getLastLoadedUrl());
        assertEquals("用车小知识", web.getIntent().getStringExtra("title"));
    }

    /** Job 10: mall category → both panes → goods of the sub-category, sorted; the hot goods page. */
    @Test
    public void mallCategoryListsItsGoodsSortedAndHotGoodsPage() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        View mall = shownChild(home.findViewById(R.id.container));
        // eight top categories: seven and "更多"
        assertTrue(AppHost.await(() -> AppHost.find(mall, "更多") != null));
        // Tapping a top category starts ClassifyActivity; its right pane lists the sub-categories,
        // each followed by a newline in AppHost.texts.
        AppHost.tap(mall, "保养用品");
        Activity classify = AppHost.next(home);
        assertTrue(classify instanceof ClassifyActivity);
        View panes = classify.findViewById(R.id.mRightRv);
        // equals rather than contains, so the right pane must show exactly these two
        // sub-categories.
        assertTrue(AppHost.await(() -> AppHost.texts(panes).equals("机油\n防冻液\n")));

        AppHost.tap(panes, "机油");
        Activity list = AppHost.next(classify);
        assertTrue(list instanceof GoodsListActivity);
        View goods = list.findViewById(R.id.recycler_view);
        assertTrue(AppHost.await(() -> ordered(goods, "全合成机油 5W-30 4L", "半合成机油 10W-40 4L"))); // oldest first
        assertTrue(AppHost.texts(goods).contains("￥299.00"));

        // The sort layout opens a popup; AppHost.popup returns it, and the chosen entry reorders
        // the list that is already shown.
        AppHost.click(list.findViewById(R.id.comprehensive_sort_layout));
        AppHost.tap(AppHost.popup(), "价格从低到高");
        assertTrue(AppHost.await(() -> ordered(goods, "半合成机油 10W-40 4L", "全合成机油 5W-30 4L")));
        AppHost.click(list.findViewById(R.id.comprehensive_sort_layout));
        AppHost.tap(AppHost.popup(), "价格从高到低");
        assertTrue(AppHost.await(() -> ordered(goods, "全合成机油 5W-30 4L", "半合成机油 10W-40 4L")));
        // The sort label shows the last choice made in the popup.
        assertEquals("价格从高到低", AppHost.texts(list.findViewById(R.id.comprehensive_sort_text)).trim());

        AppHost.tap(goods, "半合成机油 10W-40 4L");
        // The goods detail is started with the goods id as an int extra; 12 is the goods just
        // tapped.
        assertStarted(GoodsDetailActivity.class, "id", 12);

        // The mall view found earlier is still attached, so its hot entry can be tapped after
        // other screens have opened; the hot list is read through a RecyclerView id from the
        // picture library's resources.
        AppHost.tap(mall, "热门店铺");
        Activity hot = AppHost.next(home);
        assertTrue(hot instanceof AllReGoodsActivity);
        View hotList = hot.findViewById(com.luck.picture.lib.R.id.recyclerView);
        assertTrue(AppHost.await(() -> ordered(hotList, "全合成机油 5W-30 4L", "高效机油滤清器", "精致洗车年卡")));
    }

    /** A category's sub-category page (which nothing shows) marks the shown tab's name in its grid. */
    @Test
    public void subCategoryGridMarksTheShownTab() throws Exception {
        // A bare Activity serves only to call CarLifeActivity.start; the intent it starts is then
        // used to build the real page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarLifeActivity.start(host, 1, "发动机配件", "");
        Activity page = Robolectric.buildActivity(CarLifeActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        GridView grid = page.findViewById(R.id.my_gridView);
        assertTrue(AppHost.await(() -> grid.getAdapter() != null));
        // marked joins every red name with no separator, so an exact match also proves that only
        // one name is red.
        assertEquals("机油滤清器", marked(grid));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2);
        // This is read right after setCurrentItem, with no wait, so the grid must change within
        // that call.
        assertEquals("皮带", marked(grid));
    }

    /** The grid's names shown in red. */
    private static String marked(GridView grid) {
        StringBuilder red = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so the colour read
            // is what getView sets for that position.
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_choice_word);
            // The colour is compared with the red_1 resource; with only 机油滤清器 in red, the result
            // is just 机油滤清器.
            if (name.getCurrentTextColor() == grid.getResources().getColor(R.color.red_1)) red.append(name.getText());
        }
        return red.toString();
    }

    /** Job 11: a shop owner's consumables mall, its categories and goods. */
    @Test
    public void shopOwnerOpensConsumablesMall() throws Exception {
        // This is the shop-owner account; the wait on isShown covers the time before the Mine tab
        // shows the consumables entry.
        AppHost.logIn(server, "13900000000", "654321");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View entry = AppHost.mineTab(home).findViewById(R.id.ll_mine_hcsc);
        assertTrue(AppHost.await(entry::isShown));
        AppHost.click(entry);
        Activity hc = AppHost.next(home);
        assertTrue(hc instanceof HcShopActivity);
        View content = hc.findViewById(R.id.ll_main_replace);
        // its categories and hot goods
        assertTrue(AppHost.await(() -> AppHost.texts(content).contains("清洗耗材\n维修耗材\n")
                && AppHost.texts(content).contains("高泡洗车液 20L") && AppHost.texts(content).contains("尼龙扎带（1000条）")));

        // A category here opens the same ClassifyActivity as the mall, but the list it leads to
        // carries is_haocai "1" as a string extra.
        AppHost.tap(content, "清洗耗材");
        Activity classify = AppHost.next(hc);
        View panes = classify.findViewById(R.id.mRightRv);
        assertTrue(AppHost.await(() -> AppHost.texts(panes).equals("洗车液\n毛巾\n")));
        AppHost.tap(panes, "洗车液");
        Activity list = AppHost.next(classify);
        assertEquals("1", list.getIntent().getStringExtra("is_haocai"));
        View goods = list.findViewById(R.id.recycler_view);
        assertTrue(AppHost.await(() -> AppHost.texts(goods).contains("高泡洗车液 20L")));
        // The cable ties are in the other category, so they must not be listed under 洗车液.
        assertTrue(!AppHost.texts(goods).contains("尼龙扎带"));
    }

    /**
     * Job 12: hot words; the home search finds shop goods (member cards), the mall search finds
     * mall goods in four sorts; the shop search by keyword and then by a picked city.
     */
    @Test
    public void searchGoodsOfBothKindsAndShopsByCity() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppHost.click(home.findViewById(R.id.search_layout));
        Activity search = AppHost.next(home);
        assertTrue(search instanceof SearchCommonActivity);
        View searchView = search.findViewById(R.id.search_layout);
        // The hot words are read in their shown order under the heading.
        assertTrue(AppHost.await(() -> AppHost.texts(searchView).contains("热门搜索\n机油\n刹车片\n轮胎\n雨刮\n")));
        // The keyword field is the header's third child, so the test depends on that child order.
        ViewGroup header = searchView.findViewById(R.id.header);
        ((android.widget.EditText) header.getChildAt(2)).setText("洗车");
        AppHost.tap(header, "搜索");
        Activity found = AppHost.next(search);
        // The home search goes to StoreSearchActivity, which lists shop goods: the member card is
        // found and the mall's car-wash liquid is not.
        assertTrue(found instanceof StoreSearchActivity);
        View list = found.findViewById(R.id.mlistview);
        assertTrue(AppHost.await(() -> AppHost.texts(list).contains("精致洗车年卡")));
        assertTrue(!AppHost.texts(list).contains("高泡洗车液"));
        AppHost.tap(list, "精致洗车年卡");
        assertStarted(ShopGoodsDetailActivity.class, "id", 11);

        // the mall tab's search, a hot word
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        // The mall tab has its own search bar, whose screen lists hot words; tapping one searches
        // for it at once.
        AppHost.click(shownChild(home.findViewById(R.id.container)).findViewById(R.id.search_layout));
        Activity mallSearch = AppHost.next(home);
        View mallSearchView = mallSearch.findViewById(R.id.search_layout);
        assertTrue(AppHost.await(() -> AppHost.find(mallSearchView, "机油") != null));
        AppHost.tap(mallSearchView, "机油");
        Activity goods = AppHost.next(mallSearch);
        View goodsList = goods.findViewById(R.id.mlistview);
        // The expected orders below are default a,b,c; price high to low b,c,a; low to high a,c,b;
        // sales b,a,c. So c's price lies between a's and b's, and b sells most.
        String a = "高效机油滤清器", b = "全合成机油 5W-30 4L", c = "半合成机油 10W-40 4L";
        assertTrue(AppHost.await(() -> ordered(goodsList, a, b, c)));
        AppHost.click(goods.findViewById(R.id.comprehensive_sort_layout));
        AppHost.tap(AppHost.popup(), "价格从高到低");
        assertTrue(AppHost.await(() -> ordered(goodsList, b, c, a)));
        AppHost.click(goods.findViewById(R.id.comprehensive_sort_layout));
        AppHost.tap(AppHost.popup(), "价格从低到高");
        assertTrue(AppHost.await(() -> ordered(goodsList, a, c, b)));
        AppHost.click(goods.findViewById(R.id.price_layout)); // sales, most first
        assertTrue(AppHost.await(() -> ordered(goodsList, b, a, c)));
        AppHost.tap(goodsList, "半合成机油 10W-40 4L");
        assertStarted(GoodsDetailActivity.class, "id", 12);

        // shops: the keyword, then a city with none, then the city of the shop
        ViewGroup mallHeader = mallSearchView.findViewById(R.id.header);
        // Tapping 商品 in the header switches what is searched, so the keyword below finds shops.
        AppHost.tap(mallHeader, "商品");
        ((android.widget.EditText) mallHeader.getChildAt(2)).setText("汽修");
        AppHost.tap(mallHeader, "搜索");
        Activity shops = AppHost.next(mallSearch);
        View shopList = shops.findViewById(R.id.mlistview);
        assertTrue(AppHost.await(() -> AppHost.texts(shopList).contains("车友汽修中心")));
        assertTrue(!AppHost.texts(shopList).contains("新开汽修店")); // not open yet
        // 深圳 has no such shop: the empty message shows, the city label changes, and the 广州 shop
        // leaves the list.
        pickCity(shops, "深圳");
        assertTrue(AppHost.await(() -> AppHost.find(shops.getWindow().getDecorView(), "没有找到你要的店铺") != null));
        assertEquals("深圳", AppHost.texts(shops.findViewById(R.id.city_text)).trim());
        assertTrue(AppHost.await(() -> !AppHost.texts(shopList).contains("车友汽修中心")));
        pickCity(shops, "广州");
        assertTrue(AppHost.await(() -> AppHost.texts(shopList).contains("车友汽修中心")));
        AppHost.tap(shopList, "车友汽修中心");
        assertStarted(com.dranolix.ui.activity.shop.ShopDetail2Activity.class, "shop_id", 1);
    }

    /** Opens the city picker from the shop results, picks the city and hands the answer back. */
    private static void pickCity(Activity shops, String city) throws Exception {
        // On the shop results, price_layout opens the city picker; AppHost.next must find that
        // started screen.
        AppHost.click(shops.findViewById(R.id.price_layout));
        Activity picker = AppHost.next(shops);
        ListView cities = AppHost.find(picker.getWindow().getDecorView(), ListView.class);
        // Adapter items are compared with the city through equals, so they must be the city
        // strings themselves; when none matches, no item is clicked and the isFinishing check
        // fails.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            if (city.equals(cities.getAdapter().getItem(i))) {
                cities.performItemClick(cities.getAdapter().getView(i, null, cities), i, i);
            }
        }
        assertTrue(picker.isFinishing());
        // Hands the picker's result back to the results screen, as onActivityResult would receive
        // it.
        AppHost.deliverResult(shops, picker);
    }

    private static void assertStarted(Class<?> screen, String key, int value) {
        // Reads the last started intent; the extra defaults to -1, so a missing id fails unless -1
        // is expected.
        Intent intent = AppHost.started();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(value, intent.getIntExtra(key, -1));
    }

    /** The list shows these texts, in this order. */
    static boolean ordered(View list, String... texts) {
        // Each text is matched together with its trailing newline, so it must end a line. For
        // shown text A, newline, B, newline: the texts A then B match at 0 and then 2, giving
        // true; B then A matches B at 2 but finds no A after 3, giving false.
        String shown = AppHost.texts(list);
        // Each search starts after the last match, so the texts must appear in the given order,
        // and a text listed twice needs two lines.
        int at = -1;
        for (String t : texts) {
            int next = shown.indexOf(t + "\n", at + 1);
            if (next < 0) {
                return false;
            }
            at = next;
        }
        return true;
    }

    /** The banner under the view, once the ads have arrived. */
    private static ConvenientBanner<?> banner(View root) {
        // The banner's first child is its ViewPager; waiting for a non-empty adapter means the ads
        // from the server have arrived.
        ConvenientBanner<?> banner = root.findViewById(R.id.home_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(AppHost.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0));
        return banner;
    }

    /** Shows the banner's page and taps it. */
    static void tapBanner(ConvenientBanner<?> banner, int index) {
        // The wait after this call lets layout put the requested page in place before anything is
        // clicked.
        banner.setcurrentitem(index);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(AppHost.await(() -> !pages.isLayoutRequested() && pages.getWidth() > 0));
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other pages the pager keeps sit a page-width away.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX()) {
                AppHost.click(page);
                return;
            }
        }
        throw new AssertionError("banner page " + index + " not shown");
    }

    /**
     * Returns the first child that is shown and fails the test if none is.
     */
    static View shownChild(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isShown()) {
                return container.getChildAt(i);
            }
        }
        throw new AssertionError("nothing shown");
    }

    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page counts only when it is lined up with the scroll offset and shown; otherwise
            // the first child is returned, and the caller waits on the result.
            if (page.getLeft() == pager.getScrollX() && page.isShown()) {
                return page;
            }
        }
        return pager.getChildAt(0);
    }
}
