/*
 * Covers a goods detail screen against a local server: opening it from the mall tab, its review
 * summary and filtered review list, collecting, the service call, the spec popup's quantity rules,
 * sharing and the gallery viewers. Screens are built with Robolectric or reached through next, and
 * every asynchronous load is awaited on displayed text. collected asks the collection API directly
 * and blocks on an AtomicReference, so server state is checked apart from the UI.
 */
package com.dranolix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.HomeActivity;
import com.dranolix.ui.activity.goods.AllEvaluateActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.topic.ImagePagerActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.Server;

/** A mall goods: its detail and reviews (job 13), adding it to the cart (14), sharing it (59), its gallery viewers (60). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GoodsDetailTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 13: from the mall's hot goods to the detail, its review summary and filtered reviews, collect and service. */
    @Test
    public void goodsDetailShowsReviewsCollectsAndCallsService() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 1 shows the mall; the goods is tapped inside the container's shown child once its
        // name appears.
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(1).view);
        ViewGroup container = home.findViewById(R.id.container);
        assertTrue(AppHost.await(() -> AppHost.find(MallTest.shownChild(container), "全合成机油 5W-30 4L") != null));
        AppHost.tap(MallTest.shownChild(container), "全合成机油 5W-30 4L");
        Activity detail = AppHost.next(home);
        assertTrue(detail instanceof GoodsDetailActivity);
        View page = detail.findViewById(R.id.scroll_view);
        // Both labels come from the loaded detail, so the page text is compared only after both
        // appear.
        assertTrue(AppHost.await(() -> AppHost.texts(page).contains("商品评价(3)") && AppHost.texts(page).contains("已售500桶")));
        String shown = AppHost.texts(page);
        assertTrue(shown, shown.contains("全合成机油 5W-30 4L\n已售500桶\n299.00\n"));
        // The summary lists each rating and tag with its count; the three reviews split one each
        // into good, middle and bad.
        assertTrue(shown, shown.contains("全部(3)\n好评(1)\n中评(1)\n差评(1)\n跟描述一致(2)\n物流服务好(1)\n有图(1)\n商家服务好(2)\n"));
        // the newest review under the summary
        assertTrue(AppHost.await(() -> AppHost.texts(detail.findViewById(R.id.goods_eva_container)).contains("物流太慢了")));

        AppHost.click(detail.findViewById(R.id.all_eva_btn));
        Activity all = AppHost.next(detail);
        assertTrue(all instanceof AllEvaluateActivity);
        View reviews = all.findViewById(R.id.list_view);
        // The full list is newest first, and the anonymous reviewer's name is masked except for
        // its first and last characters.
        assertTrue(AppHost.await(() -> MallTest.ordered(reviews, "物流太慢了", "包装一般，机油还行", "正品机油，发货很快")));
        assertTrue(AppHost.texts(reviews).contains("测***户\n包装一般，机油还行")); // anonymous
        assertTrue(AppHost.await(() -> AppHost.find(all.findViewById(R.id.flow_container), "差评(1)") != null));
        // Each filter tag reloads the list: the bad tag keeps the logistics complaint, and the
        // with-image tag keeps only the praising review.
        AppHost.tap(all.findViewById(R.id.flow_container), "差评(1)");
        assertTrue(AppHost.await(() -> AppHost.texts(reviews).contains("物流太慢了") && !AppHost.texts(reviews).contains("正品机油")));
        AppHost.tap(all.findViewById(R.id.flow_container), "有图(1)");
        assertTrue(AppHost.await(() -> AppHost.texts(reviews).contains("正品机油，发货很快") && !AppHost.texts(reviews).contains("物流太慢了")));

        // collect, then drop it
        AppHost.click(detail.findViewById(R.id.collection_btn));
        // Collecting swaps the button's drawable, and the server's collection list then holds
        // exactly this goods.
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.collection_btn) == R.drawable.ico_shoucang_hl_goods_detail));
        assertEquals(List.of("全合成机油 5W-30 4L"), collected());
        // The header's right control removes the collection here, restoring the normal icon and
        // emptying the list.
        AppHost.click(detail.findViewById(R.id.head_right_text));
        assertTrue(AppHost.await(() -> AppHost.icon(detail, R.id.collection_btn) == R.drawable.ico_shoucang_normal_goods_detail));
        assertEquals(List.of(), collected());

        // customer service: the config's service phone, after a confirm
        AppHost.click(detail.findViewById(R.id.customer_service));
        // The dial waits on a confirm dialog that names the config's service number; only its
        // confirm starts an ACTION_DIAL with a tel: URI.
        assertTrue(AppHost.await(() -> AppHost.dialog() != null && AppHost.find(AppHost.dialog(), "呼叫4000000000") != null));
        AppHost.tap(AppHost.dialog(), "确定");
        Intent dial = AppHost.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Job 60: the gallery's video page plays the goods' video, an image page opens the image browser. */
    @Test
    public void galleryOpensVideoPlayerAndImageBrowser() throws Exception {
        // The gallery needs no login; the goods is opened straight from its id.
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        ConvenientBanner<?> gallery = detail.findViewById(R.id.convenient_banner);
        assertTrue(AppHost.await(() -> "全合成机油 5W-30 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        // Banner page 0 is the video page, which opens the player with the goods' video and its
        // thumbnail.
        MallTest.tapBanner(gallery, 0);
        Activity video = AppHost.next(detail);
        assertTrue(video instanceof com.dranolix.ui.activity.VideoPlayerActivity);
        assertEquals("/files/goods4.mp4", video.getIntent().getStringExtra("video_url"));
        assertEquals("/files/goods4_video.png", video.getIntent().getStringExtra("thumb_url"));
        video.finish();

        // Banner page 2 opens the image browser with only the two images, so the video page is not
        // counted: page 2 maps to image index 1.
        MallTest.tapBanner(gallery, 2);
        Activity images = AppHost.next(detail);
        assertTrue(images instanceof ImagePagerActivity);
        assertArrayEquals(new String[]{"/files/goods4.png", "/files/goods4_2.png"},
                images.getIntent().getStringArrayExtra(ImagePagerActivity.EXTRA_IMAGE_URLS));
        androidx.viewpager.widget.ViewPager pager = images.findViewById(R.id.image_detail_pager_viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
    }

    /** Job 14: the spec popup keeps the minimum and the stock; the goods lands in the cart, badge and tab refreshed. */
    @Test
    public void addToCartKeepsMinimumAndStock() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The cart tab's badge starts at 2 and must reach 3 once the add succeeds.
        TextView badge = ((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(2).getCustomView().findViewById(R.id.unread_count);
        assertTrue(AppHost.await(() -> "2".contentEquals(badge.getText())));
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 12)).setup().get();
        assertTrue(AppHost.await(() -> "半合成机油 10W-40 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));

        AppHost.click(detail.findViewById(R.id.add_cart_btn));
        View popup = AppHost.popup();
        TextView num = popup.findViewById(R.id.total_amount_num);
        // This goods sells from 2, and plus is refused with a toast until a spec is chosen.
        assertEquals("2", num.getText().toString()); // sold from 2
        AppHost.click(popup.findViewById(R.id.btn_plus));
        assertEquals("请选择商品属性", AppHost.lastToast());
        AppHost.tap(popup.findViewById(R.id.id_flowlayout), "4L");
        assertEquals("已选择 \"4L \"", ((TextView) popup.findViewById(R.id.tv_has_choose)).getText().toString());
        // Minus at the minimum leaves 2. Of the two pluses, the first gives 3 and the second is
        // refused because only 3 are in stock.
        AppHost.click(popup.findViewById(R.id.btn_minus));
        assertEquals("2", num.getText().toString());
        AppHost.click(popup.findViewById(R.id.btn_plus));
        AppHost.click(popup.findViewById(R.id.btn_plus));
        assertEquals("库存不足～", AppHost.lastToast());
        assertEquals("3", num.getText().toString()); // 3 in stock
        AppHost.click(popup.findViewById(R.id.btn_add_cart_click));
        assertTrue(AppHost.await(() -> "添加成功".equals(AppHost.lastToast())));
        assertTrue(AppHost.await(() -> "3".contentEquals(badge.getText())));

        detail.finish();
        AppHost.click(((TabLayout) home.findViewById(R.id.tab_bottom)).getTabAt(2).view);
        View cart = MallTest.shownChild(home.findViewById(R.id.container));
        // The cart then holds the added goods with quantity 3.
        assertTrue(AppHost.await(() -> AppHost.texts(cart).contains("半合成机油 10W-40 4L")));
        assertTrue(AppHost.texts(cart).contains("¥159.00\n-\n3\n+\n"));
    }

    /** Job 59: share asks the server for the share link and offers WeChat friends or moments, or copies the link. */
    @Test
    public void shareOffersWeChatTargets() throws Exception {
        AppHost.logIn(server, "13800000000", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppHost.await(() -> com.dranolix.global.AppConfig.configBean != null));
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", 4)).setup().get();
        assertTrue(AppHost.await(() -> "全合成机油 5W-30 4L".contentEquals(((TextView) detail.findViewById(R.id.goods_name)).getText())));
        // nothing to share until the server's share link has come
        assertTrue(AppHost.await(() -> {
            AppHost.click(detail.findViewById(R.id.show_message_layout));
            return AppHost.popup() != null;
        }));
        View share = AppHost.popup();
        assertEquals("微信好友\n朋友圈\n复制链接\n", AppHost.texts(share));
        AppHost.click(share.findViewById(R.id.wechat_share));
        // Choosing WeChat friends closes the popup.
        assertNull(AppHost.popup());

        AppHost.click(detail.findViewById(R.id.show_message_layout));
        // Copy link puts the server's share path on the clipboard.
        AppHost.click(AppHost.popup().findViewById(R.id.share_url));
        assertEquals("复制成功", AppHost.lastToast());
        assertEquals("/share?uid=1", ((ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        home.finish();
    }

    /** The names of the goods the logged-in user collects, as the collections screen asks for them. */
    private static List<String> collected() {
        // The callback fills the reference, and the await polls until it is set; the names keep
        // the order the server returned.
        AtomicReference<List<String>> names = new AtomicReference<>();
        ApiClient.getGoodsApi().getCollcetList(BaseApp.getToken(), 1, new ApiCallback<Page<SimpleGoodsInfo>>() {
            @Override
            public void onApiSuccess(Page<SimpleGoodsInfo> data) {
                List<String> out = new ArrayList<>();
                for (SimpleGoodsInfo g : data.getData()) {
                    out.add(g.getGoods_name());
                }
                names.set(out);
            }
        });
        assertTrue(AppHost.await(() -> names.get() != null));
        return names.get();
    }
}
