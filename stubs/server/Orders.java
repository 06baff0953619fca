// Replacement of the app's backend (stubs/server): placing orders (buy now, from the cart, member cards) and paying them from the wallet.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * Orders keep the seed's shape (status 0 wait pay, 1 wait ship, 3 to evaluate; pay_status 0
 * unpaid, 2 paid) plus what the server needs later: uid, pay_sn (the number one payment covers),
 * coupon/voucher rows spent, points used, reduce_money (full reduction) and is_card. A shop's
 * total is computed here from the stored spec prices and quantities: goods − the shop's best full
 * reduction − the chosen coupon or voucher + freight (each goods once) − points at the rule's
 * rate.
 */
final class Orders {

    private static final Pattern PHONE = Pattern.compile("^1[23456789]\\d{9}$");

    private final Store st;

    Orders(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/order/addOrderQuick", this::addQuick);
        s.route("/api/order/addOrder", this::addFromCart);
        s.route("/api/order/addCardOrderQuick", this::addCard);
        s.route("/api/pay/payByBalance", this::payByBalance);
    }

    /** One order line: a spec of a goods, a quantity, and the cart row it came from (if any). */
    private record Line(JsonObject goods, JsonObject spec, int num, JsonObject cartRow) {
    }

    /** One shop's part of a submission, priced and checked before anything is stored. */
    private static final class Draft {
        final JsonObject shop;
        final List<Line> lines = new ArrayList<>();
        double goodsAmount, delivery, reduce, couponMoney, integralMoney, total;
        int integral;
        JsonObject coupon, voucher;
        String remark = "";

        Draft(JsonObject shop) {
            this.shop = shop;
        }
    }

    /**
     * token, goods_id, specprice_info[] (JSON {specprice_id, num}), address_id, coupon_id and
     * cash_coupon_id (the shop's coupon or voucher id, or ""), integral_reduce (JSON {shop_id,
     * integral} or ""), remark → AddOrderQuick{order_sn} of an unpaid order.
     */
    private Object addQuick(Req r) {
        JsonObject user = r.user();
        JsonObject address = address(r, user);
        JsonObject g = Store.byId(st.goods, r.num("goods_id", 0));
        if (g == null || i(g, "status") != 1) throw new Server.Fail("商品已下架");
        JsonObject shop = Store.byId(st.shops, i(g, "shop_id"));
        Draft draft = new Draft(shop);
        List<String> specs = r.list("specprice_info");
        if (specs.isEmpty()) throw new Server.Fail("请选择规格");
        for (String json : specs) {
            JsonObject m = json(json);
            draft.lines.add(line(g, Cart.spec(g, i(m, "specprice_id")), i(m, "num"), null));
        }
        draft.remark = r.str("remark", "");
        Map<Integer, Integer> points = new LinkedHashMap<>();
        String integral = r.str("integral_reduce", "");
        if (!integral.isEmpty()) points.put(i(json(integral), "shop_id"), i(json(integral), "integral"));
        List<Draft> drafts = List.of(draft);
        price(user, drafts, ids(r.str("coupon_id")), ids(r.str("cash_coupon_id")), points);
        return answer(commit(user, drafts, address));
    }

