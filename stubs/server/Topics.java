// Replacement of the app's backend (stubs/server): a shop's news and topics (资讯) — list, detail, likes, replies, collects, posting.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.i;
import static server.Store.s;

/**
 * Topics are kept as {id, uid, shop_id, cid, title, content, img_url:[..], video_url,
 * video_thumbnail, contacts, mobile, is_pay, status (0 in review, 1 published, 2 rejected), note,
 * view_num, add_time}; replies, likes and collects as rows {id, uid, topic_id, ..}. Counts and the
 * caller's is_praise / is_collect are computed from those rows. A shop's owner sees all of its
 * topics; everyone else only the published ones.
 */
final class Topics {

    private static final String[] STATUS_TEXT = {"审核中", "已发布", "未通过"};

    private final Store st;

    Topics(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/topic/ziXunList", this::list);
        s.route("/api/topic/delZixun", this::delete);
        s.route("/api/topic/addZixun", this::add);
        s.route("/api/topic/praise", this::praise);
        s.route("/api/topic/collect", this::collect);
        s.route("/api/topic/addReply", this::reply);
        s.route("/api/topic/getTopicInfo", this::info);
        s.route("/api/topic/getTopicCategory", r -> categories());
        s.route("/api/topic/getPayList", this::payList);
    }

