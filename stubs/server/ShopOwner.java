// Replacement of the app's backend (stubs/server): the shop owner's own shop — applying (entry fee, createshop), profile edits, goods counts, statements, the annual-fee levels.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/**
 * ShopApi's calls about the caller's own shop, UserApi.createshop and the Rx client's
 * addShopMoney. A shop record's shop_status is its application's state (-1 in review, 0
 * rejected with a reason, 1 open); a user without a record has none (getMyShop answers 500). The
 * entry fee (item_type "addshop") and the annual fee (item_type "shop") are Store.payments
 * slips: createshop takes a new application only with a paid, unused entry-fee slip; a paid
 * annual-fee slip sets the shop's level and extends its membership by a year (is_pay while
 * expire_time has not passed). Statements are computed from the shop's paid orders.
 */
final class ShopOwner {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final int YEAR = 365 * 24 * 3600;
    /** The goods statuses the products screen counts: rejected, in review, on shelf, off shelf. */
    private static final int[] GOODS_STATUSES = {-1, 0, 1, 2};

    private final Store st;
    private final Home home;

    ShopOwner(Store st) {
        this.st = st;
        this.home = new Home(st);
    }

    void register(Server s) {
        st.onPaid.put("addshop", p -> { }); // createshop takes the paid slip
        st.onPaid.put("shop", this::levelPaid);
        s.route("/api/shop/getMyShop", r -> myShop(own(r)));
        s.route("/api/shop/checkShopName", this::checkName);
        s.route("/api/shop/addShopMoney", this::addShopMoney);
        s.route("/api/shop/createshop", this::createShop);
        s.route("/api/shop/getTotalGoods", this::totalGoods);
        s.route("/api/shop/updateShopInfo", this::updateInfo);
        s.route("/api/shop/updateShopCategory", this::updateCategories);
        s.route("/api/shop/updateShopBrands", this::updateBrands);
        s.route("/api/shop/updateShopCartype", this::updateCarTypes);
        s.route("/api/shop/getShopStatementList", r -> Store.page(statements(own(r)), r));
        s.route("/api/shop/getShopStatementInfo", this::statementInfo);
        s.route("/api/shop/shoplevel_list", r -> levels());
        s.route("/api/shop/getContract", r -> contract());
        s.route("/api/shop/setShopLevel", this::setLevel);
        s.route("/api/category/getShopCategoryList", this::shopCategories);
    }

    /** The caller's shop record (any state); code 500 when it has none, which StoreCertify reads as "no shop yet". */
    private JsonObject own(Req r) {
        JsonObject shop = st.shopOf(r.user());
        if (shop == null) throw new Server.Fail(500, "您还没有店铺");
        return shop;
    }

    /** The caller's open shop. */
    private JsonObject open(Req r) {
        JsonObject shop = own(r);
        if (i(shop, "shop_status") != 1) throw new Server.Fail("店铺尚未开通");
        return shop;
    }

    /** ShopInfo of the owner's shop: status is its application's state, is_pay whether the annual fee covers today. */
    private JsonObject myShop(JsonObject shop) {
        JsonObject o = home.shopOut(shop);
        o.addProperty("status", i(shop, "shop_status"));
        o.addProperty("is_pay", isPay(shop) ? 1 : 0);
        o.addProperty("shop_type_text", s(o, "shop_type_txt"));
        return o;
    }

    private static boolean isPay(JsonObject shop) {
        return i(shop, "expire_time") > Store.now();
    }

    /** token, shop_name, [spread_uid]: ok when no other shop has the name (and the referrer, if given, is a user). */
    private Object checkName(Req r) {
        JsonObject u = r.user();
        nameFree(r.need("shop_name", "请输入店铺名称"), st.shopOf(u));
        referrer(r.str("spread_uid", ""));
        return null;
    }

    private void nameFree(String name, JsonObject mine) {
        for (JsonObject x : st.shops)
            if (x != mine && name.equals(s(x, "shop_name"))) throw new Server.Fail("该店铺名称已被使用");
    }

    private void referrer(String uid) {
        if (uid.isEmpty()) return;
        try {
            if (st.userById(Integer.parseInt(uid.trim())) != null) return;
        } catch (NumberFormatException e) {
            // not a user id
        }
        throw new Server.Fail("推荐人不存在");
    }

    /** token, level (0 standard, 1 VIP) → PaySnBean{pay_sn}: an unpaid entry-fee slip of config shop_money[level], for a user without a shop. */
    private Object addShopMoney(Req r) {
        JsonObject u = r.user();
        if (st.shopOf(u) != null) throw new Server.Fail("您已提交过店铺申请");
        int level = r.num("level", -1);
        JsonArray fees = st.config.getAsJsonArray("shop_money");
        if (level < 0 || fees == null || level >= fees.size()) throw new Server.Fail("请选择店铺级别");
        JsonObject p = st.issueSlip(i(u, "id"), "addshop", "RZ", Double.parseDouble(fees.get(level).getAsString()));
        p.addProperty("level", level);
        return paySn(p);
    }

