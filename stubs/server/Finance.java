// Replacement of the app's backend (stubs/server): wallets — bills, the shop's coming order money, the withdraw password, withdrawals.
package server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * FinanceApi. A user has three wallets, each a field of the user: 1 clock-in (sign_money), 2 the
 * balance (shop income, top-ups, balance payments), 3 agent income (agent_money). Every move of
 * money is also written to Store.walletRecords, which the bills list.
 */
final class Finance {

    private static final String[] FIELD = {null, "sign_money", "balance", "agent_money"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The bill screens send dates unpadded, e.g. 2025-1-5. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");
    /** Order statuses whose paid money has not reached the shop's wallet yet: to ship, shipped, received. */
    private static final Set<Integer> COMING = Set.of(1, 2, 3);

    private final Store st;

    Finance(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/finance/myWallet", this::myWallet);
        s.route("/api/finance/orderMoney", this::orderMoney);
        s.route("/api/public/checkpass", this::checkPass);
        s.route("/api/withdraw/addApply", r -> apply(r, 1));
        s.route("/api/Withdraw/addApplyShop", r -> apply(r, 2));
        s.route("/api/Withdraw/addApplyAgent", r -> apply(r, 3));
        s.route("/api/withdraw/getApplyList", this::applyList);
    }

    /** Adds amount (negative to take) to the user's wallet of this type and records it. */
    static void move(Store st, JsonObject u, int walletType, double amount, String typeTxt, String note) {
        String f = FIELD[walletType];
        double v = Store.round2(d(u, f) + amount);
        if (u.has(f) && u.get(f).getAsJsonPrimitive().isNumber()) u.addProperty(f, v);
        else u.addProperty(f, money(v));
        JsonObject rec = new JsonObject();
        rec.addProperty("id", Store.nextId(st.walletRecords));
        rec.addProperty("uid", i(u, "id"));
        rec.addProperty("wallet_type", walletType);
        rec.addProperty("type_txt", typeTxt);
        rec.addProperty("note", note);
        rec.addProperty("money", (amount >= 0 ? "+" : "-") + money(Math.abs(amount)));
        rec.addProperty("add_time", Store.now());
        st.walletRecords.add(rec);
    }

    /**
     * token, page, type (wallet type), start_date, end_date (either may be absent) → BillBean: the
     * wallet's incomes (profit_record) and spendings (purchase_record) inside the dates, newest
     * first, each a page.
     */
    private Object myWallet(Req r) {
        int uid = i(r.user(), "id");
        int type = r.num("type", 0);
        if (type < 1 || type > 3) throw new Server.Fail("钱包类型错误");
        long from = r.str("start_date", "").isEmpty() ? Long.MIN_VALUE : day(r.str("start_date")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        long to = r.str("end_date", "").isEmpty() ? Long.MAX_VALUE : day(r.str("end_date")).plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        List<JsonObject> in = new ArrayList<>(), out = new ArrayList<>();
        List<JsonObject> recs = new ArrayList<>(st.walletRecords);
        recs.sort(Store.newest("add_time"));
        for (JsonObject rec : recs) {
            long t = i(rec, "add_time");
            if (i(rec, "uid") != uid || i(rec, "wallet_type") != type || t < from || t >= to) continue;
            JsonObject o = new JsonObject();
            o.addProperty("note", s(rec, "note"));
            o.addProperty("type_txt", s(rec, "type_txt"));
            o.addProperty("add_time", TIME.format(Instant.ofEpochSecond(t).atZone(ZoneId.systemDefault())));
            o.addProperty("money", s(rec, "money"));
            (s(rec, "money").startsWith("-") ? out : in).add(o);
        }
        JsonObject bill = new JsonObject();
        bill.add("profit_record", Store.page(in, r));
        bill.add("purchase_record", Store.page(out, r));
        return bill;
    }

    /** token → OrderMoney{money}: what the caller's shop has been paid for orders not yet completed (statuses 1-3, paid). */
    private Object orderMoney(Req r) {
        JsonObject shop = st.shopOf(r.user());
        if (shop == null) throw new Server.Fail("您还没有店铺");
        double sum = 0;
        for (JsonObject o : st.orders)
            if (i(o, "shop_id") == i(shop, "id") && i(o, "pay_status") == 2 && COMING.contains(i(o, "status"))) sum += d(o, "pay_money");
        JsonObject o = new JsonObject();
        o.addProperty("money", Store.round2(sum));
        return o;
    }

    /** token, password (md5): answers ok only when it is the user's password. */
    private Object checkPass(Req r) {
        JsonObject u = r.user();
        String pwd = r.need("password", "请输入密码");
        if (!pwd.equalsIgnoreCase(s(u, "password"))) throw new Server.Fail("密码错误");
        return null;
    }

    /**
     * token, money, type (wxpay|alipay as the config allows, or bank with realname, bank_name,
     * account), mobile + code (SMS, type login; the shop and agent wallets): takes the money from
     * the wallet and records a pending withdrawal. The clock-in wallet's password is checked
     * before by checkpass.
     */
    private Object apply(Req r, int walletType) {
        JsonObject u = r.user();
        if (walletType == 2) st.openShop(u, "您还没有店铺");
        if (walletType == 3 && i(u, "user_type") <= 2) throw new Server.Fail("您还不是合伙人或代理");
        double amount = r.dbl("money", 0);
        if (amount <= 0) throw new Server.Fail("请输入提现金额");
        if (amount > d(u, FIELD[walletType]) + 1e-9) throw new Server.Fail("提现金额大于您的余额");
        String type = r.str("type", "");
        switch (type) {
            case "wxpay", "alipay" -> {
                if (i(st.config, "wxpay".equals(type) ? "cash_weixin" : "cash_ali") != 1) throw new Server.Fail("暂不支持该提现方式");
            }
            case "bank" -> {
                r.need("realname", "请输入真实姓名");
                r.need("bank_name", "请输入开户行");
                r.need("account", "请输入提现账号");
            }
            default -> throw new Server.Fail("请选择提现方式");
        }
        if (walletType != 1) {
            String phone = s(u, "mobile");
            if (phone == null || phone.isEmpty()) throw new Server.Fail("请先绑定手机号");
            if (!phone.equals(r.str("mobile"))) throw new Server.Fail("手机号不正确");
            if (!st.useCode(phone, "login", r.need("code", "请输入验证码"))) throw new Server.Fail("验证码错误或已过期");
        }
        move(st, u, walletType, -amount, "提现", "提现申请");
        JsonObject w = new JsonObject();
        w.addProperty("id", Store.nextId(st.withdrawals));
        w.addProperty("uid", i(u, "id"));
        w.addProperty("wallet_type", walletType);
        w.addProperty("money", money(amount));
        w.addProperty("type", type);
        for (String k : new String[]{"realname", "bank_name", "account", "mobile"}) w.addProperty(k, r.str(k, ""));
        w.addProperty("status", 0);
        w.addProperty("note", "");
        w.addProperty("add_time", Store.now());
        st.withdrawals.add(w);
        return null;
    }

    /** token, page → Page of the user's withdrawals (every wallet), newest first. */
    private Object applyList(Req r) {
        int uid = i(r.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : st.withdrawals) if (i(w, "uid") == uid) out.add(w);
        out.sort(Store.newest("add_time"));
        return Store.page(out, r);
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Server.Fail("日期格式错误");
        }
    }
}