    /** token (optional), shop_id, page → TopicListBean: the shop's topics, newest first. */
    private Object list(Req r) {
        JsonObject u = r.userOrNull();
        int shopId = r.num("shop_id", 0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.topics) if (i(t, "shop_id") == shopId && visible(t, u)) out.add(t);
        out.sort(Store.newest("add_time"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : out) rows.add(row(t, u));
        return Store.page(rows, r);
    }

    /** token, id → deletes the topic (with its replies, likes and collects); only its shop's owner may. */
    private Object delete(Req r) {
        JsonObject u = r.user();
        JsonObject t = Store.byId(st.topics, r.num("id", 0));
        if (t == null) throw new Server.Fail("资讯不存在");
        if (!owns(u, t)) throw new Server.Fail("只能删除自己店铺的资讯");
        int id = i(t, "id");
        st.topics.remove(t);
        st.topicReplies.removeIf(x -> i(x, "topic_id") == id);
        st.topicPraises.removeIf(x -> i(x, "topic_id") == id);
        st.topicCollects.removeIf(x -> i(x, "topic_id") == id);
        return new JsonObject();
    }

    /**
     * token, cid, title, content, [img_url "a,b"], [video_url, video_thumbnail], [contacts, mobile]
     * → a published topic of the caller's open shop. Its contact phone shows (is_pay 1) when the
     * caller holds a posting package that has not expired.
     */
    private Object add(Req r) {
        JsonObject u = r.user();
        JsonObject shop = st.openShop(u, "您还没有开通店铺");
        JsonObject category = Store.byId(st.topicCategories, r.num("cid", 0));
        if (category == null) throw new Server.Fail("请选择分类");
        String title = r.need("title", "请输入标题");
        String content = r.need("content", "请输入正文");
        JsonArray imgs = new JsonArray();
        for (String url : r.str("img_url", "").split(",")) if (!url.isBlank()) imgs.add(url.trim());
        JsonObject t = new JsonObject();
        t.addProperty("id", Store.nextId(st.topics));
        t.addProperty("uid", i(u, "id"));
        t.addProperty("shop_id", i(shop, "id"));
        t.addProperty("cid", i(category, "id"));
        t.addProperty("title", title);
        t.addProperty("content", content);
        t.add("img_url", imgs);
        t.addProperty("video_url", r.str("video_url", ""));
        t.addProperty("video_thumbnail", r.str("video_thumbnail", ""));
        t.addProperty("contacts", r.str("contacts", ""));
        t.addProperty("mobile", r.str("mobile", ""));
        t.addProperty("is_pay", hasPackage(i(u, "id"), "month") || hasPackage(i(u, "id"), "season") || hasPackage(i(u, "id"), "once") ? 1 : 0);
        t.addProperty("status", 1);
        t.addProperty("note", "");
        t.addProperty("view_num", 0);
        t.addProperty("add_time", Store.now());
        st.topics.add(t);
        return null;
    }

    /** token, topic_id → likes the topic, or takes the caller's like back. */
    private Object praise(Req r) {
        toggle(st.topicPraises, r.user(), topic(r, r.user()));
        return null;
    }

    /** token, topic_id → collects the topic, or drops it from the caller's collects. */
    private Object collect(Req r) {
        toggle(st.topicCollects, r.user(), topic(r, r.user()));
        return null;
    }

    /** token, topic_id, content → a reply by the caller. */
    private Object reply(Req r) {
        JsonObject u = r.user();
        JsonObject t = topic(r, u);
        String content = r.need("content", "请输入回复内容");
        JsonObject x = new JsonObject();
        x.addProperty("id", Store.nextId(st.topicReplies));
        x.addProperty("uid", i(u, "id"));
        x.addProperty("topic_id", i(t, "id"));
        x.addProperty("content", content);
        x.addProperty("add_time", Store.now());
        st.topicReplies.add(x);
        return null;
    }

    /** token (optional), topic_id → TopicDetail with its replies, oldest first; counts one view. */
    private Object info(Req r) {
        JsonObject u = r.userOrNull();
        JsonObject t = topic(r, u);
        t.addProperty("view_num", i(t, "view_num") + 1);
        JsonObject o = row(t, u);
        JsonObject author = st.userById(i(t, "uid"));
        List<String> pics = new ArrayList<>();
        for (var e : t.getAsJsonArray("img_url")) pics.add(e.getAsString());
        o.addProperty("uid", i(t, "uid"));
        o.addProperty("cid", i(t, "cid"));
        o.addProperty("pics", String.join(",", pics));
        o.add("pics_arr", t.getAsJsonArray("img_url").deepCopy());
        o.addProperty("contacts", s(t, "contacts"));
        o.addProperty("mobile", s(t, "mobile"));
        o.addProperty("is_pay", i(t, "is_pay"));
        o.addProperty("status", i(t, "status"));
        o.addProperty("note", s(t, "note"));
        o.addProperty("avatar", author == null ? "" : s(author, "avatar"));
        o.addProperty("collect_num", count(st.topicCollects, t));
        o.addProperty("is_collect", u != null && find(st.topicCollects, u, t) != null ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject x : st.topicReplies) {
            if (i(x, "topic_id") != i(t, "id")) continue;
            JsonObject y = x.deepCopy();
            JsonObject who = st.userById(i(x, "uid"));
            y.addProperty("user_nickname", who == null ? "" : s(who, "user_nickname"));
            y.addProperty("avatar", who == null ? "" : s(who, "avatar"));
            replies.add(y);
        }
        o.add("reply_list", replies);
        return o;
    }

    private Object categories() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.topicCategories) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i(c, "id"));
            o.addProperty("name", s(c, "name"));
            o.addProperty("list_order", i(c, "list_order"));
            out.add(o);
        }
        out.sort(Comparator.comparingInt(c -> i(c, "list_order")));
        return out;
    }

    /** token → TopicVipResult{month, once, season}: the caller's posting packages (is_have 1 while unexpired). */
    private Object payList(Req r) {
        int uid = i(r.user(), "id");
        JsonObject o = new JsonObject();
        for (String type : new String[]{"month", "once", "season"}) {
            JsonObject v = new JsonObject();
            JsonObject latest = null;
            for (JsonObject p : st.topicPackages)
                if (i(p, "uid") == uid && type.equals(s(p, "type")) && (latest == null || i(p, "expire_time") > i(latest, "expire_time"))) latest = p;
            v.addProperty("is_have", hasPackage(uid, type) ? 1 : 0);
            v.addProperty("expire_time", latest == null ? 0 : i(latest, "expire_time"));
            v.addProperty("add_time", latest == null ? 0 : i(latest, "add_time"));
            o.add(type, v);
        }
        return o;
    }

    // ---- helpers ----

    private boolean hasPackage(int uid, String type) {
        for (JsonObject p : st.topicPackages)
            if (i(p, "uid") == uid && type.equals(s(p, "type")) && i(p, "expire_time") > Store.now()) return true;
        return false;
    }

    /** The topic of the topic_id field, if this caller may see it. */
    private JsonObject topic(Req r, JsonObject u) {
        JsonObject t = Store.byId(st.topics, r.num("topic_id", 0));
        if (t == null || !visible(t, u)) throw new Server.Fail("资讯不存在");
        return t;
    }

    private boolean visible(JsonObject t, JsonObject u) {
        return i(t, "status") == 1 || owns(u, t);
    }

    /** True when the caller runs the shop the topic belongs to. */
    private boolean owns(JsonObject u, JsonObject t) {
        JsonObject shop = u == null ? null : st.shopOf(u);
        return shop != null && i(shop, "id") == i(t, "shop_id");
    }

    /** TopicListBean.DataBean of a topic, with the counts and the caller's like. */
    private JsonObject row(JsonObject t, JsonObject u) {
        JsonObject o = new JsonObject();
        JsonObject author = st.userById(i(t, "uid"));
        JsonObject category = Store.byId(st.topicCategories, i(t, "cid"));
        int status = i(t, "status");
        o.addProperty("id", i(t, "id"));
        o.addProperty("title", s(t, "title"));
        o.addProperty("content", s(t, "content"));
        o.addProperty("add_time", i(t, "add_time"));
        o.addProperty("category_name", category == null ? "" : s(category, "name"));
        o.add("img_url", t.getAsJsonArray("img_url").deepCopy());
        o.addProperty("is_praise", u != null && find(st.topicPraises, u, t) != null ? 1 : 0);
        o.addProperty("praise_num", count(st.topicPraises, t));
        o.addProperty("reply_num", count(st.topicReplies, t));
        o.addProperty("view_num", i(t, "view_num"));
        o.addProperty("status_text", status >= 0 && status < STATUS_TEXT.length ? STATUS_TEXT[status] : "");
        o.addProperty("user_nickname", author == null ? "" : s(author, "user_nickname"));
        o.addProperty("video_thumbnail", s(t, "video_thumbnail"));
        o.addProperty("video_url", s(t, "video_url"));
        return o;
    }

    private static int count(List<JsonObject> rows, JsonObject t) {
        int n = 0;
        for (JsonObject x : rows) if (i(x, "topic_id") == i(t, "id")) n++;
        return n;
    }

    private static JsonObject find(List<JsonObject> rows, JsonObject u, JsonObject t) {
        for (JsonObject x : rows) if (i(x, "uid") == i(u, "id") && i(x, "topic_id") == i(t, "id")) return x;
        return null;
    }

    private static void toggle(List<JsonObject> rows, JsonObject u, JsonObject t) {
        JsonObject x = find(rows, u, t);
        if (x != null) {
            rows.remove(x);
            return;
        }
        x = new JsonObject();
        x.addProperty("id", Store.nextId(rows));
        x.addProperty("uid", i(u, "id"));
        x.addProperty("topic_id", i(t, "id"));
        x.addProperty("add_time", Store.now());
        rows.add(x);
    }
}
