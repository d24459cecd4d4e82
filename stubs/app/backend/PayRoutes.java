package app.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static app.backend.Backend.lng;
import static app.backend.Backend.o;
import static app.backend.Backend.str;
import static app.backend.Routes.fail;

/**
 * Stand-in for the quick-pay server of the com.velrorio.pay screens: the JSON posts that
 * app.util2.JsonPoster sends to app.config2.ApiConfig.mBaseUrl + action + ".do", answered in the form
 * the screens parse: {"retCode":"0000","retMsg":...} with the action's fields, or retCode "9999" with
 * the reason. The actions work on the Backend's data, for the merchant's user (merchantId, mercUserNo):
 * QryBindCrdInfo with a card number checks it (Luhn) and tells its bank and type from its first
 * digits (BINS), without one it lists the user's bound cards; BindQuickCrdSendSms binds the card the
 * user last looked up (table pay_cards); SendSmsCode makes a six-digit code
 * for the phone (log-in) or the card (payment) and keeps it in table pay_sms (no SMS goes out; tests
 * read it there as the phone would show it); BindUserLogin checks the phone's code and answers the
 * pay user's number; GetProtocolTemplateName names the protocols of the bank. Paying is billing,
 * which can't be had here: BindQuickCrdPayBySdk is refused, unpaid.
 * Only a test's own call to {@link #answerOnce} makes the next request of one action succeed
 * (retCode "0000" with the fields the test gives). The Backend serves it under "mhc/", so the tests
 * point ApiConfig.mBaseUrl at Backend.start(0) + "mhc/".
 */
public final class PayRoutes {

    static final String REFUSED = "9999";
    static final String SUCCESS = "0000";
    static final String UNPAID = "未支付: 快捷支付服务暂不可用";

    /** The card BINs known here: first digits, bank, bank number, logo, type ("0" debit, "1" credit), daily limit (yuan). */
    static final String[][] BINS = {
            {"622588", "招商银行", "0308", "cmb", "0", "5000"},
            {"622575", "招商银行", "0308", "cmb", "1", "20000"},
            {"622848", "中国农业银行", "0103", "abc", "0", "5000"},
            {"621700", "中国建设银行", "0105", "ccb", "0", "5000"},
    };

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

