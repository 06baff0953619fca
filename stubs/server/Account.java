// Replacement of the app's backend (stubs/server): accounts — SMS codes, login, register, password, phone binding, user info, config.
package server;

import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static server.Store.i;
import static server.Store.money;
import static server.Store.s;

/** Account endpoints (PublicApi, UserApi.getUserInfo, HomeApi.getIndexIcon and the Rx client's getConfig/wxLogin/bindPhone/editPhone). */
final class Account {

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");
    /** The sendsms types: register, login (also phone binding), forgotten. */
    private static final String REGISTER = "register", LOGIN = "login", FORGOTTEN = "forgotten";
    /** The three wallets' figures that the wallet screens read, "0.00" for a user without them. */
    private static final String[] WALLET_FIGURES = {"sign_money", "yesterday_money", "total_money", "agent_money",
            "yesterday_agent_money", "total_agent_money", "yesterday_shop_money", "total_shop_money"};

    private final Store st;

    Account(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/public/sendsms", this::sendSms);
        s.route("/api/public/login", this::login);
        s.route("/api/public/verifylogin", this::verifyLogin);
        s.route("/api/public/register", this::registerUser);
        s.route("/api/public/forgetpwd", this::forgetPwd);
        s.route("/api/public/wxLogin", this::wxLogin);
        s.route("/api/user/bindPhone", this::bindPhone);
        s.route("/api/user/editPhone", this::editPhone);
        s.route("/api/user/getuserinfo", r -> userInfo(r.user()));
        s.route("/api/public/getIndexIcon", r -> st.indexIcon);
        s.route("/api/public/getConfig", r -> st.config);
        s.route("/api/user/getShareInfo", this::shareInfo);
    }

    /** mobile, type: sends a code (to the log). The reply's data is an empty LoginInfo: the code only goes by "SMS". */
    private Object sendSms(Req r) {
        String phone = phone(r, "mobile");
        String type = r.str("type", "");
        JsonObject u = st.userByPhone(phone);
        switch (type) {
            case REGISTER -> {
                if (u != null) throw new Server.Fail("该手机号已注册");
            }
            case FORGOTTEN -> {
                if (u == null) throw new Server.Fail("该手机号未注册");
            }
            case LOGIN -> {
            }
            default -> throw new Server.Fail("短信类型错误");
        }
        st.sendCode(phone, type);
        return new JsonObject();
    }

    /** mobile, password (md5) → LoginInfo{token, uid, is_binding}. */
    private Object login(Req r) {
        String phone = phone(r, "mobile");
        String pwd = r.need("password", "请输入密码");
        JsonObject u = st.userByPhone(phone);
        if (u == null || !pwd.equalsIgnoreCase(s(u, "password"))) throw new Server.Fail("账号或密码错误");
        return loginInfo(u);
    }

    /** mobile, code (type login) → LoginInfo. */
    private Object verifyLogin(Req r) {
        String phone = phone(r, "mobile");
        String code = r.need("code", "请输入验证码");
        JsonObject u = st.userByPhone(phone);
        if (u == null) throw new Server.Fail("该手机号未注册");
        if (!st.useCode(phone, LOGIN, code)) throw new Server.Fail("验证码错误或已过期");
        return loginInfo(u);
    }

    /** mobile, password (md5), code (type register): adds the user; it is not logged in. */
    private Object registerUser(Req r) {
        String phone = phone(r, "mobile");
        String pwd = r.need("password", "请输入密码");
        String code = r.need("code", "请输入验证码");
        if (st.userByPhone(phone) != null) throw new Server.Fail("该手机号已注册");
        if (!st.useCode(phone, REGISTER, code)) throw new Server.Fail("验证码错误或已过期");
        JsonObject u = st.addUser(phone, pwd);
        JsonObject info = new JsonObject();
        info.addProperty("uid", String.valueOf(i(u, "id")));
        return info;
    }

    /** mobile, password (md5), code (type forgotten): sets the new password. */
    private Object forgetPwd(Req r) {
        String phone = phone(r, "mobile");
        String pwd = r.need("password", "请输入密码");
        String code = r.need("code", "请输入验证码");
        JsonObject u = st.userByPhone(phone);
        if (u == null) throw new Server.Fail("该手机号未注册");
        if (!st.useCode(phone, FORGOTTEN, code)) throw new Server.Fail("验证码错误或已过期");
        u.addProperty("password", pwd.toLowerCase());
        JsonObject info = new JsonObject();
        info.addProperty("uid", String.valueOf(i(u, "id")));
        return info;
    }

