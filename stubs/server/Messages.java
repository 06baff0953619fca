// Replacement of the app's backend (stubs/server): a user's messages (MessageApi getNewMessage, getMessageByType, getMessageInfo).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.Store.i;
import static server.Store.s;

/**
 * Messages are rows {id, uid, type (sys | order | logistic | refund), title, subtitle, content
 * (HTML), add_time, order_id, is_shop (1: to the shop owner about its shop's order), is_read}.
 * The order areas write them as things happen (send); the unread count of the red dots is
 * Home.getNewMessageNum.
 */
final class Messages {

    static final String[] TYPES = {"sys", "order", "logistic", "refund"};

    private final Store st;

    Messages(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/message/getNewMessage", this::latest);
        s.route("/api/message/getMessageByType", this::byType);
        s.route("/api/message/getMessageInfo", this::info);
    }

    /** Writes an unread message to user uid about order orderId (0 for none). */
    static void send(Store st, int uid, String type, String title, String subtitle, String content, int orderId, boolean toShop) {
        JsonObject m = new JsonObject();
        m.addProperty("id", Store.nextId(st.messages));
        m.addProperty("uid", uid);
        m.addProperty("type", type);
        m.addProperty("title", title);
        m.addProperty("subtitle", subtitle);
        m.addProperty("content", "<p>" + content + "</p>");
        m.addProperty("add_time", Store.now());
        m.addProperty("order_id", orderId);
        m.addProperty("is_shop", toShop ? 1 : 0);
        m.addProperty("is_read", false);
        st.messages.add(m);
    }

    /** token → NewMessageResult: for each type its newest message (info, absent when none) and the unread count (num). */
    private Object latest(Req r) {
        int uid = i(r.user(), "id");
        JsonObject o = new JsonObject();
        for (String type : TYPES) {
            List<JsonObject> rows = of(uid, type);
            JsonObject v = new JsonObject();
            if (!rows.isEmpty()) v.add("info", rows.get(0));
            int unread = 0;
            for (JsonObject m : rows) if (!read(m)) unread++;
            v.addProperty("num", unread);
            o.add(type, v);
        }
        return o;
    }

    /** token, type, page → Page of the caller's messages of that type, newest first. */
    private Object byType(Req r) {
        int uid = i(r.user(), "id");
        String type = r.need("type", "参数错误");
        return Store.page(of(uid, type), r);
    }

    /** token, id → MessageDetail of the caller's message, which is read from now on. */
    private Object info(Req r) {
        int uid = i(r.user(), "id");
        JsonObject m = Store.byId(st.messages, r.num("id", 0));
        if (m == null || i(m, "uid") != uid) throw new Server.Fail("消息不存在");
        m.addProperty("is_read", true);
        return m;
    }

    private List<JsonObject> of(int uid, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : st.messages) if (i(m, "uid") == uid && type.equals(s(m, "type"))) out.add(m);
        out.sort(Store.newest("add_time"));
        return out;
    }

    static boolean read(JsonObject m) {
        return m.has("is_read") && m.get("is_read").getAsBoolean();
    }
}
