// Replacement of the app's backend (stubs/server): the buyer's coupons and vouchers, and the shops' full-reduction rules.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * A shop's coupons (coupons) and vouchers (cash_coupons) are CouponInfo rows {id, shop_id, name,
 * money, min_money, start_time, expire_time, total_num, surplus_num}; a user holds one through a
 * row {id, uid, coupon_id, status (0 unused, 1 used), order_id, add_time} of user_coupons or
 * user_cash_coupons. A shop's full-reduction rules are full_discounts rows {id, shop_id,
 * full_money, reduce_money}.
 */
final class Coupons {

    private final Store st;

    Coupons(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/coupon/getUserCoupon", r -> held(r, st.coupons, st.userCoupons));
        s.route("/api/Cashcoupon/getUserCoupon", r -> held(r, st.cashCoupons, st.userCashCoupons));
    }

    /**
     * token, page, shop_id (≤ 0 = every shop) → Page of the user's unused coupons (or vouchers) as
     * CouponInfo: id is the held row (for deleting it), coupon_id the shop's coupon (sent back when
     * ordering), coupon_num how many unused of that coupon the user holds. Expired ones stay listed
     * (the app marks them).
     */
    private Object held(Req r, List<JsonObject> defs, List<JsonObject> rows) {
        int uid = i(r.user(), "id");
        int shopId = r.num("shop_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : rows) {
            if (i(h, "uid") != uid || i(h, "status") != 0) continue;
            JsonObject c = Store.byId(defs, i(h, "coupon_id"));
            if (c == null || (shopId > 0 && i(c, "shop_id") != shopId)) continue;
            JsonObject o = c.deepCopy();
            o.addProperty("id", i(h, "id"));
            o.addProperty("coupon_id", i(c, "id"));
            int count = 0;
            for (JsonObject x : rows)
                if (i(x, "uid") == uid && i(x, "status") == 0 && i(x, "coupon_id") == i(c, "id")) count++;
            o.addProperty("coupon_num", count);
            JsonObject shop = Store.byId(st.shops, i(c, "shop_id"));
            o.addProperty("shop_name", shop == null ? "" : s(shop, "shop_name"));
            o.addProperty("shop_pic", shop == null ? "" : s(shop, "pic"));
            out.add(o);
        }
        return Store.page(out, r);
    }

    /** The shop's full-reduction rules as CouponInfo {id, shop_id, full_money, reduce_money}. */
    static JsonArray fullDiscounts(Store st, int shopId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : st.fullDiscounts) if (i(f, "shop_id") == shopId) out.add(f.deepCopy());
        return out;
    }

    /** The largest reduction among the shop's rules whose threshold the amount reaches (0 when none). */
    static double bestReduction(Store st, int shopId, double amount) {
        double best = 0;
        for (JsonObject f : st.fullDiscounts)
            if (i(f, "shop_id") == shopId && d(f, "full_money") <= amount + 1e-9) best = Math.max(best, d(f, "reduce_money"));
        return best;
    }

    /** True when the shop offers a coupon (or voucher) of this list that has not expired. */
    static boolean hasOffer(List<JsonObject> defs, int shopId) {
        for (JsonObject c : defs) if (i(c, "shop_id") == shopId && i(c, "expire_time") > Store.now()) return true;
        return false;
    }

    /**
     * The user's unused held row of this shop's coupon (or voucher) that the amount may use: held,
     * unused, started, not expired, and the amount reaching its min_money. Fails with the reason.
     */
    static JsonObject usable(List<JsonObject> defs, List<JsonObject> rows, int uid, int couponId, int shopId, double amount, String what) {
        JsonObject c = Store.byId(defs, couponId);
        if (c == null || i(c, "shop_id") != shopId) throw new Server.Fail(what + "不可用于该店铺");
        JsonObject held = null;
        for (JsonObject h : rows)
            if (i(h, "uid") == uid && i(h, "coupon_id") == couponId && i(h, "status") == 0) held = held == null ? h : held;
        if (held == null) throw new Server.Fail("您没有可用的该" + what);
        int now = Store.now();
        if (i(c, "expire_time") < now || i(c, "start_time") > now) throw new Server.Fail(what + "不在有效期内");
        if (amount + 1e-9 < d(c, "min_money")) throw new Server.Fail("订单未满" + money(d(c, "min_money")) + "元，不能使用该" + what);
        return held;
    }

    /** Marks a held row used by the order. */
    static void spend(JsonObject held, int orderId) {
        held.addProperty("status", 1);
        held.addProperty("order_id", orderId);
        held.addProperty("use_time", Store.now());
    }
}
