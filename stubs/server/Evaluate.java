// Replacement of the app's backend (stubs/server): the reviews of goods and orders (EvaluateApi).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * Reviews are comments rows: an EvaluateItem (goods_score 2 good, 1 middling, 0 bad; the three
 * shop scores; pic "a,b") plus uid, order_id and shop_id. The reviewer's name and avatar are read
 * from the user at answer time; an anonymous review (is_anonymous 1) has no avatar, and the app
 * masks its name.
 */
final class Evaluate {

    /** A shop score counts as good from 4 stars. */
    private static final double GOOD_SCORE = 4.0;

    private final Store st;

    Evaluate(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/comment/statistical", this::statistical);
        s.route("/api/comment/getCommentByGoods", this::byGoods);
        s.route("/api/comment/addComment", this::add);
        s.route("/api/comment/appendComment", this::append);
        s.route("/api/comment/getOrderComment", this::byOrder);
        s.route("/api/comment/getCommentByUser", this::byUser);
        s.route("/api/comment/getCommentByShop", this::byShop);
    }

    /** goods_id (or, when ≤ 0, shop_id) → EvaluateStatistical counted from the reviews. */
    private Object statistical(Req r) {
        int total = 0, positive = 0, neutral = 0, negative = 0, desc = 0, logistics = 0, service = 0, pics = 0;
        for (JsonObject c : of(r)) {
            total++;
            int score = i(c, "goods_score");
            if (score == 2) positive++;
            else if (score == 1) neutral++;
            else negative++;
            if (d(c, "desc_score") >= GOOD_SCORE) desc++;
            if (d(c, "logistics_score") >= GOOD_SCORE) logistics++;
            if (d(c, "service_score") >= GOOD_SCORE) service++;
            if (s(c, "pic") != null && !s(c, "pic").isEmpty()) pics++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_num", total);
        o.addProperty("positive", positive);
        o.addProperty("neutral", neutral);
        o.addProperty("negative", negative);
        o.addProperty("desc_good", desc);
        o.addProperty("logistics_good", logistics);
        o.addProperty("service_good", service);
        o.addProperty("pic_num", pics);
        return o;
    }

    /**
     * goods_id (or shop_id), page and one filter: goods_score, desc_score / logistics_score /
     * service_score as a range "4.0,5.0", or is_pic 1 → Page of EvaluateItem, newest first.
     */
    private Object byGoods(Req r) {
        String score = r.str("goods_score", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : of(r)) {
            if (!score.isEmpty() && !score.equals(String.valueOf(i(c, "goods_score")))) continue;
            if (!inRange(c, "desc_score", r) || !inRange(c, "logistics_score", r) || !inRange(c, "service_score", r)) continue;
            if (r.num("is_pic", 0) == 1 && (s(c, "pic") == null || s(c, "pic").isEmpty())) continue;
            out.add(c);
        }
        return Store.page(out(st, out), r);
    }

    /**
     * token, order_id, desc_score, logistics_score, service_score (0-5), comment_info[] (JSON
     * {goods_id, comment, pic, goods_score, is_anonymous}): reviews goods of the caller's finished
     * order, each once; reviewed in full, the order leaves 待评价.
     */
    private Object add(Req r) {
        JsonObject o = order(r);
        if (i(o, "status") != 3) throw new Server.Fail("该订单当前不能评价");
        double[] scores = new double[3];
        String[] names = {"desc_score", "logistics_score", "service_score"};
        for (int k = 0; k < 3; k++) {
            scores[k] = r.dbl(names[k], 0);
            if (scores[k] < 0 || scores[k] > 5) throw new Server.Fail("评分错误");
        }
        List<JsonObject> made = new ArrayList<>();
        for (JsonObject item : items(r)) {
            JsonObject line = line(o, i(item, "goods_id"));
            for (JsonObject c : st.comments)
                if (i(c, "order_id") == i(o, "id") && i(c, "goods_id") == i(line, "goods_id")) throw new Server.Fail("该商品已评价");
            for (JsonObject c : made) if (i(c, "goods_id") == i(line, "goods_id")) throw new Server.Fail("该商品已评价");
            int score = i(item, "goods_score");
            if (score < 0 || score > 2) throw new Server.Fail("评分错误");
            JsonObject g = Store.byId(st.goods, i(line, "goods_id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", Store.nextId(st.comments) + made.size());
            c.addProperty("uid", i(o, "uid"));
            c.addProperty("order_id", i(o, "id"));
            c.addProperty("shop_id", i(o, "shop_id"));
            for (String k : new String[]{"goods_id", "goods_name", "goods_img", "goods_price", "num", "spec1_info", "spec2_info"})
                c.add(k, line.get(k));
            c.addProperty("goods_type", g == null ? 1 : i(g, "goods_type"));
            c.addProperty("goods_score", score);
            c.addProperty("comment", s(item, "comment") == null ? "" : s(item, "comment").trim());
            c.addProperty("pic", s(item, "pic") == null ? "" : s(item, "pic"));
            c.addProperty("is_anonymous", i(item, "is_anonymous") == 1 ? 1 : 0);
            c.addProperty("add_time", Store.now());
            for (int k = 0; k < 3; k++) c.addProperty(names[k], String.format("%.1f", scores[k]));
            c.add("append_list", new JsonArray());
            made.add(c);
        }
        if (made.isEmpty()) throw new Server.Fail("请评价商品");
        st.comments.addAll(made);
        boolean all = true;
        for (var e : o.getAsJsonArray("order_goods")) {
            boolean reviewed = false;
            for (JsonObject c : st.comments)
                if (i(c, "order_id") == i(o, "id") && i(c, "goods_id") == i(e.getAsJsonObject(), "goods_id")) reviewed = true;
            all &= reviewed;
        }
        if (all) Orders.setStatus(o, 4);
        for (JsonObject card : st.memberCards) if (i(card, "order_id") == i(o, "id")) card.addProperty("is_comment", 1);
        return null;
    }

    /**
     * token, order_id, comment_info[] (JSON {goods_id, comment, pic}): a follow-up to the reviews
     * of the caller's reviewed order, once per order; rows without text or pictures are skipped.
     */
    private Object append(Req r) {
        JsonObject o = order(r);
        if (i(o, "status") != 4) throw new Server.Fail("该订单还未评价");
        if (i(o, "is_comment") == 1) throw new Server.Fail("该订单已追评");
        int added = 0;
        for (JsonObject item : items(r)) {
            String text = s(item, "comment") == null ? "" : s(item, "comment").trim();
            String pic = s(item, "pic") == null ? "" : s(item, "pic");
            if (text.isEmpty() && pic.isEmpty()) continue;
            JsonObject review = null;
            for (JsonObject c : st.comments)
                if (i(c, "order_id") == i(o, "id") && i(c, "goods_id") == i(item, "goods_id")) review = c;
            if (review == null) throw new Server.Fail("该商品还未评价");
            JsonObject a = new JsonObject();
            a.addProperty("comment", text);
            a.addProperty("pic", pic);
            review.getAsJsonArray("append_list").add(a);
            added++;
        }
        if (added == 0) throw new Server.Fail("请输入追评内容");
        o.addProperty("is_comment", 1);
        return null;
    }

    /** token, order_id → Page of the order's reviews, for its buyer or its shop's owner. */
    private Object byOrder(Req r) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        if (o == null || !st.involved(o, u)) throw new Server.Fail("订单不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) if (i(c, "order_id") == i(o, "id")) out.add(c);
        return Store.page(out(st, out), r);
    }

    /** token, page → Page of the caller's reviews, newest first. */
    private Object byUser(Req r) {
        int uid = i(r.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) if (i(c, "uid") == uid) out.add(c);
        return Store.page(out(st, out), r);
    }

    /** shop_id, or goods_id (its shop), page → Page of the shop's reviews, newest first. */
    private Object byShop(Req r) {
        int shopId = r.num("shop_id", 0);
        if (shopId <= 0) shopId = i(Store.byId(st.goods, r.num("goods_id", 0)), "shop_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) if (shopId > 0 && i(c, "shop_id") == shopId) out.add(c);
        return Store.page(out(st, out), r);
    }

    /** The shop's newest review as EvaluateItem, or null (ShopInfo.shop_comment). */
    static JsonObject latestOfShop(Store st, int shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments) if (i(c, "shop_id") == shopId) out.add(c);
        out = out(st, out);
        return out.isEmpty() ? null : out.get(0);
    }

    /**
     * EvaluateItems of reviews, newest first: with the reviewer's name, and avatar unless the
     * review is anonymous.
     */
    private static List<JsonObject> out(Store st, List<JsonObject> reviews) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : reviews) {
            JsonObject o = c.deepCopy();
            JsonObject u = Store.byId(st.users, i(c, "uid"));
            o.addProperty("user_nickname", u == null || s(u, "user_nickname") == null ? "" : s(u, "user_nickname"));
            o.addProperty("avatar", u == null || i(c, "is_anonymous") == 1 || s(u, "avatar") == null ? "" : s(u, "avatar"));
            out.add(o);
        }
        out.sort(Store.newest("add_time"));
        return out;
    }

