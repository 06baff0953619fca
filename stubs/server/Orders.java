// Replacement of the app's backend (stubs/server): placing orders (buy now, from the cart, member cards) and paying them from the wallet.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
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
 * Orders keep the seed's shape (status 0 wait pay, 1 wait ship, 2 shipped, 3 received (to
 * evaluate), 4 evaluated, 5 cancelled, 6 under refund (refund_status: see Refunds); pay_status 0
 * unpaid, 2 paid) plus what the server needs later: uid, pay_sn (the number one payment covers),
 * coupon/voucher rows spent, points used, reduce_money (full reduction), is_card, specprice_id of
 * each line, the express (logistics_id/_name/_no, logistics_list newest first) and which side
 * deleted it (user_del, shop_del). A shop's total is computed here from the stored spec prices
 * and quantities: goods − the shop's best full reduction − the chosen coupon or voucher + freight
 * (each goods once) − points at the rule's rate. An order takes its specs' stock; a cancel gives
 * it back. An order's number paid by WeChat Pay or Alipay (Wallet.notify) settles as a wallet
 * payment does.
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
        st.onPaid.put("order", this::paidByProvider);
        st.slipFor = this::slip;
        s.route("/api/order/getOrderList", this::list);
        s.route("/api/order/getReundingOrder", this::refunding);
        s.route("/api/order/getOrderInfo", this::info);
        s.route("/api/order/updateOrderStatus", this::update);
        s.route("/api/order/deleteOrder", this::delete);
        s.route("/api/order/changeMoney", this::changeMoney);
        s.route("/api/logistics/getLogisticsList", r -> st.logistics);
        s.route("/api/logistics/getOrderLogistics", this::logistics);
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
            JsonObject m = Store.json(json);
            draft.lines.add(line(g, Cart.spec(g, i(m, "specprice_id")), i(m, "num"), null));
        }
        draft.remark = r.str("remark", "");
        Map<Integer, Integer> points = new LinkedHashMap<>();
        String integral = r.str("integral_reduce", "");
        if (!integral.isEmpty()) points.put(i(Store.json(integral), "shop_id"), i(Store.json(integral), "integral"));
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
            JsonObject m = Store.json(json);
            Draft draft = byShop.get(i(m, "shop_id"));
            if (draft != null) draft.remark = s(m, "remark") == null ? "" : s(m, "remark");
        }
        Map<Integer, Integer> points = new LinkedHashMap<>();
        for (String json : r.list("integral_reduce"))
            if (!json.isBlank()) points.put(i(Store.json(json), "shop_id"), i(Store.json(json), "integral"));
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
        List<JsonObject> orders = payable(i(user, "id"), sn);
        debit(user, total(orders), sn);
        settle(orders, "balance");
        return null;
    }

    /** What the orders cost together. */
    private static double total(List<JsonObject> orders) {
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject o : orders) amount = amount.add(new BigDecimal(s(o, "pay_money")));
        return amount.doubleValue();
    }

    /** Takes amount from the user's balance for sn; refused when the balance does not cover it. */
    private void debit(JsonObject user, double amount, String sn) {
        if (Store.round2(d(user, "balance")) < amount) throw new Server.Fail("余额不足");
        Finance.move(st, user, 2, -amount, "消费", sn);
    }

    /** The orders that order_sn or pay_sn sn names (of user uid), each waiting for payment. */
    private List<JsonObject> payable(int uid, String sn) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : st.orders)
            if (i(o, "uid") == uid && (sn.equals(s(o, "order_sn")) || sn.equals(s(o, "pay_sn")))) orders.add(o);
        if (orders.isEmpty()) throw new Server.Fail("订单不存在");
        for (JsonObject o : orders)
            if (i(o, "status") != 0 || i(o, "pay_status") != 0) throw new Server.Fail("订单" + s(o, "order_sn") + "当前状态不能支付");
        return orders;
    }

    /**
     * Paid orders move to their next state (goods: 1 wait ship; member card: 3 to evaluate, and
     * the card is issued); the buyer gets an order message.
     */
    private void settle(List<JsonObject> orders, String payType) {
        for (JsonObject o : orders) {
            boolean card = i(o, "is_card") == 1;
            o.addProperty("pay_status", 2);
            o.addProperty("pay_type", payType);
            o.addProperty("pay_time", Store.now());
            o.addProperty("status", card ? 3 : 1);
            o.addProperty("status_text", card ? "待评价" : "待发货");
            for (var e : o.getAsJsonArray("order_goods")) {
                JsonObject g = Store.byId(st.goods, i(e.getAsJsonObject(), "goods_id"));
                if (g != null) g.addProperty("sell_count", i(g, "sell_count") + i(e.getAsJsonObject(), "num"));
            }
            if (card) issueCard(o);
            Messages.send(st, i(o, "uid"), "order", "订单已付款", "订单 " + s(o, "order_sn"),
                    "您在" + s(o, "shop_name") + "的订单已付款￥" + s(o, "pay_money") + "，商家正在备货。", i(o, "id"), false);
        }
    }

    /**
     * What Wallet.notify pays when WeChat Pay or Alipay report an order number (order_sn or
     * pay_sn): a slip of item_type "order" for the unpaid orders it names, kept in payments once
     * paid; null when it names no order.
     */
    private JsonObject slip(String sn) {
        int uid = 0;
        for (JsonObject o : st.orders) if (sn.equals(s(o, "order_sn")) || sn.equals(s(o, "pay_sn"))) uid = i(o, "uid");
        return uid == 0 ? null : st.slip(uid, "order", sn, total(payable(uid, sn)));
    }

    /** A provider-paid order slip: its orders are settled as a wallet payment settles them. */
    private void paidByProvider(JsonObject p) {
        settle(payable(i(p, "uid"), s(p, "pay_sn")), s(p, "pay_type"));
        st.payments.add(p);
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
        debit(user, d(p, "money"), s(p, "pay_sn"));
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

    // ---- after the order is placed: lists, detail, state moves, logistics ----

    /** status_text by status (0-5) as the buyer and the shop see it; under refund it follows the refund (Refunds). */
    private static final String[] BUYER_TEXT = {"待付款", "待发货", "待收货", "待评价", "已评价", "已取消"};
    private static final String[] SHOP_TEXT = {"待付款", "待发货", "已发货", "已收货", "已完成", "已取消"};

    /**
     * token, page, status ("" all; 0-6; 61 open refunds), type ("" any, 0 common, 1 group-buy),
     * pay_status, is_shop 1 or order_type 2 (the caller's shop's orders, else its own) → Page of
     * Order, newest first. Deleted orders leave the lists of the side that deleted them.
     */
    private Object list(Req r) {
        JsonObject u = r.user();
        boolean shop = r.num("is_shop", 0) == 1 || r.num("order_type", 1) == 2;
        String status = r.str("status", ""), type = r.str("type", ""), pay = r.str("pay_status", "");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sideOrders(u, shop)) {
            if (!status.isEmpty() && !hasStatus(o, status)) continue;
            if (!type.isEmpty() && !type.equals(typeOf(o))) continue;
            if (!pay.isEmpty() && !pay.equals(String.valueOf(i(o, "pay_status")))) continue;
            out.add(out(o, shop));
        }
        return Store.page(out, r);
    }

    /** token, page, is_shop → Page of the caller's (or its shop's) orders whose refund is still open. */
    private Object refunding(Req r) {
        boolean shop = r.num("is_shop", 0) == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : sideOrders(r.user(), shop)) if (hasStatus(o, "61")) out.add(out(o, shop));
        return Store.page(out, r);
    }

    /** token, order_id, [is_shop] → Order: the caller's own, or with is_shop 1 its shop's. */
    private Object info(Req r) {
        boolean shop = r.num("is_shop", 0) == 1;
        return out(order(r, shop), shop);
    }

    /**
     * token, order_id, handle: cancel (+ note) an unpaid order; finish (confirm receipt) a shipped
     * one; refund (+ refund_type, refund_money, note, img) a paid, shipped or finished one; the
     * shop's shipping (+ logistics_id, logistics_no; none for goods that need no express) of a
     * paid one. Any other move is refused.
     */
    private Object update(Req r) {
        String handle = r.need("handle", "参数错误");
        if (handle.equals("shipping")) return ship(r, order(r, true));
        JsonObject o = order(r, false);
        int status = i(o, "status");
        switch (handle) {
            case "cancel":
                if (status != 0) throw new Server.Fail("只有待付款的订单可以取消");
                o.addProperty("note", r.str("note", ""));
                setStatus(o, 5);
                giveBack(o);
                return null;
            case "finish":
                if (status != 2) throw new Server.Fail("只有已发货的订单可以确认收货");
                setStatus(o, 3);
                o.addProperty("finish_time", Store.now());
                if (o.has("logistics_list")) trace(o, "已签收，感谢使用");
                return null;
            case "refund":
                if (status < 1 || status > 3 || i(o, "pay_status") != 2) throw new Server.Fail("该订单当前状态不能申请退款");
                if (i(o, "is_card") == 1) throw new Server.Fail("会员卡订单不支持退款");
                Refunds.open(st, o, r);
                return null;
            default:
                throw new Server.Fail("参数错误");
        }
    }

    /** Ships the shop's paid order: its express and number go on the order, the buyer gets a logistics message. */
    private Object ship(Req r, JsonObject o) {
        if (i(o, "status") != 1 || i(o, "pay_status") != 2) throw new Server.Fail("只有待发货的订单可以发货");
        String id = r.str("logistics_id", "");
        JsonObject company = id.isEmpty() ? null : Store.byId(st.logistics, r.num("logistics_id", 0));
        if (!id.isEmpty() && company == null) throw new Server.Fail("请选择物流公司");
        String no = company == null ? "" : r.need("logistics_no", "请输入物流单号");
        setStatus(o, 2);
        o.addProperty("shipping_time", Store.now());
        String text = company == null ? "商家已发货（无需物流）" : "商家已发货，" + s(company, "logistics") + "运单号" + no;
        if (company != null) {
            o.addProperty("logistics_id", i(company, "id"));
            o.addProperty("logistics_name", s(company, "logistics"));
            o.addProperty("logistics_no", no);
            trace(o, text);
        }
        Messages.send(st, i(o, "uid"), "logistic", "订单已发货", "订单 " + s(o, "order_sn"), text, i(o, "id"), false);
        return null;
    }

    /** token, order_id: the buyer or the shop removes a finished, cancelled or refunded order from its own lists. */
    private Object delete(Req r) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        JsonObject shop = st.shopOf(u);
        String side = o == null ? null : i(o, "uid") == i(u, "id") ? "user_del"
                : shop != null && i(o, "shop_id") == i(shop, "id") ? "shop_del" : null;
        if (side == null || i(o, side) == 1) throw new Server.Fail("订单不存在");
        int status = i(o, "status");
        if (status != 4 && status != 5 && !(status == 6 && i(o, "refund_status") == 5))
            throw new Server.Fail("只有已完成或已取消的订单可以删除");
        o.addProperty(side, 1);
        return null;
    }

    /** token, order_id, pay_money: the shop sets what the buyer pays for its order still waiting for payment. */
    private Object changeMoney(Req r) {
        JsonObject o = order(r, true);
        if (i(o, "status") != 0 || i(o, "pay_status") != 0) throw new Server.Fail("只有待付款的订单可以改价");
        double amount = Store.round2(r.dbl("pay_money", 0));
        if (amount <= 0) throw new Server.Fail("请输入正确的金额");
        o.addProperty("pay_money", money(amount));
        return null;
    }

    /** token, order_id → LogisticsStatus of an order shipped by express (the buyer's or the shop's), its newest step first. */
    private Object logistics(Req r) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        if (o == null || !st.involved(o, u)) throw new Server.Fail("订单不存在");
        if (!o.has("logistics_list")) throw new Server.Fail("暂无物流信息");
        JsonObject l = new JsonObject();
        l.addProperty("logistics_name", s(o, "logistics_name"));
        l.addProperty("logistics_no", s(o, "logistics_no"));
        l.addProperty("logistics_status", i(o, "status") == 2 ? "运输中" : "已签收");
        l.add("list", o.getAsJsonArray("logistics_list"));
        return l;
    }

    /** The order of order_id: the caller's own, or (shop) one of the caller's shop; not one its side deleted. */
    private JsonObject order(Req r, boolean shop) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        for (JsonObject x : sideOrders(u, shop)) if (x == o) return o;
        throw new Server.Fail("订单不存在");
    }

    /** The orders of the caller (or of its shop) that its side has not deleted, newest first. */
    private List<JsonObject> sideOrders(JsonObject u, boolean shop) {
        JsonObject myShop = shop ? st.shopOf(u) : null;
        if (shop && myShop == null) throw new Server.Fail("您还没有店铺");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders)
            if (shop ? i(o, "shop_id") == i(myShop, "id") && i(o, "shop_del") != 1 : i(o, "uid") == i(u, "id") && i(o, "user_del") != 1)
                out.add(o);
        out.sort(Store.newest("add_time"));
        return out;
    }

    /** "61" is a refund still open (not done); any other status compares as is. */
    private static boolean hasStatus(JsonObject o, String status) {
        if (status.equals("61")) return i(o, "status") == 6 && i(o, "refund_status") != 5;
        return status.equals(String.valueOf(i(o, "status")));
    }

    /** The order's OrderType value; older orders carry "" for a common one. */
    private static String typeOf(JsonObject o) {
        String t = s(o, "type");
        return t == null || t.isEmpty() ? "0" : t;
    }

    /** The Order as a side sees it: the shop reads its own words for states 0-5. */
    private static JsonObject out(JsonObject o, boolean shop) {
        JsonObject c = o.deepCopy();
        int status = i(o, "status");
        if (shop && status < SHOP_TEXT.length) c.addProperty("status_text", SHOP_TEXT[status]);
        return c;
    }

    static void setStatus(JsonObject o, int status) {
        o.addProperty("status", status);
        if (status < BUYER_TEXT.length) o.addProperty("status_text", BUYER_TEXT[status]);
    }

    /** Adds the newest step of the order's express (the list is newest first). */
    private static void trace(JsonObject o, String context) {
        JsonObject t = new JsonObject();
        t.addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        t.addProperty("context", context);
        JsonArray list = new JsonArray();
        list.add(t);
        if (o.has("logistics_list")) list.addAll(o.getAsJsonArray("logistics_list"));
        o.add("logistics_list", list);
    }

    /** A cancelled order gives back the stock of its specs, the points and the coupon or voucher it spent. */
    private void giveBack(JsonObject o) {
        for (var e : o.getAsJsonArray("order_goods")) {
            JsonObject og = e.getAsJsonObject();
            JsonObject g = Store.byId(st.goods, i(og, "goods_id"));
            JsonObject spec = g == null ? null : Cart.spec(g, i(og, "specprice_id"));
            if (spec != null && s(spec, "quantity") != null)
                spec.addProperty("quantity", String.valueOf(i(spec, "quantity") + i(og, "num")));
        }
        JsonObject buyer = st.userById(i(o, "uid"));
        if (i(o, "integral") > 0) Integral.add(st, buyer, 2, "取消订单退回", i(o, "integral"));
        for (List<JsonObject> held : List.of(st.userCoupons, st.userCashCoupons))
            for (JsonObject h : held)
                if (i(h, "order_id") == i(o, "id") && i(h, "status") == 1) {
                    h.addProperty("status", 0);
                    h.remove("order_id");
                    h.remove("use_time");
                }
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
                if (p > (int) (Store.round2(beforePoints) * rate)) throw new Server.Fail("使用积分超过本单可抵扣上限");
                dr.integral = p;
                dr.integralMoney = Store.round2(p / rate);
                pointsUsed += p;
            }
            dr.total = Store.round2(beforePoints - dr.integralMoney);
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
            if (dr.integral > 0) Integral.add(st, user, 2, "购物抵扣", -dr.integral);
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
}
