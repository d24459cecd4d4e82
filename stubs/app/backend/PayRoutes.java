package app.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the quick-pay server of the com.velrorio.pay screens: the JSON posts that
 * app.util2.JsonPoster sends to app.config2.ApiConfig.mBaseUrl + action + ".do". Paying, binding a
 * card, logging in to the pay service and listing cards are billing, which can't be had here, so
 * every action is answered as refused, in the form the screens parse:
 * {"retCode":"9999","retMsg":...}. Only a test's own call to {@link #answerOnce} makes the next
 * request of one action succeed (retCode "0000" with the fields the test gives). The Backend serves
 * it under "mhc/", so the tests point ApiConfig.mBaseUrl at Backend.start(0) + "mhc/".
 */
public final class PayRoutes {

    static final String[] ACTIONS = {"QryBindCrdInfo", "BindQuickCrdPayBySdk", "SendSmsCode", "DeleteBindCrd",
            "BindQuickCrdSendSms", "GetProtocolTemplateName", "BindUserLogin"};
    static final String REFUSED = "9999";
    static final String SUCCESS = "0000";

    /** Success answers a test has set, each taken by the next request of its action. */
    static final Map<String, JsonObject> answers = new HashMap<>();
    /** The last JSON body each action received. */
    static final Map<String, JsonObject> received = new HashMap<>();

    private PayRoutes() {
    }

    /** The next request of the action succeeds, with these fields (a JSON object) beside retCode. */
    public static synchronized void answerOnce(String action, String fields) {
        answers.put(action, JsonParser.parseString(fields).getAsJsonObject());
    }

    /** The JSON body the action last received, or null. */
    public static synchronized String received(String action) {
        JsonObject body = received.get(action);
        return body == null ? null : body.toString();
    }

    /** Forgets the answers set and the bodies received. */
    public static synchronized void clear() {
        answers.clear();
        received.clear();
    }

    static void register(Backend backend) {
        for (final String action : ACTIONS) {
            backend.on("mhc/" + action + ".do", r -> answer(action, r));
        }
    }

    static synchronized Backend.Whole answer(String action, Backend.Req r) {
        received.put(action, r.json);
        JsonObject out = new JsonObject();
        JsonObject success = answers.remove(action);
        if (success != null) {
            out.addProperty("retCode", SUCCESS);
            out.addProperty("retMsg", "成功");
            for (Map.Entry<String, com.google.gson.JsonElement> e : success.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        } else {
            out.addProperty("retCode", REFUSED);
            out.addProperty("retMsg", action.equals("BindQuickCrdPayBySdk")
                    ? "未支付: 快捷支付服务暂不可用" : "快捷支付服务暂不可用");
        }
        return new Backend.Whole(out);
    }
}