    /**
     * token, shopcart_ids[] (the user's cart rows), address_id, coupon_id and cash_coupon_id
     * (comma lists of the shops' coupon/voucher ids), integral_reduce[] and remark_info[] (one JSON
     * or "" per shop) → AddOrderQuick{order_sn}: one unpaid order per shop, all paid by that one
     * number. The rows leave the cart.
     */
    private Object addFromCart(Req r) {
        JsonObject user = r.user();
        JsonObject address = address(r, user);
        Map<Integer, Draft> byShop = new LinkedHashMap<>();
        for (String id : r.list("shopcart_ids")) {
            if (id.isBlank()) continue;
            JsonObject row = null;
            for (JsonObject c : st.carts) if (i(c, "uid") == i(user, "id") && String.valueOf(i(c, "id")).equals(id.trim())) row = c;
            if (row == null) throw new Server.Fail("购物车商品不存在");
            JsonObject g = Store.byId(st.goods, i(row, "goods_id"));
            if (g == null || i(g, "status") != 1) throw new Server.Fail("商品已下架");
            Draft draft = byShop.computeIfAbsent(i(g, "shop_id"), k -> new Draft(Store.byId(st.shops, k)));
            draft.lines.add(line(g, Cart.spec(g, i(row, "specprice_id")), i(row, "num"), row));
        }
        if (byShop.isEmpty()) throw new Server.Fail("请选择您要购买的商品");
        for (String json : r.list("remark_info")) {
            if (json.isBlank()) continue;
            JsonObject m = json(json);
            Draft draft = byShop.get(i(m, "shop_id"));
            if (draft != null) draft.remark = s(m, "remark") == null ? "" : s(m, "remark");
        }
        Map<Integer, Integer> points = new LinkedHashMap<>();
        for (String json : r.list("integral_reduce"))
            if (!json.isBlank()) points.put(i(json(json), "shop_id"), i(json(json), "integral"));
        List<Draft> drafts = new ArrayList<>(byShop.values());
        price(user, drafts, ids(r.str("coupon_id")), ids(r.str("cash_coupon_id")), points);
        List<JsonObject> made = commit(user, drafts, address);
        for (Draft draft : drafts) for (Line l : draft.lines) st.carts.remove(l.cartRow);
        return answer(made);
    }

    /**
     * token, goods_id (a member-card goods), num, consignee, mobile → AddOrderQuick{order_sn} of an
     * unpaid card order; paid, it becomes a member card of the buyer.
     */
    private Object addCard(Req r) {
        JsonObject user = r.user();
        JsonObject g = Store.byId(st.goods, r.num("goods_id", 0));
        if (g == null || i(g, "status") != 1) throw new Server.Fail("商品已下架");
        if (i(g, "goods_type") != 2) throw new Server.Fail("该商品不是会员卡商品");
        String consignee = r.need("consignee", "请输入姓名");
        String mobile = r.need("mobile", "请输入手机号");
        if (!PHONE.matcher(mobile).matches()) throw new Server.Fail("请输入正确的手机号");
        JsonArray specs = g.has("spec_info") ? g.getAsJsonArray("spec_info") : new JsonArray();
        JsonObject spec = specs.isEmpty() ? null : specs.get(0).getAsJsonObject();
        Draft draft = new Draft(Store.byId(st.shops, i(g, "shop_id")));
        draft.lines.add(line(g, spec, Math.max(1, r.num("num", 1)), null));
        List<Draft> drafts = List.of(draft);
        price(user, drafts, List.of(), List.of(), Map.of());
        JsonObject contact = new JsonObject();
        contact.addProperty("consignee", consignee);
        contact.addProperty("mobile", mobile);
        JsonObject order = commit(user, drafts, contact).get(0);
        order.addProperty("is_card", 1);
        return answer(List.of(order));
    }

