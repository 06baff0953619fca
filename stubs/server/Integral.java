// Replacement of the app's backend (stubs/server): points (IntegralApi getMyIntegral, getRules).
package server;

import com.google.gson.JsonObject;

import static server.Store.i;

/**
 * A user's points are its score field; the points rules (integral_rate: the points worth one
 * yuan at checkout, the sign-in rewards and the rest of IntegralRule) are the seed's
 * integral_rule.
 */
final class Integral {

    private final Store st;

    Integral(Store st) {
        this.st = st;
    }

    void register(Server s) {
        s.route("/api/integral/getMyIntegral", this::mine);
        s.route("/api/integral/getRules", r -> {
            r.user();
            return st.integralRule;
        });
    }

    /** token → SignInfo with the user's points (the points sign-in fields are the sign-in job's). */
    private Object mine(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("integral", i(r.user(), "score"));
        return o;
    }
}
