// Replacement of the app's backend (stubs/server): a shop's detail page and following shops.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/** ShopApi.getShopInfo, collect and getCollcetList. Follows are the "shop" rows of Store.collects. */
final class Shop {

    /** How many of its goods the detail page shows (best sellers first); the rest are on its goods page. */
    static final int DETAIL_GOODS = 4;

    private final Store st;
    private final Home home;

    Shop(Store st) {
        this.st = st;
        this.home = new Home(st);
    }

    void register(Server s) {
        s.route("/api/shop/getshopinfo", this::shopInfo);
        s.route("/api/shop/collect", this::collect);
        s.route("/api/shop/getCollcetList", this::collectList);
    }

    /**
     * [token], shop_id, [lat, lng] → ShopInfo: an open shop (its owner also sees it when it is not
     * open), with the caller's is_collect, its follower count, the distance from lat/lng ("" when
     * not sent), its best-selling goods on sale, its newest review and its newest published news.
     */
    private Object shopInfo(Req r) {
        JsonObject user = r.userOrNull();
        JsonObject shop = Store.byId(st.shops, r.num("shop_id", 0));
        boolean owner = shop != null && user != null && i(shop, "uid") == i(user, "id");
        if (shop == null || i(shop, "shop_status") != 1 && !owner) throw new Server.Fail("店铺不存在");
        JsonObject o = shopOut(shop, user);
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        o.addProperty("distance", lat != 0 || lng != 0 ? Home.distance(Home.meters(lat, lng, d(shop, "latitude"), d(shop, "longitude"))) : "");
        List<JsonObject> goods = home.goodsOnSale(i(shop, "id"));
        goods.sort(Home.BEST_SELLERS);
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.subList(0, Math.min(DETAIL_GOODS, goods.size()))) list.add(g);
        o.add("goods_list", list);
        o.add("shop_comment", Evaluate.latestOfShop(st, i(shop, "id")));
        o.add("shop_zixun", latestNews(i(shop, "id")));
        return o;
    }

    /** The shop's newest published topic as its news row (TopicListBean.DataBean), or null. */
    private JsonObject latestNews(int shopId) {
        JsonObject latest = null;
        for (JsonObject t : st.topics)
            if (i(t, "shop_id") == shopId && i(t, "status") == 1
                    && (latest == null || i(t, "add_time") > i(latest, "add_time") || i(t, "add_time") == i(latest, "add_time") && i(t, "id") > i(latest, "id")))
                latest = t;
        if (latest == null) return null;
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "content", "add_time", "img_url", "video_url", "video_thumbnail", "view_num"})
            if (latest.has(k)) o.add(k, latest.get(k).deepCopy());
        return o;
    }

    /** token, shop_id: follows the shop, or unfollows it when the caller already follows it. */
    private Object collect(Req r) {
        int uid = i(r.user(), "id");
        JsonObject shop = Store.byId(st.shops, r.num("shop_id", 0));
        if (shop == null || i(shop, "shop_status") != 1) throw new Server.Fail("店铺不存在");
        st.toggleCollect(uid, "shop", i(shop, "id"));
        return null;
    }

    /** token, page → Page of ShopInfo: the shops the caller follows, last followed first. */
    private Object collectList(Req r) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (int id : st.collected(i(user, "id"), "shop")) {
            JsonObject shop = Store.byId(st.shops, id);
            if (shop != null) out.add(shopOut(shop, user));
        }
        return Store.page(out, r);
    }

    /** ShopInfo with is_collect (for user, 0 for a guest) and shop_collect_count. */
    private JsonObject shopOut(JsonObject shop, JsonObject user) {
        JsonObject o = home.shopOut(shop);
        o.addProperty("is_collect", user != null && st.collectOf(i(user, "id"), "shop", i(shop, "id")) != null ? 1 : 0);
        o.addProperty("shop_collect_count", st.collectCount("shop", i(shop, "id")));
        return o;
    }
}