    /**
     * token, pay_type "balance", item_type (order | card_order; any other goes to paySlip), pay_sn (an order_sn, or the
     * number a cart submission answered) → debits the user's balance by the orders' total when it
     * covers it, and moves each order to its next state (goods: 1 wait ship; member card: 3 to
     * evaluate, and the card is issued). Refused for orders not waiting for payment.
     */
    private Object payByBalance(Req r) {
        JsonObject user = r.user();
        if (!"balance".equals(r.str("pay_type"))) throw new Server.Fail("支付方式错误");
        String itemType = r.str("item_type", "");
        String sn = r.need("pay_sn", "订单号不能为空");
        if (!itemType.equals("order") && !itemType.equals("card_order")) return paySlip(user, itemType, sn);
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : st.orders)
            if (i(o, "uid") == i(user, "id") && (sn.equals(s(o, "order_sn")) || sn.equals(s(o, "pay_sn")))) orders.add(o);
        if (orders.isEmpty()) throw new Server.Fail("订单不存在");
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (i(o, "status") != 0 || i(o, "pay_status") != 0) throw new Server.Fail("订单" + s(o, "order_sn") + "当前状态不能支付");
            amount = amount.add(new BigDecimal(s(o, "pay_money")));
        }
        BigDecimal balance = BigDecimal.valueOf(d(user, "balance")).setScale(2, RoundingMode.HALF_UP);
        if (balance.compareTo(amount) < 0) throw new Server.Fail("余额不足");
        user.addProperty("balance", balance.subtract(amount).doubleValue());
        for (JsonObject o : orders) {
            boolean card = i(o, "is_card") == 1;
            o.addProperty("pay_status", 2);
            o.addProperty("pay_type", "balance");
            o.addProperty("pay_time", Store.now());
            o.addProperty("status", card ? 3 : 1);
            o.addProperty("status_text", card ? "待评价" : "待发货");
            for (var e : o.getAsJsonArray("order_goods")) {
                JsonObject g = Store.byId(st.goods, i(e.getAsJsonObject(), "goods_id"));
                if (g != null) g.addProperty("sell_count", i(g, "sell_count") + i(e.getAsJsonObject(), "num"));
            }
            if (card) issueCard(o);
        }
        return null;
    }

    /**
     * Pays a slip of Store.payments (a shop fee and the like; see Wallet.notify) from the balance:
     * only the caller's own unpaid slip of that item_type, and only when the balance covers it.
     */
    private Object paySlip(JsonObject user, String itemType, String sn) {
        JsonObject p = null;
        for (JsonObject x : st.payments)
            if (sn.equals(s(x, "pay_sn")) && itemType.equals(s(x, "item_type")) && i(x, "uid") == i(user, "id")) p = x;
        if (p == null || !st.onPaid.containsKey(itemType)) throw new Server.Fail("订单不存在");
        if (i(p, "status") != 0) throw new Server.Fail("该订单已支付");
        if (d(user, "balance") + 0.001 < d(p, "money")) throw new Server.Fail("余额不足");
        Finance.move(st, user, 2, -d(p, "money"), "消费", s(p, "pay_sn"));
        p.addProperty("status", 1);
        p.addProperty("pay_type", "balance");
        p.addProperty("pay_time", Store.now());
        st.onPaid.get(itemType).accept(p);
        return null;
    }

    /** The member card a paid card order gives its buyer (the shape the VIP-card screens read). */
    private void issueCard(JsonObject order) {
        JsonObject og = order.getAsJsonArray("order_goods").get(0).getAsJsonObject();
        JsonObject g = Store.byId(st.goods, i(og, "goods_id"));
        int num = i(og, "num");
        int type = i(g, "card_type");
        LocalDateTime now = LocalDateTime.now();
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(st.memberCards));
        c.addProperty("uid", i(order, "uid"));
        c.addProperty("shop_id", i(order, "shop_id"));
        c.addProperty("goods_id", i(g, "id"));
        c.addProperty("order_id", i(order, "id"));
        c.addProperty("goods_img", s(g, "goods_img"));
        c.addProperty("goods_name", s(g, "goods_name"));
        c.addProperty("shop_name", s(order, "shop_name"));
        c.addProperty("money", s(order, "pay_money"));
        c.addProperty("update_time", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        c.addProperty("card_type", type);
        // time card: the last valid day; count card: the uses left; balance card: the money left
        c.addProperty("card_day", type == 1 ? LocalDate.now().plusDays((long) i(g, "card_day") * num).toString() : "");
        c.addProperty("card_num", type == 2 ? String.valueOf(i(g, "card_num") * num) : "0");
        c.addProperty("card_money", type == 3 ? money(d(g, "card_money") * num) : "0.00");
        c.addProperty("is_comment", 0);
        c.addProperty("add_time", Store.now());
        st.memberCards.add(c);
    }

    private Line line(JsonObject g, JsonObject spec, int num, JsonObject cartRow) {
        if (spec == null && g.has("spec_info") && !g.getAsJsonArray("spec_info").isEmpty()) throw new Server.Fail("规格不存在");
        int min = Math.max(1, i(g, "min_sellnum"));
        if (num < min) throw new Server.Fail(String.format("%s%d件起卖", s(g, "goods_name"), min));
        if (spec != null && s(spec, "quantity") != null && num > i(spec, "quantity")) throw new Server.Fail(s(g, "goods_name") + "库存不足");
        return new Line(g, spec, num, cartRow);
    }

    /**
     * Prices every shop's draft: goods, freight, the best full reduction, the coupon or voucher
     * (each must be the user's, unused, in date, of that shop, and the goods after the reduction
     * must reach its threshold), then points (at most what the user has in all, and at most the
     * shop's amount × integral_rate).
     */
    private void price(JsonObject user, List<Draft> drafts, List<Integer> couponIds, List<Integer> voucherIds, Map<Integer, Integer> points) {
        int uid = i(user, "id");
        double rate = d(st.integralRule, "integral_rate");
        int pointsUsed = 0;
        for (int id : couponIds) draftOf(drafts, st.coupons, id, "优惠券");
        for (int id : voucherIds) draftOf(drafts, st.cashCoupons, id, "代金券");
        for (Draft dr : drafts) {
            List<Integer> seen = new ArrayList<>();
            for (Line l : dr.lines) {
                dr.goodsAmount += d(l.spec != null ? l.spec : l.goods, "price") * l.num;
                if (!seen.contains(i(l.goods, "id"))) {
                    seen.add(i(l.goods, "id"));
                    dr.delivery += d(l.goods, "freight");
                }
            }
            int shopId = i(dr.shop, "id");
            dr.reduce = Coupons.bestReduction(st, shopId, dr.goodsAmount);
            double base = dr.goodsAmount - dr.reduce;
            for (int id : couponIds)
                if (i(Store.byId(st.coupons, id), "shop_id") == shopId) {
                    if (dr.coupon != null) throw new Server.Fail("每个店铺只能使用一张优惠券");
                    dr.coupon = Coupons.usable(st.coupons, st.userCoupons, uid, id, shopId, base, "优惠券");
                    dr.couponMoney = d(Store.byId(st.coupons, id), "money");
                }
            for (int id : voucherIds)
                if (i(Store.byId(st.cashCoupons, id), "shop_id") == shopId) {
                    if (dr.coupon != null || dr.voucher != null) throw new Server.Fail("优惠券与代金券不能同时使用");
                    dr.voucher = Coupons.usable(st.cashCoupons, st.userCashCoupons, uid, id, shopId, base, "代金券");
                    dr.couponMoney = d(Store.byId(st.cashCoupons, id), "money");
                }
            double beforePoints = base - dr.couponMoney + dr.delivery;
            Integer p = points.get(shopId);
            if (p != null && p > 0) {
                if (rate <= 0) throw new Server.Fail("暂不支持积分抵扣");
                if (p > (int) (round2(beforePoints) * rate)) throw new Server.Fail("使用积分超过本单可抵扣上限");
                dr.integral = p;
                dr.integralMoney = round2(p / rate);
                pointsUsed += p;
            }
            dr.total = round2(beforePoints - dr.integralMoney);
        }
        if (pointsUsed > i(user, "score")) throw new Server.Fail("积分不足");
    }

    /** A coupon or voucher must belong to one of the shops ordered from. */
    private void draftOf(List<Draft> drafts, List<JsonObject> defs, int id, String what) {
        JsonObject c = Store.byId(defs, id);
        for (Draft dr : drafts) if (c != null && i(c, "shop_id") == i(dr.shop, "id")) return;
        throw new Server.Fail(what + "不可用于该店铺");
    }

    /** Stores the priced drafts as unpaid orders: stock taken, coupons/vouchers spent, points taken. */
    private List<JsonObject> commit(JsonObject user, List<Draft> drafts, JsonObject address) {
        List<JsonObject> made = new ArrayList<>();
        String paySn = null;
        for (Draft dr : drafts) {
            JsonObject o = new JsonObject();
            int id = Store.nextId(st.orders);
            String sn = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", id);
            if (paySn == null) paySn = drafts.size() == 1 ? sn : "P" + sn;
            o.addProperty("id", id);
            o.addProperty("order_sn", sn);
            o.addProperty("pay_sn", paySn);
            o.addProperty("uid", i(user, "id"));
            o.addProperty("shop_id", i(dr.shop, "id"));
            o.addProperty("shop_name", s(dr.shop, "shop_name"));
            o.addProperty("shop_mobile", s(dr.shop, "mobile"));
            o.addProperty("status", 0);
            o.addProperty("status_text", "待付款");
            o.addProperty("type", "0");
            o.addProperty("pay_status", 0);
            o.addProperty("pay_type", "");
            o.addProperty("pay_money", money(dr.total));
            o.addProperty("presell", "0.00");
            o.addProperty("goods_amount", money(dr.goodsAmount));
            o.addProperty("delivery_fee", money(dr.delivery));
            o.addProperty("reduce_money", money(dr.reduce));
            o.addProperty("coupon_money", money(dr.couponMoney));
            o.addProperty("coupon_id", dr.coupon == null ? 0 : i(dr.coupon, "id"));
            o.addProperty("cash_coupon_id", dr.voucher == null ? 0 : i(dr.voucher, "id"));
            o.addProperty("integral", dr.integral);
            o.addProperty("integral_reduce", money(dr.integralMoney));
            o.addProperty("remark", dr.remark);
            o.addProperty("note", "");
            o.addProperty("is_start", 0);
            o.addProperty("is_comment", 0);
            o.addProperty("is_refund", 0);
            o.addProperty("is_card", 0);
            o.addProperty("add_time", Store.now());
            for (String k : new String[]{"consignee", "mobile", "province_text", "city_text", "area_text", "address"})
                o.addProperty(k, s(address, k) == null ? "" : s(address, k));
            JsonArray goods = new JsonArray();
            for (Line l : dr.lines) {
                JsonObject og = new JsonObject();
                og.addProperty("goods_id", i(l.goods, "id"));
                og.addProperty("specprice_id", l.spec == null ? 0 : i(l.spec, "id"));
                og.addProperty("goods_name", s(l.goods, "goods_name"));
                og.addProperty("goods_img", s(l.goods, "goods_img"));
                og.addProperty("goods_price", money(d(l.spec != null ? l.spec : l.goods, "price")));
                og.addProperty("num", l.num);
                og.addProperty("spec1_info", l.spec == null ? "" : s(l.spec, "spec1_value"));
                og.addProperty("spec2_info", l.spec == null ? "" : s(l.spec, "spec2_value"));
                og.addProperty("type", "");
                og.addProperty("union_goods_id", 0);
                goods.add(og);
                if (l.spec != null && s(l.spec, "quantity") != null)
                    l.spec.addProperty("quantity", String.valueOf(i(l.spec, "quantity") - l.num));
            }
            o.add("order_goods", goods);
            st.orders.add(o);
            if (dr.coupon != null) Coupons.spend(dr.coupon, id);
            if (dr.voucher != null) Coupons.spend(dr.voucher, id);
            user.addProperty("score", i(user, "score") - dr.integral);
            made.add(o);
        }
        return made;
    }

    /** The user's address of address_id (the order's delivery address). */
    private JsonObject address(Req r, JsonObject user) {
        JsonObject a = Store.byId(st.addresses, r.num("address_id", 0));
        if (a == null || i(a, "uid") != i(user, "id")) throw new Server.Fail("请选择收货地址");
        return a;
    }

    /** AddOrderQuick{order_sn}: the number that pays what was just made. */
    private static JsonObject answer(List<JsonObject> made) {
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", s(made.get(0), "pay_sn"));
        return o;
    }

    /** "3,5," → [3, 5]. */
    private static List<Integer> ids(String list) {
        List<Integer> out = new ArrayList<>();
        if (list == null) return out;
        for (String p : list.split(",")) {
            if (p.isBlank()) continue;
            try {
                out.add(Integer.parseInt(p.trim()));
            } catch (NumberFormatException e) {
                throw new Server.Fail("参数错误");
            }
        }
        return out;
    }

    private static JsonObject json(String s) {
        try {
            return JsonParser.parseString(s).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Server.Fail("参数错误");
        }
    }

    private static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
