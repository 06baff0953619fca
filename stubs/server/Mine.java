// Replacement of the app's backend (stubs/server): the user's own pages — shop clock-in page and its share, help, feedback, profile edits.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.d;
import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/** Rx shopSignInfo/getShare/helpList, PublicApi addFeedback/getFeedbackList, UserApi setUserInfo. */
final class Mine {

    private final Store st;

    Mine(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/Usersign/shopSignInfo", this::shopSignInfo);
        s.route("/api/Usersign/getShare", this::signShare);
        s.route("/api/public/helpList", r -> helpList());
        s.route("/api/feedback/addFeedback", this::addFeedback);
        s.route("/api/feedback/getlist", this::feedbackList);
        s.route("/api/user/setUserInfo", this::setUserInfo);
    }

    /**
     * uid, shop_id → ShopSignDetailBean: the user's clock-in figures at a shop that runs one (its
     * sign records there: all and today's), with the shop's sign text, ad and details.
     */
    private Object shopSignInfo(Req r) {
        JsonObject user = signUser(r);
        JsonObject shop = signShop(r);
        String today = LocalDate.now().toString();
        double total = 0, todayMoney = 0;
        for (JsonObject sg : st.signs) {
            if (i(sg, "uid") != i(user, "id") || i(sg, "shop_id") != i(shop, "id")) continue;
            total += d(sg, "money");
            if (today.equals(s(sg, "date"))) todayMoney += d(sg, "money");
        }
        JsonObject o = new JsonObject();
        o.addProperty("avatar", s(user, "avatar"));
        String nickname = s(user, "user_nickname");
        o.addProperty("user_nickname", nickname == null || nickname.isEmpty() ? s(user, "mobile") : nickname);
        o.addProperty("sign_total_money", money(total));
        o.addProperty("today_money", money(todayMoney));
        for (String k : new String[]{"shop_sign", "shop_ad", "shop_name", "province_text", "city_text", "area_text",
                "address", "pic", "introduce"})
            o.addProperty(k, s(shop, k));
        // comment_list: the shop's reviews are the comments' (EvaluateApi) to give; none here yet.
        return o;
    }

    /** uid, shop_id → ShareInfo: the link to the user's clock-in page at the shop, and the shop's ad as its text. */
    private Object signShare(Req r) {
        JsonObject user = signUser(r);
        JsonObject shop = signShop(r);
        String ad = s(shop, "shop_ad");
        JsonObject o = new JsonObject();
        o.addProperty("share_desc", ad == null || ad.isEmpty() ? s(st.config, "share_desc") : ad);
        o.addProperty("share_url", s(st.config, "share_url") + "/sign?uid=" + i(user, "id") + "&shop_id=" + i(shop, "id"));
        return o;
    }

    private JsonObject signUser(Req r) {
        JsonObject user = st.userById(r.num("uid", 0));
        if (user == null) throw new Server.Fail("用户不存在");
        return user;
    }

    /** An open shop that runs a clock-in (sign_money set). */
    private JsonObject signShop(Req r) {
        JsonObject shop = Store.byId(st.shops, r.num("shop_id", 0));
        String m = s(shop, "sign_money");
        if (shop == null || i(shop, "shop_status") != 1 || m == null || m.isEmpty())
            throw new Server.Fail("该店铺暂未开通打卡");
        return shop;
    }

    /** → [HelpBean.DataBean{title, content}] by list_order. */
    private Object helpList() {
        List<JsonObject> rows = new ArrayList<>(st.helps);
        rows.sort(Comparator.comparingInt(h -> i(h, "list_order")));
        JsonArray out = new JsonArray();
        for (JsonObject h : rows) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(h, "title"));
            o.addProperty("content", s(h, "content"));
            out.add(o);
        }
        return out;
    }

    /** token, content (required), [pic: comma-joined uploaded URLs] → stores the caller's feedback, not yet replied. */
    private Object addFeedback(Req r) {
        JsonObject user = r.user();
        String content = r.need("content", "请输入您要反馈的问题");
        JsonObject f = new JsonObject();
        f.addProperty("id", Store.nextId(st.feedbacks));
        f.addProperty("uid", i(user, "id"));
        f.addProperty("content", content);
        f.addProperty("pic", r.str("pic", ""));
        f.addProperty("reply", "");
        f.addProperty("is_read", 0);
        f.addProperty("add_time", Store.now());
        st.feedbacks.add(f);
        return null;
    }

    /** token, page → Page of the caller's Feedback, newest first. */
    private Object feedbackList(Req r) {
        int uid = i(r.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : st.feedbacks) if (i(f, "uid") == uid) out.add(f);
        out.sort(Store.newest("add_time"));
        return Store.page(out, r);
    }

    /** token + any of avatar, banner, sex (0 secret, 1 male, 2 female), user_nickname: sets the fields sent, keeps the rest. */
    private Object setUserInfo(Req r) {
        JsonObject user = r.user();
        String nickname = r.str("user_nickname");
        String sex = r.str("sex");
        if (nickname != null && nickname.isBlank()) throw new Server.Fail("昵称不能为空");
        if (sex != null && !sex.matches("[012]")) throw new Server.Fail("性别不正确");
        if (nickname == null && sex == null && r.str("avatar") == null && r.str("banner") == null)
            throw new Server.Fail("没有要修改的资料");
        for (String k : new String[]{"avatar", "banner"}) if (r.str(k) != null) user.addProperty(k, r.str(k));
        if (nickname != null) user.addProperty("user_nickname", nickname.trim());
        if (sex != null) user.addProperty("sex", Integer.parseInt(sex));
        return null;
    }
}
