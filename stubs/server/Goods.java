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
        s.route("/api/goods/getbrands", r -> byInitial(st.brands, r));
        s.route("/api/goods/getShopGoodsList", this::ownGoodsList);
        s.route("/api/goods/setGoodsStatus", this::setStatus);
        s.route("/api/goods/deleteGoods", this::delete);
        s.route("/api/goods/addGoods", this::save);
        s.route("/api/goods/getcarbrands", r -> byInitial(st.carBrands, r));
        s.route("/api/goods/getcarseries", r -> carRows(st.carSeries, "brand_id", r.num("brand_id", 0)));
        s.route("/api/goods/getcarstyles", r -> carRows(st.carStyles, "serie_id", r.num("serie_id", 0)));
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
                o.addProperty("distance", Home.distance(Home.meters(lat, lng, d(shop, "latitude"), d(shop, "longitude"))));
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
        o.addProperty("is_collect", user != null && st.collectOf(i(user, "id"), "goods", i(g, "id")) != null ? 1 : 0);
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
        out.sort(Store.newest("create_time"));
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
        st.toggleCollect(uid, "goods", goodsId);
        return null;
    }

    /** token, page → Page of the goods the user collects, last collected first. */
    private Object collected(Req r) {
        JsonObject user = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (int id : st.collected(i(user, "id"), "goods")) {
            JsonObject g = Store.byId(st.goods, id);
            if (g != null) out.add(out(g, user));
        }
        return Store.page(out, r);
    }

    /** keyword → [GoodsBrand] (or [CarBrand]) whose name holds it ("" = all), by initial letter. */
    private static Object byInitial(List<JsonObject> brands, Req r) {
        String keyword = r.str("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : brands) if (String.valueOf(s(b, "name")).contains(keyword)) out.add(b);
        out.sort(Comparator.comparing((JsonObject b) -> String.valueOf(s(b, "initial"))).thenComparingInt(b -> i(b, "id")));
        return out;
    }

    // ---- the shop owner's goods ----

    /** The caller's shop (any state; its goods are managed from its dashboard). */
    private JsonObject ownShop(Req r) {
        JsonObject shop = st.shopOf(r.user());
        if (shop == null) throw new Server.Fail("您还没有店铺");
        return shop;
    }

    /** A goods of the caller's shop. */
    private JsonObject ownGoods(JsonObject shop, int goodsId) {
        JsonObject g = Store.byId(st.goods, goodsId);
        if (g == null) throw new Server.Fail("商品不存在");
        if (i(g, "shop_id") != i(shop, "id")) throw new Server.Fail("只能管理本店的商品");
        return g;
    }

    /** token, status (ShopGoodsStatus: -1 rejected, 0 in review, 1 on shelf, 2 off shelf), page, keyword → Page of the shop's goods in it, newest first. */
    private Object ownGoodsList(Req r) {
        JsonObject user = r.user();
        JsonObject shop = ownShop(r);
        int status = r.num("status", 1);
        String keyword = r.str("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.goods)
            if (i(g, "shop_id") == i(shop, "id") && i(g, "status") == status && String.valueOf(s(g, "goods_name")).contains(keyword))
                out.add(out(g, user));
        out.sort(Store.newest("create_time"));
        return Store.page(out, r);
    }

    /** token, goods_ids[], status (1 on shelf, 2 off shelf): moves the shop's own goods between the shelf states; goods in review or rejected stay. */
    private Object setStatus(Req r) {
        JsonObject shop = ownShop(r);
        int status = r.num("status", 0);
        if (status != 1 && status != 2) throw new Server.Fail("状态错误");
        List<JsonObject> goods = new ArrayList<>();
        for (String id : r.list("goods_ids")) {
            JsonObject g = ownGoods(shop, parseId(id));
            int now = i(g, "status");
            if (now == 0) throw new Server.Fail(s(g, "goods_name") + "正在审核中");
            if (now == -1) throw new Server.Fail(s(g, "goods_name") + "未通过审核，请修改后重新提交");
            if (now == status) throw new Server.Fail(s(g, "goods_name") + (status == 1 ? "已上架" : "已下架"));
            goods.add(g);
        }
        if (goods.isEmpty()) throw new Server.Fail("请选择商品");
        for (JsonObject g : goods) g.addProperty("status", status);
        return null;
    }

    /** token, goods_id: deletes a goods of the caller's shop, with its group-buy and discount offers. */
    private Object delete(Req r) {
        JsonObject g = ownGoods(ownShop(r), r.num("goods_id", 0));
        st.goods.remove(g);
        st.unionGoods.removeIf(u -> i(u, "goods_id") == i(g, "id"));
        return null;
    }

    private static final String[] CARD_TYPES = {null, "时间卡", "次卡", "储值卡"};
    private static final String[] CARD_FIELDS = {null, "card_day", "card_num", "card_money"};

    /**
     * token, goods_id ("" = new), goods_gallery[], goods_name, goods_content, price, video_url,
     * video_thumbnail, card_type (1 time, 2 count, 3 stored value) with card_day | card_num |
     * card_money, brief: a new member-card goods of the caller's open shop, in review; or an
     * edit of its own goods, which keeps its id (a rejected one goes back to review).
     */
    private Object save(Req r) {
        JsonObject shop = ownShop(r);
        if (i(shop, "shop_status") != 1) throw new Server.Fail("店铺尚未开通");
        String editId = r.str("goods_id", "");
        JsonObject g = editId.isEmpty() ? null : ownGoods(shop, parseId(editId));
        List<String> gallery = new ArrayList<>();
        for (String pic : r.list("goods_gallery")) if (!pic.isBlank()) gallery.add(pic.trim());
        if (gallery.isEmpty()) throw new Server.Fail("请至少上传一张图片");
        String name = r.need("goods_name", "请输入商品标题");
        double price = r.dbl("price", 0);
        if (price <= 0) throw new Server.Fail("请输入正确的价格");
        int type = r.num("card_type", 0);
        if (type < 1 || type > 3) throw new Server.Fail("请选择商品类型");
        double amount = r.dbl(CARD_FIELDS[type], 0);
        if (amount <= 0) throw new Server.Fail(type == 1 ? "请输入有效天数" : type == 2 ? "请输入次数" : "请输入储值金额");
        if (g == null) {
            g = newGoods(shop);
        } else if (i(g, "status") == -1) {
            g.addProperty("status", 0);
            g.addProperty("reason", "");
        }
        JsonArray pics = new JsonArray();
        for (String pic : gallery) {
            JsonObject o = new JsonObject();
            o.addProperty("goods_img", pic);
            pics.add(o);
        }
        g.add("gallery", pics);
        for (String k : new String[]{"goods_img", "goods_pic", "pic"}) g.addProperty(k, gallery.get(0));
        g.addProperty("goods_name", name);
        g.addProperty("goods_content", r.str("goods_content", ""));
        g.addProperty("brief", r.str("brief", ""));
        for (String k : new String[]{"price", "old_price", "member_price"}) g.addProperty(k, Store.money(price));
        g.addProperty("video_url", r.str("video_url", ""));
        g.addProperty("video_thumbnail", r.str("video_thumbnail", ""));
        g.addProperty("card_type", type);
        g.addProperty("card_type_txt", CARD_TYPES[type]);
        g.addProperty("card_day", type == 1 ? String.valueOf((int) amount) : "0");
        g.addProperty("card_num", type == 2 ? String.valueOf((int) amount) : "0");
        g.addProperty("card_money", type == 3 ? Store.money(amount) : "0.00");
        g.addProperty("update_time", Store.now());
        JsonArray specs = g.getAsJsonArray("spec_info");
        if (specs.size() == 1) { // a card goods has its one spec: the card itself
            for (String list : new String[]{"spec_info", "spec1_list"}) {
                for (JsonElement e : g.getAsJsonArray(list)) {
                    JsonObject spec = e.getAsJsonObject();
                    spec.addProperty("price", Store.money(price));
                    spec.addProperty("member_price", Store.money(price));
                    spec.addProperty("spec1_value", CARD_TYPES[type]);
                    spec.addProperty("spec_value", CARD_TYPES[type]);
                    spec.addProperty("spec_img", gallery.get(0));
                }
            }
        }
        return null;
    }

    private JsonObject newGoods(JsonObject shop) {
        int id = Store.nextId(st.goods);
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("shop_id", i(shop, "id"));
        g.addProperty("uid", i(shop, "uid"));
        g.addProperty("cid", 0);
        g.addProperty("goods_type", 2);
        g.addProperty("unit", "张");
        g.addProperty("sell_count", 0);
        g.addProperty("min_sellnum", 1);
        g.addProperty("increase", 1);
        g.addProperty("freight", "0.00");
        g.addProperty("status", 0);
        g.addProperty("reason", "");
        g.addProperty("is_spec", 1);
        g.addProperty("spec_name1", "规格");
        g.addProperty("spec_name2", "");
        JsonObject spec = new JsonObject();
        spec.addProperty("id", id * 100 + 1);
        spec.addProperty("goods_id", id);
        spec.addProperty("quantity", "999");
        spec.addProperty("spec1", 1);
        spec.addProperty("spec2", 0);
        spec.addProperty("spec2_value", "");
        spec.addProperty("spec_type", 1);
        spec.addProperty("union_goods_id", 0);
        JsonArray specs = new JsonArray();
        specs.add(spec);
        g.add("spec_info", specs);
        g.add("spec1_list", specs.deepCopy());
        g.add("spec2_list", new JsonArray());
        g.addProperty("brand_id", 0);
        g.addProperty("brand_name", "");
        g.addProperty("create_time", Store.now());
        g.addProperty("view_num", 0);
        g.addProperty("city", i(shop, "city"));
        g.addProperty("city_name", s(shop, "city_text"));
        for (String k : new String[]{"full_discount", "carstyles_arr", "city_infos"}) g.add(k, new JsonArray());
        for (String k : new String[]{"is_hot", "is_hc", "is_recommend", "is_collect", "is_coupon", "is_cash_coupon", "is_full",
                "is_dis", "is_member", "xiangou", "is_yushou"}) g.addProperty(k, 0);
        st.goods.add(g);
        return g;
    }

    /** The car series of a brand, or the styles of a series (CarSeriesResponse / CarStylesResponse data). */
    private static List<JsonObject> carRows(List<JsonObject> rows, String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (i(o, key) == id) out.add(o);
        return out;
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            throw new Server.Fail("商品不存在");
        }
    }
}
