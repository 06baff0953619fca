// Replacement of the app's backend (stubs/server): a shop's group-buy ("union") and discount goods (UnionApi).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * Offers on a shop's goods on sale, rows of Store.unionGoods (one id space; the app deletes both
 * kinds through union/delGoods): a group buy (type "union": group price, deposit, minimum and
 * group size, end time) or a discount (type "dis": discount price, minimum, end time). Each
 * answers as UnionGoods, with its goods' specs; per-spec group and discount prices are kept on
 * the goods' specs (union_price, union_presell, discount_pirce), each below the spec's price.
 */
final class Union {

    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store st;

    Union(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/goods/getDisGoodsList", r -> list(r, "dis"));
        s.route("/api/goods/getDisGoodsInfo", r -> out(own(r, r.num("goods_id", 0), "dis")));
        s.route("/api/goods/addDisGoods", r -> saveDis(r, null));
        s.route("/api/goods/editDisGoods", r -> saveDis(r, own(r, r.num("goods_id", 0), "dis")));
        s.route("/api/goods/updateDisSpecprice", r -> specPrices(r, false));
        s.route("/api/union/getShopGoodsList", r -> list(r, "union"));
        s.route("/api/union/getGoodsInfo", this::unionInfo);
        s.route("/api/union/addGoods", r -> saveUnion(r, null));
        s.route("/api/union/editGoods", r -> saveUnion(r, own(r, r.num("id", 0), "union")));
        s.route("/api/union/delGoods", this::delete);
        s.route("/api/union/updateSpecprice", r -> specPrices(r, true));
    }

    private JsonObject shopOf(Req r) {
        return st.openShop(r.user(), "店铺尚未开通");
    }

    /** An offer of the caller's shop (type null = either kind). */
    private JsonObject own(Req r, int id, String type) {
        JsonObject shop = shopOf(r);
        JsonObject u = Store.byId(st.unionGoods, id);
        if (u == null || (type != null && !type.equals(s(u, "type")))) throw new Server.Fail("商品不存在");
        if (i(u, "shop_id") != i(shop, "id")) throw new Server.Fail("只能管理本店的商品");
        return u;
    }

    /** A goods on sale of the caller's shop. */
    private JsonObject goodsOnSale(Req r, int goodsId) {
        JsonObject shop = shopOf(r);
        JsonObject g = Store.byId(st.goods, goodsId);
        if (g == null || i(g, "shop_id") != i(shop, "id")) throw new Server.Fail("只能选择本店的商品");
        if (i(g, "status") != 1) throw new Server.Fail("商品未上架");
        return g;
    }

