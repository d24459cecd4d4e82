package app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.backend.Backend.Fail;
import app.backend.Backend.Req;
import app.backend.Backend.Whole;
import static app.backend.Backend.arr;
import static app.backend.Backend.date;
import static app.backend.Backend.envelope;
import static app.backend.Backend.js;
import static app.backend.Backend.list;
import static app.backend.Backend.lng;
import static app.backend.Backend.num;
import static app.backend.Backend.o;
import static app.backend.Backend.page;
import static app.backend.Backend.pick;
import static app.backend.Backend.slice;
import static app.backend.Backend.sorted;
import static app.backend.Backend.str;
import static app.backend.Backend.sub;
import static app.backend.Backend.toLong;
import static app.backend.Backend.without;

/**
 * The endpoints of the backend stand-in ({@link Backend}), grouped by the app's jobs. Each handler
 * reads and changes the in-memory data; the field names are those of the entity classes the app
 * parses the replies into.
 */
final class Routes {
    final Backend b;

    private Routes(Backend b) {
        this.b = b;
    }

    static void register(Backend b) {
        Routes r = new Routes(b);
        r.users();
        r.home();
        r.goods();
        r.search();
        r.orders();
        r.pay();
        r.addresses();
        r.mine();
        r.reviews();
        r.coupons();
        r.member();
        Trade.register(b, r);
    }

    // ================================================================== shared helpers

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** The goods with this id, or the goods one of whose SKU ids it is (goods id * 100 + n). */
    JsonObject goods(long id) {
        JsonObject g = b.byId("goods", "item_id", id);
        if (g == null && id > 100000) {
            g = b.byId("goods", "item_id", id / 100);
        }
        return g;
    }

    JsonObject goodsOrFail(long id) {
        JsonObject g = goods(id);
        if (g == null) {
            throw fail("找不到该商品");
        }
        return g;
    }

    static String pic(JsonObject g) {
        JsonArray p = arr(g, "pics");
        return p.size() > 0 ? p.get(0).getAsString() : "";
    }

    /** The price a buyer pays now: the activity price while the goods' activity runs. */
    int salePrice(JsonObject g) {
        return num(g, "activity_price") > 0 && activityLeft(g) > 0 ? num(g, "activity_price") : num(g, "price");
    }

    /** Seconds left of the seckill the goods belongs to, or 0. */
    long activityLeft(JsonObject g) {
        JsonObject s = b.obj("seckill");
        for (JsonElement e : arr(s, "items")) {
            if (e.getAsLong() == lng(g, "item_id")) {
                return Math.max(0, seckillEnd() - b.now());
            }
        }
        return 0;
    }

    long seckillEnd() {
        return b.started + lng(b.obj("seckill"), "hours") * 3600;
    }

    /** The goods card most lists parse (Goods, GoodsDetailRecommedModel, CommonGoodsEntity, ListOf...). */
    JsonObject card(JsonObject g) {
        return o("component_id", 0, "item_id", lng(g, "item_id"), "item_name", str(g, "item_name"), "title", str(g, "item_name"),
                "pics", pic(g), "pic", pic(g), "icon", pic(g), "price", salePrice(g), "market_price", num(g, "market_price"),
                "discount_price", num(g, "discount_price"), "sales", num(g, "sales"), "sales_text", "已售" + num(g, "sales"),
                "tags", str(g, "tags"), "goodsType", num(g, "goodsType"), "is_zhibo", 0, "sort_type", "",
                "ttj_fee", num(g, "ttj_fee"), "is_fav", 0);
    }

