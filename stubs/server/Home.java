// Replacement of the app's backend (stubs/server): the home, mall and mine tabs — ads, shop types, shops, sign-in, categories, hot goods, badges.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/** Browsing endpoints of the start screen and the four home tabs. */
final class Home {

    /** Best sellers first, then by id. */
    static final Comparator<JsonObject> BEST_SELLERS = Comparator.comparingInt((JsonObject g) -> -i(g, "sell_count")).thenComparingInt(g -> i(g, "id"));

    private final Store st;

    Home(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/ad/getAdList", this::adList);
        s.route("/api/shop/getShopType", r -> shopTypes());
        s.route("/api/shop/getshoplist", r -> Store.page(shops(r, false), r));
        s.route("/api/shop/getRecommendShop", r -> Store.page(withGoods(shops(r, true)), r));
        s.route("/api/shop/getHotShopList", this::hotShops);
        s.route("/api/Usersign/signshop", this::signShops);
        s.route("/api/Usersign/signInfo", this::signInfo);
        s.route("/api/category/getCategoryList", r -> categories(r.num("parent_id", 0), 0));
        s.route("/api/category/getCateGoryHcList", r -> categories(r.num("parent_id", 0), 1));
        s.route("/api/goods/getHotGoodsList", this::hotGoods);
        s.route("/api/message/getNewMessageNum", this::unreadMessages);
        s.route("/api/order/getOrderStatistical", this::orderStatistical);
        s.route("/api/Category/getAllCategory", r -> categories(0, 0));
        s.route("/api/category/getAllCategoryHc", r -> categories(0, 1));
        s.route("/api/search/getHotSearch", r -> hotSearch());
    }

    /**
     * position_id (AdType), city (area id), category_id → [BannerInfo]. An ad with city 0 shows in
     * every city; a category ad with category_id 0 shows on every category page.
     */
    private Object adList(Req r) {
        int position = r.num("position_id", 0);
        int city = r.num("city", 0);
        int category = r.num("category_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ad : st.ads) {
            if (i(ad, "position_id") != position) continue;
            if (city != 0 && i(ad, "city") != 0 && i(ad, "city") != city) continue;
            if (category != 0 && i(ad, "category_id") != 0 && i(ad, "category_id") != category) continue;
            out.add(ad);
        }
        out.sort(Comparator.comparingInt(a -> i(a, "list_order")));
        return out;
    }

    private Object shopTypes() {
        List<JsonObject> out = new ArrayList<>(st.shopTypes);
        out.sort(Comparator.comparingInt(a -> i(a, "list_order")));
        return out;
    }

