// Replacement of the app's backend (stubs/server): the shopping cart (CartApi).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.Store.i;
import static server.Store.s;

/**
 * Cart rows are kept as {id, uid, goods_id, specprice_id, num}; the list groups them by shop and
 * goods as CartItem{shop_info, list:[CartGoods{.., list:[CartSpec]}]}.
 */
final class Cart {

    private final Store st;

    Cart(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/shopcart/addShopCart", this::add);
        s.route("/api/shopcart/getShopCartNum", this::count);
        s.route("/api/shopcart/getlist", this::list);
        s.route("/api/shopcart/clearShopCart", this::clear);
        s.route("/api/shopcart/delGoods", this::delete);
        s.route("/api/shopcart/updateNum", this::updateNum);
        s.route("/api/goods/shopDiscount", this::shopDiscount);
    }

    private List<JsonObject> rowsOf(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : st.carts) if (i(row, "uid") == uid) out.add(row);
        return out;
    }

    /**
     * token, goods_id, specprice_info[] (JSON of SpecPriceModel: specprice_id, num): adds each
     * spec to the cart, or raises the quantity of the row already holding it; the total may not
     * pass the spec's stock.
     */
    private Object add(Req r) {
        int uid = i(r.user(), "id");
        int goodsId = r.num("goods_id", 0);
        JsonObject g = Store.byId(st.goods, goodsId);
        if (g == null || i(g, "status") != 1) throw new Server.Fail("商品已下架");
        List<String> specs = r.list("specprice_info");
        if (specs.isEmpty()) throw new Server.Fail("请选择规格");
        for (String json : specs) {
            JsonObject m;
            try {
                m = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Server.Fail("规格参数错误");
            }
            int specId = i(m, "specprice_id");
            int num = i(m, "num");
            if (num <= 0) throw new Server.Fail("请选择数量");
            JsonObject spec = spec(g, specId);
            if (spec == null) throw new Server.Fail("规格不存在");
            JsonObject row = null;
            for (JsonObject x : rowsOf(uid)) if (i(x, "goods_id") == goodsId && i(x, "specprice_id") == specId) row = x;
            int total = num + (row == null ? 0 : i(row, "num"));
            if (s(spec, "quantity") != null && total > i(spec, "quantity")) throw new Server.Fail("库存不足");
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", Store.nextId(st.carts));
                row.addProperty("uid", uid);
                row.addProperty("goods_id", goodsId);
                row.addProperty("specprice_id", specId);
                st.carts.add(row);
            }
            row.addProperty("num", total);
        }
        return null;
    }

    /** token → CartNum{num}: the number of cart rows. */
    private Object count(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("num", rowsOf(i(r.user(), "id")).size());
        return o;
    }

    /** token → [CartItem] grouped by shop, then goods, in the order they were added. */
    private Object list(Req r) {
        Map<Integer, JsonObject> shops = new LinkedHashMap<>();
        Map<Integer, JsonObject> goods = new LinkedHashMap<>();
        for (JsonObject row : rowsOf(i(r.user(), "id"))) {
            JsonObject g = Store.byId(st.goods, i(row, "goods_id"));
            if (g == null) continue;
            int shopId = i(g, "shop_id");
            JsonObject item = shops.computeIfAbsent(shopId, k -> {
                JsonObject o = new JsonObject();
                o.add("shop_info", shopInfo(k));
                o.add("list", new JsonArray());
                return o;
            });
            JsonObject cg = goods.get(i(g, "id"));
            if (cg == null) {
                cg = cartGoods(g);
                cg.add("full_discount", Coupons.fullDiscounts(st, shopId));
                goods.put(i(g, "id"), cg);
                item.getAsJsonArray("list").add(cg);
            }
            JsonObject spec = spec(g, i(row, "specprice_id"));
            JsonObject cs = new JsonObject();
            cs.addProperty("id", i(row, "id"));
            cs.addProperty("specprice_id", i(row, "specprice_id"));
            cs.addProperty("num", i(row, "num"));
            cs.addProperty("spec1_value", spec == null ? "" : s(spec, "spec1_value"));
            cs.addProperty("spec2_value", spec == null ? "" : s(spec, "spec2_value"));
            cs.addProperty("spec_img", spec == null || s(spec, "spec_img") == null ? s(g, "goods_img") : s(spec, "spec_img"));
            cs.addProperty("price", spec == null ? s(g, "price") : s(spec, "price"));
            cg.getAsJsonArray("list").add(cs);
        }
        return new ArrayList<>(shops.values());
    }

    /**
     * token, num_arr[] (JSON {"id": cart row id, "num": n}): sets the quantities of the user's
     * rows; a quantity may not pass the spec's stock.
     */
    private Object updateNum(Req r) {
        int uid = i(r.user(), "id");
        for (String json : r.list("num_arr")) {
            JsonObject m;
            try {
                m = JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Server.Fail("参数错误");
            }
            JsonObject row = null;
            for (JsonObject x : rowsOf(uid)) if (i(x, "id") == i(m, "id")) row = x;
            if (row == null) throw new Server.Fail("购物车商品不存在");
            int num = i(m, "num");
            if (num <= 0) throw new Server.Fail("请选择数量");
            JsonObject g = Store.byId(st.goods, i(row, "goods_id"));
            JsonObject spec = g == null ? null : spec(g, i(row, "specprice_id"));
            if (spec != null && s(spec, "quantity") != null && num > i(spec, "quantity")) throw new Server.Fail("库存不足");
            row.addProperty("num", num);
        }
        return null;
    }

    /** token: removes all the user's rows. */
    private Object clear(Req r) {
        int uid = i(r.user(), "id");
        st.carts.removeIf(row -> i(row, "uid") == uid);
        return null;
    }

    /** token, id (comma-joined row ids): removes those rows of the user. */
    private Object delete(Req r) {
        int uid = i(r.user(), "id");
        Set<Integer> ids = new HashSet<>();
        for (String p : r.need("id", "请选择商品").split(",")) {
            try {
                ids.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        st.carts.removeIf(row -> i(row, "uid") == uid && ids.contains(i(row, "id")));
        return null;
    }

    /**
     * token, shop_id → ShopYhBean: the names of the shop's coupons and vouchers still in date and
     * of its full-reduction rules ("满300减30"), comma-joined ("" when none).
     */
    private Object shopDiscount(Req r) {
        r.user();
        int shopId = r.num("shop_id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("coupon_name", names(st.coupons, shopId));
        o.addProperty("cash_coupon_name", names(st.cashCoupons, shopId));
        List<String> rules = new ArrayList<>();
        for (JsonElement e : Coupons.fullDiscounts(st, shopId))
            rules.add("满" + plain(e.getAsJsonObject(), "full_money") + "减" + plain(e.getAsJsonObject(), "reduce_money"));
        o.addProperty("full_discount_name", String.join(",", rules));
        return o;
    }

    /** "300.00" → "300". */
    private static String plain(JsonObject o, String k) {
        return java.math.BigDecimal.valueOf(Store.d(o, k)).stripTrailingZeros().toPlainString();
    }

    private static String names(List<JsonObject> defs, int shopId) {
        List<String> out = new ArrayList<>();
        for (JsonObject c : defs)
            if (i(c, "shop_id") == shopId && i(c, "expire_time") > Store.now()) out.add(s(c, "name"));
        return String.join(",", out);
    }

    private JsonObject shopInfo(int shopId) {
        JsonObject shop = Store.byId(st.shops, shopId);
        JsonObject o = new JsonObject();
        o.addProperty("id", shopId);
        o.addProperty("shop_name", shop == null ? "" : s(shop, "shop_name"));
        o.addProperty("pic", shop == null ? "" : s(shop, "pic"));
        return o;
    }

    private static JsonObject cartGoods(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("goods_id", i(g, "id"));
        o.addProperty("goods_name", s(g, "goods_name"));
        o.addProperty("goods_img", s(g, "goods_img"));
        o.addProperty("unit", s(g, "unit"));
        o.addProperty("min_sellnum", Math.max(1, i(g, "min_sellnum")));
        o.addProperty("increase", Math.max(1, i(g, "increase")));
        o.addProperty("freight", s(g, "freight") == null ? "0.00" : s(g, "freight"));
        o.add("full_discount", g.has("full_discount") ? g.get("full_discount").deepCopy() : new JsonArray());
        o.add("list", new JsonArray());
        return o;
    }

    /** The goods' spec_info row with this id. */
    static JsonObject spec(JsonObject g, int specId) {
        if (!g.has("spec_info")) return null;
        for (JsonElement e : g.getAsJsonArray("spec_info"))
            if (i(e.getAsJsonObject(), "id") == specId) return e.getAsJsonObject();
        return null;
    }
}
