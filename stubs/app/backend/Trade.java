/*
 * Registers request handlers on the given Backend for barter goods and their orders, wallet
 * conversions and withdrawals, a local supermarket with its cart, group buying, and the message
 * lists. Every handler reads and changes the backend's shared JSON tables through b.rows, first,
 * insert and remove, so a change made by one call is seen by later calls. register must run once
 * to attach the handlers. The static helpers barterCancel, barterDelete, createShopOrder and
 * joinGroup each build a short-lived Trade around the Routes' backend so that other routes can
 * reuse them. Money is held in cents, and yuan and cents convert it to and from text; a rejected
 * request throws fail with its message. The payment handlers return parameters built from a random
 * nonce and fixed ids, and none of them marks an order as paid.
 */
package app.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.backend.Backend.Req;
import static app.backend.Backend.arr;
import static app.backend.Backend.date;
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
import static app.backend.Routes.fail;
import static app.backend.Routes.money;
import static app.backend.Routes.whole;

/**
 * The backend stand-in's endpoints for the barter trade, the wallet, the local supermarket and its
 * cart, group buying and the message pages (see {@link Backend}).
 */
final class Trade {
    final Backend b;
    final Routes m;

    private Trade(Backend b, Routes m) {
        this.b = b;
        this.m = m;
    }

    static void register(Backend b, Routes m) {
        Trade t = new Trade(b, m);
        t.barter();
        t.barterTrade();
        t.wallet();
        t.supermarket();
        t.group();
        t.messages();
    }

    static String yuan(long cents) {
        return money(cents);
    }