    /**
     * Open shops (shop_status 1) filtered by shop_type (≤0 = all), keyword (in the name), city_id;
     * nearest first when lat/lng are given, else by list_order.
     */
    private List<JsonObject> shops(Req r, boolean recommendedOnly) {
        int type = r.num("shop_type", -1);
        String keyword = r.str("keyword", "");
        int city = r.num("city_id", 0);
        double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
        boolean located = lat != 0 || lng != 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : st.shops) {
            if (i(shop, "shop_status") != 1) continue;
            if (recommendedOnly && i(shop, "is_recommend") != 1) continue;
            if (type > 0 && !hasType(shop, type)) continue;
            if (!keyword.isEmpty() && !String.valueOf(s(shop, "shop_name")).contains(keyword)) continue;
            if (city != 0 && i(shop, "city") != city) continue;
            JsonObject o = shopOut(shop);
            if (located) {
                double m = meters(lat, lng, d(shop, "latitude"), d(shop, "longitude"));
                o.addProperty("distance", distance(m));
                o.addProperty("meters", m);
            } else {
                o.addProperty("distance", "");
            }
            out.add(o);
        }
        out.sort(located ? Comparator.comparingDouble(o -> d(o, "meters")) : Comparator.comparingInt(o -> i(o, "list_order")));
        for (JsonObject o : out) o.remove("meters");
        return out;
    }

    /**
     * The same path serves the home lists (Page of ShopInfo) and the flagship list (Page of
     * RecomShopGoods): each shop also carries shop_info{} and its goods on sale as goods_list[].
     */
    private List<JsonObject> withGoods(List<JsonObject> shops) {
        for (JsonObject o : shops) {
            o.add("shop_info", o.deepCopy());
            JsonArray list = new JsonArray();
            for (JsonObject g : goodsOnSale(i(o, "id"))) list.add(g);
            o.add("goods_list", list);
        }
        return shops;
    }

    /**
     * page → Page of HotShopBean.DataBeanX.DataBean: the open shops, most followed first (then by
     * list_order), each as shop_info{id, shop_name, pic} with its follower count, dp_count and its
     * goods on sale.
     */
    private Object hotShops(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : shops(r, false)) {
            int id = i(shop, "id");
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            info.addProperty("shop_name", s(shop, "shop_name"));
            info.addProperty("pic", s(shop, "pic"));
            JsonArray goods = new JsonArray();
            for (JsonObject g : goodsOnSale(id)) goods.add(g);
            JsonObject o = new JsonObject();
            o.add("shop_info", info);
            o.addProperty("collect_count", st.collectCount("shop", id));
            o.addProperty("dp_count", i(shop, "dp_count"));
            o.add("goods_list", goods);
            out.add(o);
        }
        out.sort(Comparator.comparingInt(o -> -i(o, "collect_count")));
        return Store.page(out, r);
    }

    /** ShopInfo of a seed shop: shop_id and shop_type_txt filled in. */
    JsonObject shopOut(JsonObject shop) {
        JsonObject o = shop.deepCopy();
        o.addProperty("shop_id", i(shop, "id"));
        StringBuilder names = new StringBuilder();
        for (String t : String.valueOf(s(shop, "shop_type")).split(",")) {
            JsonObject type = Store.byId(st.shopTypes, parseInt(t));
            if (type != null) names.append(names.length() > 0 ? "," : "").append(s(type, "name"));
        }
        o.addProperty("shop_type_txt", names.toString());
        return o;
    }

    private static boolean hasType(JsonObject shop, int type) {
        for (String t : String.valueOf(s(shop, "shop_type")).split(",")) if (parseInt(t) == type) return true;
        return false;
    }

    /** token → the shops that run a sign-in (sign_money set), is_sign 1 where the user has signed today. */
    private Object signShops(Req r) {
        int uid = i(r.user(), "id");
        String today = LocalDate.now().toString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : st.shops) {
            String m = s(shop, "sign_money");
            if (m == null || m.isEmpty()) continue;
            JsonObject o = shopOut(shop);
            boolean signed = false;
            for (JsonObject sg : st.signs)
                if (i(sg, "uid") == uid && i(sg, "shop_id") == i(shop, "id") && today.equals(s(sg, "date"))) signed = true;
            o.addProperty("is_sign", signed ? 1 : 0);
            o.addProperty("uid", uid); // a row is the caller's sign-in at the shop (ShopSignActivity's uid)
            out.add(o);
        }
        return out;
    }

    /**
     * token → SignInfoBean: the clock-in hours, the current run of signed days, the total earned,
     * and three slots (yesterday, today, tomorrow): 1 signed, 0 missed, 2 still open (shows the
     * reward of that day of the run).
     */
    private Object signInfo(Req r) {
        int uid = i(r.user(), "id");
        LocalDate today = LocalDate.now();
        java.util.Set<String> days = new java.util.HashSet<>();
        double total = 0;
        for (JsonObject sg : st.signs) {
            if (i(sg, "uid") != uid) continue;
            days.add(s(sg, "date"));
            total += d(sg, "money");
        }
        int run = 0; // signed days in a row up to yesterday
        while (days.contains(today.minusDays(run + 1).toString())) run++;
        boolean signedToday = days.contains(today.toString());
        JsonObject o = new JsonObject();
        o.addProperty("sign_start_time", s(st.sign, "start_time"));
        o.addProperty("sign_end_time", s(st.sign, "end_time"));
        o.addProperty("sign_day", run + (signedToday ? 1 : 0));
        o.addProperty("sign_total_money", money(total));
        JsonArray slots = new JsonArray();
        slots.add(slot(today.minusDays(1), days.contains(today.minusDays(1).toString()) ? 1 : 0, reward(Math.max(run, 1))));
        slots.add(slot(today, signedToday ? 1 : 2, reward(run + 1)));
        slots.add(slot(today.plusDays(1), 2, reward(run + 2)));
        o.add("sign_date", slots);
        return o;
    }

    private static JsonObject slot(LocalDate day, int status, String money) {
        JsonObject o = new JsonObject();
        o.addProperty("sign_day", day.getMonthValue() + "." + day.getDayOfMonth());
        o.addProperty("sign_status", status);
        o.addProperty("sign_money", money);
        return o;
    }

    /** The reward of the n-th day of a run (seed sign.day_money; the last entry repeats). */
    private String reward(int n) {
        JsonArray m = st.sign.has("day_money") ? st.sign.getAsJsonArray("day_money") : new JsonArray();
        if (m.isEmpty()) return "0.00";
        return m.get(Math.min(n, m.size()) - 1).getAsString();
    }

    /** parent_id, is_hc → [ClassifyBean.DataBean{id, name, pic, child:[{id, name, pic}]}]. */
    private Object categories(int parent, int hc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : sortedCategories()) {
            if (i(c, "parent_id") != parent || i(c, "is_hc") != hc) continue;
            JsonObject o = category(c);
            JsonArray child = new JsonArray();
            for (JsonObject k : sortedCategories()) if (i(k, "parent_id") == i(c, "id")) child.add(category(k));
            o.add("child", child);
            out.add(o);
        }
        return out;
    }

    private List<JsonObject> sortedCategories() {
        List<JsonObject> l = new ArrayList<>(st.categories);
        l.sort(Comparator.comparingInt(c -> i(c, "list_order")));
        return l;
    }

    private static JsonObject category(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", i(c, "id"));
        o.addProperty("name", s(c, "name"));
        o.addProperty("pic", s(c, "pic"));
        return o;
    }

    /** page, is_hc_shop → Page of hot goods on sale (is_hot 1, status 1) of the ordinary or the consumables mall, best sellers first. */
    private Object hotGoods(Req r) {
        int hc = r.num("is_hc_shop", 0) == 1 ? 1 : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods)
            if (i(g, "is_hot") == 1 && i(g, "status") == 1 && i(g, "is_hc") == hc) out.add(goodsOut(g));
        out.sort(BEST_SELLERS);
        return Store.page(out, r);
    }

    /** The shop's goods on sale (status 1), as goodsOut gives them. */
    List<JsonObject> goodsOnSale(int shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) if (i(g, "shop_id") == shopId && i(g, "status") == 1) out.add(goodsOut(g));
        return out;
    }

    /** GoodsInfo of a seed goods: shop_name and category_name filled in. */
    JsonObject goodsOut(JsonObject g) {
        JsonObject o = g.deepCopy();
        JsonObject shop = Store.byId(st.shops, i(g, "shop_id"));
        if (shop != null) o.addProperty("shop_name", s(shop, "shop_name"));
        JsonObject cat = Store.byId(st.categories, i(g, "cid"));
        if (cat != null) o.addProperty("category_name", s(cat, "name"));
        return o;
    }

    /** token → UnreadMessage{num}: the user's unread messages. */
    private Object unreadMessages(Req r) {
        int uid = i(r.user(), "id");
        int n = 0;
        for (JsonObject m : st.messages)
            if (i(m, "uid") == uid && !Messages.read(m)) n++;
        JsonObject o = new JsonObject();
        o.addProperty("num", n);
        return o;
    }

    /**
     * token, is_shop, order_type (1 buyer, 2 seller) → [OrderStatistical{status, num}]: the user's
     * (or its shop's) orders counted by status; "-1" counts them all, "61" refunds still open (refund_status ≠ 5).
     */
    private Object orderStatistical(Req r) {
        JsonObject u = r.user();
        boolean seller = r.num("is_shop", 0) == 1 || r.num("order_type", 1) == 2;
        JsonObject shop = st.shopOf(u);
        Map<String, Integer> count = new LinkedHashMap<>();
        for (JsonObject o : st.orders) {
            boolean mine = seller ? shop != null && i(o, "shop_id") == i(shop, "id") : i(o, "uid") == i(u, "id");
            if (!mine) continue;
            String status = String.valueOf(i(o, "status"));
            count.merge("-1", 1, Integer::sum);
            count.merge(status, 1, Integer::sum);
            if ("6".equals(status) && i(o, "refund_status") != 5) count.merge("61", 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        count.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("status", k);
            o.addProperty("num", v);
            out.add(o);
        });
        return out;
    }

    /** config hot_search ("a,b,c") → ["a","b","c"]. */
    private Object hotSearch() {
        List<String> out = new ArrayList<>();
        for (String w : String.valueOf(s(st.config, "hot_search")).split(","))
            if (!w.isBlank() && !"null".equals(w)) out.add(w.trim());
        return out;
    }

    /** As the shop lists show it: "850m", "3.2km". */
    static String distance(double meters) {
        return meters < 1000 ? Math.round(meters) + "m" : String.format("%.1fkm", meters / 1000);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
