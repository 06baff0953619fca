// Replacement of the app's backend (stubs/server): the in-memory state, loaded from seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows: the seed's lists (users, shop types, shops, categories, goods, ads,
 * orders, messages, cart rows, sign records, config) as mutable JSON objects whose keys are the
 * app beans' field names, plus the issued tokens and SMS codes. Handlers run one at a time under
 * this object's lock.
 */
final class Store {

    /** How long an SMS code stays valid. */
    static final long CODE_TTL_MS = 10 * 60 * 1000L;

    final JsonObject config;
    final JsonObject indexIcon;
    final JsonObject sign;
    final List<JsonObject> users;
    final List<JsonObject> shopTypes;
    final List<JsonObject> shops;
    final List<JsonObject> categories;
    final List<JsonObject> goods;
    final List<JsonObject> ads;
    final List<JsonObject> orders;
    final List<JsonObject> messages;
    final List<JsonObject> carts;
    final List<JsonObject> signs;
    final List<JsonObject> collects;
    final List<JsonObject> topicCategories;
    final List<JsonObject> topicPackages;
    final List<JsonObject> topics;
    final List<JsonObject> topicReplies;
    final List<JsonObject> topicPraises;
    final List<JsonObject> topicCollects;
    final List<JsonObject> recruits;
    /** Wallet money moves {id, uid, wallet_type (1 clock-in, 2 balance/shop, 3 agent), type_txt, note, money (+ in, - out), add_time}. */
    final List<JsonObject> walletRecords;
    /** Withdrawal applications {id, uid, wallet_type, money, type, realname, bank_name, account, mobile, status, note, add_time}. */
    final List<JsonObject> withdrawals;
    /** Bank cards {id, uid, name, id_no, bank_no, bank_name, mobile, province, city, idcard_pic1..3, bankcard_pic, add_time}. */
    final List<JsonObject> bankCards;
    /** Partner/agent applications {id, uid, contact, mobile, store_type_id, address, sf, status (0 pending), add_time}. */
    final List<JsonObject> agentApplies;
    /** Pay slips a pay provider is paid against {id, uid, pay_sn, item_type, money, status (0 unpaid, 1 paid), pay_type, add_time, pay_time}. */
    final List<JsonObject> payments;
    /** item_type → what a paid slip of that type settles (registered by the area that issues it; see Wallet.notify). */
    final Map<String, java.util.function.Consumer<JsonObject>> onPaid = new HashMap<>();
    final List<JsonObject> helps;
    final List<JsonObject> feedbacks;
    final JsonObject integralRule;
    final List<JsonObject> brands;
    final List<JsonObject> areas;
    final List<JsonObject> addresses;
    final List<JsonObject> comments;
    final List<JsonObject> coupons;
    final List<JsonObject> userCoupons;
    final List<JsonObject> cashCoupons;
    final List<JsonObject> userCashCoupons;
    final List<JsonObject> fullDiscounts;
    final List<JsonObject> memberCards;
    /** Points sign-ins {id, uid, date}, points moves {id, uid, type, type_text, integral, add_time}, lottery prizes (see Integral). */
    final List<JsonObject> integralSigns;
    final List<JsonObject> integralRecords;
    final List<JsonObject> lotteryPrizes;
    /** A shop's annual-fee levels {id (0 standard, 1 VIP: its shop_level), name, price, list_order, info}; the technical fee is config technical_fee. */
    final List<JsonObject> shopLevels;
    /** Car brands {id, name, pic, initial}, their series {id, brand_id, serie_name} and styles {id, brand_id, serie_id, style_name}. */
    final List<JsonObject> carBrands;
    final List<JsonObject> carSeries;
    final List<JsonObject> carStyles;
    /** A shop's group-buy (type "union") and discount (type "dis") goods, one id space: {id, type, shop_id, goods_id, ...}. */
    final List<JsonObject> unionGoods;
    /** Refund requests {id, order_id, uid, shop_id, retund_type (0 money, 1 goods), status (RefundStatus), refund_money, note, img, from_status, logistics_*, is_appeal, add_time}. */
    final List<JsonObject> refunds;
    /** The steps of a refund {id, refund_id, note, img, add_time}, each written when it happens. */
    final List<JsonObject> refundLogs;
    /** Express companies {id, logistics}. */
    final List<JsonObject> logistics;
    /** pay_sn → an unpaid slip made on demand for a number that payments does not hold (orders: Orders.slip), or null. */
    java.util.function.Function<String, JsonObject> slipFor = sn -> null;
    /** Every "/files/..." URL the seed mentions; these are served as placeholder images. */
    final Set<String> seedFiles = new HashSet<>();

    private final Map<String, Integer> tokens = new HashMap<>();
    /** phone|type → issued code. */
    private final Map<String, Code> codes = new HashMap<>();
    /** The SMS log: every code sent, oldest first. */
    final List<String[]> smsLog = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private record Code(String code, long time) {
    }