    List<JsonObject> cards(List<JsonObject> goods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : goods) {
            out.add(card(g));
        }
        return out;
    }

    List<JsonObject> goodsByIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject g = goods(e.getAsLong());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** Goods on sale in the mall (gift packs, type 5, only on the member pages). */
    List<JsonObject> mallGoods() {
        return b.rows("goods", g -> num(g, "goodsType") != 5 && lng(g, "shop_id") == 0);
    }

    /** The SKUs of a goods item: one per combination of its spec values, or one for the goods itself. */
    List<JsonObject> skus(JsonObject g) {
        long id = lng(g, "item_id");
        List<JsonObject> dims = list(arr(g, "specs"));
        List<List<JsonObject>> combos = new ArrayList<>();
        combos.add(new ArrayList<JsonObject>());
        for (JsonObject d : dims) {
            List<List<JsonObject>> next = new ArrayList<>();
            for (List<JsonObject> c : combos) {
                for (JsonObject v : list(arr(d, "values"))) {
                    List<JsonObject> n = new ArrayList<>(c);
                    JsonObject vv = v.deepCopy();
                    vv.addProperty("attribute_id", num(d, "attribute_id"));
                    vv.addProperty("attribute_name", str(d, "attribute_name"));
                    n.add(vv);
                    next.add(n);
                }
            }
            combos = next;
        }
        List<JsonObject> out = new ArrayList<>();
        int idx = 0;
        for (List<JsonObject> c : combos) {
            idx++;
            long skuId = dims.isEmpty() ? id : id * 100 + idx;
            int add = 0;
            int store = -1;
            List<String> valueIds = new ArrayList<>();
            List<String> keyIds = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (JsonObject v : c) {
                add += num(v, "add");
                if (num(v, "store") > 0) {
                    store = store < 0 ? num(v, "store") : Math.min(store, num(v, "store"));
                }
                valueIds.add(str(v, "attribute_value_id"));
                keyIds.add(str(v, "attribute_id"));
                names.add(str(v, "attribute_value_name"));
            }
            JsonObject stock = sub(g, "sku_store");
            int left = stock.has(String.valueOf(skuId)) ? stock.get(String.valueOf(skuId)).getAsInt()
                    : (store < 0 ? num(g, "store") : store);
            int activity = num(g, "activity_price") > 0 ? num(g, "activity_price") + add : 0;
            out.add(o("item_id", skuId, "value_ids", String.join(",", valueIds), "key_ids", String.join(",", keyIds),
                    "name", String.join(",", names), "value", String.join(",", names),
                    "price", num(g, "price") + add, "discount_price", num(g, "discount_price") > 0 ? num(g, "discount_price") + add : 0,
                    "activity_price", activity, "activity_store", activity > 0 ? left : 0, "store", left, "image_url", pic(g)));
        }
        return out;
    }

    JsonObject sku(JsonObject g, long skuId) {
        for (JsonObject s : skus(g)) {
            if (lng(s, "item_id") == skuId) {
                return s;
            }
        }
        return skus(g).get(0);
    }

    void takeStock(JsonObject g, long skuId, int n) {
        JsonObject s = sku(g, skuId);
        if (!g.has("sku_store")) {
            g.add("sku_store", new JsonObject());
        }
        g.getAsJsonObject("sku_store").addProperty(str(s, "item_id"), num(s, "store") - n);
        g.addProperty("store", Math.max(0, num(g, "store") - n));
        g.addProperty("sales", num(g, "sales") + n);
    }

    JsonObject userById(long id) {
        return b.byId("users", "user_id", id);
    }

    /** The user's detail as UserDetailModel reads it: stored fields plus the figures counted from the data. */
    JsonObject userDetail(JsonObject u) {
        long uid = lng(u, "user_id");
        JsonObject d = without(u, "token", "pay_password", "wx_code", "bound_alipay", "bound_wx");
        d.addProperty("not_pay", countOrders(uid, "NOTPAY"));
        d.addProperty("pending", countOrders(uid, "PENDING"));
        d.addProperty("wait_buyer_confirm", countOrders(uid, "WAIT_BUYER_CONFIRM"));
        d.addProperty("wait_rate", countOrders(uid, "WAIT_RATE"));
        d.addProperty("after_sales", b.rows("orders", x -> lng(x, "user_id") == uid && isRefund(x)).size());
        d.addProperty("favorites_goods_num", b.rows("favorites", x -> lng(x, "user_id") == uid).size());
        d.addProperty("favorites_stores_num", b.rows("barter_favs", x -> lng(x, "user_id") == uid && "shop".equals(str(x, "value"))).size());
        d.addProperty("browsing_goods_history", b.rows("history", x -> lng(x, "user_id") == uid).size());
        d.addProperty("coupons_num", b.rows("user_coupons", x -> lng(x, "user_id") == uid && num(x, "status") == 1).size());
        d.addProperty("con_num", String.valueOf(b.rows("equity", x -> lng(x, "user_id") == uid).size()));   // the equity records GqListActivity lists
        d.addProperty("ttj_amount", String.valueOf(Trade.cents(str(u, "ttj_amount"))));   // the detail carries credits in cents (parsed as int)
        return d;
    }

    int countOrders(long uid, String state) {
        return b.rows("orders", x -> lng(x, "user_id") == uid && state.equals(str(x, "state"))
                && !"CANCEL_SUCCESS".equals(str(x, "cancel_state")) && !num0(x, "deleted")).size();
    }

    static boolean num0(JsonObject o, String k) {
        return num(o, k) != 0;
    }

    static boolean isRefund(JsonObject order) {
        String c = str(order, "cancel_state");
        return !c.isEmpty() && !"NO_APPLY_CANCEL".equals(c) && !"CANCEL".equals(str(order, "state"));
    }

    static Whole whole(int status, String message, Object data, Object... extra) {
        JsonObject body = envelope(status, message, js(data));
        for (int i = 0; i + 1 < extra.length; i += 2) {
            body.add(String.valueOf(extra[i]), js(extra[i + 1]));
        }
        return new Whole(body);
    }

    static String money(long cents) {
        return String.format(java.util.Locale.ROOT, "%.2f", cents / 100.0);
    }

    // ================================================================== log-in and the user

    /** Takes the code that api/identify sent to the phone (it serves once), refusing any other. */
    void takeCode(String phone, String code) {
        JsonObject sent = b.first("sms_codes", x -> phone.equals(str(x, "phone")));
        if (sent == null || !str(sent, "code").equals(code)) {
            throw fail("验证码错误");
        }
        b.remove("sms_codes", x -> phone.equals(str(x, "phone")));
    }

    void users() {
        b.on("user/checkToken", r -> o("user_id", lng(r.me(), "user_id"), "token", str(r.me(), "token")));

        b.on("login/logout", r -> {
            JsonObject u = r.user();
            return o("user_id", u == null ? 0 : lng(u, "user_id"), "logout_time", b.now());
        });

        // WeChat log-in: the code the WeChat stand-in hands back names a WeChat account. A known
        // account with a phone logs in; otherwise the app is told to bind a phone (login/bindphone).
        b.on("api/wechatlogin", r -> {
            String code = r.s("code");
            if (code.isEmpty()) {
                throw fail("授权失败");
            }
            JsonObject u = b.first("users", x -> code.equals(str(x, "wx_code")));
            String unionid = u != null ? str(u, "unionid") : "wx-union-" + code;
            if (u == null) {
                u = b.first("users", x -> unionid.equals(str(x, "unionid")));
            }
            if (u == null || str(u, "mobile").isEmpty()) {
                return o("token", "", "uid", 0, "user_id", 0, "unionid", unionid, "openid", unionid, "is_bind_phone", 0,
                        "need_bind_phone", 1, "nickname", "微信用户", "headimgurl", "");
            }
            return loginResult(u);
        });

        // Sends a verification code for a phone number. No SMS goes out here: the code is kept in the
        // data (table sms_codes, one row per phone), where the operator or a test reads it.
        b.on("api/identify", r -> {
            String phone = r.s("phone", "mobile", "telephone");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            b.remove("sms_codes", x -> phone.equals(str(x, "phone")));
            b.insert("sms_codes", o("phone", phone, "code", String.format("%06d", b.random.nextInt(1000000))));
            return o("phone", phone);
        });

        // Binds a phone to the WeChat account (unionid) and logs in, only with the code sent to that
        // phone: an existing user with that phone takes over the WeChat account, otherwise a new user is made.
        b.on("login/bindphone", r -> {
            String phone = r.s("phone", "mobile", "telephone");
            String unionid = r.s("unionid", "union_id", "openid");
            String code = r.s("code", "sms_code", "verify_code", "yzm");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            takeCode(phone, code);
            JsonObject u = b.first("users", x -> phone.equals(str(x, "mobile")));
            if (u == null && !unionid.isEmpty()) {
                u = b.first("users", x -> unionid.equals(str(x, "unionid")));
            }
            if (u == null) {
                long id = b.nextId("users", "user_id", 10000);
                u = b.insert("users", o("user_id", id, "token", "tok-" + id + "-" + Long.toHexString(b.random.nextLong()), "mobile", phone, "nickname", "用户" + phone.substring(7),
                        "icon", "", "sex", "", "birthday", "", "sign_name", "", "address", "", "realName", "", "is_realname", 0,
                        "customerId", "C" + id, "No", "VL" + id, "inviteCode", String.format("V%04d", id % 10000), "pinviteCode", "",
                        "popularize_level", 0, "vip_level", 0, "foreman_level", 0, "vip_day", 0, "balance", 0, "account_balance", 0,
                        "cash_withdrawal_rebate", 0, "ttj_amount", "0.00", "left_exchange_amount", 0, "is_new_user", 1, "new_user", 1,
                        "is_display", 1, "is_show", 0, "bind_wechat", unionid.isEmpty() ? 0 : 1, "is_barter", 0, "is_shop", 0,
                        "pay_password", "", "icon_data", new JsonArray()));
            }
            if (!unionid.isEmpty()) {
                u.addProperty("unionid", unionid);
                u.addProperty("bind_wechat", 1);
            }
            u.addProperty("mobile", phone);
            return loginResult(u);
        });

        // Changes the number of the user the token names, only with the code sent to the new number
        // and only to a number no other user holds.
        b.on("login/resetPhone", r -> {
            JsonObject u = r.me();
            String phone = r.s("mobile");
            if (!phone.matches("1\\d{10}")) {
                throw fail("请输入正确的手机号");
            }
            if (b.first("users", x -> x != u && phone.equals(str(x, "mobile"))) != null) {
                throw fail("该手机号已被其他账号绑定");
            }
            takeCode(phone, r.s("code"));
            u.addProperty("mobile", phone);
            return userDetail(u);
        });

        b.on("code:edit.my.info", r -> {
            JsonObject u = r.me();
            for (String k : new String[]{"nickname", "sign_name", "sex", "icon", "address", "birthday"}) {
                if (r.p.containsKey(k)) {
                    u.addProperty(k, r.p.get(k));
                }
            }
            if (r.p.containsKey("birthday") && toLong(r.s("birthday")) > 0) {
                java.util.Calendar c = java.util.Calendar.getInstance();
                c.setTimeInMillis(toLong(r.s("birthday")) * 1000);
                u.addProperty("birthday_year", c.get(java.util.Calendar.YEAR));
                u.addProperty("birthday_month", c.get(java.util.Calendar.MONTH) + 1);
                u.addProperty("birthday_day", c.get(java.util.Calendar.DAY_OF_MONTH));
                u.addProperty("birthday", date(toLong(r.s("birthday"))).substring(0, 10));
            }
            return userDetail(u);
        });

        b.on("user/bindInvite", r -> {
            JsonObject u = r.me();
            String code = r.s("invite_code", "inviteCode", "code", "pinviteCode", "pInviteCode");
            if (code.isEmpty()) {
                throw fail("请输入邀请码");
            }
            if (!str(u, "pinviteCode").isEmpty()) {
                throw fail("您已绑定过邀请码");
            }
            JsonObject inviter = b.first("users", x -> code.equalsIgnoreCase(str(x, "inviteCode")));
            if (inviter == null) {
                throw fail("邀请码不存在");
            }
            if (inviter == u) {
                throw fail("不能绑定自己的邀请码");
            }
            u.addProperty("pinviteCode", str(inviter, "inviteCode"));
            return o("nickname", str(inviter, "nickname"), "avatar", str(inviter, "icon"));
        });

        b.on("user/getInfoOfCode", r -> {
            String code = r.s("invite_code", "inviteCode", "code", "pInviteCode");
            JsonObject inviter = b.first("users", x -> code.equalsIgnoreCase(str(x, "inviteCode")));
            if (inviter == null) {
                throw fail("邀请码不存在");
            }
            return o("user_id", lng(inviter, "user_id"), "nickname", str(inviter, "nickname"), "avatar", str(inviter, "icon"),
                    "inviteCode", str(inviter, "inviteCode"));
        });

        b.on("user/visitorId", r -> {
            JsonObject u = r.user();
            String id = u != null ? "visitor_" + lng(u, "user_id") : "visitor_" + (100000 + b.random.nextInt(900000));
            return o("im_visitor_id", id);
        });

        b.on("user/issetPayPassword user/exchange/issetPayPassword", r -> o("result", str(r.me(), "pay_password").isEmpty() ? 0 : 1));

        b.on("user/checkPayPassword", r -> {
            JsonObject u = r.me();
            if (str(u, "pay_password").isEmpty()) {
                throw fail("请先设置支付密码");
            }
            if (!str(u, "pay_password").equals(r.s("pay_password", "password", "pwd"))) {
                throw fail("支付密码错误");
            }
            return o("result", 1);
        });

        b.on("user/setPayPassword user/exchange/setPayPassword", r -> {
            JsonObject u = r.me();
            String pwd = r.s("pay_password", "password", "pwd");
            String again = r.s("confirm_password", "re_pay_password", "repassword");
            if (!pwd.matches("\\d{6}")) {
                throw fail("支付密码为6位数字");
            }
            if (!again.isEmpty() && !again.equals(pwd)) {
                throw fail("两次输入的密码不一致");
            }
            if (!str(u, "pay_password").isEmpty() && r.p.containsKey("old_password") && !str(u, "pay_password").equals(r.s("old_password"))) {
                throw fail("原支付密码错误");
            }
            u.addProperty("pay_password", pwd);
            return o("result", 1);
        });

        b.on("user/realNameAuth", r -> {
            JsonObject u = r.me();
            String name = r.s("real_name", "realName", "name");
            String card = r.s("No", "id_card", "idcard", "card_no");
            if (name.isEmpty() || !card.matches("\\d{17}[\\dXx]")) {
                throw fail("请填写正确的姓名和身份证号");
            }
            u.addProperty("realName", name);
            u.addProperty("is_realname", 1);
            return userDetail(u);
        });

        b.on("wechatapi/share_page_banner", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                out.add(o("id", i, "img_url", "https://images.example/poster/bg" + i + ".jpg"));
            }
            return out;
        });
    }

    JsonObject loginResult(JsonObject u) {
        return o("token", str(u, "token"), "uid", lng(u, "user_id"), "user_id", lng(u, "user_id"), "unionid", str(u, "unionid"),
                "mobile", str(u, "mobile"), "is_bind_phone", 1, "need_bind_phone", 0, "nickname", str(u, "nickname"),
                "headimgurl", str(u, "icon"), "is_new_user", num(u, "is_new_user"));
    }

    // ================================================================== home feed

    void home() {
        b.on("home/summary", r -> {
            JsonObject h = b.obj("home").deepCopy();
            JsonObject u = r.user();
            if (u != null) {
                h.addProperty("icon", str(u, "icon"));
            }
            List<JsonObject> cats = new ArrayList<>();
            for (JsonObject c : b.rows("categories", null)) {
                cats.add(pick(c, "category_id", "category_name"));
            }
            h.add("category", js(cats));
            return h;
        });

        // The home page's positional component array (see NewItemHomeFragment.loadHomeData).
        b.on("home/recommend_header", r -> {
            JsonArray a = new JsonArray();
            a.add(o("component_id", 19, "type", "grid", "ui_type", 19, "desc", "", "icon_url", "", "list", b.table("grid").deepCopy()));
            List<JsonObject> members = new ArrayList<>();
            for (JsonObject g : b.rows("goods", g -> num(g, "goodsType") == 1)) {
                members.add(o("item_id", lng(g, "item_id"), "item_name", str(g, "item_name"), "price", num(g, "price"),
                        "market_price", num(g, "market_price"), "discount_price", num(g, "price") * 9 / 10, "tag", "会员价",
                        "text", str(g, "tags"), "pics", arr(g, "pics")));
            }
            a.add(o("component_id", 20, "type", "home_member", "ui_type", 20, "desc", "会员专享", "icon_url", "",
                    "bg_img_url", "https://images.example/home/member-bg.jpg", "list", members));
            a.add(o("component_id", 22, "type", "banner", "ui_type", 22, "desc", "", "icon_url", "", "list", b.table("banners").deepCopy()));
            a.add(rightCard(24, "2"));
            a.add(rightCard(26, "3"));
            a.add(o("component_id", 28, "type", "else_shop", "ui_type", 28, "desc", "本地超市", "icon_url", "", "shop_id", 1));
            JsonArray bg = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                bg.add(o("url", "https://images.example/home/yh-bg" + i + ".jpg"));
            }
            a.add(o("component_id", 29, "type", "yh_bg", "ui_type", 29, "icon_url", bg.toString()));
            List<JsonObject> yh = new ArrayList<>();
            for (JsonObject g : slice(b.rows("barter_goods", x -> "trading".equals(str(x, "status"))), 0, 6)) {
                yh.add(o("item_id", str(g, "id"), "item_name", str(g, "name"), "pics", Backend.text(arr(g, "pics").size() > 0 ? arr(g, "pics").get(0) : null), "price", num(g, "price")));
            }
            a.add(o("component_id", 30, "type", "yh", "ui_type", 30, "desc", "易货专区", "icon_url", "", "is_free", 1,
                    "bg_img_url", "", "text1", "易货专区", "text2", "以物易物 省钱省心", "list", yh));
            return a;
        });

        // The staggered goods list under the home page.
        b.on("home/recommend_list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : sorted(mallGoods(), (x, y) -> num(y, "sales") - num(x, "sales"))) {
                JsonObject c = card(g);
                c.addProperty("type", "goods");
                c.addProperty("ui_type", 7);
                c.addProperty("pageid", 0);
                c.addProperty("title", str(g, "item_name"));
                c.addProperty("more_target", "");
                c.addProperty("bg_url", "");
                c.addProperty("desc", str(g, "desc"));
                c.addProperty("icon_url", "");
                out.add(c);
            }
            return out;
        });

        // A category's sub-category grid.
        b.on("code:data.list.component_25", r -> {
            long cate = r.l("cateid");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : b.rows("subcategories", x -> lng(x, "category_id") == cate)) {
                out.add(o("component_id", 25, "target", str(s, "id"), "page_id", str(s, "id"), "title", str(s, "title"),
                        "icon", str(s, "icon"), "text", str(s, "title"), "draw", 0));
            }
            return out;
        });

        // A category's goods, 20 from the offset "line".
        b.on("code:data.list.component_27", r -> {
            long cate = r.l("cateid");
            return cards(slice(b.rows("goods", g -> lng(g, "shop_id") == 0 && (lng(g, "category_id") == cate || cate == 0 && num(g, "goodsType") != 5)),
                    r.i("line"), 20));
        });

        // A sub-category's goods (a category id is also taken), 20 from the offset "line".
        b.on("code:data.list.component_30", r -> {
            long cate = r.l("cateid");
            return cards(slice(b.rows("goods", g -> lng(g, "sub_id") == cate || lng(g, "category_id") == cate), r.i("line"), 20));
        });

        // The component list of a page (KillActivity): banner, seckill row, triple row, paged list.
        b.on("code:ui.componentlist.by.pageid", r -> {
            String id = r.s("id");
            JsonObject page = sub(b.obj("pages"), id);
            if (page.size() == 0) {
                throw fail("页面不存在");
            }
            String list = b.base + "api/index?code=data.list.page_goods&page_id=" + id;
            JsonArray a = new JsonArray();
            a.add(o("component_id", 1000 + toLong(id), "ui_type", 4, "type", 0, "title", str(page, "title"),
                    "url", str(page, "banner"), "more_type", "", "more_url", "", "col_len", 1));
            if (page.has("seckill")) {
                a.add(o("component_id", 2000 + toLong(id), "ui_type", 7, "type", 10, "col_len", 3, "max_len", 3,
                        "title", str(b.obj("seckill"), "activity_name"), "subtitle", "限时限量 抢完即止",
                        "icon", "https://images.example/page/clock.png", "title_pic", "https://images.example/page/seckill-title.png",
                        "list_query_sql_url", b.base + "api/index?code=data.list.seckill&seckill_id=" + str(b.obj("seckill"), "seckill_id") + "&distid=#{distid}",
                        "countdown_url", b.base + "api/index?code=data.seckill.time&seckill_id=" + str(b.obj("seckill"), "seckill_id")));
            } else {
                a.add(o("component_id", 3000 + toLong(id), "ui_type", 7, "type", 0, "col_len", 3, "max_len", 3,
                        "title", "精选", "more_pic", "", "list_query_sql_url", list + "&line=0&size=3&distid=#{distid}"));
            }
            a.add(o("component_id", 4000 + toLong(id), "ui_type", 7, "type", 0, "col_len", 1, "max_len", 20, "title", "全部商品",
                    "list_query_sql_url", list + "&distid=#{distid}&line=#{line}"));
            return a;
        });

        b.on("code:data.list.page_goods", r -> {
            JsonObject page = sub(b.obj("pages"), r.s("page_id"));
            int size = r.has("size") ? r.i("size") : 20;
            List<JsonObject> out = cards(slice(goodsByIds(arr(page, "items")), r.i("line"), size));
            for (JsonObject c : out) {
                c.addProperty("component_id", r.l("component_id"));   // the list finds its frame by this id
            }
            return out;
        });

        b.on("code:data.list.seckill", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goodsByIds(arr(b.obj("seckill"), "items"))) {
                JsonObject c = card(g);
                c.addProperty("market_price", num(g, "price"));
                out.add(c);
            }
            return out;
        });

        b.on("code:data.seckill.time", r -> {
            JsonObject s = b.obj("seckill");
            long end = seckillEnd();
            return Collections.singletonList(o("seckill_id", num(s, "seckill_id"), "activity_name", str(s, "activity_name"),
                    "end_time", date(end), "end_time_sec", end, "sec", Math.max(0, end - b.now())));
        });
    }

    JsonObject rightCard(int componentId, String pageId) {
        JsonObject page = sub(b.obj("pages"), pageId);
        List<JsonObject> goods = goodsByIds(arr(page, "items"));
        return o("component_id", componentId, "type", "card", "ui_type", componentId, "desc", "", "icon_url", str(page, "banner"),
                "pageid", toLong(pageId), "title", str(page, "title"), "cutdown", page.has("seckill") ? Math.max(0, seckillEnd() - b.now()) : 0,
                "list", cards(slice(goods, 0, 4)));
    }

    // ================================================================== goods

    void goods() {
        b.on("api/goodsdetail3", r -> {
            JsonObject g = goodsOrFail(r.l("item_id", "goods_id", "id"));
            JsonObject u = r.user();
            long id = lng(g, "item_id");
            boolean fav = false;
            if (u != null) {
                long uid = lng(u, "user_id");
                fav = b.first("favorites", x -> lng(x, "user_id") == uid && lng(x, "item_id") == id) != null;
                b.remove("history", x -> lng(x, "user_id") == uid && lng(x, "item_id") == id);
                b.insert("history", o("user_id", uid, "item_id", id, "time", b.now()));
            }
            long left = activityLeft(g);
            JsonObject group = b.byId("groups", "group_id", r.l("group_id"));   // the group the buyer joins, if any
            JsonObject info = o("item_id", id, "item_name", str(g, "item_name"), "goodsType", num(g, "goodsType"),
                    "price", num(g, "price"), "market_price", num(g, "market_price"), "discount_price", num(g, "discount_price"),
                    "activity_price", left > 0 ? num(g, "activity_price") : 0, "activity_store", left > 0 ? num(g, "store") : 0,
                    "start_price", 0, "store", num(g, "store"), "sales", str(g, "sales"), "tags", str(g, "tags"),
                    "pics", arr(g, "pics"), "intro", arr(g, "intro"), "collect_status", fav ? 1 : 0, "is_pick", num(g, "is_pick"),
                    "is_supply", 0, "cirida", 0, "goods_level", 0, "approve_status", str(g, "approve_status"), "customerId", "kefu_service",
                    "platform_source", "", "ttj_fee", num(g, "ttj_fee"), "xiangchatime", left,
                    "end_timestamp", group == null ? 0 : (int) Math.max(0, lng(group, "end_time") - b.now()),
                    "group_num", group == null ? 3 : num(group, "spell_num"), "group_info", groupInfo(id));   // 3: a new group's size (Trade.join)
            List<JsonObject> specList = new ArrayList<>();
            for (JsonObject d : list(arr(g, "specs"))) {
                List<JsonObject> values = new ArrayList<>();
                for (JsonObject v : list(arr(d, "values"))) {
                    values.add(o("attribute_id", num(d, "attribute_id"), "attribute_name", str(d, "attribute_name"),
                            "attribute_value_id", num(v, "attribute_value_id"), "attribute_value_name", str(v, "attribute_value_name")));
                }
                specList.add(o("values", values));
            }
            JsonArray specs = new JsonArray();
            for (JsonObject s : specList) {
                specs.add(s.get("values"));
            }
            List<JsonObject> params = new ArrayList<>();
            int n = 0;
            for (JsonObject p : list(arr(g, "params"))) {
                n++;
                params.add(o("attribute_id", n, "attribute_name", str(p, "attribute_name"), "attribute_value_id", n,
                        "attribute_value_name", str(p, "attribute_value_name")));
            }
            int profit = u != null && num(u, "popularize_level") == 2 ? salePrice(g) / 10 : 0;
            JsonObject detail = o("goodsinfo", info, "desc", str(g, "desc"), "active", "", "address_error_msg", "",
                    "paramList", params, "specList", specs, "specListRel", num(g, "goodsType") == 5 && arr(g, "specs").size() == 0 ? new JsonArray() : js(skus(g)),
                    "profitInfo", o("shareProfit", money(profit), "shareDiscountProfit", money(profit / 2)),
                    "serviceDesc", o("tags", "正品保障 · 七天无理由退货 · 极速发货"));
            if (arr(g, "bigItems").size() > 0) {
                detail.add("bigItemsList", arr(g, "bigItems"));
            }
            return detail;
        });

        b.on("code:get.brief.comments", r -> {
            long id = r.l("item_id", "goods_id", "id");
            return reviewList(b.rows("reviews", x -> lng(x, "item_id") == id && lng(x, "parent_id") == 0), r.user());
        });

        // Goods like the given one (same category first), then the best sellers.
        b.on("code:hot.goods.list", r -> {
            JsonObject g = goods(r.l("item_id", "goods_id", "id"));
            long cate = g == null ? -1 : lng(g, "category_id");
            long id = g == null ? -1 : lng(g, "item_id");
            List<JsonObject> same = b.rows("goods", x -> lng(x, "category_id") == cate && lng(x, "item_id") != id);
            List<JsonObject> rest = sorted(b.rows("goods", x -> lng(x, "category_id") != cate && num(x, "goodsType") != 5),
                    (x, y) -> num(y, "sales") - num(x, "sales"));
            same.addAll(rest);
            return cards(slice(same, 0, 10));
        });

        // Best sellers, 20 from "line" (the Me tab, favourites, history, delivery pages).
        b.on("code:my.hot.goods.list code:get.my.money.share.2844.goods_hot_list", r ->
                cards(slice(sorted(mallGoods(), (x, y) -> num(y, "sales") - num(x, "sales")), r.i("line", "offset"), 20)));

        b.on("api/selfPickList", r -> {
            JsonObject g = goodsOrFail(r.l("item_id", "goods_id", "id"));
            if (num(g, "is_pick") == 0) {
                return new JsonArray();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : b.rows("pick_points", null)) {
                JsonObject c = p.deepCopy();
                c.addProperty("item_id", lng(g, "item_id"));
                out.add(c);
            }
            return out;
        });

        // Freight: the goods' own fee per order, free above 99 yuan or to a pick-up.
        b.on("api/getyunfei", r -> {
            if (r.l("item_id", "goods_id") == 0) {
                return o("freight_fee", 0);   // a gift-pack group order (its packs go as item ids) ships free
            }
            JsonObject g = goodsOrFail(r.l("item_id", "goods_id"));
            int count = Math.max(1, r.i("num"));
            long addressId = r.l("address_id");
            if (addressId > 0 && b.byId("addresses", "address_id", addressId) == null) {
                throw fail("收货地址不存在");
            }
            int fee = salePrice(g) * count >= 9900 ? 0 : num(g, "freight_fee");
            return o("freight_fee", fee);
        });

        // Stock and purchase limit of a goods (or SKU) for the buy sheet.
        b.on("api/reqSaleStatus api/checkSaleStatus", r -> {
            if (r.has("cancel_reason", "reason", "refund_reason", "ret_type")) {
                return applyRefund(r);
            }
            JsonObject g = goodsOrFail(r.l("item_id", "goods_id"));
            JsonObject s = sku(g, r.l("item_id", "goods_id"));
            int limit = num(g, "limit_num");
            int canUse = limit > 0 ? Math.max(0, limit - boughtBy(r.user(), lng(g, "item_id"))) : num(s, "store");
            return o("store", num(s, "store"), "limit_num", limit, "can_use_num", canUse, "item_id", lng(s, "item_id"));
        });

        // Favourite on/off (status 1 adds, 0 removes) and the favourites list.
        b.on("api/collectGoods", r -> {
            long uid = lng(r.me(), "user_id");
            long id = r.l("item_id", "goods_id");
            goodsOrFail(id);
            b.remove("favorites", x -> lng(x, "user_id") == uid && lng(x, "item_id") == id);
            if (!r.p.containsKey("status") || r.i("status") == 1) {
                b.insert("favorites", o("user_id", uid, "item_id", id, "time", b.now()));
                return o("collect_status", 1);
            }
            return o("collect_status", 0);
        });

        b.on("api/collectList", r -> {
            long uid = lng(r.me(), "user_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : sorted(b.rows("favorites", x -> lng(x, "user_id") == uid), (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")))) {
                JsonObject g = goods(lng(f, "item_id"));
                if (g != null) {
                    JsonObject c = card(g);
                    c.addProperty("itemId", lng(g, "item_id"));
                    c.addProperty("itemName", str(g, "item_name"));
                    c.addProperty("collect_time", lng(f, "time"));
                    out.add(c);
                }
            }
            String word = r.s("keyword", "name");
            out.removeIf(c -> !word.isEmpty() && !str(c, "item_name").contains(word));
            return out;
        });

        b.on("code:get.members.browsing.record", r -> {
            long uid = lng(r.me(), "user_id");
            String word = r.s("keyword", "name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : sorted(b.rows("history", x -> lng(x, "user_id") == uid), (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")))) {
                JsonObject g = goods(lng(h, "item_id"));
                if (g != null && (word.isEmpty() || str(g, "item_name").contains(word))) {
                    JsonObject c = card(g);
                    c.addProperty("browse_time", lng(h, "time"));
                    out.add(c);
                }
            }
            return out;
        });

        b.on("code:delete.members.browsing.record", r -> {
            long uid = lng(r.me(), "user_id");
            long id = r.l("item_id", "goods_id");
            b.remove("history", x -> lng(x, "user_id") == uid && (id == 0 || lng(x, "item_id") == id));
            return o("item_id", id);
        });
    }

    JsonArray groupInfo(long itemId) {
        JsonArray out = new JsonArray();
        for (JsonObject gr : b.rows("groups", x -> lng(x, "item_id") == itemId && num(x, "status") == 1)) {
            JsonObject owner = userById(lng(gr, "owner_id"));
            out.add(o("group_id", num(gr, "group_id"), "avatar", str(owner, "icon"), "nickname", str(owner, "nickname"),
                    "spell_num", arr(gr, "members").size(), "spell_pics", memberPics(gr), "status", num(gr, "status"),
                    "end_timestamp", (int) Math.max(0, lng(gr, "end_time") - b.now())));
        }
        return out;
    }

    List<String> memberPics(JsonObject group) {
        List<String> pics = new ArrayList<>();
        for (JsonElement m : arr(group, "members")) {
            pics.add(str(userById(m.getAsLong()), "icon"));
        }
        return pics;
    }

    int boughtBy(JsonObject u, long goodsId) {
        if (u == null) {
            return 0;
        }
        int n = 0;
        for (JsonObject ord : b.rows("orders", x -> lng(x, "user_id") == lng(u, "user_id") && !"CANCEL".equals(str(x, "state")))) {
            for (JsonObject it : list(arr(ord, "items"))) {
                JsonObject g = goods(lng(it, "item_id"));
                if (g != null && lng(g, "item_id") == goodsId) {
                    n += num(it, "num");
                }
            }
        }
        return n;
    }

    // ================================================================== search

    void search() {
        b.on("code:my.search.word.hist", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return new JsonArray();
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : sorted(b.rows("search_hist", x -> lng(x, "user_id") == lng(u, "user_id")), (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")))) {
                out.add(o("word", str(h, "word")));
            }
            return out;
        });

        b.on("code:delete.all.my.search.word.hist", r -> {
            long uid = lng(r.me(), "user_id");
            b.remove("search_hist", x -> lng(x, "user_id") == uid);
            return new JsonArray();
        });

        b.on("code:search.word.view", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement w : b.table("hot_words")) {
                out.add(o("word", w.getAsString()));
            }
            return out;
        });

        // Suggestions for the typed text: the first entry's "n" is the text itself.
        b.on("code:data.search.autocomplete.keywords", r -> {
            String q = r.s("q", "keyword", "kw").trim();
            List<JsonObject> out = new ArrayList<>();
            if (q.isEmpty()) {
                return out;
            }
            Set<String> words = new LinkedHashSet<>();
            for (JsonObject g : mallGoods()) {
                if (str(g, "item_name").contains(q)) {
                    words.add(str(g, "item_name"));
                }
            }
            for (JsonObject s : b.rows("subcategories", null)) {
                if (str(s, "title").contains(q)) {
                    words.add(str(s, "title"));
                }
            }
            for (String w : words) {
                int count = searchGoods(w, 0).size();
                out.add(o("n", q, "text", w, "num", String.valueOf(count)));
            }
            return slice(out, 0, 10);
        });

        b.on("code:data.list.component_search_res", r -> {
            String keyword = r.s("keyword", "q", "kw").trim();
            if (keyword.isEmpty()) {
                throw fail("请输入搜索内容");
            }
            JsonObject u = r.user();
            if (u != null && r.i("line", "offset") == 0) {
                long uid = lng(u, "user_id");
                b.remove("search_hist", x -> lng(x, "user_id") == uid && keyword.equals(str(x, "word")));
                b.insert("search_hist", o("user_id", uid, "word", keyword, "time", b.now()));
            }
            List<JsonObject> found = searchGoods(keyword, r.l("catid", "category_id"));
            int offset = r.has("line", "offset") ? r.i("line", "offset") : r.i("page") * 20;
            return cards(slice(found, offset, 20));
        });
    }

    /** Goods whose name, tags or category hold the keyword. */
    List<JsonObject> searchGoods(String keyword, long category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : mallGoods()) {
            JsonObject s = b.byId("subcategories", "id", lng(g, "sub_id"));
            JsonObject c = b.byId("categories", "category_id", lng(g, "category_id"));
            boolean hit = str(g, "item_name").contains(keyword) || str(g, "tags").contains(keyword)
                    || str(s, "title").contains(keyword) || str(c, "category_name").equals(keyword);
            if (hit && (category <= 0 || lng(g, "category_id") == category || lng(g, "sub_id") == category)) {
                out.add(g);
            }
        }
        return out;
    }

    // ================================================================== orders

    static final long PAY_WINDOW = 24 * 3600;   // an unpaid order is cancelled after a day

    /** The user's own order (mall orders), with unpaid ones past their window cancelled first. */
    JsonObject order(JsonObject u, long orderId) {
        JsonObject ord = b.first("orders", x -> lng(x, "order_id") == orderId && lng(x, "user_id") == lng(u, "user_id") && !num0(x, "deleted"));
        if (ord == null) {
            throw fail("订单不存在");
        }
        expire(ord);
        return ord;
    }

    void expire(JsonObject ord) {
        if ("NOTPAY".equals(str(ord, "state")) && lng(ord, "create_time") + PAY_WINDOW < b.now()) {
            cancel(ord, "超时未支付，订单自动取消");
        }
    }

    void cancel(JsonObject ord, String reason) {
        ord.addProperty("state", "CANCEL");
        ord.addProperty("cancel_state", "CANCEL_SUCCESS");
        ord.addProperty("cancel_reason", reason);
        for (JsonObject it : list(arr(ord, "items"))) {
            JsonObject g = goods(lng(it, "item_id"));
            if (g != null) {
                takeStock(g, lng(it, "item_id"), -num(it, "num"));
            }
        }
        JsonObject u = userById(lng(ord, "user_id"));
        int back = num(ord, "balance");
        if (u != null && back > 0) {
            u.addProperty("balance", num(u, "balance") + back);
            u.addProperty("account_balance", num(u, "balance"));
            ord.addProperty("balance", 0);
        }
    }

    /** An order's goods lines, each with its name, picture, spec and price. */
    List<JsonObject> lines(JsonObject ord) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : list(arr(ord, "items"))) {
            JsonObject g = goods(lng(it, "item_id"));
            if (g == null) {
                continue;
            }
            JsonObject s = sku(g, lng(it, "item_id"));
            if (!it.has("price")) {
                it.addProperty("price", num(s, "activity_price") > 0 && activityLeft(g) > 0 ? num(s, "activity_price") : num(s, "price"));
            }
            out.add(o("item_id", lng(g, "item_id"), "default_item_id", lng(s, "item_id"), "item_name", str(g, "item_name"),
                    "pic", pic(g), "price", num(it, "price"), "num", num(it, "num"), "attribute_value", str(s, "name"),
                    "spec", o("attribute_values", str(s, "name")), "goodsType", num(g, "goodsType")));
        }
        return out;
    }

    int itemFee(JsonObject ord) {
        int fee = 0;
        for (JsonObject l : lines(ord)) {
            fee += num(l, "price") * num(l, "num");
        }
        return fee;
    }

    int totalFee(JsonObject ord) {
        return Math.max(0, itemFee(ord) + num(ord, "freight_fee") - num(ord, "youhuiquan") - num(ord, "ccq_fee"));
    }

    JsonObject address(JsonObject ord) {
        JsonObject a = sub(ord, "address");
        if (a.size() == 0) {
            a = b.byId("addresses", "address_id", lng(ord, "address_id"));
        }
        return a == null ? new JsonObject() : a;
    }

    /** An order as the order lists read it (OrderItemEntity): the first goods line and the amounts. */
    JsonObject orderItem(JsonObject ord) {
        List<JsonObject> ls = lines(ord);
        JsonObject first = ls.isEmpty() ? new JsonObject() : ls.get(0);
        int num = 0;
        for (JsonObject l : ls) {
            num += num(l, "num");
        }
        int total = totalFee(ord);
        JsonObject a = address(ord);
        JsonObject d = sub(ord, "delivery");
        boolean refund = isRefund(ord);
        return o("order_id", lng(ord, "order_id"), "state", str(ord, "state"), "status", str(ord, "state"),
                "cancel_state", str(ord, "cancel_state"), "cancel_status", str(ord, "cancel_state"), "cancel_reason", str(ord, "cancel_reason"),
                "item_id", lng(first, "item_id"), "default_item_id", lng(first, "default_item_id"), "item_name", str(first, "item_name"),
                "pic", str(first, "pic"), "price", num(first, "price"), "num", num, "attribute_value", str(first, "attribute_value"),
                "total_fee", total, "pay_fee", Math.max(0, total - num(ord, "balance")), "freight_fee", num(ord, "freight_fee"),
                "balance", num(ord, "balance"), "pay_type", str(ord, "pay_type"), "pay_method", num(ord, "pay_method"),
                "is_rate", num(ord, "is_rate"), "self_pick", num(ord, "self_pick"), "shop_id", lng(ord, "shop_id"),
                "shop_name", lng(ord, "shop_id") > 0 ? str(b.byId("local_shops", "shop_id", lng(ord, "shop_id")), "name") : "薇选自营",
                "order_type", str(ord, "order_type"), "phone", str(a, "telephone"), "customerId", "kefu_service",
                "delivery_id", num(d, "delivery_id"), "delivery_status", d.size() > 0 ? "DELIVERY" : "PENDING", "wuliu_type", "",
                "end_time", lng(ord, "create_time") + PAY_WINDOW, "xiangChaTime", Math.max(0, lng(ord, "create_time") + PAY_WINDOW - b.now()),
                "create_time", lng(ord, "create_time"), "big_group", 0, "group_id", str(ord, "group_id"),
                "isAfterSales", refund ? 1 : 0, "aftersales_status", refund ? 1 : 0, "retmoney", refund ? total : 0,
                "refunded_fee", "CANCEL_SUCCESS".equals(str(ord, "cancel_state")) && !str(ord, "pay_type").isEmpty() ? total : 0,
                "ret_create_time", lng(ord, "ret_time"), "ret_pay_type", str(ord, "pay_type"), "is_gift", num(ord, "is_gift"));
    }

    /** An order as its detail screens read it (OrderDetailRootModel). */
    JsonObject orderDetail(JsonObject ord) {
        JsonObject item = orderItem(ord);
        JsonObject a = address(ord);
        JsonObject pickPoint = b.byId("pick_points", "id", lng(ord, "pick_id"));
        String state = str(ord, "state");
        JsonObject detail = o("order_id", lng(ord, "order_id"), "total_fee", num(item, "total_fee"), "item_fee", itemFee(ord),
                "freight_fee", num(ord, "freight_fee"), "state", state, "order_status", state, "order_status_cn", stateName(state),
                "create_time", lng(ord, "create_time"), "pay_type", str(ord, "pay_type"), "pay_status", "NOTPAY".equals(state) || str(ord, "pay_type").isEmpty() ? "NOTPAY" : "PAYED",
                "youhuiquan", num(ord, "youhuiquan"), "balance", num(ord, "balance"), "is_rate", num(ord, "is_rate"), "pay_method", num(ord, "pay_method"),
                "cancel_status", str(ord, "cancel_state"), "cancel_state", str(ord, "cancel_state"), "self_pick", num(ord, "self_pick"),
                "pick_address", pickPoint == null ? "" : str(pickPoint, "point_address"), "brief_address", pickPoint == null ? "" : str(pickPoint, "brief_address"),
                "rate_id", lng(ord, "rate_id"), "is_vip_goods", num(item, "goodsType") == 5 ? 1 : 0, "isAfterSales", num(item, "isAfterSales"),
                "aftersales_status", num(item, "aftersales_status"), "order_type", str(ord, "order_type"), "is_gift", num(ord, "is_gift"),
                "gift_is_show", num(ord, "is_gift") == 1 && str(ord, "bless_status").isEmpty() ? 1 : 0, "protect_address", 0,
                "delivery_status", str(item, "delivery_status"), "delivery_id", num(item, "delivery_id"), "refunded_fee", num(item, "refunded_fee"),
                "bless_status", str(ord, "bless_status"), "bless_word", str(ord, "bless_word"), "wuliu_type", "", "reason", str(ord, "reason"),
                "ret_money_type", str(ord, "ret_type"), "ret_money", num(item, "retmoney"), "ret_create_time", lng(ord, "ret_time") > 0 ? date(lng(ord, "ret_time")) : "",
                "ret_money_account_type", str(ord, "pay_type"), "auto_cancel_time", date(lng(ord, "create_time") + PAY_WINDOW),
                "xiangChaTime", "NOTPAY".equals(state) ? lng(item, "xiangChaTime") : 0, "remark", str(ord, "remark"));
        if (sub(ord, "delivery").size() > 0) {
            detail.add("delivery", sub(ord, "delivery").deepCopy());
        }
        JsonObject addr = o("receiver_name", str(a, "username"), "receiver_mobile", str(a, "telephone"), "receiver_state", str(a, "province"),
                "receiver_city", str(a, "city"), "receiver_district", str(a, "county"), "receiver_address", str(a, "adrdetail"), "street", str(a, "street"));
        JsonObject root = o("orderDetail", detail, "address", addr, "itemInfo", lines(ord),
                "red_packet", o("amount", "0.00", "count", 0, "nonce", "", "can_get", false));
        JsonObject inv = b.byId("invoices", "invoices_id", lng(ord, "invoices_id"));
        if (inv != null) {
            root.add("invoice", inv.deepCopy());
        }
        return root;
    }

    static String stateName(String state) {
        switch (state) {
            case "NOTPAY": return "待付款";
            case "PENDING": return "待发货";
            case "WAIT_BUYER_CONFIRM": return "待收货";
            case "WAIT_RATE": return "待评价";
            case "DONE": return "已完成";
            case "CANCEL": return "已取消";
            default: return state;
        }
    }

    List<JsonObject> userOrders(JsonObject u, String status, String keyword) {
        long uid = lng(u, "user_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ord : b.rows("orders", x -> lng(x, "user_id") == uid && !num0(x, "deleted"))) {
            expire(ord);
            boolean keep;
            if (status.isEmpty()) {
                keep = true;
            } else if (status.equals("RET_MONEY")) {
                keep = isRefund(ord);
            } else {
                keep = status.equals(str(ord, "state"));
            }
            if (keep && !keyword.isEmpty()) {
                boolean hit = str(ord, "order_id").contains(keyword);
                for (JsonObject l : lines(ord)) {
                    hit |= str(l, "item_name").contains(keyword);
                }
                keep = hit;
            }
            if (keep) {
                out.add(ord);
            }
        }
        return sorted(out, (x, y) -> Long.compare(lng(y, "create_time"), lng(x, "create_time")));
    }

    /** Places an order for the given goods lines; it starts unpaid. */
    JsonObject placeOrder(JsonObject u, JsonArray items, Req r) {
        if (items.size() == 0) {
            throw fail("请选择商品");
        }
        long addressId = r.l("address_id");
        long pickId = r.l("pick_id");
        JsonObject addr = b.first("addresses", x -> lng(x, "address_id") == addressId && lng(x, "user_id") == lng(u, "user_id"));
        if (pickId == 0 && addr == null) {
            throw fail("请选择收货地址");
        }
        JsonArray lines = new JsonArray();
        for (JsonObject it : list(items)) {
            long skuId = lng(it, "item_id");
            int n = Math.max(1, num(it, "num"));
            JsonObject g = goodsOrFail(skuId);
            JsonObject s = sku(g, skuId);
            if (num(s, "store") < n) {
                throw fail("商品“" + str(g, "item_name") + "”库存不足");
            }
            int limit = num(g, "limit_num");
            if (limit > 0 && boughtBy(u, lng(g, "item_id")) + n > limit) {
                throw fail("该活动商品限购" + limit + "件");
            }
            lines.add(o("item_id", lng(s, "item_id"), "num", n,
                    "price", num(s, "activity_price") > 0 && activityLeft(g) > 0 ? num(s, "activity_price") : num(s, "price")));
        }
        long id = Math.max(b.nextId("orders", "order_id", 0), Long.parseLong(new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "0000"));
        JsonObject ord = o("order_id", id, "user_id", lng(u, "user_id"), "state", "NOTPAY", "cancel_state", "NO_APPLY_CANCEL",
                "create_time", b.now(), "items", lines, "address_id", addressId, "pick_id", pickId, "self_pick", pickId > 0 ? 1 : 0,
                "freight_fee", r.i("freight_fee"), "pay_type", "", "is_rate", 0, "is_gift", r.i("is_gift"), "bless_word", "", "bless_status", "",
                "remark", r.s("remark"), "reason", "", "order_type", r.has("group_id") || r.i("is_begin") == 1 ? "spell" : "normal",
                "group_id", r.s("group_id"), "shop_id", 0);
        if (addr != null) {
            ord.add("address", addr.deepCopy());
        }
        if (r.has("group_id") || r.i("is_begin") == 1) {
            Trade.joinGroup(this, u, ord, r);
        }
        ord.addProperty("youhuiquan", couponOff(u, r.l("user_card_id", "card_id", "coupon_id"), lines));
        for (JsonObject it : list(lines)) {
            takeStock(goods(lng(it, "item_id")), lng(it, "item_id"), num(it, "num"));
        }
        b.insert("orders", ord);
        return ord;
    }

    /** Uses one of the user's coupons on the lines; returns the amount it takes off. */
    int couponOff(JsonObject u, long userCardId, JsonArray lines) {
        if (userCardId == 0) {
            return 0;
        }
        JsonObject uc = b.first("user_coupons", x -> lng(x, "user_card_id") == userCardId && lng(x, "user_id") == lng(u, "user_id") && num(x, "status") == 1);
        if (uc == null) {
            throw fail("优惠券不可用");
        }
        JsonObject c = b.byId("coupons", "card_id", lng(uc, "card_id"));
        int fee = 0;
        for (JsonObject l : list(lines)) {
            fee += num(l, "price") * num(l, "num");
        }
        if (fee < num(c, "least_cost")) {
            throw fail("未达到优惠券使用门槛");
        }
        uc.addProperty("status", 2);
        return num(c, "discount") > 0 ? fee * (100 - num(c, "discount")) / 100 : Math.min(fee, num(c, "reduce_cost"));
    }

    JsonObject anyOrder(Req r) {
        return order(r.me(), r.l("order_id", "id", "orderId"));
    }

    void orders() {
        b.on("api/orderlist2", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject ord : page(userOrders(r.me(), r.s("status", "type"), r.s("keyword", "name")), r.i("page"), 10)) {
                out.add(orderItem(ord));
            }
            return out;
        });

        b.on("api/orderdetail2", r -> orderDetail(anyOrder(r)));

        // Cancel: an unpaid order is cancelled; a paid one (shipped or not) waits for the refund.
        b.on("api/cancelOrder", r -> {
            JsonObject u = r.me();
            long id = r.l("order_id", "id", "orderId");
            if (b.first("orders", x -> lng(x, "order_id") == id) == null && b.byId("barter_orders", "order_id", id) != null) {
                return Trade.barterCancel(this, u, id);
            }
            JsonObject ord = order(u, id);
            String state = str(ord, "state");
            if ("NOTPAY".equals(state)) {
                cancel(ord, r.s("cancel_reason", "reason").isEmpty() ? "用户取消" : r.s("cancel_reason", "reason"));
            } else if (!"CANCEL".equals(state) && !isRefund(ord)) {
                ord.addProperty("cancel_state", "CANCEL_WAIT_PROCESS");
                ord.addProperty("reason", "取消订单");
                ord.addProperty("ret_time", b.now());
                ord.addProperty("ret_type", "ONLY_REFUND");
            } else {
                throw fail("订单当前状态不能取消");
            }
            return whole(200, "NOTPAY".equals(state) ? "取消成功" : "已申请退款，请等待处理", orderItem(ord));
        });

        b.on("api/delOrder", r -> {
            JsonObject u = r.me();
            long id = r.l("order_id", "id", "orderId");
            if (b.first("orders", x -> lng(x, "order_id") == id) == null && b.byId("barter_orders", "order_id", id) != null) {
                return Trade.barterDelete(this, u, id);
            }
            JsonObject ord = order(u, id);
            String state = str(ord, "state");
            if ("PENDING".equals(state) || "WAIT_BUYER_CONFIRM".equals(state)) {
                throw fail("订单进行中，不能删除");
            }
            if ("NOTPAY".equals(state)) {
                cancel(ord, "用户删除");
            }
            ord.addProperty("deleted", 1);
            return o("order_id", id);
        });

        b.on("api/receiveOrder", r -> {
            JsonObject ord = anyOrder(r);
            if (!"WAIT_BUYER_CONFIRM".equals(str(ord, "state"))) {
                throw fail("订单当前状态不能确认收货");
            }
            ord.addProperty("state", "WAIT_RATE");
            ord.addProperty("receive_time", b.now());
            return orderItem(ord);
        });

        b.on("api/urgeDeliver", r -> {
            JsonObject ord = anyOrder(r);
            if (!"PENDING".equals(str(ord, "state"))) {
                throw fail("订单当前状态不能提醒发货");
            }
            if (b.now() - lng(ord, "remind_time") < 24 * 3600) {
                return whole(200, "已提醒过商家，请耐心等待", orderItem(ord));
            }
            ord.addProperty("remind_time", b.now());
            return whole(200, "已提醒商家尽快发货", orderItem(ord));
        });

        // Logistics of an order's parcel (DeliveryDetailModel).
        b.on("api/wuLiuInfo", r -> {
            JsonObject ord = anyOrder(r);
            JsonObject d = sub(ord, "delivery");
            JsonObject a = address(ord);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject l : lines(ord)) {
                items.add(pick(l, "item_id", "item_name", "pic", "num", "price"));
            }
            return o("kuaidiInfo", d.size() == 0 ? null : o("company", str(d, "delivery_corp_name"), "code", str(d, "delivery_code")),
                    "addressInfo", o("name", str(a, "username"), "phone", str(a, "telephone"), "province", str(a, "province"),
                            "city", str(a, "city"), "area", str(a, "county"), "street", str(a, "street") + str(a, "adrdetail")),
                    "itemList", items, "ecsp_order_logistics", arr(d, "deliveryInfo"));
        });

        b.on("api/wuliulist", r -> {
            JsonObject ord = anyOrder(r);
            JsonObject d = sub(ord, "delivery");
            if (d.size() == 0) {
                return new JsonArray();
            }
            JsonArray traces = arr(d, "deliveryInfo");
            JsonObject last = traces.size() > 0 ? traces.get(0).getAsJsonObject() : new JsonObject();
            return Collections.singletonList(o("order_id", lng(ord, "order_id"), "delivery_id", num(d, "delivery_id"),
                    "user_id", lng(ord, "user_id"), "kuaidi_name", str(d, "delivery_corp_name"), "code", str(d, "delivery_code"),
                    "create_time", lng(ord, "create_time"), "delivery_status", str(last, "status"), "item_ids", str(lines(ord).get(0), "item_id"),
                    "ecsp_order_logistics", last));
        });

        // The latest gift order not yet announced to its buyer (MainActivity's gift popup), once.
        b.on("order/giftOrderTost", r -> {
            JsonObject u = r.me();
            for (JsonObject ord : userOrders(u, "", "")) {
                if (num(ord, "is_gift") == 1 && num(ord, "gift_toast") == 0 && !"NOTPAY".equals(str(ord, "state")) && !"CANCEL".equals(str(ord, "state"))) {
                    ord.addProperty("gift_toast", 1);
                    return orderItem(ord);
                }
            }
            return "";
        });

        // The member-pack purchase the user made (its goods picture), for the member promotion.
        b.on("api/firstGiftOrder", r -> {
            JsonObject u = r.me();
            for (JsonObject ord : userOrders(u, "", "")) {
                String state = str(ord, "state");
                JsonObject first = lines(ord).isEmpty() ? new JsonObject() : lines(ord).get(0);
                if (num(first, "goodsType") == 5 && !"NOTPAY".equals(state) && !"CANCEL".equals(state)) {
                    return o("create_time", date(lng(ord, "create_time")), "item_name", str(first, "item_name"), "pic", str(first, "pic"));
                }
            }
            throw new Fail(201, "暂无礼包订单");
        });

        b.on("order/updateBlessWord", r -> {
            JsonObject ord = anyOrder(r);
            String word = r.s("bless_word", "word", "content", "message");
            if (word.isEmpty() || word.length() > 30) {
                throw fail("祝福语为1-30个字");
            }
            ord.addProperty("bless_word", word);
            return orderItem(ord);
        });

        b.on("order/updateBlessStatus", r -> {
            JsonObject ord = anyOrder(r);
            ord.addProperty("bless_status", "SHARED");
            return orderItem(ord);
        });
    }

    /** An after-sale request on a paid order: the order then shows in the refund list. */
    Object applyRefund(Req r) {
        JsonObject ord = anyOrder(r);
        String state = str(ord, "state");
        if ("NOTPAY".equals(state) || "CANCEL".equals(state)) {
            throw fail("该订单不能申请售后");
        }
        if (isRefund(ord)) {
            throw fail("已申请过售后，请等待处理");
        }
        String reason = r.s("cancel_reason", "reason", "refund_reason");
        if (reason.isEmpty()) {
            throw fail("请选择退款原因");
        }
        int total = totalFee(ord);
        if (r.has("total_fee", "refund_fee") && r.i("refund_fee", "total_fee") > total) {
            throw fail("退款金额不能大于订单金额");
        }
        ord.addProperty("cancel_state", "CANCEL_WAIT_PROCESS");
        ord.addProperty("reason", reason);
        ord.addProperty("ret_type", r.s("ret_type").isEmpty() ? "ONLY_REFUND" : r.s("ret_type"));
        ord.addProperty("ret_remark", r.s("cancel_remark", "remark"));
        ord.addProperty("ret_images", r.s("image", "images"));
        ord.addProperty("ret_time", b.now());
        return orderItem(ord);
    }

    // ================================================================== buy and pay

    void pay() {
        // Buy now (and the supermarket's settlement, which sends a shop id): places an unpaid order.
        b.on("api/createorder", r -> {
            JsonObject u = r.me();
            if (r.l("shop_id") > 0) {
                return Trade.createShopOrder(this, u, r);
            }
            String items = r.s("items");
            JsonArray lines = items.startsWith("[") ? JsonParser.parseString(items).getAsJsonArray()
                    : js(Collections.singletonList(o("item_id", r.l("item_id"), "num", r.i("num")))).getAsJsonArray();
            JsonObject ord = placeOrder(u, lines, r);
            int ppq = Math.max(0, r.i("ppq_fee"));   // 分润金 comes from the withdrawable rebate, ccq_fee from the balance
            int off = Math.max(0, r.i("ccq_fee")) + ppq;
            if (off - ppq > num(u, "balance") || ppq > num(u, "cash_withdrawal_rebate")) {
                throw fail("余额不足");
            }
            ord.addProperty("deduct", off);
            ord.addProperty("ppq", ppq);
            return o("order_id", lng(ord, "order_id"), "total_fee", totalFee(ord), "pay_fee", Math.max(0, totalFee(ord) - off),
                    "pay_type", "", "pay_method", 0);
        });

        // Pay requests: the order is checked and the payment's parameters are made; the payment
        // itself is the pay SDK's, which here never completes, so the order stays unpaid. An order
        // fully paid from the balance is paid at once: status 10000.
        b.on("api/wechatpay", r -> payRequest(r, "wxpay"));
        b.on("api/alipay", r -> payRequest(r, "alipay"));
    }

    Object payRequest(Req r, String channel) {
        JsonObject u = r.me();
        JsonObject ord = anyOrder(r);
        if (!"NOTPAY".equals(str(ord, "state"))) {
            throw fail("订单已支付或已取消");
        }
        int total = totalFee(ord);
        int ppq = Math.max(Math.max(0, r.i("ppq_fee")), num(ord, "ppq"));
        // the supermarket sends its credits discount (already off the order) as decrease
        int off = Math.max(0, r.i("ccq_fee")) + ppq + Math.max(0, r.i("decrease") - num(ord, "ccq_fee"));
        off = Math.max(off, num(ord, "deduct"));
        if (off - ppq > num(u, "balance") || ppq > num(u, "cash_withdrawal_rebate")) {
            throw fail("余额不足");
        }
        if (off >= total) {
            ppq = Math.min(ppq, total);   // the rebate pays its part, the balance the rest
            u.addProperty("cash_withdrawal_rebate", num(u, "cash_withdrawal_rebate") - ppq);
            u.addProperty("balance", num(u, "balance") - (total - ppq));
            u.addProperty("account_balance", num(u, "balance"));
            ord.addProperty("balance", total);
            markPaid(ord, "balance");
            return whole(10000, "支付成功", orderItem(ord));
        }
        int due = total - off;
        String nonce = Long.toHexString(b.random.nextLong());
        ord.addProperty("pay_channel", channel);
        if (channel.equals("alipay")) {
            // The order string has a placeholder app id and no sign or sign_type field, unlike
            // Alipay's app payment, which takes only an order string signed with the merchant's
            // key.
            return o("ali", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + str(ord, "order_id") + "\",\"total_amount\":\""
                    + money(due) + "\"}&charset=utf-8&method=alipay.trade.app.pay&nonce=" + nonce, "order_id", str(ord, "order_id"), "price", due);
        }
        // paySign and sign are only the nonce in upper case, and prepayid is built here from the
        // order id, unlike WeChat Pay's app request, whose prepayid comes from WeChat's order API
        // and whose sign is computed over appid, partnerid, prepayid, package, noncestr and
        // timestamp.
        return o("appid", "YOUR_WX_APP_ID", "partnerid", "YOUR_WX_PARTNER_ID", "prepayid", "wx" + str(ord, "order_id") + nonce.substring(0, 6),
                "noncestr", nonce, "timestamp", String.valueOf(b.now()), "package", "Sign=WXPay", "paySign", nonce.toUpperCase(),
                "sign", nonce.toUpperCase(), "order_id", str(ord, "order_id"), "price", due);
    }

    // A paid order goes on to delivery. Membership is not given here: it is bought, and no payment
    // through this stand-in makes a member.
    void markPaid(JsonObject ord, String payType) {
        ord.addProperty("state", "PENDING");
        ord.addProperty("pay_type", payType);
        ord.addProperty("pay_time", b.now());
    }

    // ================================================================== addresses

    void addresses() {
        b.on("api/addressList", r -> {
            long uid = lng(r.me(), "user_id");
            return sorted(b.rows("addresses", x -> lng(x, "user_id") == uid), (x, y) -> num(y, "is_def") - num(x, "is_def"));
        });

        // Adds (address_id 0) or edits an address; the phone comes AES-encrypted as AddrManagementActivity sends it.
        b.on("api/saveaddress", r -> {
            long uid = lng(r.me(), "user_id");
            String phone = Backend.aesPlain(r.s("telephone", "phone", "mobile"));
            String name = r.s("username", "name");
            if (name.isEmpty()) {
                throw fail("请填写收货人");
            }
            if (!phone.matches("1\\d{10}|\\d{3,4}-?\\d{7,8}")) {
                throw fail("请填写正确的手机号");
            }
            if (r.s("province").isEmpty() || r.s("adrdetail", "address").isEmpty()) {
                throw fail("请填写完整的地址");
            }
            long id = r.l("address_id");
            JsonObject a = id > 0 ? b.first("addresses", x -> lng(x, "address_id") == id && lng(x, "user_id") == uid) : null;
            if (id > 0 && a == null) {
                throw fail("地址不存在");
            }
            if (a == null) {
                a = b.insert("addresses", o("address_id", b.nextId("addresses", "address_id", 0), "user_id", uid));
            }
            boolean first = b.rows("addresses", x -> lng(x, "user_id") == uid).size() == 1;
            a.addProperty("username", name);
            a.addProperty("telephone", phone);
            for (String k : new String[]{"province", "city", "county", "street"}) {
                a.addProperty(k, r.s(k));
            }
            a.addProperty("adrdetail", r.s("adrdetail", "address"));
            int def = first ? 1 : r.i("is_def");
            if (def == 1) {
                for (JsonObject x : b.rows("addresses", x -> lng(x, "user_id") == uid)) {
                    x.addProperty("is_def", 0);
                }
            }
            a.addProperty("is_def", def);
            return a;
        });

        b.on("api/deladdress", r -> {
            long uid = lng(r.me(), "user_id");
            long id = r.l("address_id");
            JsonObject a = b.first("addresses", x -> lng(x, "address_id") == id && lng(x, "user_id") == uid);
            if (a == null) {
                throw fail("地址不存在");
            }
            b.remove("addresses", x -> x == a);
            if (num(a, "is_def") == 1) {
                List<JsonObject> rest = b.rows("addresses", x -> lng(x, "user_id") == uid);
                if (!rest.isEmpty()) {
                    rest.get(0).addProperty("is_def", 1);
                }
            }
            return o("address_id", id);
        });
    }

    // ================================================================== the Me tab: invoices, feedback, uploads

    void mine() {
        b.on("code:get.my.info.invoices", r -> {
            long uid = lng(r.me(), "user_id");
            return sorted(b.rows("invoices", x -> lng(x, "user_id") == uid), (x, y) -> num(y, "is_def") - num(x, "is_def"));
        });

        b.on("code:add.my.info.invoices code:edit.my.info.invoices", r -> {
            long uid = lng(r.me(), "user_id");
            String name = r.s("name", "title");
            String type = r.s("invoices_type", "type");
            if (name.isEmpty()) {
                throw fail("请填写发票抬头");
            }
            if ("corporate".equals(type) && r.s("tax_number").isEmpty()) {
                throw fail("请填写纳税人识别号");
            }
            JsonObject inv;
            if (r.s("code").startsWith("edit")) {
                inv = b.first("invoices", x -> lng(x, "user_id") == uid && lng(x, "invoices_id") == r.l("invoices_id", "id"));
                if (inv == null) {
                    throw fail("发票抬头不存在");
                }
            } else {
                inv = b.insert("invoices", o("invoices_id", b.nextId("invoices", "invoices_id", 0), "user_id", uid));
            }
            inv.addProperty("invoices_type", type.isEmpty() ? "personal" : type);
            inv.addProperty("name", name);
            for (String k : new String[]{"telephone", "tax_number", "business_address", "bank", "bank_account"}) {
                inv.addProperty(k, r.s(k));
            }
            if (r.i("is_def") == 1) {
                for (JsonObject x : b.rows("invoices", x -> lng(x, "user_id") == uid)) {
                    x.addProperty("is_def", 0);
                }
            }
            inv.addProperty("is_def", r.i("is_def"));
            return inv;
        });

        b.on("code:del.my.info.invoices", r -> {
            long uid = lng(r.me(), "user_id");
            long id = r.l("invoices_id", "id");
            if (b.first("invoices", x -> lng(x, "user_id") == uid && lng(x, "invoices_id") == id) == null) {
                throw fail("发票抬头不存在");
            }
            b.remove("invoices", x -> lng(x, "user_id") == uid && lng(x, "invoices_id") == id);
            return o("invoices_id", id);
        });

        b.on("code:set.user_feedback", r -> {
            JsonObject u = r.me();
            String content = r.s("content").trim();
            if (content.isEmpty()) {
                throw fail("请填写反馈内容");
            }
            return b.insert("feedback", o("id", b.nextId("feedback", "id", 0), "user_id", lng(u, "user_id"), "content", content,
                    "feedback_pic", r.s("feedback_pic", "pics"), "phone", r.s("phone", "contact"), "order_id", r.s("order_id"), "time", b.now()));
        });

        // Uploads: each file part is kept and served back under uploads/; data is its URL.
        b.on("api/upload api/uploadQiniu", r -> {
            if (r.files.isEmpty()) {
                throw fail("请选择图片");
            }
            return r.files.size() == 1 ? r.files.get(0) : String.join(",", r.files);
        });

        b.on("api/exception_report api/appLifeCycleInfo", r -> o("received", true));

        // The code pictures: a PNG of a real QR code of what its scanner expects. A shop's code (pid
        // shop-<id>, the barter QR code page) holds the shop id, which the barter scan (扫一扫) pays;
        // a share poster's code (pid: the sharer, item_id: a goods) holds the app link to that goods
        // (or to the app) with the sharer.
        b.on("wechatapi/qrcodeByItemId2 wechatapi/qrcodeByPid2", r -> {
            String pid = r.s("pid").replace("user-", "");
            String goods = r.l("item_id") > 0 ? "goods_id=" + r.l("item_id") + "&" : "";
            return codePicture(pid.startsWith("shop-") ? pid.substring(5) : "velrilia://app/open?" + goods + "share_id=" + pid);
        });
    }

    static byte[] codePicture(String text) throws Exception {
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(code.getWidth(), code.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                img.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ================================================================== reviews

    List<JsonObject> reviewList(List<JsonObject> reviews, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rv : sorted(reviews, (x, y) -> Long.compare(lng(y, "created"), lng(x, "created")))) {
            out.add(review(rv, viewer));
        }
        return out;
    }

    JsonObject review(JsonObject rv, JsonObject viewer) {
        JsonObject author = userById(lng(rv, "user_id"));
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject s : sorted(b.rows("reviews", x -> lng(x, "parent_id") == lng(rv, "rate_id")), (x, y) -> Long.compare(lng(x, "created"), lng(y, "created")))) {
            subs.add(subReview(s));
        }
        String pics = str(rv, "rate_pic");
        boolean praised = false;
        for (JsonElement e : arr(rv, "praise")) {
            praised |= viewer != null && e.getAsLong() == lng(viewer, "user_id");
        }
        return o("rate_id", str(rv, "rate_id"), "parent_id", str(rv, "parent_id"), "content", str(rv, "content"),
                "created", date(lng(rv, "created")), "nickname", str(author, "nickname"), "headimgurl", str(author, "icon"),
                "item_spec_desc", str(rv, "item_spec_desc"), "rate_pic", pics, "rate_pic_num", pics.isEmpty() ? 0 : pics.split(",").length,
                "praise_num", arr(rv, "praise").size(), "is_praise", praised ? 1 : 0, "sub_num", subs.size(),
                "subCommentList", slice(subs, 0, 3), "item_id", lng(rv, "item_id"));
    }

    JsonObject subReview(JsonObject s) {
        JsonObject author = userById(lng(s, "user_id"));
        return o("rate_id", str(s, "rate_id"), "parent_id", str(s, "parent_id"), "content", str(s, "content"),
                "created", date(lng(s, "created")), "nickname", str(author, "nickname"), "headimgurl", str(author, "icon"));
    }

    JsonObject reviewOrFail(long id) {
        JsonObject rv = b.byId("reviews", "rate_id", id);
        if (rv == null) {
            throw fail("评价不存在");
        }
        return rv;
    }

    void reviews() {
        b.on("code:get.product.reviews", r -> {
            long id = r.l("item_id", "goods_id", "id");
            List<JsonObject> all = reviewList(b.rows("reviews", x -> lng(x, "item_id") == id && lng(x, "parent_id") == 0), r.user());
            if (r.s("type").equals("pic")) {
                all.removeIf(x -> str(x, "rate_pic").isEmpty());
            }
            return r.has("page") ? page(all, r.i("page"), 10) : all;
        });

        b.on("code:get.product_part_reviews", r -> Collections.singletonList(review(reviewOrFail(r.l("rate_id", "id")), r.user())));

        b.on("code:get.sub_review", r -> {
            long id = r.l("rate_id", "parent_id", "id");
            reviewOrFail(id);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : sorted(b.rows("reviews", x -> lng(x, "parent_id") == id), (x, y) -> Long.compare(lng(x, "created"), lng(y, "created")))) {
                out.add(subReview(s));
            }
            return out;
        });

        b.on("code:set.trade_praise code:cancel.trade_praise", r -> {
            long uid = lng(r.me(), "user_id");
            JsonObject rv = reviewOrFail(r.l("rate_id", "id"));
            JsonArray praise = arr(rv, "praise");
            JsonArray next = new JsonArray();
            for (JsonElement e : praise) {
                if (e.getAsLong() != uid) {
                    next.add(e);
                }
            }
            boolean on = r.s("code").startsWith("set");
            if (on) {
                next.add(uid);
            }
            rv.add("praise", next);
            return o("rate_id", lng(rv, "rate_id"), "praise_num", next.size(), "is_praise", on ? 1 : 0);
        });

        // A review of every goods line of a received order; the order then counts as reviewed.
        b.on("code:set.order_review", r -> {
            JsonObject u = r.me();
            JsonObject ord = anyOrder(r);
            String content = r.s("content").trim();
            if (content.isEmpty()) {
                throw fail("请填写评价内容");
            }
            if (!"WAIT_RATE".equals(str(ord, "state")) && !("DONE".equals(str(ord, "state")) && num(ord, "is_rate") == 0)) {
                throw fail("该订单不能评价");
            }
            long firstId = 0;
            for (JsonObject l : lines(ord)) {
                long id = b.nextId("reviews", "rate_id", 0);
                firstId = firstId == 0 ? id : firstId;
                b.insert("reviews", o("rate_id", id, "item_id", lng(l, "item_id"), "user_id", lng(u, "user_id"), "order_id", lng(ord, "order_id"),
                        "parent_id", 0, "content", content, "rate_pic", r.s("rate_pic", "pictures", "pics"), "item_spec_desc", str(l, "attribute_value"),
                        "created", b.now(), "praise", new JsonArray()));
            }
            ord.addProperty("is_rate", 1);
            ord.addProperty("rate_id", firstId);
            ord.addProperty("state", "DONE");
            return o("rate_id", firstId, "order_id", lng(ord, "order_id"));
        });

        b.on("code:set.order_sub_review", r -> {
            JsonObject u = r.me();
            JsonObject parent = reviewOrFail(r.l("rate_id", "parent_id", "id"));
            String content = r.s("content").trim();
            if (content.isEmpty()) {
                throw fail("请填写回复内容");
            }
            return subReview(b.insert("reviews", o("rate_id", b.nextId("reviews", "rate_id", 0), "item_id", lng(parent, "item_id"),
                    "user_id", lng(u, "user_id"), "order_id", 0, "parent_id", lng(parent, "rate_id"), "content", content, "rate_pic", "",
                    "item_spec_desc", "", "created", b.now(), "praise", new JsonArray())));
        });
    }

    // ================================================================== coupons

    JsonObject couponView(JsonObject c, JsonObject uc, JsonObject viewer) {
        long cardId = lng(c, "card_id");
        int mine = viewer == null ? 0 : b.rows("user_coupons", x -> lng(x, "user_id") == lng(viewer, "user_id") && lng(x, "card_id") == cardId).size();
        int taken = b.rows("user_coupons", x -> lng(x, "card_id") == cardId).size();
        JsonObject v = without(c, "new_customer", "item_ids");
        v.addProperty("user_card_id", uc == null ? 0 : lng(uc, "user_card_id"));
        v.addProperty("user_id", viewer == null ? 0 : lng(viewer, "user_id"));
        v.addProperty("status", uc == null ? 0 : num(uc, "status"));
        v.addProperty("receive", mine >= num(c, "get_limit") ? "1" : "0");
        v.addProperty("count", taken);
        v.addProperty("count_user", mine);
        v.addProperty("can_use_num", Math.max(0, num(c, "get_limit") - mine));
        v.addProperty("cid", cardId);
        v.addProperty("ud_begin_date", uc == null ? lng(c, "begin_date") : lng(uc, "get_time"));
        v.addProperty("ud_end_date", lng(c, "end_date"));
        v.addProperty("time_limit", date(lng(c, "begin_date")).substring(0, 10) + " - " + date(lng(c, "end_date")).substring(0, 10));
        v.addProperty("use_bound", arr(c, "item_ids").size() == 0 ? 0 : 1);
        v.addProperty("is_selected", false);
        return v;
    }

    /** Gives the user a coupon (claim), within its per-user limit and its stock. */
    JsonObject claim(JsonObject u, long cardId) {
        JsonObject c = b.byId("coupons", "card_id", cardId);
        if (c == null) {
            throw fail("优惠券不存在");
        }
        if (lng(c, "end_date") < b.now()) {
            throw fail("优惠券已过期");
        }
        if (num(c, "new_customer") == 1 && num(u, "new_user") != 1) {
            throw fail("仅限新用户领取");
        }
        int mine = b.rows("user_coupons", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "card_id") == cardId).size();
        if (mine >= num(c, "get_limit")) {
            throw fail("您已领取过该优惠券");
        }
        if (b.rows("user_coupons", x -> lng(x, "card_id") == cardId).size() >= num(c, "quantity")) {
            throw fail("优惠券已领完");
        }
        JsonObject uc = b.insert("user_coupons", o("user_card_id", b.nextId("user_coupons", "user_card_id", 0), "user_id", lng(u, "user_id"),
                "card_id", cardId, "status", 1, "get_time", b.now()));
        return couponView(c, uc, u);
    }

    void coupons() {
        b.on("code:get.new.customer.kaquan.list", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.rows("coupons", x -> num(x, "new_customer") == 1)) {   // with the user's claim, if any (its status)
                out.add(couponView(c, u == null ? null : b.first("user_coupons", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "card_id") == lng(c, "card_id")), u));
            }
            return out;
        });

        b.on("api/getyouhuiquan", r -> {
            JsonObject u = r.me();
            String ids = r.s("card_ids", "card_id", "cardId", "id");
            if (ids.isEmpty()) {
                if (r.s("type").equals("new_customer") || r.has("new_customer")) {
                    List<JsonObject> got = new ArrayList<>();
                    for (JsonObject c : b.rows("coupons", x -> num(x, "new_customer") == 1)) {
                        got.add(claim(u, lng(c, "card_id")));
                    }
                    return got;
                }
                throw fail("请选择优惠券");
            }
            List<JsonObject> got = new ArrayList<>();
            for (String id : ids.replace("[", "").replace("]", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    got.add(claim(u, toLong(id.trim())));
                }
            }
            return got.size() == 1 ? got.get(0) : got;
        });

        // The user's coupons by state: action "unused" (or 1), "used" (2), "expired" (3).
        b.on("code:get.unused.kaquan code:get.used.kaquan code:get.expired.kaquan", r -> {
            JsonObject u = r.me();
            String a = r.s("code").replace("get.", "").replace(".kaquan", "");
            int want = a.equals("used") ? 2 : a.equals("expired") ? 3 : 1;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : b.rows("user_coupons", x -> lng(x, "user_id") == lng(u, "user_id"))) {
                JsonObject c = b.byId("coupons", "card_id", lng(uc, "card_id"));
                int state = num(uc, "status") == 2 ? 2 : lng(c, "end_date") < b.now() ? 3 : 1;
                if (state == want) {
                    out.add(couponView(c, uc, u));
                }
            }
            return out;
        });

        b.on("code:get.recommended.kaquan", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.rows("coupons", x -> num(x, "new_customer") == 0 && lng(x, "end_date") > b.now())) {
                out.add(couponView(c, null, u));
            }
            return out;
        });

        b.on("code:get_my_kaquan_by_item_id", r -> {
            JsonObject u = r.me();
            long item = r.l("item_id", "goods_id");
            JsonObject g = goods(item);
            long gid = g == null ? item : lng(g, "item_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject uc : b.rows("user_coupons", x -> lng(x, "user_id") == lng(u, "user_id") && num(x, "status") == 1)) {
                JsonObject c = b.byId("coupons", "card_id", lng(uc, "card_id"));
                boolean fits = arr(c, "item_ids").size() == 0;
                for (JsonElement e : arr(c, "item_ids")) {
                    fits |= e.getAsLong() == gid;
                }
                if (fits && lng(c, "end_date") > b.now()) {
                    out.add(couponView(c, uc, u));
                }
            }
            return out;
        });

        b.on("code:get_coupon_products", r -> {
            JsonObject c = b.byId("coupons", "card_id", r.l("card_id", "id"));
            if (c == null) {
                throw fail("优惠券不存在");
            }
            List<JsonObject> gs = arr(c, "item_ids").size() == 0 ? mallGoods() : goodsByIds(arr(c, "item_ids"));
            return cards(slice(gs, r.i("offset", "line"), 20));
        });
    }

    // ================================================================== member packs

    List<JsonObject> memberGoods() {
        return sorted(b.rows("goods", g -> num(g, "goodsType") == 1 || num(g, "goodsType") == 2),
                (x, y) -> Long.compare(lng(x, "category_id"), lng(y, "category_id")));
    }

    List<JsonObject> packs() {
        return b.rows("goods", g -> num(g, "goodsType") == 5);
    }

    void member() {
        b.on("code:big_gift_item", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : packs()) {
                JsonObject c = card(g);
                c.addProperty("tags", str(g, "tags"));
                c.addProperty("text", str(g, "desc"));       // MemberPackCommendEntity: the description and the line above the name
                c.addProperty("top_text", str(g, "tags"));
                out.add(c);
            }
            return slice(out, 0, 1);
        });

        b.on("code:big_gift_items", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : packs()) {
                JsonObject c = card(g);
                c.add("bigItemsList", arr(g, "bigItems"));
                c.addProperty("text", str(g, "desc"));       // MemberPackListEntity's description
                out.add(c);
            }
            return out;
        });

        b.on("code:big_gift_page_pics", r -> b.table("gift_page_pics"));

        b.on("code:get.withdrawal_assistanc", r -> {
            String type = r.s("type", "id");
            String text = str(b.obj("rules"), type.isEmpty() ? "2" : type);
            return Collections.singletonList(o("type", type, "text", text.isEmpty() ? "暂无说明" : text, "title", "说明"));
        });

        b.on("code:data.list.big_group", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gp : b.rows("gift_groups", null)) {
                JsonObject v = without(gp, "items");
                v.addProperty("num", arr(gp, "items").size());
                out.add(v);
            }
            return out;
        });

        b.on("code:data.list.big_group_items", r -> {
            JsonObject gp = b.byId("gift_groups", "activity_id", r.l("activity_id", "id"));
            if (gp == null) {
                throw fail("礼包不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : goodsByIds(arr(gp, "items"))) {
                out.add(o("item_id", lng(g, "item_id"), "item_name", str(g, "item_name"), "title", str(gp, "title"), "pics", pic(g),
                        "icon", str(gp, "icon"), "market_price", num(g, "market_price"), "price", num(g, "price"),
                        "total_free", num(gp, "total_free"), "activity_id", num(gp, "activity_id"), "is_select", false));
            }
            return out;
        });

        // The member shop's lists (weekly picks, finds): member goods, 20 from "line" (MemberZoneListBean).
        b.on("code:data.list.component_vip_weekly_update code:data.list.component_vip_find_good", r -> {
            List<JsonObject> gs = b.rows("goods", g -> num(g, "goodsType") == 1 || num(g, "goodsType") == 2);
            if (r.s("code").endsWith("weekly_update")) {
                gs = sorted(gs, (x, y) -> num(y, "sales") - num(x, "sales"));
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : slice(gs, r.i("line", "offset"), 20)) {
                JsonObject c = card(g);
                c.addProperty("group_price", num(g, "price") * 9 / 10);
                out.add(c);
            }
            return out;
        });

        // Member rights: the article tabs and each tab's articles.
        b.on("api/wechatarticle", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : b.rows("article_tabs", null)) {
                out.add(pick(t, "id", "article_text", "article_link"));
            }
            return out;
        });
        b.on("api/wechatarticlelist", r -> {
            long tab = r.l("id", "type");
            return b.rows("articles", a -> tab == 0 || lng(a, "tab") == tab);
        });

        // The app's server settings (ServerConfigModel), those the app reads; the offered app
        // version, its download link and the mini-program id come from app_version.
        b.on("code:get.app.config", r -> o("homePage", "",
                "android_version_code", str(b.obj("app_version"), "android_version_code"),
                "android_update_force", num(b.obj("app_version"), "android_update_force"),
                "android_link", b.base + str(b.obj("app_version"), "android_link"),
                "android_link_text", str(b.obj("app_version"), "android_link_text"),
                "location_interval", 600, "is_showsearch", 1, "nologin_balance", 0, "customerId", "kefu_service", "minipId", str(b.obj("app_version"), "minipId"),
                "goodsDetail", "", "big_group_path", "", "red_pack_path", "",
                "biggroup_background_color", "#FFFFFF"));

        // Member zones: tabs, their goods and the discount bands.
        b.on("code:get.member.zone.tab", r -> b.table("member_zones"));
        // Each item's title is its band's title (the fragment finds the band in view by it).
        b.on("code:data.list.component_vip_items", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : slice(memberGoods(), r.i("line", "offset", "position"), 20)) {
                JsonObject c = card(g);
                c.addProperty("title", str(b.byId("categories", "category_id", lng(g, "category_id")), "category_name"));
                out.add(c);
            }
            return out;
        });

        // The member zone's bands: one per category; "position" is the offset where the band's goods
        // end in the zone list (where the next band starts: the fragment scrolls tab n to band n-1's).
        b.on("code:vip_zone_discount code:group_zone_discount", r -> {
            List<JsonObject> goods = memberGoods();
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < goods.size(); i++) {
                long cat = lng(goods.get(i), "category_id");
                if (i == goods.size() - 1 || cat != lng(goods.get(i + 1), "category_id")) {
                    out.add(o("id", cat, "category_id", cat, "title", str(b.byId("categories", "category_id", cat), "category_name"),
                            "position", i + 1, "count", goods.size(), "discount", 9));
                }
            }
            return out;
        });
    }
}
