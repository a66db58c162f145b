/*
 * Serves the tmk/app/v1 subscription endpoints from in-memory lists, with each route in register()
 * resolving the caller through Call.user() on the shared BackendServer. Creating an order records
 * it as pending. verify() marks it paid, either from a purchase_token that no order holds yet or
 * from an order number that BackendServer.wechatPaid has put into wechatPaid, and then grant()
 * adds a Grant for its plan. The summary and duration-detail endpoints read the grants live at the
 * current time, sorted by rank and then expiry, and add up their remaining seconds, with -1 in a
 * plan meaning unlimited.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.backend.Accounts.User;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

import static stubs.backend.BackendServer.isoTime;
import static stubs.backend.BackendServer.obj;

/**
 * Part of the backend stand-in (see BackendServer): the tmk/app/v1 subscription service. Plans
 * and top-up packages per product, orders that a reported store purchase pays (WeChat ones only
 * once WeChat says so), the free minutes a device earns on its first connection, and the grants
 * that make up the entitlement summary and the duration detail.
 */
final class Entitlements {

    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String AV = "audio_video_translation", CALL = "voice_call_translation",
            SUMMARY = "ai_realtime_summary", IXLEFEN = "ixlefen_duration";

    /** A plan or package: product, code, name, store id, base plan, price, days (0 = permanent), seconds per capability (-1 = unlimited). */
    private static final class Plan {
        final String product, code, name, storeId, basePlan, price, type;
        final int days;
        final Map<String, Integer> seconds;

        Plan(String product, String type, String code, String name, String storeId, String basePlan, String price, int days, Object... caps) {
            this.product = product;
            this.type = type;
            this.code = code;
            this.name = name;
            this.storeId = storeId;
            this.basePlan = basePlan;
            this.price = price;
            this.days = days;
            this.seconds = new LinkedHashMap<>();
            for (int i = 0; i < caps.length; i += 2) seconds.put((String) caps[i], (Integer) caps[i + 1]);
        }
    }

    private static final List<Plan> PLANS = List.of(
            new Plan("020", "subscription", "w4plus-monthly", "W4 Plus Monthly", "w4plus_subscription", "monthly", "4.99", 30,
                    AV, -1, CALL, -1, SUMMARY, -1),
            new Plan("020", "subscription", "w4plus-yearly", "W4 Plus Yearly", "w4plus_subscription", "yearly", "39.99", 365,
                    AV, -1, CALL, -1, SUMMARY, -1),
            new Plan("009", "subscription", "lt-pro-monthly", "Pro Monthly", "ixlefen_subscription", "pro-monthly", "9.99", 30,
                    IXLEFEN, 300 * 60),
            new Plan("009", "subscription", "lt-unlimited-monthly", "Unlimited Monthly", "ixlefen_subscription", "unlimited-monthly", "19.99", 30,
                    IXLEFEN, -1),
            new Plan("009", "topup", "lt-topup", "Refill 600 minutes", "ixlefen_topup_600", "", "9.99", 0, IXLEFEN, 600 * 60),
            new Plan("020", "topup", "w4plus-topup", "Refill 600 minutes", "w4plus_topup_600", "", "9.99", 0, AV, 600 * 60, CALL, 600 * 60));

    /** What a device earns on its first connection, per product. */
    private static final Map<String, Plan> FREE = Map.of(
            "020", new Plan("020", "free", "w4plus-free", "Free minutes", "", "", "0", 365, AV, 60 * 60, CALL, 60 * 60),
            "009", new Plan("009", "free", "lt-free", "Free minutes", "", "", "0", 365, IXLEFEN, 60 * 60));

    private static final class Grant {
        long userId, start, expires;
        String orderNo, channel, sn;
        Plan plan;
        final Map<String, Integer> used = new LinkedHashMap<>();
    }

    private static final class Order {
        long userId;
        String no, channel, status = "pending", grant = "pending", token, transaction;
        Plan plan;
    }

    private final BackendServer server;
    private final List<Grant> grants = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Long> claimedSn = new LinkedHashMap<>();
    final Set<String> wechatPaid = new HashSet<>();

    Entitlements(BackendServer server) {
        this.server = server;
    }

