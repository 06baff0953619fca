// Replacement of the app's backend (stubs/server): goods (GoodsApi) — detail, lists, collect, brands.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Goods of two kinds: mall goods (goods_type 1, bought through cart and checkout; is_hc 1 for the
 * consumables mall) and the local shops' goods (goods_type 2, member cards bought on
 * ShopGoodsDetail). Lists page as the app asks and sort by the field and direction it sends.
 */
final class Goods {

    /** The list flags the app sends as "0"/"1"; "1" keeps only goods whose field is 1. */
    private static final String[] FLAGS = {"is_member", "is_yushou", "is_good", "is_super", "is_new", "is_dis", "is_recommend", "is_hot"};

    private final Store st;
    private final Home home;

    Goods(Store st) {
        this.st = st;
        this.home = new Home(st);
    }

    void register(Server s) {
        s.route("/api/goods/getGoodsInfo", this::info);
        s.route("/api/goods/getGoodsList", r -> Store.page(mallList(r), r));
        s.route("/api/goods/getHcGoodsList", r -> Store.page(shopGoodsList(r), r));
        s.route("/api/goods/getNewGoodsList", r -> Store.page(newGoods(r), r));
        s.route("/api/goods/collect", this::collect);
        s.route("/api/goods/getCollcetList", this::collected);
        s.route("/api/goods/getbrands", this::brands);
    }

    /**
     * goods_id, token, is_view, lat, lng → GoodsInfo with its shop (name, phone, place, picture,
     * distance), stock summed over its specs, the shop's full-reduction rules, the review counts
     * and is_collect for the caller. Unknown goods, or goods off sale for anyone but its shop's
     * owner, answer code 500 (the screen closes).
     */
    private Object info(Req r) {
        JsonObject g = Store.byId(st.goods, r.num("goods_id", 0));
        JsonObject user = r.userOrNull();
        JsonObject shop = g == null ? null : Store.byId(st.shops, i(g, "shop_id"));
        boolean owner = user != null && shop != null && i(shop, "uid") == i(user, "id");
        if (g == null) throw new Server.Fail(500, "商品不存在");
        if (i(g, "status") != 1 && !owner) throw new Server.Fail(500, "商品已下架");
        if (r.num("is_view", 0) == 1) g.addProperty("view_num", i(g, "view_num") + 1);
        JsonObject o = out(g, user);
        if (shop != null) {
            o.addProperty("shop_mobile", s(shop, "mobile"));
            o.addProperty("latitude", d(shop, "latitude"));
            o.addProperty("longitude", d(shop, "longitude"));
            o.addProperty("address", s(shop, "address"));
            o.addProperty("province_text", s(shop, "province_text"));
            o.addProperty("city_text", s(shop, "city_text"));
            o.addProperty("area_text", s(shop, "area_text"));
            o.addProperty("shop_city", s(shop, "city_text"));
            o.addProperty("pic", s(shop, "pic"));
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            if (lat != 0 || lng != 0) {
                double m = Home.meters(lat, lng, d(shop, "latitude"), d(shop, "longitude"));
                o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            } else {
                o.addProperty("distance", "");
            }
        }
        int stock = 0;
        if (g.has("spec_info")) for (JsonElement e : g.getAsJsonArray("spec_info")) stock += i(e.getAsJsonObject(), "quantity");
        o.addProperty("stock", stock);
        int good = 0, mid = 0, bad = 0, shopCount = 0;
        double stars = 0;
        for (JsonObject c : st.comments) {
            if (i(c, "shop_id") == i(g, "shop_id")) shopCount++;
            if (i(c, "goods_id") != i(g, "id")) continue;
            int score = i(c, "goods_score");
            if (score == 2) good++;
            else if (score == 1) mid++;
            else bad++;
            stars += d(c, "desc_score");
        }
        int total = good + mid + bad;
        o.addProperty("dp_count", total);
        o.addProperty("dp_count_1", String.valueOf(good));
        o.addProperty("dp_count_2", String.valueOf(mid));
        o.addProperty("dp_count_3", String.valueOf(bad));
        o.addProperty("shop_dp_count", shopCount);
        o.addProperty("avg_score", total == 0 ? "5.0" : String.format("%.1f", stars / total));
        return o;
    }

    /** A goods as the lists show it: shop and category names, is_collect, the shop's rules and offers. */
    JsonObject out(JsonObject g, JsonObject user) {
        JsonObject o = home.goodsOut(g);
        int shopId = i(g, "shop_id");
        JsonArray rules = Coupons.fullDiscounts(st, shopId);
        o.add("full_discount", rules);
        o.addProperty("is_full", rules.isEmpty() ? 0 : 1);
        o.addProperty("is_coupon", Coupons.hasOffer(st.coupons, shopId) ? 1 : 0);
        o.addProperty("is_cash_coupon", Coupons.hasOffer(st.cashCoupons, shopId) ? 1 : 0);
        o.addProperty("is_collect", user != null && collectOf(i(user, "id"), i(g, "id")) != null ? 1 : 0);
        return o;
    }

