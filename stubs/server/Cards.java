// Replacement of the app's backend (stubs/server): member cards — the holder's cards and their write-off by the shop.
package server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static server.Store.i;
import static server.Store.s;

/**
 * Rx getMemberCard, memberCardDetail and hx on Store.memberCards: rows {id, uid, shop_id, goods_id,
 * order_id, goods_img, goods_name, shop_name, money, update_time, card_type (1 time, 2 count,
 * 3 stored value), card_day (the last valid day), card_num (uses left), card_money (money left),
 * is_comment, add_time}, made by paid card orders (Orders.issueCard) and the seed.
 */
final class Cards {

    private final Store st;

    Cards(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/user/getMemberCard", this::mine);
        s.route("/api/user/memberCardDetail", this::detail);
        s.route("/api/shop/hx", this::writeOff);
    }

    /** token → [VipCardBean]: the caller's cards, newest first. */
    private Object mine(Req r) {
        int uid = i(r.user(), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.memberCards) if (i(c, "uid") == uid) out.add(c);
        out.sort(Store.newest("add_time"));
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject c : out) cards.add(out(c));
        return cards;
    }

    /** token, id → VipCardBean: for its holder, or the owner of its shop (who writes it off). */
    private Object detail(Req r) {
        JsonObject user = r.user();
        JsonObject card = Store.byId(st.memberCards, r.num("id", 0));
        if (card == null || i(card, "uid") != i(user, "id") && !ownsShop(user, card)) throw new Server.Fail("会员卡不存在");
        return out(card);
    }

    /**
     * token (the owner of the card's shop), id, money → writes the card off once: a count card
     * loses one use, a time card only while its last day has not passed, a stored-value card
     * loses the money sent (needed, more than 0 and no more than it holds).
     */
    private Object writeOff(Req r) {
        JsonObject user = r.user();
        JsonObject card = Store.byId(st.memberCards, r.num("id", 0));
        if (card == null) throw new Server.Fail("会员卡不存在");
        if (!ownsShop(user, card)) throw new Server.Fail("只能核销本店的会员卡");
        switch (i(card, "card_type")) {
            case 1 -> {
                String last = s(card, "card_day");
                if (last == null || last.isEmpty() || LocalDate.parse(last).isBefore(LocalDate.now()))
                    throw new Server.Fail("会员卡已过期");
            }
            case 2 -> {
                int left = i(card, "card_num");
                if (left <= 0) throw new Server.Fail("会员卡剩余次数不足");
                card.addProperty("card_num", String.valueOf(left - 1));
            }
            case 3 -> {
                BigDecimal amount;
                try {
                    amount = new BigDecimal(r.need("money", "请输入核销金额"));
                } catch (NumberFormatException e) {
                    throw new Server.Fail("核销金额有误");
                }
                if (amount.signum() <= 0) throw new Server.Fail("核销金额有误");
                BigDecimal left = new BigDecimal(s(card, "card_money"));
                if (amount.compareTo(left) > 0) throw new Server.Fail("会员卡余额不足");
                card.addProperty("card_money", left.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            default -> throw new Server.Fail("会员卡不存在");
        }
        return null;
    }

    private boolean ownsShop(JsonObject user, JsonObject card) {
        JsonObject shop = st.shopOf(user);
        return shop != null && i(shop, "shop_status") == 1 && i(shop, "id") == i(card, "shop_id");
    }

    /** The card as VipCardBean reads it; is_comment also follows its order's review. */
    private JsonObject out(JsonObject card) {
        JsonObject o = card.deepCopy();
        JsonObject order = Store.byId(st.orders, i(card, "order_id"));
        if (order != null && i(order, "is_comment") == 1) o.addProperty("is_comment", 1);
        return o;
    }
}