    static long cents(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan.trim()) * 100);
        } catch (Exception e) {
            return 0;
        }
    }

    // ================================================================== barter: browsing and publishing

    JsonObject shopOf(long userId) {
        return b.first("shops", s -> lng(s, "user_id") == userId);
    }

    JsonObject shop(long id) {
        return b.byId("shops", "id", id);
    }

    static String firstPic(JsonObject g) {
        JsonArray p = arr(g, "pics");
        return p.size() > 0 ? p.get(0).getAsString() : "";
    }

    /** A barter goods item as the barter lists read it (ListEntity, GuojiGoodsEntity, LocalGoodsEntity...). */
    JsonObject barterCard(JsonObject g) {
        JsonObject s = shop(lng(g, "shop_id"));
        JsonObject area = b.byId("areas", "id", lng(g, "area_id"));
        return o("id", str(g, "id"), "item_id", str(g, "id"), "spu_id", str(g, "id"), "name", str(g, "name"), "item_name", str(g, "name"),
                "pics", firstPic(g), "price", num(g, "price"), "price2", num(g, "price"), "cust_price", yuan(num(g, "price")),
                "deposit_cash", num(g, "deposit_cash"), "num", str(g, "num"), "attr_value", str(g, "attr_value"), "attr_spec", str(g, "attr_spec"),
                "address", str(area, "path"), "county_id", str(g, "area_id"), "zone_id", str(g, "zone"),
                "shop_id", str(g, "shop_id"), "shop_name", str(s, "name"), "logo_url", str(s, "logo_url"));
    }

    List<JsonObject> onSale(java.util.function.Predicate<JsonObject> keep) {
        return b.rows("barter_goods", g -> "trading".equals(str(g, "status")) && (keep == null || keep.test(g)));
    }

    /** True when the area is the given one or lies under it. */
    boolean within(long areaId, long ancestor) {
        for (int guard = 0; areaId != 0 && guard < 10; guard++) {
            if (areaId == ancestor) {
                return true;
            }
            areaId = lng(b.byId("areas", "id", areaId), "parent_id");
        }
        return false;
    }

    List<JsonObject> areaChildren(long parent, String zone) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : b.rows("areas", x -> lng(x, "parent_id") == parent && (zone == null || zone.equals(str(x, "zone"))))) {
            out.add(o("id", str(a, "id"), "label", str(a, "label"), "title", str(a, "label"), "parent_id", str(a, "parent_id"),
                    "path", str(a, "path")));
        }
        return out;
    }

    List<JsonObject> goodsIn(Req r, String zone) {
        long pid = r.l("pid", "city_id", "county_id", "state_id");
        long cat = r.l("category_id", "class_id");
        String name = r.s("name", "keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : onSale(x -> zone.equals(str(x, "zone")))) {
            if ((pid == 0 || within(lng(g, "area_id"), pid)) && (cat == 0 || lng(g, "category_id") == cat || parentClass(lng(g, "category_id")) == cat)
                    && (name.isEmpty() || str(g, "name").contains(name))) {
                out.add(barterCard(g));
            }
        }
        return out;
    }

    String className(long classId) {
        for (JsonObject c : b.rows("barter_classes", null)) {
            for (JsonObject s : list(arr(c, "list"))) {
                if (lng(s, "category_id") == classId) {
                    return str(c, "title") + "/" + str(s, "title");
                }
            }
        }
        return "";
    }

    long parentClass(long classId) {
        for (JsonObject c : b.rows("barter_classes", null)) {
            for (JsonObject s : list(arr(c, "list"))) {
                if (lng(s, "category_id") == classId) {
                    return lng(c, "category_id");
                }
            }
        }
        return 0;
    }

    /** A page in the paginator's shape: {data:[...], total, current_page, last_page, per_page}. */
    static JsonObject paged(List<JsonObject> all, int page, int size) {
        int p = Math.max(1, page);
        return o("data", page(all, p - 1, size), "total", all.size(), "current_page", p, "per_page", size,
                "last_page", Math.max(1, (all.size() + size - 1) / size));
    }

    JsonObject myData(JsonObject u) {
        long uid = lng(u, "user_id");
        JsonObject s = shopOf(uid);
        List<JsonObject> goods = s == null ? new ArrayList<JsonObject>() : b.rows("barter_goods", g -> lng(g, "shop_id") == lng(s, "id"));
        List<JsonObject> orders = b.rows("barter_orders", o -> lng(o, "buyer_id") == uid);
        return o("shop_info", o("id", s == null ? 0 : lng(s, "id"), "shop_name", str(s, "name"), "logo_url", str(s, "logo_url"),
                "address", str(s, "address"), "audit_status", s == null ? "" : str(s, "audit_status"), "is_shop", num(u, "is_shop"),
                "is_barter", num(u, "is_barter")),
                "my_goods", o("ing", count(goods, "ing"), "success", count(goods, "trading"), "already", count(goods, "done"), "reject", count(goods, "reject")),
                "my_order", o("notpay", count(orders, "notpay"), "payed", count(orders, "trading"), "done", count(orders, "done"), "audit", count(orders, "refund")));
    }

    static int count(List<JsonObject> rows, String status) {
        int n = 0;
        for (JsonObject x : rows) {
            n += status.equals(str(x, "status")) ? 1 : 0;
        }
        return n;
    }

    JsonObject merchant(Req r) {
        JsonObject u = r.me();
        JsonObject s = shopOf(lng(u, "user_id"));
        if (num(u, "is_shop") != 2 || s == null) {
            throw fail("请先入驻易货商家");
        }
        return s;
    }

    void barter() {
        // The user's merchant data (MyDataEntity) together with the user's detail.
        b.on("user/getMyInfo exchange/my_barter", r -> {
            JsonObject d = m.userDetail(r.me());
            for (java.util.Map.Entry<String, JsonElement> e : myData(r.me()).entrySet()) {
                d.add(e.getKey(), e.getValue());
            }
            return d;
        });

        // The Me tab's barter entry: "false" (as text) when the user may not use the barter trade.
        b.on("exchange/exch", r -> {
            JsonObject u = r.me();
            if (num(u, "is_barter") == 1 || num(u, "is_shop") == 2 || num(u, "foreman_level") > 0) {
                return "true";
            }
            return whole(200, "暂无易货权限，请联系客服开通", "false");
        });

        b.on("exchange/banner", r -> o("data", b.table("barter_banners"), "total", b.table("barter_banners").size()));
        b.on("exchange/zone", r -> b.table("barter_tabs"));
        b.on("exchange/rota", r -> {
            List<String> lines = new ArrayList<>();
            for (JsonObject o : sorted(b.rows("barter_orders", x -> !"cancel".equals(str(x, "status")) && !"notpay".equals(str(x, "status"))),
                    (x, y) -> Long.compare(lng(y, "create_time"), lng(x, "create_time")))) {
                JsonObject g = b.byId("barter_goods", "id", lng(o, "item_id"));
                JsonObject buyer = m.userById(lng(o, "buyer_id"));
                lines.add(str(buyer, "nickname") + " 易货了 " + str(g, "name"));
            }
            lines.add("以物易物，盘活库存，欢迎入驻易货商家");
            return lines;
        });

        b.on("exchange/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject g : sorted(onSale(null), (x, y) -> Long.compare(lng(y, "refresh_time"), lng(x, "refresh_time")))) {
                all.add(barterCard(g));
            }
            return r.has("page") ? page(all, Math.max(0, r.i("page") - 1), 10) : all;
        });

        // Regions: the international zone's countries (state_*) and the domestic tree (province/city).
        // Regions: at the top the international zone's (state_*) or the domestic tree's roots; below, any area's children.
        b.on("exchange/state_category exchange/list_by_state", r -> areaChildren(r.l("pid", "city_id", "id"), r.l("pid", "city_id", "id") == 0 ? "guoji" : null));
        b.on("exchange/espier_address exchange/list_by_province", r -> areaChildren(r.l("pid", "city_id", "id"), r.l("pid", "city_id", "id") == 0 ? "local" : null));
        b.on("exchange/goods_list_by_state", r -> paged(goodsIn(r, "4"), r.i("page"), 20));
        b.on("exchange/goods_list_by_city", r -> paged(goodsIn(r, "5"), r.i("page"), 20));

        b.on("exchange/local_category", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.rows("barter_classes", null)) {
                out.add(o("id", str(c, "category_id"), "category_id", num(c, "category_id"), "title", str(c, "title"), "check", false));
            }
            return out;
        });
        // The classes; with a shop_id also that shop's data and its goods count (CaregoryTabEntity).
        b.on("exchange/category_list", r -> {
            long shopId = r.l("shop_id");
            if (shopId == 0) {
                return o("list", b.table("barter_classes"));
            }
            JsonObject s = shop(shopId);
            if (s == null) {
                throw fail("店铺不存在");
            }
            return o("list", b.table("barter_classes"), "goods_num", onSale(x -> lng(x, "shop_id") == shopId).size(),
                    "shop_info", o("shop_id", str(s, "id"), "name", str(s, "name"), "logo_url", str(s, "logo_url"), "address", str(s, "address")));
        });
        b.on("exchange/list_by_category_id_limit", r -> {
            long cat = r.l("category_id");
            long shopId = r.l("shop_id");
            String zone = r.s("zone_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : onSale(x -> (cat == 0 || lng(x, "category_id") == cat || parentClass(lng(x, "category_id")) == cat)
                    && (shopId == 0 || lng(x, "shop_id") == shopId) && (zone.isEmpty() || zone.equals(str(x, "zone"))))) {
                out.add(barterCard(g));
            }
            return r.has("page_no") ? page(out, Math.max(0, r.i("page_no") - 1), r.i("page_size") > 0 ? r.i("page_size") : 10) : out;
        });
        b.on("exchange/detail exchange/goods_info exchange/local_goods_info", r -> {
            JsonObject g = b.byId("barter_goods", "id", r.l("item_id", "id"));
            if (g == null) {
                throw fail("商品不存在");
            }
            JsonObject s = shop(lng(g, "shop_id"));
            JsonObject u = r.user();
            JsonObject fav = u == null ? null : b.first("barter_favs", f -> lng(f, "user_id") == lng(u, "user_id") && "item".equals(str(f, "value")) && lng(f, "target_id") == lng(g, "id"));
            List<JsonObject> specs = new ArrayList<>();
            specs.add(o("key", "规格", "value", str(g, "attr_spec")));
            specs.add(o("key", "单位", "value", str(g, "attr_value")));
            JsonObject area = b.byId("areas", "id", lng(g, "area_id"));
            JsonObject province = area;   // the area's region under the country (or continent)
            while (province != null && lng(b.byId("areas", "id", lng(province, "parent_id")), "parent_id") != 0) {
                province = b.byId("areas", "id", lng(province, "parent_id"));
            }
            JsonObject d = o("id", lng(g, "id"), "item_name", str(g, "name"), "name", str(g, "name"), "intro", str(g, "intro"),
                    "shop_id", lng(g, "shop_id"), "shop_name", str(s, "name"), "logo_url", str(s, "logo_url"), "price", num(g, "price"),
                    "address", str(area, "path"), "num", num(g, "num"), "zone_id", str(g, "zone"), "attr_value", str(g, "attr_value"),
                    "attr_spec", str(g, "attr_spec"), "expect_barter", str(g, "expect_barter"), "deposit_cash", num(g, "deposit_cash"),
                    "item_pics", arr(g, "pics"), "pics", arr(g, "pics"), "detail", arr(g, "detail"), "speclist", specs,
                    "total", onSale(x -> lng(x, "shop_id") == lng(g, "shop_id")).size(), "local_intro", arr(g, "detail"),
                    "is_fav", fav == null ? 0 : 1, "fav_id", fav == null ? 0 : lng(fav, "fav_id"), "item", str(g, "name"),
                    "category_id", num(g, "category_id"), "status", str(g, "status"), "reject_reson", str(g, "reject_reason"),
                    "brand", str(g, "brand"), "factory", str(g, "factory"), "rule", str(g, "rule"), "province", str(province, "label"), "city", str(area, "label"),
                    "category", className(lng(g, "category_id")), "local_info", arr(g, "local_info"), "county_id", str(g, "area_id"));
            return d;
        });

        // A barter shop: its data and goods (CaregoryTabEntity-like) for the shop page.
        b.on("exchange/shop_info", r -> {
            long id = r.l("shop_id", "id");
            JsonObject s = shop(id);
            if (s == null) {
                throw fail("店铺不存在");
            }
            JsonObject d = without(s, "user_id");
            d.addProperty("shop_name", str(s, "name"));
            d.addProperty("is_shop", "2");
            d.addProperty("goods_num", onSale(x -> lng(x, "shop_id") == lng(s, "id")).size());
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject g : onSale(x -> lng(x, "shop_id") == lng(s, "id"))) {
                goods.add(barterCard(g));
            }
            d.add("goods", js(goods));
            return d;
        });

        b.on("exchange/search", r -> {
            String name = r.s("name", "keyword").trim();
            if (name.isEmpty()) {
                throw fail("请输入搜索内容");
            }
            long shopId = r.l("shop_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : onSale(x -> (shopId == 0 || lng(x, "shop_id") == shopId) && (str(x, "name").contains(name) || str(x, "expect_barter").contains(name)))) {
                out.add(barterCard(g));
            }
            return out;
        });

        // Publishing: a merchant's new goods go on sale; an edit changes them.
        b.on("exchange/goods_add exchange/local_goods_add", r -> {
            JsonObject s = merchant(r);
            JsonObject g = o("id", b.nextId("barter_goods", "id", 0), "shop_id", lng(s, "id"), "status", "trading",
                    "audit_status", "1", "refresh_num", 0, "refresh_time", b.now(), "create_time", b.now(), "deposit_cash", 0);
            fillGoods(g, r);
            b.insert("barter_goods", g);
            return barterCard(g);
        });

        b.on("exchange/goods_update exchange/goods_edit exchange/local_goods_edit", r -> {
            JsonObject s = merchant(r);
            JsonObject g = b.first("barter_goods", x -> lng(x, "id") == r.l("item_id", "id") && lng(x, "shop_id") == lng(s, "id"));
            if (g == null) {
                throw fail("商品不存在");
            }
            String st = r.s("approve_status", "status");
            if (!st.isEmpty() && !r.has("item_name", "name")) {
                if ("deleted".equals(st)) {
                    b.remove("barter_goods", x -> x == g);
                    return o("id", lng(g, "id"), "status", "deleted");
                }
                g.addProperty("status", "online".equals(st) ? "trading" : "offline".equals(st) ? "instock" : st);
                return barterCard(g);
            }
            fillGoods(g, r);
            return barterCard(g);
        });

        b.on("exchange/refresh", r -> {
            JsonObject s = merchant(r);
            JsonObject g = b.first("barter_goods", x -> lng(x, "id") == r.l("item_id", "id") && lng(x, "shop_id") == lng(s, "id"));
            if (g == null) {
                throw fail("商品不存在");
            }
            if (b.now() - lng(g, "refresh_time") < 3600) {
                throw fail("一小时内只能刷新一次");
            }
            g.addProperty("refresh_time", b.now());
            g.addProperty("refresh_num", num(g, "refresh_num") + 1);
            return whole(200, "刷新成功", barterCard(g));
        });

        b.on("exchange/my_goods", r -> {
            JsonObject s = shopOf(lng(r.me(), "user_id"));
            String st = r.s("status");
            String name = r.s("name");
            List<JsonObject> out = new ArrayList<>();
            if (s != null) {
                for (JsonObject g : b.rows("barter_goods", x -> lng(x, "shop_id") == lng(s, "id")
                        && (st.isEmpty() || st.equals(str(x, "status"))) && (name.isEmpty() || str(x, "name").contains(name)))) {
                    JsonObject area = b.byId("areas", "id", lng(g, "area_id"));
                    out.add(o("id", lng(g, "id"), "name", str(g, "name"), "pics", firstPic(g), "attr_value", str(g, "attr_value"),
                            "address", str(area, "path"), "status", "instock".equals(str(g, "status")) ? "offline" : str(g, "status"),
                            "audit_status", str(g, "audit_status"), "refresh_num", num(g, "refresh_num"), "zone_id", str(g, "zone")));
                }
            }
            // the app's pages of its own goods and orders count from 0
            return r.has("page") ? page(out, r.i("page"), 10) : out;
        });

        // Barter favourites: value "item" or "shop".
        b.on("exchange/item_fav exchange/shop_fav", r -> {
            JsonObject u = r.me();
            boolean item = r.path.endsWith("item_fav");
            long target = item ? r.l("item_id", "id") : r.l("shop_id", "id");
            if ((item ? b.byId("barter_goods", "id", target) : shop(target)) == null) {
                throw fail(item ? "商品不存在" : "店铺不存在");
            }
            String value = item ? "item" : "shop";
            JsonObject f = b.first("barter_favs", x -> lng(x, "user_id") == lng(u, "user_id") && value.equals(str(x, "value")) && lng(x, "target_id") == target);
            if (f == null) {
                f = b.insert("barter_favs", o("fav_id", b.nextId("barter_favs", "fav_id", 0), "user_id", lng(u, "user_id"), "value", value,
                        "target_id", target, "time", b.now()));
            }
            return o("fav_id", lng(f, "fav_id"), "is_fav", 1);
        });

        b.on("exchange/fav_list", r -> {
            JsonObject u = r.me();
            String value = r.s("value", "type").isEmpty() ? "item" : r.s("value", "type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : sorted(b.rows("barter_favs", x -> lng(x, "user_id") == lng(u, "user_id") && value.equals(str(x, "value"))),
                    (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")))) {
                if (value.equals("item")) {
                    JsonObject g = b.byId("barter_goods", "id", lng(f, "target_id"));
                    if (g != null) {
                        JsonObject c = barterCard(g);
                        c.addProperty("fav_id", lng(f, "fav_id"));
                        out.add(c);
                    }
                } else {
                    JsonObject s = shop(lng(f, "target_id"));
                    if (s != null) {
                        out.add(o("fav_id", lng(f, "fav_id"), "shop_id", str(s, "id"), "name", str(s, "name"), "logo_url", str(s, "logo_url"),
                                "address", str(s, "address")));
                    }
                }
            }
            return out;
        });

        b.on("exchange/cancel_fav", r -> {
            JsonObject u = r.me();
            long favId = r.l("fav_id", "id");
            String value = r.s("value");
            JsonObject f = b.first("barter_favs", x -> lng(x, "user_id") == lng(u, "user_id") && (lng(x, "fav_id") == favId
                    || lng(x, "target_id") == favId && value.equals(str(x, "value"))));
            if (f == null) {
                throw fail("收藏不存在");
            }
            b.remove("barter_favs", x -> x == f);
            return o("fav_id", lng(f, "fav_id"), "is_fav", 0);
        });

        b.on("exchange/getMyQrcode", r -> {
            JsonObject u = r.me();
            JsonObject s = shopOf(lng(u, "user_id"));
            return b.base + "wechatapi/qrcodeByPid2?pid=" + (s == null ? "user-" + lng(u, "user_id") : "shop-" + lng(s, "id"));
        });
    }

    void fillGoods(JsonObject g, Req r) {
        String name = r.s("item_name", "name").trim();
        String pics = r.s("pics");
        if (name.isEmpty()) {
            throw fail("请填写商品名称");
        }
        JsonArray picList = pics.startsWith("[") ? JsonParser.parseString(pics).getAsJsonArray() : new JsonArray();
        if (!pics.startsWith("[") && !pics.isEmpty()) {
            for (String p : pics.split(",")) {
                picList.add(p);
            }
        }
        if (picList.size() == 0) {
            throw fail("请上传商品图片");
        }
        g.addProperty("name", name);
        g.add("pics", picList);
        String detail = r.s("detail");
        g.add("detail", detail.startsWith("[") ? JsonParser.parseString(detail) : new JsonArray());
        String info = r.s("local_info");
        g.add("local_info", info.startsWith("[") ? JsonParser.parseString(info) : new JsonArray());
        g.addProperty("price", cents(r.s("price")));
        for (String k : new String[]{"attr_spec", "attr_value", "brand", "factory", "rule", "expect_barter", "intro"}) {
            g.addProperty(k, r.s(k));
        }
        g.addProperty("num", r.i("num"));
        g.addProperty("category_id", r.l("category_id"));
        // zone_id as the app sends it: "[2]" (shop goods), "4" (international), "5" (local).
        String zone = r.s("zone_id").replaceAll("[^0-9]", "");
        g.addProperty("zone", zone.isEmpty() ? "2" : zone);
        long area = 0;
        for (String k : new String[]{"region", "city", "province", "country", "county_id", "city_id", "state_id"}) {
            String v = r.s(k);
            JsonObject named = v.isEmpty() ? null : b.first("areas", x -> str(x, "label").equals(v));
            if (area == 0) {
                area = r.l(k) > 0 ? r.l(k) : named != null ? lng(named, "id") : 0;
            }
        }
        g.addProperty("area_id", area);
    }

    // ================================================================== barter: orders, pay, refunds

    JsonObject barterOrderView(JsonObject o) {
        JsonObject g = b.byId("barter_goods", "id", lng(o, "item_id"));
        JsonObject s = shop(lng(g, "shop_id"));
        return o("order_id", lng(o, "order_id"), "status", str(o, "status"), "order_status", str(o, "status"), "name", str(g, "name"),
                "pics", firstPic(g), "attr_spec", str(g, "attr_spec"), "attr_value", str(g, "attr_value"), "num", num(o, "num"),
                "goods_num", num(o, "num"), "total_fee", num(o, "total_fee"), "pay_fee", num(o, "pay_fee"), "ex_fee", num(o, "ex_fee"),
                "deposit_cash", num(o, "deposit_cash"), "pay_type", str(o, "pay_type"), "shop_id", str(g, "shop_id"), "shop_name", str(s, "name"),
                "address", str(o, "address"), "aftersales_status", str(o, "aftersales_status").isEmpty() ? null : str(o, "aftersales_status"),
                "audit_status", str(o, "audit_status"),
                "create_time", date(lng(o, "create_time")));
    }

    JsonObject barterOrder(JsonObject u, long id) {
        JsonObject o = b.first("barter_orders", x -> lng(x, "order_id") == id && lng(x, "buyer_id") == lng(u, "user_id") && num(x, "deleted") == 0);
        if (o == null) {
            throw fail("订单不存在");
        }
        return o;
    }

    static Object barterCancel(Routes m, JsonObject u, long id) {
        Trade t = new Trade(m.b, m);
        JsonObject o = t.barterOrder(u, id);
        if (!"notpay".equals(str(o, "status"))) {
            throw fail("只能取消未支付的订单");
        }
        o.addProperty("status", "cancel");
        JsonObject g = m.b.byId("barter_goods", "id", lng(o, "item_id"));
        if (g != null) {
            g.addProperty("num", num(g, "num") + num(o, "num"));
        }
        return t.barterOrderView(o);
    }

    static Object barterDelete(Routes m, JsonObject u, long id) {
        Trade t = new Trade(m.b, m);
        JsonObject o = t.barterOrder(u, id);
        String st = str(o, "status");
        if (!"cancel".equals(st) && !"done".equals(st)) {
            throw fail("订单进行中，不能删除");
        }
        o.addProperty("deleted", 1);
        return o("order_id", id);
    }

    Object barterPay(Req r, String channel) {
        JsonObject u = r.me();
        JsonObject o = barterOrder(u, r.l("order_id", "id"));
        if (!"notpay".equals(str(o, "status"))) {
            throw fail("订单已支付或已取消");
        }
        String nonce = Long.toHexString(b.random.nextLong());
        if (channel.equals("alipay")) {
            return o("ali", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"out_trade_no\":\"" + str(o, "order_id") + "\",\"total_amount\":\""
                    + yuan(num(o, "pay_fee")) + "\"}&method=alipay.trade.app.pay&nonce=" + nonce);
        }
        return o("appid", "YOUR_WX_APP_ID", "partnerid", "YOUR_WX_PARTNER_ID", "prepayid", "wx" + str(o, "order_id") + nonce.substring(0, 6),
                "noncestr", nonce, "timestamp", String.valueOf(b.now()), "package", "Sign=WXPay", "paySign", nonce.toUpperCase(), "sign", nonce.toUpperCase());
    }

    void barterTrade() {
        b.on("exchange/my_order", r -> {
            JsonObject u = r.me();
            String st = r.s("status");
            String name = r.s("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : sorted(b.rows("barter_orders", x -> lng(x, "buyer_id") == lng(u, "user_id") && num(x, "deleted") == 0
                    && (st.isEmpty() || st.equals(str(x, "status")) || "ing".equals(st) && "trading".equals(str(x, "status")))),
                    (x, y) -> Long.compare(lng(y, "create_time"), lng(x, "create_time")))) {
                JsonObject v = barterOrderView(o);
                if (name.isEmpty() || str(v, "name").contains(name) || str(v, "order_id").contains(name)) {
                    out.add(v);
                }
            }
            return r.has("page") ? page(out, r.i("page"), 10) : out;
        });

        b.on("exchange/order_detail", r -> {
            JsonObject o = barterOrder(r.me(), r.l("order_id", "id"));
            JsonObject g = b.byId("barter_goods", "id", lng(o, "item_id"));
            JsonObject s = shop(lng(g, "shop_id"));
            JsonObject area = b.byId("areas", "id", lng(g, "area_id"));
            return o("item_data", o("item_id", lng(g, "id"), "name", str(g, "name"), "pics", firstPic(g), "price", num(g, "price"),
                    "attr_spec", str(g, "attr_spec"), "spec", str(g, "attr_value"), "expect_barter", str(g, "expect_barter"), "goods_num", num(o, "num"),
                    "address", str(area, "path"), "shop_id", str(g, "shop_id"), "shop_name", str(s, "name"), "zone_id", str(g, "zone")),
                    "order_data", o("order_id", lng(o, "order_id"), "status", str(o, "status"), "num", num(o, "num"), "total_fee", num(o, "total_fee"),
                    "pay_fee", num(o, "pay_fee"), "ex_fee", num(o, "ex_fee"), "deposit_cash", num(o, "deposit_cash"), "pay_type", str(o, "pay_type"),
                    "create_time", date(lng(o, "create_time")), "remark", str(o, "remark"), "aftersales_status", str(o, "aftersales_status"),
                    "exchange_ratio", "1:1", "expect_barter", str(g, "expect_barter"), "buy_can_barter", "1", "zone_id", str(g, "zone"),
                    "address", str(o, "address"), "receiver_name", str(o, "receiver_name"), "receiver_mobile", str(o, "receiver_mobile")));
        });

        // A barter order: the price is paid from the barter quota, the deposit in cash (unpaid until then).
        b.on("exchange/create", r -> {
            JsonObject u = r.me();
            JsonObject g = b.byId("barter_goods", "id", r.l("item_id", "id"));
            if (g == null || !"trading".equals(str(g, "status"))) {
                throw fail("商品已下架");
            }
            int n = Math.max(1, r.i("num"));
            if (num(g, "num") < n) {
                throw fail("库存不足");
            }
            JsonObject mine = shopOf(lng(u, "user_id"));
            if (mine != null && lng(mine, "id") == lng(g, "shop_id")) {
                throw fail("不能购买自己的商品");
            }
            int total = num(g, "price") * n;
            g.addProperty("num", num(g, "num") - n);
            JsonObject addr = b.byId("addresses", "address_id", r.l("address_id"));
            JsonObject o = b.insert("barter_orders", o("order_id", b.nextId("barter_orders", "order_id", 300000000), "buyer_id", lng(u, "user_id"),
                    "item_id", lng(g, "id"), "num", n, "status", "notpay", "total_fee", total, "ex_fee", total, "deposit_cash", num(g, "deposit_cash") * n,
                    "pay_fee", num(g, "deposit_cash") * n, "pay_type", "", "create_time", b.now(), "remark", r.s("remark"),
                    "address", addr == null ? "" : str(addr, "province") + str(addr, "city") + str(addr, "county") + str(addr, "adrdetail"),
                    "receiver_name", str(addr, "username"), "receiver_mobile", str(addr, "telephone"), "aftersales_status", ""));
            return o("order_id", str(o, "order_id"), "total_fee", total, "pay_fee", num(o, "pay_fee"), "pay_method", 0);
        });

        b.on("exchange/cancel_order", r -> barterCancel(m, r.me(), r.l("order_id", "id")));
        b.on("exchange/delete_order", r -> barterDelete(m, r.me(), r.l("order_id", "id")));
        b.on("exchange/payment_ali", r -> barterPay(r, "alipay"));
        b.on("exchange/wechatpay_cash", r -> barterPay(r, "wxpay"));

        b.on("exchange/apply_refund", r -> {
            JsonObject o = barterOrder(r.me(), r.l("order_id", "id"));
            if (!"trading".equals(str(o, "status")) && !"done".equals(str(o, "status"))) {
                throw fail("该订单不能申请售后");
            }
            if (r.s("cancel_reason", "reason").isEmpty()) {
                throw fail("请选择退款原因");
            }
            if (r.i("total_fee") > num(o, "total_fee")) {
                throw fail("退款金额不能大于订单金额");
            }
            o.addProperty("status", "refund");
            o.addProperty("aftersales_status", "0");   // the app's after-sale states: "0" waiting, "2" refunded, "3" refused
            o.addProperty("refund_reason", r.s("cancel_reason", "reason"));
            return barterOrderView(o);
        });

        // Paying a shop face to face from the barter quota, with the pay password: checked, never completed.
        b.on("exchange/code_payment", r -> {
            JsonObject u = r.me();
            JsonObject s = shop(r.l("shop_id"));
            if (s == null) {
                throw fail("店铺不存在");
            }
            if (str(u, "pay_password").isEmpty()) {
                throw fail("请先设置支付密码");
            }
            if (!str(u, "pay_password").equals(r.s("pay_password"))) {
                throw fail("支付密码错误");
            }
            long amount = cents(r.s("amount", "money"));
            if (amount <= 0) {
                throw fail("请输入付款金额");
            }
            if (amount > num(u, "left_exchange_amount")) {
                throw fail("易货额度不足");
            }
            // a payment stand-in: nothing is paid, the quota stays where it is
            throw fail("支付未完成");
        });
    }

    // ================================================================== wallet

    static final String RATE = "2.5";   // barter quota per credit ("ttj")

    JsonObject record(long uid, String kind, String name, long amount) {
        return b.insert("wallet_records", o("id", b.nextId("wallet_records", "id", 0), "user_id", uid, "kind", kind, "name", name,
                "amount", amount, "time", b.now()));
    }

    List<JsonObject> records(long uid, String kind) {
        return sorted(b.rows("wallet_records", x -> lng(x, "user_id") == uid && kind.equals(str(x, "kind"))),
                (x, y) -> Long.compare(lng(y, "time"), lng(x, "time")));
    }

    /** The user's rows of a table, newest first. */
    List<JsonObject> owned(String table, long uid) {
        return sorted(b.rows(table, x -> lng(x, "user_id") == uid), (x, y) -> Long.compare(lng(y, "create_time"), lng(x, "create_time")));
    }

    static String signed(long amount) {
        return (amount >= 0 ? "+" : "-") + yuan(Math.abs(amount));
    }

    long ttj(JsonObject u) {
        return cents(str(u, "ttj_amount"));
    }

    void wallet() {
        b.on("wechatapi/balanceList", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(records(lng(u, "user_id"), "balance"), Math.max(0, r.i("page") - 1), 20)) {
                long a = lng(x, "amount");
                out.add(o("balance_type", a >= 0 ? "income" : "payment", "icon", "https://images.example/wallet/balance.png",
                        "money_desc", signed(a), "type_desc", str(x, "name"), "update_time", lng(x, "time"), "updateTime", lng(x, "time")));
            }
            return whole(200, "操作成功", null, "list", o("ccp_msg", "余额 " + yuan(num(u, "balance")) + " 元", "data", out));
        });

        b.on("money/ttj_list", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(records(lng(u, "user_id"), "ttj"), r.i("page"), 20)) {   // TtjActivity counts pages from 0
                long a = lng(x, "amount");
                out.add(o("name", str(x, "name"), "icon", "https://images.example/wallet/ttj.png", "amount_desc", signed(a),
                        "change_type", a >= 0 ? "1" : "2", "create_time", date(lng(x, "time"))));
            }
            return whole(200, "操作成功", null, "list", o("data", out, "ttj_amount", str(u, "ttj_amount")));
        });

        b.on("money/ex_list", r -> {
            JsonObject u = r.me();
            List<JsonObject> all = records(lng(u, "user_id"), "yh");
            List<JsonObject> out = new ArrayList<>();
            int p = Math.max(1, r.i("page"));
            for (JsonObject x : page(all, p - 1, 20)) {
                out.add(o("name", str(x, "name"), "icon", "https://images.example/wallet/yh.png", "amount_desc", signed(lng(x, "amount")),
                        "create_time", date(lng(x, "time"))));
            }
            return whole(200, "操作成功", null, "list", o("exchange_amount", num(u, "left_exchange_amount"), "left_exchange_amount", num(u, "left_exchange_amount"),
                    "freeze_exchange_amount", "0", "borro", 0, "repay", 0, "withdrawal", 0, "total", all.size(), "per_page", 20, "current_page", p,
                    "last_page", Math.max(1, (all.size() + 19) / 20), "data", out));
        });

        // The user's equity records (GqListEntity: amounts and price in cents) and conversions (ConverEntity), 20 a page from 1.
        b.on("money/gq_list", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(owned("equity", lng(u, "user_id")), Math.max(1, r.i("page")) - 1, 20)) {
                JsonObject e = pick(x, "num", "multiple", "price", "ttj", "ccq");
                e.addProperty("user_id", str(u, "user_id"));
                e.addProperty("realname", str(u, "realName"));
                e.addProperty("mobile", str(u, "mobile"));
                e.addProperty("create_time", date(lng(x, "create_time")));
                out.add(e);
            }
            return out;
        });

        b.on("money/con_list", r -> page(owned("conversions", lng(r.me(), "user_id")), Math.max(1, r.i("page")) - 1, 20));

        b.on("user/getExchange", r -> {
            JsonObject u = r.me();
            return o("ttj_to_exchange", RATE, "exchange_to_ttj", RATE, "ttj_amount", str(u, "ttj_amount"),
                    "left_exchange_amount", num(u, "left_exchange_amount"));
        });

        // Credits to barter quota: exchange_amount of quota for ttj_amount credits (cents), RATE credits a quota unit.
        b.on("exchange/exchPropor", r -> {
            JsonObject u = r.me();
            long credits = Math.round(Double.parseDouble(r.s("ttj_amount").isEmpty() ? "0" : r.s("ttj_amount")));
            long quota = Math.round(Double.parseDouble(r.s("exchange_amount").isEmpty() ? "0" : r.s("exchange_amount")));
            check(credits, quota);
            if (credits > ttj(u)) {
                throw fail("可用积分不足");
            }
            u.addProperty("ttj_amount", yuan(ttj(u) - credits));
            u.addProperty("left_exchange_amount", num(u, "left_exchange_amount") + quota);
            record(lng(u, "user_id"), "ttj", "兑换易货额度", -credits);
            record(lng(u, "user_id"), "yh", "积分兑换", quota);
            return whole(200, "兑换成功", o("ttj_amount", str(u, "ttj_amount"), "left_exchange_amount", num(u, "left_exchange_amount")));
        });

        // Barter quota back to credits: RATE quota a credit.
        b.on("exchange/ttjPropor", r -> {
            JsonObject u = r.me();
            long credits = Math.round(Double.parseDouble(r.s("ttj_amount").isEmpty() ? "0" : r.s("ttj_amount")));
            long quota = Math.round(Double.parseDouble(r.s("exchange_amount").isEmpty() ? "0" : r.s("exchange_amount")));
            check(quota, credits);
            if (quota > num(u, "left_exchange_amount")) {
                throw fail("可用易货额度不足");
            }
            u.addProperty("left_exchange_amount", num(u, "left_exchange_amount") - quota);
            u.addProperty("ttj_amount", yuan(ttj(u) + credits));
            record(lng(u, "user_id"), "yh", "兑换积分", -quota);
            record(lng(u, "user_id"), "ttj", "易货额度兑换", credits);
            return whole(200, "兑换成功", o("ttj_amount", str(u, "ttj_amount"), "left_exchange_amount", num(u, "left_exchange_amount")));
        });

        b.on("user/brokerageInfo", r -> {
            JsonObject u = r.me();
            long uid = lng(u, "user_id");
            long rebate = 0;
            for (JsonObject x : records(uid, "rebate")) {
                rebate += lng(x, "amount");
            }
            int rank = 1;
            for (JsonObject other : b.rows("users", x -> x != u)) {
                long sum = 0;
                for (JsonObject x : records(lng(other, "user_id"), "rebate")) {
                    sum += lng(x, "amount");
                }
                rank += sum > rebate ? 1 : 0;
            }
            return o("total_rebate", yuan(rebate), "day_rebate", "0.00", "week_rebate", yuan(rebate / 4), "month_rebate", yuan(rebate / 2),
                    "had_confirm_rebate", yuan(rebate), "no_confirm_rebate", "0.00", "total_spend", "0.00", "balance", yuan(num(u, "balance")),
                    "rebate_balance", yuan(num(u, "cash_withdrawal_rebate")), "country_rank", rank, "area_rank", rank, "contribution", 0,
                    "tixian", "0.00", "ketixian", yuan(num(u, "cash_withdrawal_rebate")), "can_withdrawal_cash", yuan(num(u, "cash_withdrawal_rebate")),
                    "can_withdrawal_rebate", yuan(num(u, "cash_withdrawal_rebate")), "isbuyers", subUsers(u).size(), "nobuyers", 0,
                    "image_url", "", "month_cash", "0.00", "totalfenyong", yuan(rebate), "fenyongConfirm", yuan(rebate), "fenyongNoConfirm", "0.00",
                    "monthfenyongConfirm", yuan(rebate / 2));
        });

        b.on("user/profitList2", r -> {
            JsonObject u = r.me();
            int type = r.i("status", "type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : page(records(lng(u, "user_id"), type == 2 ? "consume" : "rebate"), Math.max(0, r.i("page") - 1), 20)) {   // 1 income, 2 spending
                out.add(o("transaction_id", str(x, "id"), "icon", "https://images.example/wallet/rebate.png", "rebate", signed(lng(x, "amount")),
                        "created", lng(x, "time"), "rebate_desc", str(x, "name"), "rebate_type", type, "plan_close_time", ""));
            }
            return out;
        });

        b.on("money/transactionDetail", r -> {
            JsonObject x = b.byId("wallet_records", "id", r.l("transaction_id", "id"));
            if (x == null || lng(x, "user_id") != lng(r.me(), "user_id")) {
                throw fail("记录不存在");
            }
            return o("transaction_id", str(x, "id"), "name", str(x, "name"), "money", signed(lng(x, "amount")), "created", date(lng(x, "time")),
                    "kind", str(x, "kind"));
        });

        b.on("user/subUserList", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            String isBuy = r.s("is_buy", "type");
            for (JsonObject s : subUsers(u)) {
                boolean bought = !m.userOrders(s, "", "").stream().allMatch(x -> "NOTPAY".equals(str(x, "state")) || "CANCEL".equals(str(x, "state")));
                if (!isBuy.isEmpty() && bought != "1".equals(isBuy)) {
                    continue;
                }
                out.add(o("nickname", str(s, "nickname"), "avatar", str(s, "icon"), "mobile", str(s, "mobile"), "level", num(s, "vip_level"),
                        "popularize_level", num(s, "popularize_level"), "bind_time", str(s, "become_l2_day"), "bindTime", str(s, "become_l2_day"),
                        "sum_total_fee", "0.00", "sumTotalFee", "0.00"));
            }
            return o("data", page(out, Math.max(0, r.i("page") - 1), 20), "total", out.size());
        });

        // Withdrawal: needs real-name verification; the amount leaves the withdrawable rebate.
        b.on("wechatapi/sendMoneyConfig", r -> {
            JsonObject u = r.me();
            boolean first = records(lng(u, "user_id"), "withdraw").isEmpty();
            return o("money", yuan(num(u, "cash_withdrawal_rebate")), "is_first", first ? 1 : 0,
                    "config", Collections.singletonList("10"), "ali_user_id", str(u, "ali_user_id"), "bind_wechat", num(u, "bind_wechat"));
        });

        b.on("wechatapi/Withdrawal", r -> {
            JsonObject u = r.me();
            long amount = cents(r.s("money", "amount"));
            long fee = amount / 100;
            long month = 0;   // this month's withdrawals
            for (JsonObject x : records(lng(u, "user_id"), "withdraw")) {
                month -= date(lng(x, "time")).startsWith(date(b.now()).substring(0, 7)) ? lng(x, "amount") : 0;
            }
            return o("money", yuan(amount), "service_charge", yuan(fee), "taxes", 0, "result_money", (amount - fee) / 100f,
                    "tomonth_money", 0, "tomonth_result_money", 0, "month_cash", month / 100f);
        });

        b.on("wechatapi/sendMoneyApply user/aliSendMoneyApply", r -> {
            JsonObject u = r.me();
            if (num(u, "is_realname") != 1) {
                throw fail("请先完成实名认证");
            }
            boolean ali = r.path.startsWith("user/ali");
            if (ali && str(u, "ali_user_id").isEmpty()) {
                throw fail("请先绑定支付宝");
            }
            long amount = cents(r.s("money", "amount"));
            if (amount < 1000) {
                throw fail("单笔提现不低于10元");
            }
            if (amount > num(u, "cash_withdrawal_rebate")) {
                throw fail("可提现金额不足");
            }
            u.addProperty("cash_withdrawal_rebate", num(u, "cash_withdrawal_rebate") - amount);
            JsonObject x = record(lng(u, "user_id"), "withdraw", ali ? "提现到支付宝" : "提现到微信", -amount);
            x.addProperty("status", "apply");
            x.addProperty("account", ali ? str(u, "ali_nickname") : str(u, "nickname"));
            return o("time", date(lng(x, "time")), "money", amount / 100f, "desc", "提现申请已提交，1-3个工作日到账", "type", ali ? "alipay" : "wechat");
        });

        b.on("user/aliAuth", r -> {
            JsonObject u = r.me();
            String code = r.s("code", "auth_code");
            if (code.isEmpty()) {
                throw fail("支付宝授权失败");
            }
            u.addProperty("ali_user_id", "2088" + lng(u, "user_id"));
            u.addProperty("ali_nickname", str(u, "nickname"));
            u.addProperty("ali_avatar", str(u, "icon"));
            return o("ali_user_id", str(u, "ali_user_id"), "ali_nickname", str(u, "ali_nickname"), "ali_avatar", str(u, "ali_avatar"));
        });

        b.on("api/wechatbind", r -> {
            JsonObject u = r.me();
            if (r.s("code").isEmpty()) {
                throw fail("微信授权失败");
            }
            u.addProperty("bind_wechat", 1);
            return m.userDetail(u);
        });

        b.on("wechatapi/balanceConfig", r -> {
            JsonObject u = r.me();
            long want = Math.min(cents(r.s("money", "input")), num(u, "cash_withdrawal_rebate"));
            // the quote for the amount asked: money back as asked, result_money the balance it becomes (1 times)
            return o("money", yuan(want), "result_money", yuan(want), "conversion_scale", "1");
        });

        // Rebate to balance, 1:1.
        b.on("wechatapi/brokerageToBalance", r -> {
            JsonObject u = r.me();
            long amount = cents(r.s("money"));
            if (amount <= 0) {
                throw fail("请输入转入金额");
            }
            if (amount > num(u, "cash_withdrawal_rebate")) {
                throw fail("可转入金额不足");
            }
            u.addProperty("cash_withdrawal_rebate", num(u, "cash_withdrawal_rebate") - amount);
            u.addProperty("balance", num(u, "balance") + amount);
            u.addProperty("account_balance", num(u, "balance"));
            record(lng(u, "user_id"), "balance", "佣金转入", amount);
            return whole(200, "转入成功", null, "msg", "转入成功");
        });
    }

    /** An exchange gives RATE of one for one of the other (cents; the app rounds to 0.01 first). */
    void check(long given, long got) {
        if (given <= 0 || got <= 0) {
            throw fail("请输入兑换数量");
        }
        if (Math.abs(got * Double.parseDouble(RATE) - given) > Double.parseDouble(RATE)) {
            throw fail("兑换比例不正确");
        }
    }

    List<JsonObject> subUsers(JsonObject u) {
        return b.rows("users", x -> str(u, "inviteCode").equals(str(x, "pinviteCode")));
    }

    // ================================================================== local supermarket and cart

    JsonObject localShop(long id) {
        JsonObject s = b.byId("local_shops", "shop_id", id);
        if (s == null) {
            throw fail("店铺不存在");
        }
        return s;
    }

    int inCart(long uid, long itemId) {
        JsonObject c = b.first("carts", x -> lng(x, "user_id") == uid && lng(x, "sku_id") == itemId);
        return c == null ? 0 : num(c, "goods_num");
    }

    JsonObject shopGoodsView(JsonObject g, JsonObject u) {
        return o("item_id", lng(g, "item_id"), "item_name", str(g, "item_name"), "pic", Routes.pic(g), "price", num(g, "price"),
                "sales_num", num(g, "sales"), "store", num(g, "store"), "shop_id", num(g, "shop_id"), "category_id", num(g, "category_id"),
                "category2_id", num(g, "sub_id"), "specs", str(g, "tags"), "select_num", u == null ? 0 : inCart(lng(u, "user_id"), lng(g, "item_id")));
    }

    List<JsonObject> cart(JsonObject u, long shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.rows("carts", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "shop_id") == shopId)) {
            JsonObject g = m.goods(lng(c, "sku_id"));
            if (g != null) {
                out.add(o("sku_id", lng(g, "item_id"), "item_id", lng(g, "item_id"), "goods_num", num(c, "goods_num"), "price", num(g, "price"),
                        "name", str(g, "item_name"), "pic", Routes.pic(g), "attr_value", str(g, "tags"), "shop_id", shopId, "store", num(g, "store")));
            }
        }
        return out;
    }

    /** A shop's goods by category (category_id the top one, category2_id or parent_id's child the sub one). */
    Object shopGoods(Req r) {
        long shopId = r.l("shop_id");
        long top = r.has("category2_id") ? r.l("category_id") : r.l("parent_id");
        long subCat = r.has("category2_id") ? r.l("category2_id") : r.l("category_id");
        JsonObject u = r.user();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : b.rows("goods", x -> lng(x, "shop_id") == shopId && (subCat == 0 || lng(x, "sub_id") == subCat || lng(x, "category_id") == subCat)
                && (top == 0 || lng(x, "category_id") == top))) {
            out.add(shopGoodsView(g, u));
        }
        return out;
    }

    static Object createShopOrder(Routes m, JsonObject u, Req r) {
        Trade t = new Trade(m.b, m);
        long shopId = r.l("shop_id");
        JsonObject s = t.localShop(shopId);
        List<JsonObject> lines = t.cart(u, shopId);
        if (lines.isEmpty()) {
            throw fail("购物车是空的");
        }
        boolean express = !"self_pick".equals(r.s("express_type"));
        if (express && r.l("address_id") == 0) {
            throw fail("请选择收货地址");
        }
        if (r.s("express_time").isEmpty()) {
            throw fail("请选择配送时间");
        }
        // express_time is the day's date and the slot ("yyyy-MM-dd HH:00-HH:00"); a slot already begun is gone
        java.util.Date slot = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.s("express_time"), new java.text.ParsePosition(0));
        if (slot != null && slot.getTime() / 1000 < m.b.now()) {
            throw fail("配送时间已过，请重新选择");
        }
        JsonArray items = new JsonArray();
        int fee = 0;
        for (JsonObject l : lines) {
            if (num(l, "goods_num") > num(l, "store")) {
                throw fail("商品“" + str(l, "name") + "”库存不足");
            }
            items.add(o("item_id", lng(l, "sku_id"), "num", num(l, "goods_num"), "price", num(l, "price")));
            fee += num(l, "price") * num(l, "goods_num");
        }
        for (JsonObject l : list(items)) {
            m.takeStock(m.goods(lng(l, "item_id")), lng(l, "item_id"), num(l, "num"));
        }
        int freight = express && fee < num(s, "delivery_price") ? num(s, "delivery_fee") : 0;
        // the credits the settlement took off (use_ccq_fee, cents), at most what shop/order_ccq offers
        int ccq = (int) Math.min(Math.max(0, r.i("use_ccq_fee")), Math.min(fee / 10, t.ttj(u)) / 100 * 100);
        long id = m.b.nextId("orders", "order_id", 500000000L);
        JsonObject addr = m.b.byId("addresses", "address_id", r.l("address_id"));
        // cash on delivery (pay_channel offline) needs no payment: pay method 5, the order goes to the shop
        boolean offline = "offline".equals(r.s("pay_channel"));
        JsonObject ord = o("order_id", id, "user_id", lng(u, "user_id"), "state", offline ? "PENDING" : "NOTPAY", "cancel_state", "NO_APPLY_CANCEL", "create_time", m.b.now(),
                "items", items, "address_id", r.l("address_id"), "freight_fee", freight, "pay_type", "", "is_rate", 0, "is_gift", 0,
                "self_pick", express ? 0 : 1, "remark", r.s("remark"), "order_type", "supermarket", "shop_id", shopId,
                "express_type", express ? "express" : "self_pick", "express_time", r.s("express_time"), "pay_channel", r.s("pay_channel"),
                "pick_phone", r.s("pick_phone"), "ccq_fee", ccq);
        if (addr != null) {
            ord.add("address", addr.deepCopy());
        }
        m.b.insert("orders", ord);
        m.b.remove("carts", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "shop_id") == shopId);
        if (ccq > 0) {
            u.addProperty("ttj_amount", yuan(t.ttj(u) - ccq));
            t.record(lng(u, "user_id"), "ttj", "超市订单抵扣", -ccq);
        }
        int total = fee + freight - ccq;
        return o("order_id", String.valueOf(id), "total_fee", total, "pay_fee", total, "pay_method", offline ? 5 : 0);
    }

    void supermarket() {
        b.on("shop/summary shop/info", r -> {
            if (r.has("category_id", "category2_id", "parent_id")) {
                return shopGoods(r);
            }
            return localShop(r.l("shop_id", "id") == 0 ? 1 : r.l("shop_id", "id"));
        });
        b.on("shop/list", r -> b.table("local_shops"));

        b.on("shop/search", r -> {
            long shopId = r.l("shop_id");
            String q = r.s("content", "keyword", "name").trim();
            if (q.isEmpty()) {
                throw fail("请输入搜索内容");
            }
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : b.rows("goods", x -> lng(x, "shop_id") == shopId && str(x, "item_name").contains(q))) {
                out.add(shopGoodsView(g, u));
            }
            return out;
        });

        b.on("shop_cart/list", r -> cart(r.me(), r.l("shop_id")));

        // Sets a goods' count in the cart (0 removes it).
        b.on("shop_cart/update", r -> {
            JsonObject u = r.me();
            long shopId = r.l("shop_id");
            long skuId = r.l("sku_id", "item_id", "goods_id");
            int n = r.i("goods_num", "num");
            JsonObject g = m.goods(skuId);
            if (g == null || lng(g, "shop_id") != shopId) {
                throw fail("商品不存在");
            }
            if (n > num(g, "store")) {
                throw fail("库存不足");
            }
            b.remove("carts", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "sku_id") == skuId);
            if (n > 0) {
                b.insert("carts", o("user_id", lng(u, "user_id"), "shop_id", shopId, "sku_id", skuId, "goods_num", n));
            }
            return cart(u, shopId);
        });

        b.on("shop_cart/clear", r -> {
            JsonObject u = r.me();
            long shopId = r.l("shop_id");
            b.remove("carts", x -> lng(x, "user_id") == lng(u, "user_id") && lng(x, "shop_id") == shopId);
            return new JsonArray();
        });

        // Delivery days and times: today's slots from the next full hour, then tomorrow's.
        b.on("shop/express_time", r -> {
            java.util.Calendar c = java.util.Calendar.getInstance();
            List<JsonObject> out = new ArrayList<>();
            String[] names = {"今天", "明天"};
            for (int d = 0; d < 2; d++) {
                List<String> slots = new ArrayList<>();
                int from = d == 0 ? c.get(java.util.Calendar.HOUR_OF_DAY) + 1 : 9;
                for (int h = Math.max(9, from); h < 21; h++) {
                    slots.add(String.format("%02d:00-%02d:00", h, h + 1));
                }
                if (!slots.isEmpty()) {
                    out.add(o("day", names[d], "date", new java.text.SimpleDateFormat("yyyy-MM-dd ").format(c.getTime()), "list", slots, "isCheck", false));
                }
                c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            return out;
        });

        // Credits the order may use: up to 10 % of the price, within the user's credits; used_amount in whole yuan (the app scales it by 100).
        b.on("shop/order_ccq", r -> {
            JsonObject u = r.me();
            long price = cents(r.s("price"));
            long use = Math.min(price / 10, ttj(u)) / 100;
            return o("uid", str(u, "user_id"), "ccq_fee", use * 100, "discount_info", o("title", "积分抵扣", "type", 1, "used_amount", use, "with_amount", price));
        });

        b.on("shop_order/can_delivery", r -> {
            JsonObject u = r.me();
            JsonObject s = localShop(r.l("shop_id"));
            JsonObject a = b.first("addresses", x -> lng(x, "address_id") == r.l("address_id") && lng(x, "user_id") == lng(u, "user_id"));
            if (a == null) {
                throw fail("收货地址不存在");
            }
            boolean ok = str(s, "city").isEmpty() || str(s, "city").equals(str(a, "city"));
            return o("is_delivery", ok ? 1 : 0, "msg", ok ? "" : "该地址不在配送范围内");
        });

        b.on("shop_order/create", r -> createShopOrder(m, r.me(), r));

        b.on("shop_order/detail", r -> {
            JsonObject u = r.me();
            JsonObject ord = m.order(u, r.l("order_id", "id"));
            JsonObject s = localShop(lng(ord, "shop_id"));
            JsonObject a = m.address(ord);
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject l : m.lines(ord)) {
                items.add(o("item_id", lng(l, "item_id"), "item_name", str(l, "item_name"), "item_spec_desc", str(l, "attribute_value"),
                        "num", num(l, "num"), "pic", str(l, "pic"), "price", num(l, "price")));
            }
            int total = m.totalFee(ord);
            return o("order_id", str(ord, "order_id"), "status", str(ord, "state"), "create_time", lng(ord, "create_time"), "shop_id", lng(s, "shop_id"),
                    "shop_name", str(s, "name"), "phone", str(s, "phone"), "pay_fee", total, "discount_fee", 0, "pay_method", 0,
                    "pay_status", "NOTPAY".equals(str(ord, "state")) ? "NOTPAY" : "PAYED", "pay_type", str(ord, "pay_type"),
                    "pay_channel", str(ord, "pay_channel"), "express_type", str(ord, "express_type"), "express_time", str(ord, "express_time"),
                    "self_pick", num(ord, "self_pick"), "is_rate", 0, "remark", str(ord, "remark"), "delivery_status", "",
                    "auto_cancel_time", date(lng(ord, "create_time") + Routes.PAY_WINDOW),
                    "xiangChaTime", "NOTPAY".equals(str(ord, "state")) ? (int) Math.max(0, lng(ord, "create_time") + Routes.PAY_WINDOW - b.now()) : 0,
                    "address_info", o("receiver_name", str(a, "username"), "receiver_mobile", str(a, "telephone"), "receiver_state", str(a, "province"),
                            "receiver_city", str(a, "city"), "receiver_district", str(a, "county"), "receiver_address", str(a, "adrdetail")),
                    "item_info", items);
        });
    }

    // ================================================================== group buying

    JsonObject groupView(JsonObject gr) {
        JsonObject g = m.goods(lng(gr, "item_id"));
        List<JsonObject> pics = new ArrayList<>();
        for (String p : m.memberPics(gr)) {
            pics.add(o("avatar", p));
        }
        return o("group_id", num(gr, "group_id"), "item_id", str(gr, "item_id"), "group_goods_id", str(gr, "item_id"), "item_name", str(g, "item_name"),
                "pics", Routes.pic(g), "spell_num", num(gr, "spell_num"), "price", yuan(num(g, "group_price") > 0 ? num(g, "group_price") : num(g, "price")),
                "status", num(gr, "status"), "end_timestamp", (int) Math.max(0, lng(gr, "end_time") - b.now()), "spell_pics", pics,
                "intro", arr(g, "intro"));
    }

    JsonObject groupOrFail(long id) {
        JsonObject gr = b.byId("groups", "group_id", id);
        if (gr == null) {
            throw fail("团不存在");
        }
        if (num(gr, "status") == 1 && lng(gr, "end_time") < b.now()) {
            gr.addProperty("status", 3);
        }
        return gr;
    }

    JsonObject groupDetail(JsonObject gr, JsonObject viewer) {
        JsonObject item = groupView(gr);
        item.addProperty("is_organizer", viewer != null && lng(viewer, "user_id") == lng(gr, "owner_id") ? 1 : 0);
        item.addProperty("intro_html", "");
        List<JsonObject> texts = new ArrayList<>();
        List<JsonObject> success = new ArrayList<>();
        for (JsonElement mId : arr(gr, "members")) {
            JsonObject u = m.userById(mId.getAsLong());
            texts.add(o("avatar", str(u, "icon"), "text", str(u, "nickname") + " 参与了拼团"));
            success.add(o("avatar", str(u, "icon"), "mobile", str(u, "mobile"), "nickname", str(u, "nickname")));
        }
        return o("group_data", o("item_data", item, "spell_pics", item.get("spell_pics"), "spell_text", texts,
                "success_user", num(gr, "status") == 2 ? success : new ArrayList<JsonObject>(),
                "fail_user", num(gr, "status") == 3 ? success : new ArrayList<JsonObject>()));
    }

    void group() {
        b.on("group/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gr : b.rows("groups", null)) {
                groupOrFail(lng(gr, "group_id"));
                if (num(gr, "status") == 1) {
                    JsonObject v = groupView(gr);
                    v.addProperty("spell_num", arr(gr, "members").size());   // the list shows how many have joined
                    out.add(v);
                }
            }
            return out;
        });

        b.on("group/group_list", r -> {
            long item = r.l("item_id", "goods_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject gr : b.rows("groups", x -> lng(x, "item_id") == item)) {
                groupOrFail(lng(gr, "group_id"));
                if (num(gr, "status") == 1) {
                    JsonObject owner = m.userById(lng(gr, "owner_id"));
                    out.add(o("group_id", num(gr, "group_id"), "avatar", str(owner, "icon"), "nickname", str(owner, "nickname"), "status", 1,
                            "end_timestamp", (int) Math.max(0, lng(gr, "end_time") - b.now()), "spell_pics", m.memberPics(gr)));
                }
            }
            return out;
        });

        b.on("group/group_detail", r -> groupDetail(groupOrFail(r.l("group_id", "id")), r.user()));

        b.on("group/end_group", r -> {
            JsonObject u = r.me();
            JsonObject gr = groupOrFail(r.l("group_id"));
            if (lng(gr, "owner_id") != lng(u, "user_id")) {
                throw fail("只有团长可以结束拼团");
            }
            gr.addProperty("status", arr(gr, "members").size() >= num(gr, "spell_num") ? 2 : 3);
            return groupDetail(gr, u);
        });

        b.on("api/resource/gpShareOrJoinImg", r -> "https://images.example/group/share.jpg");

        // The foreman's group-buy fee, paid through the pay SDKs (which here never complete).
        b.on("group/payment group/payment_ali", r -> {
            r.me();
            String nonce = Long.toHexString(b.random.nextLong());
            if (r.path.endsWith("_ali")) {
                return o("ali", "app_id=YOUR_ALIPAY_APP_ID&biz_content={\"total_amount\":\"" + r.s("money") + "\"}&nonce=" + nonce);
            }
            return o("appid", "YOUR_WX_APP_ID", "partnerid", "YOUR_WX_PARTNER_ID", "prepayid", "wxgroup" + nonce.substring(0, 6), "noncestr", nonce,
                    "timestamp", String.valueOf(b.now()), "package", "Sign=WXPay", "paySign", nonce.toUpperCase());
        });
    }

    /** Joins (or opens, is_begin=1) a group with an order; a full or finished group is refused. */
    static void joinGroup(Routes m, JsonObject u, JsonObject ord, Req r) {
        new Trade(m.b, m).join(u, ord, r);
    }

    void join(JsonObject u, JsonObject ord, Req r) {
        long goodsId = lng(m.lines(ord).get(0), "item_id");
        if (r.i("is_begin") == 1) {
            JsonObject gr = b.insert("groups", o("group_id", b.nextId("groups", "group_id", 0), "item_id", goodsId, "owner_id", lng(u, "user_id"),
                    "members", js(Collections.singletonList(lng(u, "user_id"))), "spell_num", 3, "status", 1, "end_time", b.now() + 24 * 3600));
            ord.addProperty("group_id", str(gr, "group_id"));
            return;
        }
        JsonObject gr = groupOrFail(r.l("group_id"));
        if (num(gr, "status") != 1 || arr(gr, "members").size() >= num(gr, "spell_num")) {
            throw fail("该团已满员或已结束");
        }
        for (JsonElement e : arr(gr, "members")) {
            if (e.getAsLong() == lng(u, "user_id")) {
                throw fail("您已参加该团");
            }
        }
        arr(gr, "members").add(lng(u, "user_id"));
        if (arr(gr, "members").size() >= num(gr, "spell_num")) {
            gr.addProperty("status", 2);
        }
    }

    // ================================================================== message pages

    void messages() {
        b.on("wechatapi/getLogisticsList", r -> {
            JsonObject u = r.me();
            List<JsonObject> out = new ArrayList<>();
            int unread = 0;
            for (JsonObject ord : m.userOrders(u, "", "")) {
                JsonObject d = sub(ord, "delivery");
                if (d.size() == 0) {
                    continue;
                }
                JsonArray traces = arr(d, "deliveryInfo");
                JsonObject last = traces.size() > 0 ? traces.get(0).getAsJsonObject() : new JsonObject();
                JsonObject first = m.lines(ord).get(0);
                boolean read = lng(ord, "logistics_read") > 0;
                unread += read ? 0 : 1;
                out.add(o("status", str(last, "status"), "img", str(first, "pic"), "desc", str(last, "context"), "orderId", lng(ord, "order_id"),
                        "orders_delivery_id", num(d, "delivery_id"), "time", lng(ord, "create_time") * 1000, "is_read", read ? 1 : 0));
            }
            return whole(200, "操作成功", page(out, Math.max(0, r.i("page") - 1), 20), "num", unread);
        });

        b.on("wechatapi/readLogistics", r -> {
            JsonObject u = r.me();
            for (JsonObject ord : m.userOrders(u, "", "")) {
                ord.addProperty("logistics_read", b.now());
            }
            return whole(200, "操作成功", null, "num", 0);
        });

        b.on("wechatapi/mainMessage", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : sorted(b.rows("system_messages", null), (p, q) -> Long.compare(lng(q, "time"), lng(p, "time")))) {
                out.add(pick(x, "prentTitle", "title", "content", "img", "time"));
            }
            return out;
        });
    }
}