    static void register(Backend b) {
        action(b, "QryBindCrdInfo", r -> r.s("cardNo").isEmpty() ? cards(b, r) : lookUp(b, r));
        action(b, "BindQuickCrdSendSms", r -> {
            JsonObject c = b.first("pay_cards", x -> mine(x, r) && lng(x, "bound") == 0 && str(x, "bankNo").equals(r.s("bankNo")));
            if (c == null) {
                throw fail("请先输入银行卡号");
            }
            if (b.first("pay_cards", x -> mine(x, r) && lng(x, "bound") == 1 && str(x, "cardNo").equals(str(c, "cardNo"))) != null) {
                throw fail("该银行卡已绑定");
            }
            if (r.s("userName").isEmpty() || r.s("idNo").isEmpty() || r.s("phone").isEmpty()
                    || ("1".equals(str(c, "cardType")) && (r.s("cvn2").isEmpty() || r.s("expDate").isEmpty()))) {
                throw fail("请填写完整的持卡人信息");
            }
            c.addProperty("bound", 1);
            c.addProperty("cardToken", "CT" + str(c, "id"));
            return o("cardToken", str(c, "cardToken"), "crdNoLast", last4(c));
        });
        action(b, "SendSmsCode", r -> {
            String to = "2".equals(r.s("type")) ? str(card(b, r), "cardToken") : r.s("mobileNo");
            if (!"2".equals(r.s("type")) && !to.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            b.remove("pay_sms", x -> str(x, "to").equals(to));
            b.insert("pay_sms", o("to", to, "code", String.format("%06d", b.random.nextInt(1000000)), "time", b.now()));
            return new JsonObject();
        });
        action(b, "BindUserLogin", r -> {
            String mobile = r.s("mobileNo");
            JsonObject sent = b.first("pay_sms", x -> str(x, "to").equals(mobile));
            if (sent == null || !str(sent, "code").equals(r.s("msgCode"))) {
                throw fail("短信验证码错误");
            }
            b.remove("pay_sms", x -> str(x, "to").equals(mobile));
            JsonObject u = b.first("pay_users", x -> str(x, "mobileNo").equals(mobile));
            if (u == null) {
                u = b.insert("pay_users", o("id", b.nextId("pay_users", "id", 0), "mobileNo", mobile));
                u.addProperty("userNo", "P" + String.format("%06d", lng(u, "id")));
            }
            return o("userNo", str(u, "userNo"), "mobileNo", mobile);
        });
        action(b, "GetProtocolTemplateName", r -> {
            for (String[] bin : BINS) {
                if (bin[2].equals(r.s("bankNo"))) {
                    return o("lklProtocolName", "快捷支付服务协议", "lklProtocolPage", "quickpay.html",
                            "bankProtocolName", bin[1] + "快捷支付协议", "bankProtocolPage", "bank" + bin[2] + ".html");
                }
            }
            throw fail("暂不支持该银行");
        });
        action(b, "BindQuickCrdPayBySdk", r -> {
            throw fail(UNPAID);   // billing: nothing is paid
        });
    }

    static void action(Backend b, String action, Backend.Handler work) {
        b.on("mhc/" + action + ".do", r -> answer(action, r, work));
    }

    static synchronized Backend.Whole answer(String action, Backend.Req r, Backend.Handler work) throws Exception {
        received.put(action, r.json);
        JsonObject out = new JsonObject();
        try {
            JsonObject fields = answers.remove(action);
            if (fields == null) {
                fields = (JsonObject) work.handle(r);
            }
            out.addProperty("retCode", SUCCESS);
            out.addProperty("retMsg", "成功");
            for (Map.Entry<String, com.google.gson.JsonElement> e : fields.entrySet()) {
                out.add(e.getKey(), e.getValue());
            }
        } catch (Backend.Fail f) {
            out.addProperty("retCode", REFUSED);
            out.addProperty("retMsg", f.getMessage());
        }
        return new Backend.Whole(out);
    }

    /** True when the card row belongs to the request's merchant user. */
    static boolean mine(JsonObject card, Backend.Req r) {
        return str(card, "merchantId").equals(r.s("merchantId")) && str(card, "mercUserNo").equals(r.s("mercUserNo"));
    }

    /** The request's bound card (cardToken). */
    static JsonObject card(Backend b, Backend.Req r) {
        JsonObject c = b.first("pay_cards", x -> mine(x, r) && lng(x, "bound") == 1 && str(x, "cardToken").equals(r.s("cardToken")));
        if (c == null) {
            throw fail("银行卡不存在");
        }
        return c;
    }

    static String last4(JsonObject card) {
        String no = str(card, "cardNo");
        return no.substring(no.length() - 4);
    }

    static JsonObject cards(Backend b, Backend.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.rows("pay_cards", x -> mine(x, r) && lng(x, "bound") == 1)) {
            out.add(o("bankName", str(c, "bankName"), "bankLogo", str(c, "bankLogo"), "bankPhone", "", "cardNoLast", last4(c),
                    "cardType", str(c, "cardType"), "cardToken", str(c, "cardToken"), "limit", str(c, "limit")));
        }
        return o("cardList", out);
    }

    /** A card number's bank and type; it is kept as the user's card to bind next. */
    static JsonObject lookUp(Backend b, Backend.Req r) {
        String no = r.s("cardNo");
        if (!luhn(no)) {
            throw fail("银行卡号有误，请核对");
        }
        for (String[] bin : BINS) {
            if (no.startsWith(bin[0])) {
                b.remove("pay_cards", x -> mine(x, r) && lng(x, "bound") == 0);
                b.insert("pay_cards", o("id", b.nextId("pay_cards", "id", 0), "merchantId", r.s("merchantId"), "mercUserNo", r.s("mercUserNo"),
                        "cardNo", no, "bankName", bin[1], "bankNo", bin[2], "bankLogo", bin[3], "cardType", bin[4], "limit", bin[5], "bound", 0));
                return o("bnkName", bin[1], "bnkNo", bin[2], "crdTyp", bin[4]);
            }
        }
        throw fail("暂不支持该银行的卡");
    }

    /** The Luhn check of a card number: from the right, every second digit doubled (less 9 past 9), the sum a multiple of 10. */
    static boolean luhn(String no) {
        if (!no.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 > 9 ? d * 2 - 9 : d * 2;
        }
        return sum % 10 == 0;
    }
}
