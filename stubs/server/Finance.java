// Replacement of the app's backend (stubs/server): wallets — bills, the shop's coming order money, the withdraw password, withdrawals.
package server;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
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
    }

    /** Adds amount (negative to take) to the user's wallet of this type and records it. */
    static void move(Store st, JsonObject u, int walletType, double amount, String typeTxt, String note) {
        String f = FIELD[walletType];
        double v = Math.round((d(u, f) + amount) * 100) / 100.0;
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
        recs.sort(Comparator.comparingInt((JsonObject o) -> -i(o, "add_time")).thenComparingInt(o -> -i(o, "id")));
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
        o.addProperty("money", Math.round(sum * 100) / 100.0);
        return o;
    }

    private static LocalDate day(String text) {
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new Server.Fail("日期格式错误");
        }
    }
}
