// Replacement of the app's backend (stubs/server): the address book (UserApi) and the area tree (PublicApi getArea/getAreaId).
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.i;
import static server.Store.s;

/**
 * Areas are AreaListInfo rows {id, pid, level (1 province, 2 city, 3 district), name, ...} under
 * the root id 1. Addresses are AddressInfo rows plus uid; a user has at most one default address,
 * and the first one a user adds is the default.
 */
final class Address {

    private final Store st;

    Address(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/public/getArea", this::areas);
        s.route("/api/public/getAreaId", this::areaId);
        s.route("/api/user/getUserAddressList", r -> list(i(r.user(), "id")));
        s.route("/api/user/addAddress", r -> save(r, null));
        s.route("/api/user/editAddress", r -> save(r, own(r)));
        s.route("/api/user/setDefault", this::setDefault);
        s.route("/api/user/delAddress", this::delete);
    }

    /** pid → [AreaListInfo] the areas under it, in their sort order. */
    private Object areas(Req r) {
        int pid = r.num("pid", 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.areas) if (i(a, "pid") == pid) out.add(a);
        out.sort(Comparator.comparingInt((JsonObject a) -> i(a, "sort")).thenComparingInt(a -> i(a, "id")));
        return out;
    }

    /** city (a city's name, with or without "市") → AreaId{area_id}. */
    private Object areaId(Req r) {
        String city = r.need("city", "请选择城市");
        for (JsonObject a : st.areas) {
            String name = String.valueOf(s(a, "name"));
            if (i(a, "level") == 2 && (name.equals(city) || name.equals(city + "市") || city.equals(name + "市"))) {
                JsonObject o = new JsonObject();
                o.addProperty("area_id", String.valueOf(i(a, "id")));
                return o;
            }
        }
        throw new Server.Fail("暂未开通该城市");
    }

    /** The user's addresses, the default first. */
    private List<JsonObject> list(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.addresses) if (i(a, "uid") == uid) out.add(a);
        out.sort(Comparator.comparingInt((JsonObject a) -> -i(a, "is_default")).thenComparingInt(a -> i(a, "id")));
        return out;
    }

    /** The caller's address of the id field. */
    private JsonObject own(Req r) {
        JsonObject a = Store.byId(st.addresses, r.num("id", 0));
        if (a == null || i(a, "uid") != i(r.user(), "id")) throw new Server.Fail("地址不存在");
        return a;
    }

    /**
     * token, province, city, area (a district of that city of that province), address, consignee,
     * mobile, is_default: adds an address (or edits the given one).
     */
    private Object save(Req r, JsonObject a) {
        int uid = i(r.user(), "id");
        String consignee = r.need("consignee", "请输入收货人");
        String mobile = r.need("mobile", "手机号不能为空");
        JsonObject[] place = place(st, r, "选择省/市/区");
        JsonObject province = place[0], city = place[1], area = place[2];
        String street = r.need("address", "请输入详细地址");
        boolean first = list(uid).isEmpty();
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", Store.nextId(st.addresses));
            a.addProperty("uid", uid);
            st.addresses.add(a);
        }
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", mobile);
        a.addProperty("province", i(province, "id"));
        a.addProperty("city", i(city, "id"));
        a.addProperty("area", i(area, "id"));
        a.addProperty("province_text", s(province, "name"));
        a.addProperty("city_text", s(city, "name"));
        a.addProperty("area_text", s(area, "name"));
        a.addProperty("address", street);
        if (first || r.num("is_default", 0) == 1) makeDefault(uid, a);
        else a.addProperty("is_default", 0);
        return null;
    }

    /** token, id → the list, with that address as the only default. */
    private Object setDefault(Req r) {
        JsonObject a = own(r);
        makeDefault(i(a, "uid"), a);
        return list(i(a, "uid"));
    }

    /** token, id → the list without it; when it was the default, the oldest one left becomes the default. */
    private Object delete(Req r) {
        JsonObject a = own(r);
        int uid = i(a, "uid");
        st.addresses.remove(a);
        List<JsonObject> left = list(uid);
        if (i(a, "is_default") == 1 && !left.isEmpty()) {
            left.sort(Comparator.comparingInt(x -> i(x, "id")));
            makeDefault(uid, left.get(0));
        }
        return list(uid);
    }

    /** province, city, area → the three area rows, each under the one before; fails with message otherwise. */
    static JsonObject[] place(Store st, Req r, String message) {
        JsonObject province = Store.byId(st.areas, r.num("province", 0));
        JsonObject city = Store.byId(st.areas, r.num("city", 0));
        JsonObject area = Store.byId(st.areas, r.num("area", 0));
        if (province == null || city == null || area == null || i(area, "pid") != i(city, "id") || i(city, "pid") != i(province, "id"))
            throw new Server.Fail(message);
        return new JsonObject[]{province, city, area};
    }

    private void makeDefault(int uid, JsonObject a) {
        for (JsonObject x : st.addresses) if (i(x, "uid") == uid) x.addProperty("is_default", x == a ? 1 : 0);
    }
}
