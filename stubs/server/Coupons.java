// Replacement of the app's backend (stubs/server): shops' coupons, vouchers and full-reduction rules, and the ones buyers hold.
package server;

import com.google.gson.JsonArray;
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
 * A shop's coupons (coupons) and vouchers (cash_coupons) are CouponInfo rows {id, shop_id, name,
 * money, min_money, start_time, expire_time, total_num, surplus_num, limit_num}; a user holds one
 * through a row {id, uid, coupon_id, status (0 unused, 1 used, 2 deleted by the user), order_id,
 * add_time} of user_coupons or user_cash_coupons. A shop's full-reduction rules are
 * full_discounts rows {id, shop_id, full_money, reduce_money}. Taking a coupon counts down its
 * surplus_num; a user takes at most limit_num of one (a deleted held row still counts). Only a
 * shop's owner adds, edits and deletes its coupons, vouchers and rules.
 */
final class Coupons {

    private final Store st;

    Coupons(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/coupon/getUserCoupon", r -> held(r, st.coupons, st.userCoupons));
        s.route("/api/Cashcoupon/getUserCoupon", r -> held(r, st.cashCoupons, st.userCashCoupons));
        s.route("/api/coupon/addCoupon", r -> add(r, st.coupons, "优惠券"));
        s.route("/api/coupon/editCoupon", r -> edit(r, st.coupons, "优惠券"));
        s.route("/api/coupon/getShopCoupon", r -> offered(r, st.coupons));
        s.route("/api/coupon/delCoupon", r -> delete(r, st.coupons, "优惠券"));
        s.route("/api/coupon/addUserCoupon", r -> take(r, st.coupons, st.userCoupons, "优惠券"));
        s.route("/api/coupon/delUserCoupon", r -> drop(r, st.userCoupons, "优惠券"));
        s.route("/api/Cashcoupon/addCoupon", r -> add(r, st.cashCoupons, "代金券"));
        s.route("/api/Cashcoupon/getShopCoupon", r -> offered(r, st.cashCoupons));
        s.route("/api/Cashcoupon/delCoupon", r -> delete(r, st.cashCoupons, "代金券"));
        s.route("/api/Cashcoupon/addUserCoupon", r -> take(r, st.cashCoupons, st.userCashCoupons, "代金券"));
        s.route("/api/shop/addFullDiscount", this::addRule);
        s.route("/api/shop/fullDisList", this::rules);
        s.route("/api/shop/delfullDis", this::deleteRule);
    }

    /** The caller's open shop; fails when the caller has none. */
    private JsonObject myShop(Req r) {
        return st.openShop(r.user(), "您还没有开通店铺");
    }

    /** The row of the list with the request's id, when it is the caller's shop's; fails otherwise. */
    private JsonObject mine(Req r, List<JsonObject> list, String what) {
        JsonObject shop = myShop(r);
        JsonObject o = Store.byId(list, r.num("id", 0));
        if (o == null) throw new Server.Fail(what + "不存在");
        if (i(o, "shop_id") != i(shop, "id")) throw new Server.Fail("只能操作本店的" + what);
        return o;
    }