    /** The caller's order of order_id. */
    private JsonObject order(Req r) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        if (o == null || i(o, "uid") != i(u, "id")) throw new Server.Fail("订单不存在");
        return o;
    }

    /** The order's line of goods_id. */
    private static JsonObject line(JsonObject o, int goodsId) {
        for (var e : o.getAsJsonArray("order_goods"))
            if (i(e.getAsJsonObject(), "goods_id") == goodsId) return e.getAsJsonObject();
        throw new Server.Fail("该商品不在订单中");
    }

    private static List<JsonObject> items(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String json : r.list("comment_info")) {
            if (!json.isBlank()) out.add(Store.json(json));
        }
        return out;
    }

    /** The reviews of goods_id, or of shop_id when no goods is given. */
    private List<JsonObject> of(Req r) {
        int goodsId = r.num("goods_id", 0);
        int shopId = r.num("shop_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.comments)
            if (goodsId > 0 ? i(c, "goods_id") == goodsId : shopId > 0 && i(c, "shop_id") == shopId) out.add(c);
        return out;
    }

    /** field sent as "low,high" → the review's score lies in it (absent = any). */
    private static boolean inRange(JsonObject c, String field, Req r) {
        String range = r.str(field, "");
        if (range.isEmpty()) return true;
        String[] p = range.split(",");
        try {
            double lo = Double.parseDouble(p[0].trim()), hi = p.length > 1 ? Double.parseDouble(p[1].trim()) : lo;
            return d(c, field) >= lo && d(c, field) <= hi;
        } catch (NumberFormatException e) {
            throw new Server.Fail("参数错误");
        }
    }
}
