// Replacement of the app's backend (stubs/server): top-up and the pay providers' notify, bank cards, the partner/agent application.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static server.Store.d;
import static server.Store.i;
import static server.Store.s;

/**
 * UserApi recharge/getBankList/addBank, the Rx client's applyAgent, and /api/pay/notify: what
 * WeChat Pay or Alipay would call on the backend once a pay_sn is paid. Any area that issues a
 * pay_sn keeps a row in Store.payments and says in Store.onPaid what a paid row of its item_type
 * settles; a top-up ("recharge") adds its money to the balance.
 */
final class Wallet {

    private static final Set<String> AGENT_MODES = Set.of("4", "5", "6");

    private final Store st;

    Wallet(Store st) {
        this.st = st;
    }

    void register(Server s) {
        st.onPaid.put("recharge", this::credit);
        s.route("/api/user/recharge", this::recharge);
        s.route("/api/pay/notify", this::notify);
        s.route("/api/user/getBankList", this::bankList);
        s.route("/api/user/addBank", this::addBank);
        s.route("/api/user/applyAgent", this::applyAgent);
    }

    /** token, money → Recharge{pay_sn}: an unpaid top-up slip. */
    private Object recharge(Req r) {
        JsonObject u = r.user();
        double amount = Store.round2(r.dbl("money", 0));
        if (amount <= 0) throw new Server.Fail("请输入充值金额");
        JsonObject p = st.issueSlip(i(u, "id"), "recharge", "CZ", amount);
        JsonObject o = new JsonObject();
        o.addProperty("pay_sn", s(p, "pay_sn"));
        return o;
    }

    /**
     * pay_sn, pay_type (wxpay|alipay), money (what the provider took): marks the slip paid and
     * settles it. A slip is paid once, and only with its own amount.
     */
    private Object notify(Req r) {
        String sn = r.need("pay_sn", "缺少支付单号");
        String type = r.str("pay_type", "");
        if (!"wxpay".equals(type) && !"alipay".equals(type)) throw new Server.Fail("支付方式错误");
        JsonObject p = null;
        for (JsonObject x : st.payments) if (sn.equals(s(x, "pay_sn"))) p = x;
        if (p == null) p = st.slipFor.apply(sn);
        if (p == null || !st.onPaid.containsKey(s(p, "item_type"))) throw new Server.Fail("支付单不存在");
        if (i(p, "status") != 0) throw new Server.Fail("该支付单已支付");
        if (Math.abs(r.dbl("money", -1) - d(p, "money")) > 0.001) throw new Server.Fail("支付金额不符");
        p.addProperty("status", 1);
        p.addProperty("pay_type", type);
        p.addProperty("pay_time", Store.now());
        st.onPaid.get(s(p, "item_type")).accept(p);
        return null;
    }

    /** A paid top-up: its money goes to the balance (wallet 2). */
    private void credit(JsonObject p) {
        JsonObject u = st.userById(i(p, "uid"));
        Finance.move(st, u, 2, d(p, "money"), "充值", "wxpay".equals(s(p, "pay_type")) ? "微信充值" : "支付宝充值");
    }

    /** token, page → Page of the user's bank cards (BankInfo), oldest first. */
    private Object bankList(Req r) {
        int uid = i(r.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.bankCards) if (i(c, "uid") == uid) out.add(c);
        return Store.page(out, r);
    }

    /** token, name, id_no, bank_no, bank_name, mobile, province, city, idcard_pic1..3, bankcard_pic: adds a card. */
    private Object addBank(Req r) {
        int uid = i(r.user(), "id");
        JsonObject c = new JsonObject();
        c.addProperty("id", Store.nextId(st.bankCards));
        c.addProperty("uid", uid);
        c.addProperty("name", r.need("name", "请输入持卡人姓名"));
        c.addProperty("id_no", r.need("id_no", "请输入身份证号"));
        c.addProperty("bank_no", r.need("bank_no", "请输入银行卡号"));
        c.addProperty("bank_name", r.need("bank_name", "请输入开户行"));
        c.addProperty("mobile", r.need("mobile", "请输入手机号"));
        c.addProperty("province", r.num("province", 0));
        c.addProperty("city", r.num("city", 0));
        for (String k : new String[]{"idcard_pic1", "idcard_pic2", "idcard_pic3", "bankcard_pic"})
            c.addProperty(k, r.need(k, "请上传证件照片"));
        for (JsonObject x : st.bankCards)
            if (i(x, "uid") == uid && s(c, "bank_no").equals(s(x, "bank_no"))) throw new Server.Fail("该银行卡已添加");
        c.addProperty("add_time", Store.now());
        st.bankCards.add(c);
        return null;
    }

    /**
     * token, contact, mobile + code (SMS, type login), store_type_id, address, sf (4 partner, 5
     * city agent, 6 province agent): records a pending application; one pending per user.
     */
    private Object applyAgent(Req r) {
        JsonObject u = r.user();
        String contact = r.need("contact", "请输入联系人");
        String phone = r.need("mobile", "请输入手机号");
        String code = r.need("code", "请输入验证码");
        String address = r.need("address", "请输入地址");
        int type = r.num("store_type_id", 0);
        if (Store.byId(st.shopTypes, type) == null) throw new Server.Fail("请选择店铺类型");
        String sf = r.str("sf", "");
        if (!AGENT_MODES.contains(sf)) throw new Server.Fail("请选择合作方式");
        for (JsonObject a : st.agentApplies)
            if (i(a, "uid") == i(u, "id") && i(a, "status") == 0) throw new Server.Fail("您已提交过申请，请耐心等待审核");
        if (!st.useCode(phone, "login", code)) throw new Server.Fail("验证码错误或已过期");
        JsonObject a = new JsonObject();
        a.addProperty("id", Store.nextId(st.agentApplies));
        a.addProperty("uid", i(u, "id"));
        a.addProperty("contact", contact);
        a.addProperty("mobile", phone);
        a.addProperty("store_type_id", type);
        a.addProperty("address", address);
        a.addProperty("sf", Integer.parseInt(sf));
        a.addProperty("status", 0);
        a.addProperty("add_time", Store.now());
        st.agentApplies.add(a);
        return new JsonObject();
    }
}
