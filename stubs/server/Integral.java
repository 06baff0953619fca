// Replacement of the app's backend (stubs/server): points (IntegralApi) — rules, sign-in, lottery, history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.Store.i;
import static server.Store.s;

/**
 * A user's points are its score field; the points rules (integral_rate: the points worth one
 * yuan at checkout, the sign-in rewards, the lottery's cost and the rest of IntegralRule) are the
 * seed's integral_rule. Points sign-ins are Store.integralSigns {id, uid, date}; every points
 * move that sign-in and the lottery make is a row of Store.integralRecords {id, uid, type (the
 * app's ScoreType: 0 sign-in, 1 sign-in streak, 2 shopping, 3 lottery, 4 review, 5 activity),
 * type_text, integral (+ in, - out), add_time}; the lottery's prizes are Store.lotteryPrizes {id,
 * integral, lottery_pic, chance (its weight in the draw)}.
 */
final class Integral {

    private final Store st;
    private final SecureRandom random = new SecureRandom();

    Integral(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/integral/getMyIntegral", this::mine);
        s.route("/api/integral/getRules", r -> {
            r.user();
            return st.integralRule;
        });
        s.route("/api/user/signIn", this::signIn);
        s.route("/api/user/signList", this::signList);
        s.route("/api/integral/getIntegralLottery", r -> {
            r.user();
            return st.lotteryPrizes;
        });
        s.route("/api/integral/lottery", this::lottery);
        s.route("/api/integral/getIntegralList", this::history);
    }

    /** token → SignInfo: the user's points, whether it signed in today, its sign-in streak this month. */
    private Object mine(Req r) {
        JsonObject user = r.user();
        LocalDate today = LocalDate.now();
        boolean signed = signedOn(user, today);
        JsonObject o = new JsonObject();
        o.addProperty("integral", i(user, "score"));
        o.addProperty("today_sign", signed ? 1 : 0);
        o.addProperty("continuity_day", streak(user, signed ? today : today.minusDays(1)));
        return o;
    }

    /**
     * token → SignResult: signs the user in for today, once a day. It earns the points of the
     * highest sign_setting step its streak this month has reached (the rule's sign points before
     * the first).
     */
    private Object signIn(Req r) {
        JsonObject user = r.user();
        LocalDate today = LocalDate.now();
        if (signedOn(user, today)) throw new Server.Fail("今日已签到");
        JsonObject row = new JsonObject();
        row.addProperty("id", Store.nextId(st.integralSigns));
        row.addProperty("uid", i(user, "id"));
        row.addProperty("date", today.toString());
        st.integralSigns.add(row);
        int days = streak(user, today);
        int points = i(st.integralRule, "sign"), step = 0;
        for (JsonElement e : st.integralRule.getAsJsonArray("sign_setting")) {
            JsonObject set = e.getAsJsonObject();
            if (i(set, "days") <= days && i(set, "days") >= step) {
                step = i(set, "days");
                points = i(set, "integral");
            }
        }
        add(st, user, step > 1 ? 1 : 0, step > 1 ? "连续签到" : "签到积分", points);
        JsonObject o = new JsonObject();
        o.addProperty("integral", i(user, "score"));
        o.addProperty("today_sign", 1);
        return o;
    }

    /** token → ["yyyy-MM-dd"]: the days the user signed in, oldest first. */
    private Object signList(Req r) {
        int uid = i(r.user(), "id");
        List<String> out = new ArrayList<>();
        for (JsonObject sg : st.integralSigns) if (i(sg, "uid") == uid) out.add(s(sg, "date"));
        out.sort(null);
        return out;
    }

    /**
     * token → Lottery{awards_id}: only with points ≥ the rule's lottery cost, which it takes; the
     * prize is drawn by the prizes' chances and its points are added.
     */
    private Object lottery(Req r) {
        JsonObject user = r.user();
        int cost = i(st.integralRule, "lottery");
        if (i(user, "score") < cost) throw new Server.Fail("积分不足");
        if (st.lotteryPrizes.isEmpty()) throw new Server.Fail("暂无抽奖活动");
        add(st, user, 3, "抽奖消耗", -cost);
        int total = 0;
        for (JsonObject p : st.lotteryPrizes) total += i(p, "chance");
        int pick = random.nextInt(Math.max(1, total));
        JsonObject prize = st.lotteryPrizes.get(0);
        for (JsonObject p : st.lotteryPrizes) {
            if (pick < i(p, "chance")) {
                prize = p;
                break;
            }
            pick -= i(p, "chance");
        }
        if (i(prize, "integral") > 0) add(st, user, 3, "抽奖获得", i(prize, "integral"));
        JsonObject o = new JsonObject();
        o.addProperty("awards_id", i(prize, "id"));
        return o;
    }

    /**
     * token, type (a ScoreType value, "" = all), page → Page of IntegralInfo: the page's records,
     * newest first, grouped by day, each day with the points it brought in and took out.
     */
    private Object history(Req r) {
        int uid = i(r.user(), "id");
        String type = r.str("type", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : st.integralRecords)
            if (i(x, "uid") == uid && (type.isEmpty() || type.equals(s(x, "type")))) rows.add(x);
        rows.sort(Store.newest("add_time"));
        JsonObject page = Store.page(rows, r);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonElement e : page.getAsJsonArray("data")) {
            JsonObject x = e.getAsJsonObject();
            String date = day(x);
            JsonObject d = days.computeIfAbsent(date, k -> {
                int in = 0, out = 0;
                for (JsonObject y : rows) {
                    if (!k.equals(day(y))) continue;
                    if (i(y, "integral") > 0) in += i(y, "integral");
                    else out -= i(y, "integral");
                }
                JsonObject g = new JsonObject();
                g.addProperty("date", k);
                g.addProperty("total_integral", String.valueOf(in));
                g.addProperty("use_integral", String.valueOf(out));
                g.add("list", new JsonArray());
                return g;
            });
            JsonObject item = new JsonObject();
            item.addProperty("type_text", s(x, "type_text"));
            item.addProperty("add_time", i(x, "add_time"));
            item.addProperty("integral", i(x, "integral"));
            d.getAsJsonArray("list").add(item);
        }
        JsonArray data = new JsonArray();
        days.values().forEach(data::add);
        page.add("data", data);
        return page;
    }

    /** Adds points (negative: takes them) to the user and records the move. */
    static void add(Store st, JsonObject user, int type, String text, int points) {
        user.addProperty("score", i(user, "score") + points);
        JsonObject x = new JsonObject();
        x.addProperty("id", Store.nextId(st.integralRecords));
        x.addProperty("uid", i(user, "id"));
        x.addProperty("type", type);
        x.addProperty("type_text", text);
        x.addProperty("integral", points);
        x.addProperty("add_time", Store.now());
        st.integralRecords.add(x);
    }

    private boolean signedOn(JsonObject user, LocalDate day) {
        for (JsonObject sg : st.integralSigns)
            if (i(sg, "uid") == i(user, "id") && day.toString().equals(s(sg, "date"))) return true;
        return false;
    }

    /** The days in a row, within this month, that the user signed in up to last. */
    private int streak(JsonObject user, LocalDate last) {
        int days = 0;
        for (LocalDate d = last; d.getMonth() == LocalDate.now().getMonth() && signedOn(user, d); d = d.minusDays(1)) days++;
        return days;
    }

    private static String day(JsonObject record) {
        return LocalDate.ofInstant(Instant.ofEpochSecond(i(record, "add_time")), ZoneId.systemDefault()).toString();
    }
}
