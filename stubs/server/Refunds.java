// Replacement of the app's backend (stubs/server): refunds and returns of an order — the request, the shop's answer, the return express, the appeal and the refund's log.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * An order under refund has status 6 and refund_status, the status of its latest refunds row
 * (RefundStatus: 0 return asked, 1 return agreed, 2 return refused, 3 refund asked, 4 refund
 * refused, 5 done). Asking for a refund of money goes to 3, of goods to 0; the shop agrees to a
 * return (1), the buyer sends the goods back (3 again), and the shop agrees to the money (5: the
 * money goes back to the wallet it was paid from). A refused refund can be appealed once. Each step
 * writes a refund_logs row and a message to the other side.
 */
final class Refunds {

    private static final String[] STATUS_TEXT = {"申请退货", "同意退货", "拒绝退货", "申请退款", "拒绝退款", "退款退货完成"};
    /** The order's status_text while its refund is in each state. */
    private static final String[] ORDER_TEXT = {"退货申请中", "待买家退货", "商家拒绝退货", "退款申请中", "商家拒绝退款", "已退款"};

    private final Store st;

    Refunds(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/Refund/getRefundInfo", this::info);
        s.route("/api/Refund/getLogList", this::logs);
        s.route("/api/Refund/setStatus", this::answer);
        s.route("/api/refund/returnLogistic", this::returnLogistic);
        s.route("/api/refund/addAppeal", this::appeal);
    }

    /**
     * The buyer's request on a paid order (updateOrderStatus refund): refund_type 0 money only, 1
     * goods too (only once shipped); refund_money above 0 and at most what was paid; note; img.
     */
    static void open(Store st, JsonObject o, Req r) {
        int type = r.num("refund_type", -1);
        if (type != 0 && type != 1) throw new Server.Fail("请选择退款类型");
        if (type == 1 && i(o, "status") == 1) throw new Server.Fail("订单尚未发货，请申请仅退款");
        double amount = Store.round2(r.dbl("refund_money", 0));
        if (amount <= 0) throw new Server.Fail("退款金额需大于0");
        if (amount > d(o, "pay_money") + 0.001) throw new Server.Fail("退款金额不能大于实付金额￥" + s(o, "pay_money"));
        String note = r.str("note", "");
        JsonObject f = new JsonObject();
        f.addProperty("id", Store.nextId(st.refunds));
        f.addProperty("order_id", i(o, "id"));
        f.addProperty("uid", i(o, "uid"));
        f.addProperty("shop_id", i(o, "shop_id"));
        f.addProperty("retund_type", type);
        f.addProperty("refund_money", money(amount));
        f.addProperty("note", note);
        f.addProperty("img", r.str("img", ""));
        f.addProperty("from_status", i(o, "status"));
        f.addProperty("is_appeal", 0);
        f.addProperty("add_time", Store.now());
        st.refunds.add(f);
        o.addProperty("note", note);
        o.addProperty("is_refund", type == 0 ? 1 : 2);
        o.addProperty("status", 6);
        move(st, o, f, type == 0 ? 3 : 0,
                (type == 0 ? "买家申请仅退款，金额￥" : "买家申请退货退款，金额￥") + money(amount) + "：" + note, s(f, "img"));
        JsonObject shop = Store.byId(st.shops, i(o, "shop_id"));
        if (shop != null && i(shop, "uid") > 0)
            Messages.send(st, i(shop, "uid"), "refund", type == 0 ? "买家申请退款" : "买家申请退货", "订单 " + s(o, "order_sn"),
                    "买家申请" + (type == 0 ? "退款" : "退货退款") + "￥" + money(amount) + "，请及时处理。", i(o, "id"), true);
    }

    /** token, order_id → RefundInfo of the order's latest refund (its buyer or shop). */
    private Object info(Req r) {
        JsonObject f = refund(r, r.user());
        JsonObject o = new JsonObject();
        o.addProperty("retund_type", i(f, "retund_type"));
        o.addProperty("status", i(f, "status"));
        o.addProperty("status_text", STATUS_TEXT[i(f, "status")]);
        o.addProperty("refund_money", s(f, "refund_money"));
        return o;
    }