    /** openid, unionid, head_img, nickname: finds or adds the WeChat user → LoginInfo (is_binding 0 until a phone is bound). */
    private Object wxLogin(Req r) {
        String openid = r.str("openid", "");
        String unionid = r.str("unionid", "");
        String key = unionid.isEmpty() ? openid : unionid;
        if (key.isEmpty()) throw new Server.Fail("微信授权失败");
        JsonObject u = null;
        for (JsonObject x : st.users) if (key.equals(s(x, "wx_id"))) u = x;
        if (u == null) {
            u = st.addUser("", "");
            u.addProperty("wx_id", key);
            u.addProperty("user_nickname", r.str("nickname", ""));
            u.addProperty("avatar", r.str("head_img", ""));
        }
        return loginInfo(u);
    }

    /** token, mobile, code (type login): binds a phone to the user. */
    private Object bindPhone(Req r) {
        JsonObject u = r.user();
        String phone = phone(r, "mobile");
        String code = r.need("code", "请输入验证码");
        JsonObject other = st.userByPhone(phone);
        if (other != null && other != u) throw new Server.Fail("该手机号已被绑定");
        if (!st.useCode(phone, LOGIN, code)) throw new Server.Fail("验证码错误或已过期");
        u.addProperty("mobile", phone);
        return new JsonObject();
    }

    /** token, mobile + code (the current phone), new_mobile + new_code: changes the bound phone. */
    private Object editPhone(Req r) {
        JsonObject u = r.user();
        String phone = phone(r, "mobile");
        String code = r.need("code", "请输入验证码");
        String newPhone = phone(r, "new_mobile");
        String newCode = r.need("new_code", "请输入新手机号的验证码");
        if (!phone.equals(s(u, "mobile"))) throw new Server.Fail("原手机号不正确");
        JsonObject other = st.userByPhone(newPhone);
        if (other != null && other != u) throw new Server.Fail("该手机号已被绑定");
        if (!st.useCode(phone, LOGIN, code)) throw new Server.Fail("原手机号验证码错误或已过期");
        if (!st.useCode(newPhone, LOGIN, newCode)) throw new Server.Fail("新手机号验证码错误或已过期");
        u.addProperty("mobile", newPhone);
        return new JsonObject();
    }

    /** UserInfo: the user without its secrets, with the phone as user_login and the shop fields of the shop it owns (shop_status -2 = none). */
    JsonObject userInfo(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("wx_id");
        String phone = s(u, "mobile") == null ? "" : s(u, "mobile");
        o.addProperty("mobile", phone);
        o.addProperty("user_login", phone);
        if (s(o, "avatar") == null) o.addProperty("avatar", "");
        for (String k : WALLET_FIGURES) if (s(o, k) == null) o.addProperty(k, "0.00");
        JsonObject shop = st.shopOf(u);
        o.addProperty("shop_status", shop == null ? -2 : i(shop, "shop_status"));
        o.addProperty("shop_id", shop == null ? 0 : i(shop, "id"));
        o.addProperty("shop_level", shop == null ? 0 : i(shop, "shop_level"));
        int uid = i(u, "id");
        int collected = 0;
        for (JsonObject c : st.collects) if (i(c, "uid") == uid) collected++;
        o.addProperty("collect_count", String.valueOf(collected));
        int reviews = 0;
        for (JsonObject c : st.comments) if (i(c, "uid") == uid) reviews++;
        o.addProperty("comment_count", String.valueOf(reviews));
        double balance = Store.d(u, "balance");
        o.addProperty("total_balance", money(balance));
        JsonObject card = null; // user_bank: the card added last
        for (JsonObject c : st.bankCards) if (i(c, "uid") == uid) card = c;
        if (card != null) o.add("user_bank", card.deepCopy());
        return o;
    }

    /** token → ShareInfo: the config's share text, and its share page carrying the user's id as the referrer. */
    private Object shareInfo(Req r) {
        JsonObject u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("share_desc", s(st.config, "share_desc"));
        o.addProperty("share_url", s(st.config, "share_url") + "?uid=" + i(u, "id"));
        return o;
    }

    private JsonObject loginInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("token", st.issueToken(u));
        o.addProperty("uid", String.valueOf(i(u, "id")));
        String phone = s(u, "mobile");
        o.addProperty("is_binding", phone == null || phone.isEmpty() ? 0 : 1);
        return o;
    }

    private static String phone(Req r, String field) {
        String p = r.need(field, "请输入手机号");
        if (!PHONE.matcher(p).matches()) throw new Server.Fail("请输入正确的手机号");
        return p;
    }
}