    /**
     * token, contact, mobile, shop_name, province, city, area, address, longitude, latitude,
     * shop_type, zhizhao_pic, cardId_heads, cardId_tails, pic, spread_uid, item_type (the level):
     * a first application needs a paid entry-fee slip of that level not used before; a rejected
     * shop's owner sends it again without paying. Either way the shop is then in review.
     */
    private Object createShop(Req r) {
        JsonObject u = r.user();
        JsonObject shop = st.shopOf(u);
        if (shop != null && i(shop, "shop_status") == -1) throw new Server.Fail("您的店铺正在审核中");
        if (shop != null && i(shop, "shop_status") == 1) throw new Server.Fail("您已经开通店铺了");
        String contact = r.need("contact", "请输入联系人");
        String mobile = phone(r.need("mobile", "请输入联系方式"));
        String name = r.need("shop_name", "请输入公司名称");
        nameFree(name, shop);
        String spread = r.str("spread_uid", "");
        referrer(spread);
        JsonObject type = Store.byId(st.shopTypes, r.num("shop_type", 0));
        if (type == null) throw new Server.Fail("请选择店铺类型");
        JsonObject[] place = Address.place(st, r, "请选择地址");
        String address = r.need("address", "请输入详细地址");
        String licence = r.need("zhizhao_pic", "请上传营业执照");
        String heads = r.need("cardId_heads", "请上传法人身份证正面照片");
        String tails = r.need("cardId_tails", "请上传法人身份证反面照片");
        String pic = r.need("pic", "请上传门店照片");
        if (shop == null) {
            int level = r.num("item_type", 0);
            JsonObject fee = null;
            for (JsonObject p : st.payments)
                if (i(p, "uid") == i(u, "id") && "addshop".equals(s(p, "item_type")) && i(p, "status") == 1
                        && !p.has("shop_id") && i(p, "level") == level) fee = p;
            if (fee == null) throw new Server.Fail("请先缴纳入驻费用");
            shop = newShop(u, level);
            fee.addProperty("shop_id", i(shop, "id"));
        }
        shop.addProperty("contact", contact);
        shop.addProperty("mobile", mobile);
        shop.addProperty("shop_name", name);
        setPlace(shop, place, address, r);
        shop.addProperty("shop_type", String.valueOf(i(type, "id")));
        shop.addProperty("zhizhao_pic", licence);
        shop.addProperty("cardId_heads", heads);
        shop.addProperty("cardId_tails", tails);
        shop.addProperty("pic", pic);
        shop.addProperty("shop_pic", pic);
        shop.addProperty("spread_uid", spread);
        shop.addProperty("shop_status", -1);
        shop.addProperty("reason", "");
        return null;
    }

    private JsonObject newShop(JsonObject u, int level) {
        JsonObject shop = new JsonObject();
        shop.addProperty("id", Store.nextId(st.shops));
        shop.addProperty("uid", i(u, "id"));
        shop.addProperty("username", "shop" + i(shop, "id"));
        shop.addProperty("level_icon", "");
        shop.addProperty("label", "");
        shop.addProperty("introduce", "");
        shop.addProperty("status", 1);
        shop.addProperty("is_pay", 0);
        shop.addProperty("expire_time", 0);
        shop.addProperty("is_recommend", 0);
        shop.addProperty("shop_level", level);
        shop.addProperty("has_technical", 0);
        shop.addProperty("goods_num", 0);
        shop.addProperty("list_order", i(shop, "id"));
        shop.addProperty("add_time", Store.now());
        shop.addProperty("balance", "0.00");
        for (String k : new String[]{"desc_score", "logistics_score", "service_score"}) shop.addProperty(k, "5.0");
        shop.addProperty("dp_count", 0);
        for (String k : new String[]{"sign_money", "today_sign_money", "buqian_sign_money"}) shop.addProperty(k, "");
        for (String k : new String[]{"category_infos", "brand_infos", "car_infos"}) shop.add(k, new JsonArray());
        st.shops.add(shop);
        return shop;
    }

    private static void setPlace(JsonObject shop, JsonObject[] place, String address, Req r) {
        String[] keys = {"province", "city", "area"};
        for (int k = 0; k < 3; k++) {
            shop.addProperty(keys[k], i(place[k], "id"));
            shop.addProperty(keys[k] + "_text", s(place[k], "name"));
        }
        shop.addProperty("address", address);
        shop.addProperty("latitude", r.dbl("latitude", 0));
        shop.addProperty("longitude", r.dbl("longitude", 0));
    }