    Store(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        collectFiles(seed);
        config = obj(seed, "config");
        indexIcon = obj(seed, "index_icon");
        sign = obj(seed, "sign");
        users = list(seed, "users");
        shopTypes = list(seed, "shop_types");
        shops = list(seed, "shops");
        categories = list(seed, "categories");
        goods = list(seed, "goods");
        ads = list(seed, "ads");
        orders = list(seed, "orders");
        messages = list(seed, "messages");
        carts = list(seed, "carts");
        signs = list(seed, "signs");
        collects = list(seed, "collects");
        topicCategories = list(seed, "topic_categories");
        topicPackages = list(seed, "topic_packages");
        topics = list(seed, "topics");
        topicReplies = list(seed, "topic_replies");
        topicPraises = list(seed, "topic_praises");
        topicCollects = list(seed, "topic_collects");
        recruits = list(seed, "recruits");
        walletRecords = list(seed, "wallet_records");
        withdrawals = list(seed, "withdrawals");
        bankCards = list(seed, "bank_cards");
        agentApplies = list(seed, "agent_applies");
        payments = list(seed, "payments");
        helps = list(seed, "helps");
        feedbacks = list(seed, "feedbacks");
        integralRule = obj(seed, "integral_rule");
        brands = list(seed, "brands");
        areas = list(seed, "areas");
        addresses = list(seed, "addresses");
        comments = list(seed, "comments");
        coupons = list(seed, "coupons");
        userCoupons = list(seed, "user_coupons");
        cashCoupons = list(seed, "cash_coupons");
        userCashCoupons = list(seed, "user_cash_coupons");
        fullDiscounts = list(seed, "full_discounts");
        memberCards = list(seed, "member_cards");
        integralSigns = list(seed, "integral_signs");
        integralRecords = list(seed, "integral_records");
        lotteryPrizes = list(seed, "lottery_prizes");
        shopLevels = list(seed, "shop_levels");
        carBrands = list(seed, "car_brands");
        carSeries = list(seed, "car_series");
        carStyles = list(seed, "car_styles");
        unionGoods = list(seed, "union_goods");
        refunds = list(seed, "refunds");
        refundLogs = list(seed, "refund_logs");
        logistics = list(seed, "logistics");
    }

    // ---- users, tokens, SMS codes ----

    JsonObject userById(int id) {
        return byId(users, id);
    }