    /**
     * Mall goods on sale (goods_type other than 2) of the ordinary mall, or of the consumables
     * mall when is_haocai is 1; by category (a top category takes in its children), keyword,
     * shop and the list flags.
     */
    private List<JsonObject> mallList(Req r) {
        int hc = "1".equals(r.str("is_haocai")) ? 1 : 0;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (i(g, "status") != 1 || i(g, "goods_type") == 2 || i(g, "is_hc") != hc) continue;
            if (!matches(g, r)) continue;
            boolean flagged = true;
            for (String f : FLAGS) if ("1".equals(r.str(f)) && i(g, f) != 1) flagged = false;
            if (flagged) out.add(out(g, r.userOrNull()));
        }
        return sorted(out, r);
    }

    /**
     * The local shops' goods: with shop_id, every goods on sale of that shop (its shop page);
     * without, the member-card goods (goods_type 2) of every shop, in the city sent. Both by
     * category, brand and keyword.
     */
    private List<JsonObject> shopGoodsList(Req r) {
        int shopId = r.num("shop_id", 0);
        int brand = r.num("brand_id", 0);
        int city = r.num("city_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (i(g, "status") != 1) continue;
            if (shopId <= 0 && i(g, "goods_type") != 2) continue;
            if (brand > 0 && i(g, "brand_id") != brand) continue;
            if (city > 0 && i(g, "city") != city) continue;
            if (matches(g, r)) out.add(out(g, r.userOrNull()));
        }
        return sorted(out, r);
    }

    /** shop_id, date (yyyy-MM-dd) → the goods on sale put up on that day, newest first. */
    private List<JsonObject> newGoods(Req r) {
        int shopId = r.num("shop_id", 0);
        String date = r.str("date", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods) {
            if (i(g, "status") != 1 || (shopId > 0 && i(g, "shop_id") != shopId)) continue;
            String day = LocalDate.ofInstant(Instant.ofEpochSecond(i(g, "create_time")), ZoneId.systemDefault()).toString();
            if (date.isEmpty() || date.equals(day)) out.add(out(g, r.userOrNull()));
        }
        out.sort(Comparator.comparingInt((JsonObject g) -> -i(g, "create_time")).thenComparingInt(g -> -i(g, "id")));
        return out;
    }

    /** cid (a top category takes in its children), keyword (in the goods, category or brand name), shop_id. */
    private boolean matches(JsonObject g, Req r) {
        int cid = r.num("cid", 0);
        if (cid > 0 && i(g, "cid") != cid) {
            JsonObject cat = Store.byId(st.categories, i(g, "cid"));
            if (cat == null || i(cat, "parent_id") != cid) return false;
        }
        int shopId = r.num("shop_id", 0);
        if (shopId > 0 && i(g, "shop_id") != shopId) return false;
        String keyword = r.str("keyword", "").trim();
        if (keyword.isEmpty()) return true;
        JsonObject cat = Store.byId(st.categories, i(g, "cid"));
        return String.valueOf(s(g, "goods_name")).contains(keyword)
                || (cat != null && String.valueOf(s(cat, "name")).contains(keyword))
                || String.valueOf(s(g, "brand_name")).contains(keyword);
    }

    /** order_field price | sell_count | add_time | create_time, order_sort asc | desc; else by id. */
    private static List<JsonObject> sorted(List<JsonObject> list, Req r) {
        String field = r.str("order_field", "");
        Comparator<JsonObject> c = switch (field) {
            case "price" -> Comparator.comparingDouble(g -> d(g, "price"));
            case "sell_count" -> Comparator.comparingInt(g -> i(g, "sell_count"));
            case "add_time", "create_time" -> Comparator.comparingInt(g -> i(g, "create_time"));
            default -> null;
        };
        if (c == null) {
            list.sort(Comparator.comparingInt(g -> i(g, "id")));
            return list;
        }
        if ("desc".equals(r.str("order_sort"))) c = c.reversed();
        list.sort(c.thenComparingInt(g -> i(g, "id")));
        return list;
    }

    /** token, goods_id: collects the goods, or drops it when the user already collects it. */
    private Object collect(Req r) {
        int uid = i(r.user(), "id");
        int goodsId = r.num("goods_id", 0);
        if (Store.byId(st.goods, goodsId) == null) throw new Server.Fail("商品不存在");
        JsonObject row = collectOf(uid, goodsId);
        if (row != null) {
            st.collects.remove(row);
            return null;
        }
        row = new JsonObject();
        row.addProperty("id", Store.nextId(st.collects));
        row.addProperty("uid", uid);
        row.addProperty("type", "goods");
        row.addProperty("target_id", goodsId);
        row.addProperty("add_time", Store.now());
        st.collects.add(row);
        return null;
    }

    /** token, page → Page of the goods the user collects, last collected first. */
    private Object collected(Req r) {
        JsonObject user = r.user();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : st.collects)
            if (i(c, "uid") == i(user, "id") && "goods".equals(s(c, "type"))) rows.add(c);
        rows.sort(Comparator.comparingInt((JsonObject c) -> -i(c, "add_time")).thenComparingInt(c -> -i(c, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject g = Store.byId(st.goods, i(c, "target_id"));
            if (g != null) out.add(out(g, user));
        }
        return Store.page(out, r);
    }

    private JsonObject collectOf(int uid, int goodsId) {
        for (JsonObject c : st.collects)
            if (i(c, "uid") == uid && "goods".equals(s(c, "type")) && i(c, "target_id") == goodsId) return c;
        return null;
    }

    /** keyword → [GoodsBrand] whose name holds it ("" = all), by initial letter. */
    private Object brands(Req r) {
        String keyword = r.str("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.brands) if (String.valueOf(s(b, "name")).contains(keyword)) out.add(b);
        out.sort(Comparator.comparing((JsonObject b) -> String.valueOf(s(b, "initial"))).thenComparingInt(b -> i(b, "id")));
        return out;
    }
}