    /** token, page → Page of the shop's offers of that type, newest first. */
    private Object list(Req r, String type) {
        JsonObject shop = shopOf(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : st.unionGoods) if (i(u, "shop_id") == i(shop, "id") && type.equals(s(u, "type"))) rows.add(u);
        rows.sort(Store.newest("add_time"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : rows) out.add(out(u));
        return Store.page(out, r);
    }

    /** goods_id (the offer's id), [token] → UnionGoods of a group buy: any buyer sees one that runs, its shop's owner any of its own. */
    private Object unionInfo(Req r) {
        JsonObject u = Store.byId(st.unionGoods, r.num("goods_id", 0));
        JsonObject user = r.userOrNull();
        JsonObject shop = u == null ? null : Store.byId(st.shops, i(u, "shop_id"));
        boolean owner = user != null && shop != null && i(shop, "uid") == i(user, "id");
        if (u == null || !"union".equals(s(u, "type")) || (!owner && i(u, "status") != 1)) throw new Server.Fail("商品不存在");
        return out(u);
    }

    /** UnionGoods: the offer with its goods' name, pictures, price (market_price) and specs; sign_num counts what has been ordered. */
    private JsonObject out(JsonObject u) {
        JsonObject o = u.deepCopy();
        JsonObject g = Store.byId(st.goods, i(u, "goods_id"));
        JsonObject shop = Store.byId(st.shops, i(u, "shop_id"));
        o.addProperty("shop_name", s(shop, "shop_name"));
        if (g != null) {
            o.addProperty("goods_name", s(g, "goods_name"));
            o.addProperty("goods_pic", s(g, "goods_img"));
            o.addProperty("goods_img", s(g, "goods_img"));
            o.addProperty("market_price", s(g, "price"));
            o.addProperty("is_spec", i(g, "is_spec"));
            for (String k : new String[]{"spec_info", "spec1_list", "spec2_list"}) if (g.has(k)) o.add(k, g.get(k).deepCopy());
            o.addProperty("spec_name1", s(g, "spec_name1"));
            o.addProperty("spec_name2", s(g, "spec_name2"));
            if ("dis".equals(s(u, "type"))) o.addProperty("price", s(g, "price"));
        }
        int ordered = 0;
        for (JsonObject order : st.orders)
            if (order.has("order_goods"))
                for (JsonElement e : order.getAsJsonArray("order_goods"))
                    if (i(e.getAsJsonObject(), "union_goods_id") == i(u, "id")) ordered += i(e.getAsJsonObject(), "num");
        o.addProperty("sign_num", ordered);
        return o;
    }

    /**
     * token, goods_id (add: the goods; edit: the offer), discount_pirce (below the goods' price),
     * min_sellnum (≥ 1), discount_time (unix seconds, later than now): a discount of a goods on
     * sale, one per goods.
     */
    private Object saveDis(Req r, JsonObject u) {
        JsonObject shop = shopOf(r);
        JsonObject g = u == null ? goodsOnSale(r, r.num("goods_id", 0)) : goodsOnSale(r, i(u, "goods_id"));
        if (u == null)
            for (JsonObject x : st.unionGoods)
                if ("dis".equals(s(x, "type")) && i(x, "goods_id") == i(g, "id")) throw new Server.Fail("该商品已是折扣商品");
        double price = positive(r, "discount_pirce", "请输入折扣价");
        if (price >= lowestPrice(g)) throw new Server.Fail("折扣价须低于商品原价");
        int min = minimum(r);
        long end = (long) r.dbl("discount_time", 0);
        if (end <= Store.now()) throw new Server.Fail("截止时间须晚于当前时间");
        if (u == null) u = newOffer(shop, g, "dis");
        u.addProperty("discount_pirce", money(price));
        u.addProperty("min_sellnum", min);
        u.addProperty("discount_time", end);
        u.addProperty("dis_status", 1);
        return null;
    }

    /**
     * token, goods_id, price (group price, below the goods' price), presell (deposit, below the
     * group price), content, min_sellnum (≥ 1), num (group size, not below the minimum),
     * expire_time ("yyyy-MM-dd HH:mm", later than now); editGoods also id: a group buy of a
     * goods on sale.
     */
    private Object saveUnion(Req r, JsonObject u) {
        JsonObject shop = shopOf(r);
        JsonObject g = goodsOnSale(r, u == null ? r.num("goods_id", 0) : i(u, "goods_id"));
        double price = positive(r, "price", "请输入开团价");
        if (price >= lowestPrice(g)) throw new Server.Fail("开团价须低于商品原价");
        double presell = positive(r, "presell", "请输入预订金");
        if (presell >= price) throw new Server.Fail("预订金须低于开团价");
        int min = minimum(r);
        int num = r.num("num", 0);
        if (num < min) throw new Server.Fail("开团数量不能少于起售数量");
        long end;
        try {
            end = LocalDateTime.parse(r.need("expire_time", "请设置截止时间"), MINUTE).atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            throw new Server.Fail("截止时间格式错误");
        }
        if (end <= Store.now()) throw new Server.Fail("截止时间须晚于当前时间");
        if (u == null) u = newOffer(shop, g, "union");
        u.addProperty("price", money(price));
        u.addProperty("presell", money(presell));
        u.addProperty("content", r.str("content", ""));
        u.addProperty("min_sellnum", min);
        u.addProperty("num", num);
        u.addProperty("expire_time", end);
        return null;
    }

    private JsonObject newOffer(JsonObject shop, JsonObject g, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("id", Store.nextId(st.unionGoods));
        u.addProperty("type", type);
        u.addProperty("uid", i(shop, "uid"));
        u.addProperty("shop_id", i(shop, "id"));
        u.addProperty("goods_id", i(g, "id"));
        u.addProperty("status", 1);
        u.addProperty("add_time", Store.now());
        st.unionGoods.add(u);
        return u;
    }

    /** token, goods_id (an offer's id, either kind): deletes it. */
    private Object delete(Req r) {
        st.unionGoods.remove(own(r, r.num("goods_id", 0), null));
        return null;
    }

    /**
     * token, price_arr[] (JSON UnionSpecPriceModel {id (spec), goods_id, spec_text, ...}): per
     * spec of the shop's goods, a group price and deposit (union) or a discount price, each below
     * the spec's stored price (a deposit below its group price). All are checked before any is kept.
     */
    private Object specPrices(Req r, boolean union) {
        List<JsonObject[]> set = new ArrayList<>();
        for (String json : r.list("price_arr")) {
            JsonObject m = Store.json(json);
            JsonObject g = goodsOnSale(r, i(m, "goods_id"));
            JsonObject spec = Cart.spec(g, i(m, "id"));
            if (spec == null) throw new Server.Fail("规格不存在");
            String name = s(m, "spec_text") == null ? "" : s(m, "spec_text");
            double price = d(spec, "price");
            if (union) {
                double unionPrice = d(m, "union_price"), presell = d(m, "union_presell");
                if (unionPrice <= 0 || unionPrice >= price) throw new Server.Fail(name + "的团购价须低于原价");
                if (presell <= 0 || presell >= unionPrice) throw new Server.Fail(name + "的预订金须低于团购价");
            } else {
                double dis = d(m, "discount_pirce");
                if (dis <= 0 || dis >= price) throw new Server.Fail(name + "的折扣价须低于原价");
            }
            set.add(new JsonObject[]{g, m});
        }
        if (set.isEmpty()) throw new Server.Fail("请设置规格价格");
        for (JsonObject[] x : set) {
            for (String list : new String[]{"spec_info", "spec1_list", "spec2_list"}) {
                if (!x[0].has(list)) continue;
                for (JsonElement e : x[0].getAsJsonArray(list)) {
                    JsonObject spec = e.getAsJsonObject();
                    if (i(spec, "id") != i(x[1], "id")) continue;
                    if (union) {
                        spec.addProperty("union_price", money(d(x[1], "union_price")));
                        spec.addProperty("union_presell", money(d(x[1], "union_presell")));
                    } else {
                        spec.addProperty("discount_pirce", money(d(x[1], "discount_pirce")));
                    }
                }
            }
        }
        return null;
    }

    /** The lowest price of the goods' specs (its own price when it has none). */
    private static double lowestPrice(JsonObject g) {
        double low = d(g, "price");
        JsonArray specs = g.has("spec_info") ? g.getAsJsonArray("spec_info") : new JsonArray();
        for (JsonElement e : specs) low = Math.min(low, d(e.getAsJsonObject(), "price"));
        return low;
    }

    private static double positive(Req r, String field, String message) {
        double v = r.dbl(field, 0);
        if (v <= 0) throw new Server.Fail(message);
        return v;
    }

    private static int minimum(Req r) {
        int min = r.num("min_sellnum", 0);
        if (min < 1) throw new Server.Fail("起售数量至少为1");
        return min;
    }
}