    void register() {
        String p = "tmk/app/v1/";
        server.route("GET", p + "products/{code}/plans", c -> {
            c.user();
            return obj("product_code", c.var("code"), "plans", plans(c.var("code"), "subscription", c.str("currency")));
        });
        server.route("GET", p + "products/{code}/packages", c -> {
            c.user();
            return obj("product_code", c.var("code"), "packages", plans(c.var("code"), "topup", c.str("currency")));
        });
        server.route("GET", p + "products/{code}/entitlements/summary", c -> summary(c.user(), c.var("code")));
        server.route("GET", p + "products/{code}/duration-detail", c -> durationDetail(c.user(), c.var("code")));
        server.route("POST", p + "products/{code}/devices/connect", this::connect);
        server.route("POST", p + "subscription/orders", c -> {
            Order o = createOrder(c.user(), plan(c.str("plan_code"), null, "subscription"), c.str("channel"));
            return obj("order_no", o.no, "order_status", o.status, "payment", obj("channel", o.channel,
                    "google_play", obj("product_id", o.plan.storeId, "base_plan_id", o.plan.basePlan)));
        });
        server.route("POST", p + "subscription/transactions/verify", c -> verification(verify(c)));
        server.route("GET", p + "subscription/orders/{orderNo}", c -> verification(order(c.user(), c.var("orderNo"))));
        server.route("POST", p + "subscription/restore", this::restore);
        server.route("POST", p + "products/{code}/packages/orders", c -> {
            User u = c.user();
            Order o = createOrder(u, plan(c.str("plan_code"), c.var("code"), "topup"), c.str("channel"));
            return packageOrder(o);
        });
        server.route("POST", p + "packages/orders/{orderNo}/pay/wechat", c -> {
            Order o = order(c.user(), c.var("orderNo"));
            if (!o.status.equals("pending")) throw new Fail(2075, "Idempotent Limit.");
            o.channel = "wechat_pay";
            return packageOrder(o);
        });
        server.route("POST", p + "packages/transactions/verify", c -> {
            Order o = verify(c);
            return obj("order_no", o.no, "order_status", o.status, "benefit_grant_status", o.grant);
        });
    }

    private JsonArray plans(String product, String type, String currency) {
        JsonArray a = new JsonArray();
        for (Plan pl : PLANS) {
            if (!pl.product.equals(product) || !pl.type.equals(type)) continue;
            JsonArray caps = new JsonArray();
            pl.seconds.forEach((cap, s) -> caps.add(obj("amount", s < 0 ? 0 : s / 60, "capability", cap, "name", cap,
                    "unit", "minute", "unlimited", s < 0)));
            a.add(obj("currency", currency.isEmpty() ? "USD" : currency, "base_plan_id", pl.basePlan, "entitlements", caps,
                    "plan_code", pl.code, "plan_name", pl.name, "price", pl.price, "store_product_id", pl.storeId, "visible", true));
        }
        return a;
    }

    private static Plan plan(String code, String product, String type) {
        if (code.isEmpty()) throw new Fail(2032, "Pkg Goods Id Empty.");
        return PLANS.stream().filter(p -> p.code.equals(code) && p.type.equals(type) && (product == null || p.product.equals(product)))
                .findFirst().orElseThrow(() -> new Fail(2044, "Deposit Goods Id Error."));
    }

    private Order createOrder(User u, Plan plan, String channel) {
        Order o = new Order();
        o.userId = u.id;
        o.plan = plan;
        o.channel = channel.isEmpty() ? "google_play" : channel;
        o.no = "SO" + System.currentTimeMillis() + server.nextId();
        orders.put(o.no, o);
        return o;
    }

    private Order order(User u, String no) {
        Order o = orders.get(no);
        if (o == null || o.userId != u.id) throw new Fail(3004, "No data found by multi Condition.");
        return o;
    }