    /** token, order_id → [RefundLog] of the order's latest refund, newest first. */
    private Object logs(Req r) {
        JsonObject f = refund(r, r.user());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : st.refundLogs) if (i(l, "refund_id") == i(f, "id")) out.add(l);
        out.sort(Store.newest("add_time"));
        return out;
    }

    /**
     * The shop's answer: token, order_id, status 1 agree / 0 refuse, note (the reason, needed to
     * refuse). A return asked (0) becomes agreed (1) or refused (2); a refund asked (3) is paid
     * back (5) or refused (4).
     */
    private Object answer(Req r) {
        JsonObject u = r.user();
        JsonObject shop = st.shopOf(u);
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        if (shop == null || o == null || i(o, "shop_id") != i(shop, "id") || i(o, "status") != 6) throw new Server.Fail("订单不存在");
        JsonObject f = latest(o);
        int status = i(f, "status");
        if (status != 0 && status != 3) throw new Server.Fail("该退款已处理");
        boolean agree = r.num("status", -1) == 1;
        String note = agree ? "" : r.need("note", "请输入拒绝原因");
        String sn = "订单 " + s(o, "order_sn");
        if (status == 0) {
            move(st, o, f, agree ? 1 : 2, agree ? "商家同意退货，请寄回商品并填写退货物流单号" : "商家拒绝退货：" + note, "");
            Messages.send(st, i(o, "uid"), "refund", agree ? "商家同意退货" : "商家拒绝退货", sn,
                    agree ? "商家已同意退货，请寄回商品并填写退货物流单号。" : "商家拒绝了您的退货申请：" + note, i(o, "id"), false);
            return null;
        }
        if (!agree) {
            move(st, o, f, 4, "商家拒绝退款：" + note, "");
            Messages.send(st, i(o, "uid"), "refund", "商家拒绝退款", sn, "商家拒绝了您的退款申请：" + note, i(o, "id"), false);
            return null;
        }
        String back = "balance".equals(s(o, "pay_type")) ? "余额" : payName(o);
        if ("balance".equals(s(o, "pay_type")))
            Finance.move(st, st.userById(i(o, "uid")), 2, d(f, "refund_money"), "退款", s(o, "order_sn"));
        move(st, o, f, 5, "商家同意退款，￥" + s(f, "refund_money") + "已退回" + back, "");
        Messages.send(st, i(o, "uid"), "refund", "退款成功", sn, "退款￥" + s(f, "refund_money") + "已退回" + back + "。", i(o, "id"), false);
        return null;
    }

    /** The buyer's return express once the shop agreed: token, order_id, logistics_id, logistics_no; the refund is asked again. */
    private Object returnLogistic(Req r) {
        JsonObject f = refund(r, buyerOnly(r));
        JsonObject o = Store.byId(st.orders, i(f, "order_id"));
        if (i(f, "status") != 1) throw new Server.Fail("商家同意退货后才能填写退货物流");
        JsonObject company = Store.byId(st.logistics, r.num("logistics_id", 0));
        if (company == null) throw new Server.Fail("请选择物流公司");
        String no = r.need("logistics_no", "请输入物流单号");
        f.addProperty("logistics_id", i(company, "id"));
        f.addProperty("logistics_name", s(company, "logistics"));
        f.addProperty("logistics_no", no);
        move(st, o, f, 3, "买家已寄回商品：" + s(company, "logistics") + " " + no, "");
        JsonObject shop = Store.byId(st.shops, i(o, "shop_id"));
        if (shop != null && i(shop, "uid") > 0)
            Messages.send(st, i(shop, "uid"), "refund", "买家已退货", "订单 " + s(o, "order_sn"),
                    "买家已寄回商品（" + s(company, "logistics") + " " + no + "），收到后请处理退款。", i(o, "id"), true);
        return null;
    }

    /** token, order_id: the buyer appeals a refused refund to the platform, once. */
    private Object appeal(Req r) {
        JsonObject f = refund(r, buyerOnly(r));
        if (i(f, "status") != 2 && i(f, "status") != 4) throw new Server.Fail("只有被拒绝的退款可以申诉");
        if (i(f, "is_appeal") == 1) throw new Server.Fail("您已提交过申诉，请耐心等待");
        f.addProperty("is_appeal", 1);
        log(st, f, "买家已申诉，等待平台处理", "");
        return null;
    }

    /** The order's latest refund, for its buyer or its shop's owner. */
    private JsonObject refund(Req r, JsonObject u) {
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        JsonObject f = o == null ? null : latest(o);
        if (f == null || !st.involved(o, u)) throw new Server.Fail("退款不存在");
        return f;
    }

    /** The caller, when it is the buyer of the order of order_id. */
    private JsonObject buyerOnly(Req r) {
        JsonObject u = r.user();
        JsonObject o = Store.byId(st.orders, r.num("order_id", 0));
        if (o == null || i(o, "uid") != i(u, "id")) throw new Server.Fail("退款不存在");
        return u;
    }

    private JsonObject latest(JsonObject o) {
        JsonObject f = null;
        for (JsonObject x : st.refunds) if (i(x, "order_id") == i(o, "id")) f = x;
        return f;
    }

    /** The refund (and its order) moves to status; the step goes to its log. */
    private static void move(Store st, JsonObject o, JsonObject f, int status, String note, String img) {
        f.addProperty("status", status);
        o.addProperty("refund_status", status);
        o.addProperty("status_text", ORDER_TEXT[status]);
        log(st, f, note, img);
    }

    private static void log(Store st, JsonObject f, String note, String img) {
        JsonObject l = new JsonObject();
        l.addProperty("id", Store.nextId(st.refundLogs));
        l.addProperty("refund_id", i(f, "id"));
        l.addProperty("note", note);
        l.addProperty("img", img == null ? "" : img);
        l.addProperty("add_time", Store.now());
        st.refundLogs.add(l);
    }

    private static String payName(JsonObject o) {
        return "wxpay".equals(s(o, "pay_type")) ? "微信" : "alipay".equals(s(o, "pay_type")) ? "支付宝" : "原支付账户";
    }
}
