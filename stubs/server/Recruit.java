// Replacement of the app's backend (stubs/server): a shop's recruitment posts (招聘信息).
package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Store.i;
import static server.Store.s;

/**
 * Posts are kept as ZpxxBean rows {id, shop_id, title, price, area, xueli, num, company,
 * is_recommend, create_time "yyyy-MM-dd"}; the list adds shop_name.
 */
final class Recruit {

    private final Store st;

    Recruit(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/shop/addShopRecruit", this::add);
        s.route("/api/shop/shopRecruitList", this::list);
        s.route("/api/shop/delShopRecruit", this::delete);
    }

    /** token, title, price, area, xueli, num, company → a post of the caller's open shop. */
    private Object add(Req r) {
        JsonObject shop = st.openShop(r.user(), "您还没有开通店铺");
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.nextId(st.recruits));
        o.addProperty("shop_id", i(shop, "id"));
        o.addProperty("title", r.need("title", "请输入招聘名称"));
        o.addProperty("price", r.need("price", "请输入薪资待遇"));
        o.addProperty("area", r.need("area", "请输入工作地址"));
        o.addProperty("xueli", r.need("xueli", "请输入学历要求"));
        o.addProperty("num", r.need("num", "请输入招聘人数"));
        o.addProperty("company", r.need("company", "请输入公司名称"));
        o.addProperty("is_recommend", 0);
        o.addProperty("create_time", LocalDate.now().toString());
        st.recruits.add(o);
        return null;
    }

    /** page, shop_id (that shop's posts) or is_recommend=1 (recommended posts of open shops) → Page of ZpxxBean, newest first. */
    private Object list(Req r) {
        int shopId = r.num("shop_id", 0);
        boolean recommended = r.num("is_recommend", 0) == 1;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.recruits) {
            JsonObject shop = Store.byId(st.shops, i(p, "shop_id"));
            if (shop == null) continue;
            boolean match = shopId > 0 ? i(p, "shop_id") == shopId
                    : recommended && i(p, "is_recommend") == 1 && i(shop, "shop_status") == 1;
            if (!match) continue;
            JsonObject o = p.deepCopy();
            o.addProperty("shop_name", s(shop, "shop_name"));
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject p) -> s(p, "create_time")).reversed().thenComparingInt(p -> -i(p, "id")));
        return Store.page(out, r);
    }

    /** token, id → deletes a post of the caller's shop. */
    private Object delete(Req r) {
        JsonObject shop = st.shopOf(r.user());
        JsonObject p = Store.byId(st.recruits, r.num("id", 0));
        if (p == null) throw new Server.Fail("招聘信息不存在");
        if (shop == null || i(shop, "id") != i(p, "shop_id")) throw new Server.Fail("只能删除本店的招聘信息");
        st.recruits.remove(p);
        return null;
    }
}