    /**
     * token, name, money, min_money, total_num, limit_num, start_time, expire_time ("yyyy-MM-dd
     * HH:mm") → a coupon (or voucher) of the caller's shop, all of it still to be taken.
     */
    private Object add(Req r, List<JsonObject> defs, String what) {
        JsonObject shop = myShop(r);
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(defs));
        c.addProperty("shop_id", i(shop, "id"));
        c.addProperty("name", r.need("name", "请输入" + what + "名称"));
        int total = fill(r, c, what, true);
        c.addProperty("total_num", total);
        c.addProperty("surplus_num", total);
        c.addProperty("add_time", Store.now());
        defs.add(c);
        return null;
    }

    /**
     * token, id and any of the add fields → changes the caller's shop's coupon; a new total_num
     * keeps the count already taken (surplus_num moves with it) and may not fall below it.
     */
    private Object edit(Req r, List<JsonObject> defs, String what) {
        JsonObject c = mine(r, defs, what);
        JsonObject n = c.deepCopy();
        if (r.str("name") != null) n.addProperty("name", r.need("name", "请输入" + what + "名称"));
        int taken = i(c, "total_num") - i(c, "surplus_num");
        int total = fill(r, n, what, false);
        if (total < taken) throw new Server.Fail(what + "总数不能少于已领取的" + taken + "张");
        n.addProperty("total_num", total);
        n.addProperty("surplus_num", total - taken);
        for (String k : n.keySet()) c.add(k, n.get(k));
        return null;
    }

    /**
     * Sets money, min_money, total_num, limit_num, start_time and expire_time from the request (each
     * required when adding, else kept when absent), checks them together and returns total_num.
     */
    private static int fill(Req r, JsonObject c, String what, boolean all) {
        String[][] fields = {{"money", "请输入" + what + "面额"}, {"min_money", "请输入使用范围"},
                {"total_num", "请输入" + what + "总数"}, {"limit_num", "请输入每人限领张数"},
                {"start_time", "请选择" + what + "开始时间"}, {"expire_time", "请选择" + what + "过期时间"}};
        for (String[] f : fields)
            if (all || r.str(f[0]) != null) {
                String v = r.need(f[0], f[1]);
                if (f[0].endsWith("_time")) c.addProperty(f[0], seconds(v));
                else if (f[0].endsWith("money")) c.addProperty(f[0], money(r.dbl(f[0], 0)));
                else c.addProperty(f[0], r.num(f[0], 0));
            }
        if (d(c, "money") <= 0) throw new Server.Fail(what + "面额必须大于0");
        if (d(c, "min_money") <= d(c, "money")) throw new Server.Fail("满减价格必须大于" + what + "面额！");
        if (i(c, "total_num") < 1) throw new Server.Fail(what + "总数至少1张");
        if (i(c, "limit_num") < 1) throw new Server.Fail("每人限领至少1张");
        if (i(c, "expire_time") <= i(c, "start_time")) throw new Server.Fail("过期时间必须晚于开始时间");
        return i(c, "total_num");
    }

    /** "yyyy-MM-dd HH:mm" as the app's picker writes it (the device's time zone), or plain seconds. */
    private static int seconds(String v) {
        if (v.matches("\\d+")) return Integer.parseInt(v);
        try {
            return (int) LocalDateTime.parse(v, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
        } catch (DateTimeParseException e) {
            throw new Server.Fail("时间格式不正确");
        }
    }

    /** page, shop_id → Page of the shop's coupons (or vouchers) as CouponInfo, newest first, with its name and picture. */
    private Object offered(Req r, List<JsonObject> defs) {
        int shopId = r.num("shop_id", 0);
        JsonObject shop = Store.byId(st.shops, shopId);
        List<JsonObject> out = new ArrayList<>();
        for (int k = defs.size() - 1; k >= 0; k--) {
            JsonObject c = defs.get(k);
            if (i(c, "shop_id") != shopId) continue;
            JsonObject o = c.deepCopy();
            o.addProperty("shop_name", shop == null ? "" : s(shop, "shop_name"));
            o.addProperty("shop_pic", shop == null ? "" : s(shop, "pic"));
            out.add(o);
        }
        return Store.page(out, r);
    }

    /** token, id → deletes the caller's shop's coupon (or voucher); what buyers hold of it goes with it. */
    private Object delete(Req r, List<JsonObject> defs, String what) {
        defs.remove(mine(r, defs, what));
        return null;
    }

    /**
     * token, coupon_id (the shop's) → the caller holds one more: the coupon must be in date and
     * not all taken, and the caller under its limit_num; surplus_num goes down by one.
     */
    private Object take(Req r, List<JsonObject> defs, List<JsonObject> rows, String what) {
        int uid = i(r.user(), "id");
        JsonObject c = Store.byId(defs, r.num("coupon_id", 0));
        if (c == null) throw new Server.Fail(what + "不存在");
        if (i(c, "expire_time") < Store.now()) throw new Server.Fail(what + "已过期");
        if (i(c, "surplus_num") <= 0) throw new Server.Fail(what + "已领完");
        int had = 0;
        for (JsonObject h : rows) if (i(h, "uid") == uid && i(h, "coupon_id") == i(c, "id")) had++;
        if (had >= Math.max(1, i(c, "limit_num"))) throw new Server.Fail("您已领取过该" + what);
        JsonObject h = new JsonObject();
        h.addProperty("id", Store.nextId(rows));
        h.addProperty("uid", uid);
        h.addProperty("coupon_id", i(c, "id"));
        h.addProperty("status", 0);
        h.addProperty("order_id", 0);
        h.addProperty("add_time", Store.now());
        rows.add(h);
        c.addProperty("surplus_num", i(c, "surplus_num") - 1);
        return null;
    }

    /** token, id (a held row) → the caller's unused coupon leaves the list (status 2); it still counts toward limit_num. */
    private Object drop(Req r, List<JsonObject> rows, String what) {
        JsonObject h = Store.byId(rows, r.num("id", 0));
        if (h == null || i(h, "uid") != i(r.user(), "id")) throw new Server.Fail(what + "不存在");
        if (i(h, "status") != 0) throw new Server.Fail("该" + what + "已使用");
        h.addProperty("status", 2);
        return null;
    }

    /** token, full_money, reduce_money → a rule "满 full_money 减 reduce_money" of the caller's shop. */
    private Object addRule(Req r) {
        JsonObject shop = myShop(r);
        r.need("full_money", "请输入购物金额要求");
        r.need("reduce_money", "请输入优惠金额");
        double full = r.dbl("full_money", 0), reduce = r.dbl("reduce_money", 0);
        if (reduce <= 0) throw new Server.Fail("优惠金额必须大于0");
        if (full <= reduce) throw new Server.Fail("购物金额必须大于优惠金额！");
        JsonObject f = new JsonObject();
        f.addProperty("id", Store.nextId(st.fullDiscounts));
        f.addProperty("shop_id", i(shop, "id"));
        f.addProperty("full_money", money(full));
        f.addProperty("reduce_money", money(reduce));
        st.fullDiscounts.add(f);
        return null;
    }

    /** [token], page, shop_id (≤ 0: the caller's shop) → Page of the shop's rules, lowest threshold first. */
    private Object rules(Req r) {
        int shopId = r.num("shop_id", 0);
        if (shopId <= 0) shopId = i(myShop(r), "id");
        List<JsonObject> out = new ArrayList<>();
        for (var e : fullDiscounts(st, shopId)) out.add(e.getAsJsonObject());
        out.sort((a, b) -> Double.compare(d(a, "full_money"), d(b, "full_money")));
        return Store.page(out, r);
    }

    /** token, id → deletes a rule of the caller's shop. */
    private Object deleteRule(Req r) {
        st.fullDiscounts.remove(mine(r, st.fullDiscounts, "满减活动"));
        return null;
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