    private static String phone(String mobile) {
        if (!PHONE.matcher(mobile).matches()) throw new Server.Fail("请输入正确的手机号");
        return mobile;
    }

    /** token → [ShopGoodsStatistics{status, total}]: the shop's goods counted by status. */
    private Object totalGoods(Req r) {
        JsonObject shop = own(r);
        JsonArray out = new JsonArray();
        for (int status : GOODS_STATUSES) {
            int n = 0;
            for (JsonObject g : st.goods) if (i(g, "shop_id") == i(shop, "id") && i(g, "status") == status) n++;
            JsonObject o = new JsonObject();
            o.addProperty("status", String.valueOf(status));
            o.addProperty("total", n);
            out.add(o);
        }
        return out;
    }

    /**
     * token + any of introduce, label, shop_name (free), contact, mobile, pic (comma-joined), or
     * the address group province, city, area, address, longitude, latitude: sets what is sent.
     */
    private Object updateInfo(Req r) {
        JsonObject shop = open(r);
        boolean changed = false;
        if (r.str("shop_name") != null) nameFree(r.need("shop_name", "请输入店铺名称"), shop);
        if (r.str("mobile") != null) phone(r.need("mobile", "请输入联系人电话"));
        String[][] fields = {{"introduce", "请输入店铺简介"}, {"label", "请至少输入一个标签"}, {"shop_name", "请输入店铺名称"},
                {"contact", "请填写联系人"}, {"mobile", "请输入联系人电话"}, {"pic", "请上传门店照片"}};
        for (String[] f : fields) {
            if (r.str(f[0]) == null) continue;
            shop.addProperty(f[0], r.need(f[0], f[1]));
            changed = true;
        }
        if (r.str("province") != null) {
            setPlace(shop, Address.place(st, r, "请选择地址"), r.need("address", "请输入详细地址"), r);
            changed = true;
        }
        if (!changed) throw new Server.Fail("没有要修改的资料");
        return null;
    }

