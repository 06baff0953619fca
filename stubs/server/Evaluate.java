// Replacement of the app's backend (stubs/server): the reviews of goods (EvaluateApi statistical, getCommentByGoods).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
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
            JsonObject o = c.deepCopy();
            JsonObject u = Store.byId(st.users, i(c, "uid"));
            o.addProperty("user_nickname", u == null || s(u, "user_nickname") == null ? "" : s(u, "user_nickname"));
            o.addProperty("avatar", u == null || i(c, "is_anonymous") == 1 || s(u, "avatar") == null ? "" : s(u, "avatar"));
            out.add(o);
        }
        out.sort(Comparator.comparingLong((JsonObject c) -> -(long) i(c, "add_time")).thenComparingInt(c -> -i(c, "id")));
        return Store.page(out, r);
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