    private JsonObject packageOrder(Order o) {
        JsonObject pay = obj("channel", o.channel, "store_product_id", o.plan.storeId);
        if (o.channel.equals("wechat_pay")) {
            // The WeChat payment fields are made up here. appid and partnerid are constants,
            // prepayid is the order number with wx in front, and sign is a Java string hash, not a
            // signature computed under WeChat Pay's signing rules.
            String nonce = Long.toHexString(server.nextId() * 7919L), stamp = String.valueOf(System.currentTimeMillis() / 1000);
            pay.add("wechat_pay", obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "wx" + o.no,
                    "package", "Sign=WXPay", "noncestr", nonce, "timestamp", stamp,
                    "sign", Integer.toHexString((o.no + nonce + stamp).hashCode())));
        }
        return obj("order_no", o.no, "order_status", o.status, "payment", pay);
    }

    /**
     * A reported purchase: a Google Play purchase token pays the order (a token pays one order
     * only); a WeChat order is paid once WeChat said so. A paid order grants its plan.
     */
    private Order verify(Call c) {
        User u = c.user();
        Order o = order(u, c.str("order_no"));
        if (o.status.equals("paid")) return o;
        String channel = c.str("channel").isEmpty() ? o.channel : c.str("channel");
        if (channel.equals("wechat_pay")) {
            if (!wechatPaid.contains(o.no)) return o;
            o.transaction = "wxpay" + o.no;
        } else {
            // Google Play is not asked here. Any non-empty purchase_token found anywhere in the
            // body pays the order, and the only check is that no other order already holds that
            // token. The GPA. transaction id built from the token's hash is made up, not an order
            // id that Google issued.
            List<String> tokens = BackendServer.findAll(c.rawJson, "purchase_token", new ArrayList<>());
            if (tokens.isEmpty() || tokens.get(0).isEmpty()) throw new Fail(2030, "Receipt Empty.");
            String token = tokens.get(0);
            if (orders.values().stream().anyMatch(x -> token.equals(x.token))) throw new Fail(2047, "Receipt Repeat Deposit.");
            o.token = token;
            o.transaction = "GPA." + Math.abs(token.hashCode());
        }
        o.channel = channel;
        o.status = "paid";
        grant(o.userId, o.plan, o.no, channel, null);
        o.grant = "granted";
        return o;
    }

    private static JsonObject verification(Order o) {
        return obj("benefit_grant_error", null, "benefit_grant_status", o.grant, "order_no", o.no,
                "order_status", o.status, "transaction_id", o.transaction);
    }

    /** Restore: each purchase token named is the user's (an item) or another's (a conflict). */
    private Object restore(Call c) {
        User u = c.user();
        JsonArray items = new JsonArray(), conflicts = new JsonArray();
        for (String token : BackendServer.findAll(c.rawJson, "purchase_token", new ArrayList<>())) {
            for (Order o : orders.values()) {
                if (!token.equals(o.token)) continue;
                if (o.userId == u.id) {
                    items.add(obj("is_new", false, "order_no", o.no, "store_product_id", o.plan.storeId, "transaction_id", o.transaction));
                } else {
                    User owner = server.accounts.users.get(o.userId);
                    String name = owner == null || owner.email == null ? String.valueOf(o.userId) : owner.email.replaceAll("(?<=.).(?=[^@]*@)", "*");
                    conflicts.add(obj("owner_user", name));
                }
            }
        }
        return obj("items", items, "conflicts", conflicts);
    }

    private Grant grant(long userId, Plan plan, String orderNo, String channel, String sn) {
        Grant g = new Grant();
        g.userId = userId;
        g.plan = plan;
        g.orderNo = orderNo;
        g.channel = channel;
        g.sn = sn;
        long now = System.currentTimeMillis();
        // a renewed subscription starts where the live one ends
        g.start = plan.type.equals("subscription") ? live(userId, plan.product, now).stream()
                .filter(x -> x.plan.type.equals("subscription")).mapToLong(x -> x.expires).max().orElse(now) : now;
        g.expires = plan.days == 0 ? Long.MAX_VALUE : g.start + plan.days * DAY;
        grants.add(g);
        return g;
    }

    private List<Grant> live(long userId, String product, long now) {
        return grants.stream().filter(g -> g.userId == userId && g.plan.product.equals(product) && g.start <= now && now < g.expires)
                .collect(Collectors.toList());
    }

    /** devices/connect: a device's first connection earns the product's free minutes, once per SN. */
    private Object connect(Call c) {
        User u = c.user();
        String product = c.var("code"), sn = c.str("sn");
        if (sn.isEmpty()) throw new Fail(2010, "Id Empty.");
        Plan free = FREE.get(product);
        if (free == null) return obj("first_claimed", false, "free_benefit_status", "disabled", "grant_status", null,
                "granted_entitlements", new JsonArray(), "sn", sn);
        String key = product + "|" + sn;
        if (claimedSn.containsKey(key)) return obj("first_claimed", false, "free_benefit_status", "claimed",
                "grant_status", "granted", "granted_entitlements", new JsonArray(), "sn", sn);
        claimedSn.put(key, u.id);
        grant(u.id, free, null, null, sn);
        JsonArray given = new JsonArray();
        free.seconds.forEach((cap, s) -> given.add(obj("capability", cap, "remaining", s, "unlimited", false)));
        return obj("first_claimed", true, "free_benefit_status", "claimed", "grant_status", "granted",
                "granted_entitlements", given, "sn", sn);
    }

    private static int remaining(Grant g, String cap) {
        int total = g.plan.seconds.getOrDefault(cap, 0);
        return total < 0 ? 0 : Math.max(0, total - g.used.getOrDefault(cap, 0));
    }

    /** Subscriptions first, then cards, top-ups and free minutes: the order grants are spent in. */
    private static int rank(Grant g) {
        return List.of("subscription", "card", "topup", "free").indexOf(g.plan.type);
    }

    private Object summary(User u, String product) {
        long now = System.currentTimeMillis();
        List<Grant> live = live(u.id, product, now);
        live.sort(java.util.Comparator.comparingInt(Entitlements::rank).thenComparingLong(g -> g.expires));
        Map<String, int[]> caps = new LinkedHashMap<>();
        for (Grant g : live) {
            g.plan.seconds.forEach((cap, s) -> {
                int[] acc = caps.computeIfAbsent(cap, k -> new int[2]);
                if (s < 0) acc[1] = 1;
                else acc[0] += remaining(g, cap);
            });
        }
        JsonArray ents = new JsonArray();
        caps.forEach((cap, acc) -> ents.add(obj("capability", cap, "remaining", acc[0], "unlimited", acc[1] == 1)));
        Grant sub = live.stream().filter(g -> g.plan.type.equals("subscription")).findFirst().orElse(null);
        JsonObject subscription = sub == null ? obj("subscribed", false, "status", "none") : obj("channel", sub.channel,
                "expires_at", isoTime(sub.expires), "order_no", sub.orderNo, "plan_code", sub.plan.code, "plan_name", sub.plan.name,
                "status", "active", "store_product_id", sub.plan.storeId, "subscribed", true,
                "transaction_id", orders.containsKey(sub.orderNo) ? orders.get(sub.orderNo).transaction : null);
        JsonArray grantList = new JsonArray();
        for (Grant g : live) {
            // a grant counts while something of it is left to spend
            if (!g.plan.seconds.containsValue(-1) && g.plan.seconds.keySet().stream().allMatch(cap -> remaining(g, cap) == 0)) continue;
            grantList.add(obj("type", g.plan.type, "channel", g.channel, "plan_code", g.plan.code, "plan_name", g.plan.name,
                    "order_no", g.orderNo, "expires_at", g.expires == Long.MAX_VALUE ? null : isoTime(g.expires),
                    "status", "active", "is_trial", false));
        }
        JsonObject overview = null;
        if (!live.isEmpty()) {
            Grant top = live.get(0);
            boolean unlimited = live.stream().anyMatch(g -> g.plan.seconds.containsValue(-1));
            int total = 0, used = 0, left = 0;
            for (Grant g : live) {
                for (String cap : g.plan.seconds.keySet()) {
                    if (g.plan.seconds.get(cap) < 0) continue;
                    total += g.plan.seconds.get(cap);
                    used += g.used.getOrDefault(cap, 0);
                    left += remaining(g, cap);
                }
            }
            overview = obj("type", top.plan.type, "plan_code", top.plan.code, "plan_name", top.plan.name, "channel", top.channel,
                    "status", "active", "unlimited", unlimited, "remaining_seconds", left, "total_seconds", total,
                    "used_seconds", used, "reset_at", null, "expires_at", top.expires == Long.MAX_VALUE ? null : isoTime(top.expires),
                    "has_topup", live.stream().anyMatch(g -> g.plan.type.equals("topup")), "deduction_source", top.plan.type);
        }
        return obj("entitlements", ents, "product_code", product, "subscription", subscription, "grants", grantList, "overview", overview);
    }

    private Object durationDetail(User u, String product) {
        long now = System.currentTimeMillis();
        List<Grant> live = live(u.id, product, now);
        live.sort(java.util.Comparator.comparingInt(Entitlements::rank).thenComparingLong(g -> g.expires));
        JsonArray buckets = new JsonArray();
        int totalLeft = 0;
        boolean unlimited = false;
        for (Grant g : live) {
            int total = 0, used = 0, left = 0;
            boolean unl = false;
            for (Map.Entry<String, Integer> e : g.plan.seconds.entrySet()) {
                if (e.getValue() < 0) {
                    unl = true;
                    continue;
                }
                total += e.getValue();
                used += g.used.getOrDefault(e.getKey(), 0);
                left += remaining(g, e.getKey());
            }
            unlimited |= unl;
            totalLeft += left;
            boolean permanent = g.expires == Long.MAX_VALUE;
            buckets.add(obj("type", g.plan.type, "name", g.plan.name, "plan_code", g.plan.code, "remaining_seconds", left,
                    "total_seconds", total, "used_seconds", used, "reset_at", permanent ? null : isoTime(g.expires),
                    "expires_at", permanent ? null : isoTime(g.expires), "permanent", permanent, "unlimited", unl));
        }
        return obj("product_code", product, "total_remaining_seconds", totalLeft, "has_unlimited", unlimited, "buckets", buckets);
    }
}