    /** token, category_ids[] (top categories): the shop's main categories, as ShopInfo.category_infos. */
    private Object updateCategories(Req r) {
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject c : st.categories) if (i(c, "parent_id") == 0) top.add(c);
        return link(r, "category_ids", top, "category_infos", "category_id", "category_name", "分类不存在");
    }

    /** token, brand_ids[]: the shop's main brands, as ShopInfo.brand_infos. */
    private Object updateBrands(Req r) {
        return link(r, "brand_ids", st.brands, "brand_infos", "brand_id", "brand_name", "品牌不存在");
    }

    /** token, car_types[] (car brand ids): the car makes the shop serves, as ShopInfo.car_infos. */
    private Object updateCarTypes(Req r) {
        return link(r, "car_types", st.carBrands, "car_infos", "car_type", "car_typename", "车型不存在");
    }

    /** Sets the shop's list field infos to rows {shop_id, idKey, nameKey} of the ids sent in field, each one of from. */
    private Object link(Req r, String field, List<JsonObject> from, String infos, String idKey, String nameKey, String missing) {
        JsonObject shop = open(r);
        JsonArray out = new JsonArray();
        for (String id : r.list(field)) {
            JsonObject x = Store.byId(from, num(id));
            if (x == null) throw new Server.Fail(missing);
            JsonObject o = new JsonObject();
            o.addProperty("shop_id", i(shop, "id"));
            o.addProperty(idKey, i(x, "id"));
            o.addProperty(nameKey, s(x, "name"));
            out.add(o);
        }
        shop.add(infos, out);
        return null;
    }

    /**
     * The shop's statements, newest first: one per paid order that the shop keeps money of, its
     * amount what the shop keeps (kept), less the platform's technical fee and the bank's service
     * fee (config technical_rate, bankservice_rate) for what the shop gets.
     */
    private List<JsonObject> statements(JsonObject shop) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : st.orders)
            if (i(o, "shop_id") == i(shop, "id") && i(o, "pay_status") == 2 && kept(o) > 0) out.add(statement(o));
        out.sort(Store.newest("add_time"));
        return out;
    }

    /** The order's pay_money less the money its done refunds (status 5) gave back. */
    private double kept(JsonObject order) {
        double amount = d(order, "pay_money");
        for (JsonObject f : st.refunds)
            if (i(f, "order_id") == i(order, "id") && i(f, "status") == 5) amount -= d(f, "refund_money");
        return Store.round2(amount);
    }

    private JsonObject statement(JsonObject order) {
        double amount = kept(order);
        double tech = Store.round2(amount * d(st.config, "technical_rate"));
        double bank = Store.round2(amount * d(st.config, "bankservice_rate"));
        JsonObject o = new JsonObject();
        o.addProperty("id", i(order, "id"));
        o.addProperty("shop_id", i(order, "shop_id"));
        o.addProperty("order_id", i(order, "id"));
        o.addProperty("order_sn", s(order, "order_sn"));
        o.addProperty("amount", money(amount));
        o.addProperty("logistics_money", money(d(order, "delivery_fee")));
        o.addProperty("technical_money", money(tech));
        o.addProperty("bankservice_money", money(bank));
        o.addProperty("shop_money", money(amount - tech - bank));
        o.addProperty("add_time", i(order, "pay_time") > 0 ? i(order, "pay_time") : i(order, "add_time"));
        return o;
    }

    /** token, id → ShopStatementDetail{statement_info, order_info} of one of the shop's statements. */
    private Object statementInfo(Req r) {
        JsonObject shop = own(r);
        JsonObject order = Store.byId(st.orders, r.num("id", 0));
        if (order == null || i(order, "shop_id") != i(shop, "id") || i(order, "pay_status") != 2 || kept(order) <= 0)
            throw new Server.Fail("对账单不存在");
        JsonObject o = new JsonObject();
        o.add("statement_info", statement(order));
        o.add("order_info", order.deepCopy());
        return o;
    }

    /** → ShopLevelData{technical_fee, shop_level_list} by list_order. */
    private Object levels() {
        List<JsonObject> list = new ArrayList<>(st.shopLevels);
        list.sort(Comparator.comparingInt(l -> i(l, "list_order")));
        JsonArray out = new JsonArray();
        for (JsonObject l : list) out.add(l.deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("technical_fee", s(st.config, "technical_fee"));
        o.add("shop_level_list", out);
        return o;
    }

    private Object contract() {
        JsonObject o = new JsonObject();
        o.addProperty("contract", s(st.config, "contract"));
        return o;
    }

    /**
     * token, has_technical (0/1), shop_level (a level id) → ShopVipOrder{pay_sn}: an unpaid
     * annual-fee slip for the level's price plus, with the technical service, config
     * technical_fee; refused while the membership still runs.
     */
    private Object setLevel(Req r) {
        JsonObject u = r.user();
        JsonObject shop = open(r);
        if (isPay(shop)) throw new Server.Fail("您已是会员");
        JsonObject level = null;
        for (JsonObject l : st.shopLevels) if (String.valueOf(i(l, "id")).equals(r.str("shop_level"))) level = l;
        if (level == null) throw new Server.Fail("请选择套餐");
        int tech = r.num("has_technical", -1);
        if (tech != 0 && tech != 1) throw new Server.Fail("请选择技术服务费");
        double fee = d(level, "price") + (tech == 1 ? d(st.config, "technical_fee") : 0);
        JsonObject p = st.issueSlip(i(u, "id"), "shop", "NF", fee);
        p.addProperty("shop_id", i(shop, "id"));
        p.addProperty("level", i(level, "id"));
        p.addProperty("has_technical", tech);
        return paySn(p);
    }

    /** A paid annual fee: the shop takes the level and the technical service, for a year from today or from when the last one ends. */
    private void levelPaid(JsonObject p) {
        JsonObject shop = Store.byId(st.shops, i(p, "shop_id"));
        shop.addProperty("shop_level", i(p, "level"));
        shop.addProperty("has_technical", i(p, "has_technical"));
        shop.addProperty("expire_time", Math.max(Store.now(), i(shop, "expire_time")) + YEAR);
        shop.addProperty("is_pay", 1);
    }

    /** shop_id → [GoodsCategory]: the shop's main categories, then the categories of its goods on sale. */
    private Object shopCategories(Req r) {
        JsonObject shop = Store.byId(st.shops, r.num("shop_id", 0));
        if (shop == null || i(shop, "shop_status") != 1) throw new Server.Fail("店铺不存在");
        List<Integer> ids = new ArrayList<>();
        if (shop.has("category_infos"))
            for (JsonElement e : shop.getAsJsonArray("category_infos")) ids.add(i(e.getAsJsonObject(), "category_id"));
        for (JsonObject g : st.goods)
            if (i(g, "shop_id") == i(shop, "id") && i(g, "status") == 1 && !ids.contains(i(g, "cid"))) ids.add(i(g, "cid"));
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject c = Store.byId(st.categories, id);
            if (c == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", s(c, "name"));
            o.addProperty("pic", s(c, "pic"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject paySn(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("pay_sn", s(p, "pay_sn"));
        return o;
    }

    private static int num(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