    JsonObject userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (JsonObject u : users) if (phone.equals(s(u, "mobile"))) return u;
        return null;
    }

    JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer uid = tokens.get(token);
        return uid == null ? null : userById(uid);
    }

    String issueToken(JsonObject user) {
        String t = hex(16);
        tokens.put(t, i(user, "id"));
        return t;
    }

    JsonObject addUser(String phone, String passwordMd5) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId(users));
        u.addProperty("mobile", phone == null ? "" : phone);
        u.addProperty("password", passwordMd5 == null ? "" : passwordMd5.toLowerCase());
        u.addProperty("user_nickname", "");
        u.addProperty("avatar", "");
        u.addProperty("banner", "");
        u.addProperty("sex", 0);
        u.addProperty("level", "1");
        u.addProperty("balance", 0.0);
        u.addProperty("score", 0);
        u.addProperty("user_type", 1);
        u.addProperty("is_clockin", 0);
        u.addProperty("create_time", now());
        users.add(u);
        return u;
    }

    /** Issues a 6-digit code for phone and type, and writes it to the log (standing in for the SMS gateway). */
    String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + "|" + type, new Code(code, System.currentTimeMillis()));
        smsLog.add(new String[]{phone, type, code});
        System.out.println("[server] SMS to " + phone + " (" + type + "): code " + code);
        return code;
    }

    /** True (and the code is used up) when code is the latest unexpired one sent to phone for type. */
    boolean useCode(String phone, String type, String code) {
        Code c = codes.get(phone + "|" + type);
        if (c == null || code == null || !c.code.equals(code.trim())
                || System.currentTimeMillis() - c.time > CODE_TTL_MS) return false;
        codes.remove(phone + "|" + type);
        return true;
    }

    String lastCode(String phone) {
        for (int k = smsLog.size() - 1; k >= 0; k--) if (smsLog.get(k)[0].equals(phone)) return smsLog.get(k)[2];
        return null;
    }

    /** The shop this user owns, or null. */
    JsonObject shopOf(JsonObject user) {
        int uid = i(user, "id");
        for (JsonObject s : shops) if (i(s, "uid") == uid) return s;
        return null;
    }

    /** The user's shop when it is open; fails with message otherwise. */
    JsonObject openShop(JsonObject user, String message) {
        JsonObject shop = shopOf(user);
        if (shop == null || i(shop, "shop_status") != 1) throw new Server.Fail(message);
        return shop;
    }

    /** True when the user bought the order, or owns the shop it was bought from. */
    boolean involved(JsonObject order, JsonObject user) {
        JsonObject shop = shopOf(user);
        return i(order, "uid") == i(user, "id") || shop != null && i(order, "shop_id") == i(shop, "id");
    }

    // ---- pay slips ----

    /** An unpaid pay slip {id, uid, pay_sn, item_type, money, status 0, add_time}, not yet kept in payments. */
    JsonObject slip(int uid, String itemType, String paySn, double amount) {
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId(payments));
        p.addProperty("uid", uid);
        p.addProperty("pay_sn", paySn);
        p.addProperty("item_type", itemType);
        p.addProperty("money", money(amount));
        p.addProperty("status", 0);
        p.addProperty("add_time", now());
        return p;
    }

    /** An unpaid slip numbered prefix + time + its id, kept in payments (see Wallet.notify). */
    JsonObject issueSlip(int uid, String itemType, String prefix, double amount) {
        JsonObject p = slip(uid, itemType, String.format("%s%d%04d", prefix, now(), nextId(payments)), amount);
        payments.add(p);
        return p;
    }

    // ---- collects ----

    /** The user's collects row of this type ("goods" or "shop") and target, or null. */
    JsonObject collectOf(int uid, String type, int targetId) {
        for (JsonObject c : collects)
            if (i(c, "uid") == uid && type.equals(s(c, "type")) && i(c, "target_id") == targetId) return c;
        return null;
    }

    /** Collects the target for the user, or drops the row when the user already collects it. */
    void toggleCollect(int uid, String type, int targetId) {
        JsonObject row = collectOf(uid, type, targetId);
        if (row != null) {
            collects.remove(row);
            return;
        }
        row = new JsonObject();
        row.addProperty("id", nextId(collects));
        row.addProperty("uid", uid);
        row.addProperty("type", type);
        row.addProperty("target_id", targetId);
        row.addProperty("add_time", now());
        collects.add(row);
    }

    /** How many users collect the target of this type (a shop's followers). */
    int collectCount(String type, int targetId) {
        int n = 0;
        for (JsonObject c : collects) if (type.equals(s(c, "type")) && i(c, "target_id") == targetId) n++;
        return n;
    }

    /** The ids the user collects of this type, last collected first. */
    List<Integer> collected(int uid, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : collects) if (i(c, "uid") == uid && type.equals(s(c, "type"))) rows.add(c);
        rows.sort(newest("add_time"));
        List<Integer> out = new ArrayList<>();
        for (JsonObject c : rows) out.add(i(c, "target_id"));
        return out;
    }

    // ---- paging ----

    /** A Page object {total, per_page, current_page, last_page, data} of the page the request asks for (page from 1). */
    static JsonObject page(List<JsonObject> all, Req r) {
        int per = r.num("per_page", 10);
        if (per <= 0) per = 10;
        int page = Math.max(1, r.num("page", 1));
        int total = all.size();
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * per; k < Math.min(total, page * per); k++) data.add(all.get(k));
        JsonObject p = new JsonObject();
        p.addProperty("total", total);
        p.addProperty("per_page", per);
        p.addProperty("current_page", page);
        p.addProperty("last_page", Math.max(1, (total + per - 1) / per));
        p.add("data", data);
        return p;
    }

    /** Newest first by the time field, then the higher id first. */
    static Comparator<JsonObject> newest(String timeField) {
        return Comparator.comparingInt((JsonObject o) -> -i(o, timeField)).thenComparingInt(o -> -i(o, "id"));
    }

    // ---- JSON helpers ----

    /** A JSON object sent as a field's text; fails with 参数错误 when it is not one. */
    static JsonObject json(String text) {
        try {
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Server.Fail("参数错误");
        }
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (i(o, "id") == id) return o;
        return null;
    }

    static int nextId(List<JsonObject> list) {
        int max = 0;
        for (JsonObject o : list) max = Math.max(max, i(o, "id"));
        return max + 1;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return (int) Double.parseDouble(e.getAsString());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return Double.parseDouble(e.getAsString());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Money rounded to the cent (half up). */
    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static JsonObject obj(JsonObject seed, String k) {
        return seed.has(k) ? seed.getAsJsonObject(k) : new JsonObject();
    }

    private static List<JsonObject> list(JsonObject seed, String k) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(k)) for (JsonElement e : seed.getAsJsonArray(k)) out.add(e.getAsJsonObject());
        return out;
    }

    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) for (var en : e.getAsJsonObject().entrySet()) collectFiles(en.getValue());
        else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectFiles(x);
        else if (e instanceof JsonPrimitive p && p.isString() && p.getAsString().startsWith("/files/")) seedFiles.add(p.getAsString());
    }
}
