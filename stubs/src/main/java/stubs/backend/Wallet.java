package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import stubs.backend.Accounts.User;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

import static stubs.backend.BackendServer.arr;
import static stubs.backend.BackendServer.markovTime;
import static stubs.backend.BackendServer.obj;

/**
 * Part of the backend stand-in (see BackendServer): the markov deposit and duration services. A
 * fish wallet per user, recharged by reported store receipts and by the fish cards it issued;
 * offline packages and minute packs bought with fish and coupons; minute cards (fish-paid, base
 * refill, system grant), the minutes spent in LingCast rooms (BackendServer.roomUsed) and the
 * history of every change to the minute balance.
 */
final class Wallet {

    /** Charge methods, in the order the app lists them (MineOrderDetailActivity's ChargeMethod). */
    static final int FISH_CARD = 1, APPLE = 2, GOOGLE = 3, WECHAT = 4, SYSTEM = 5;
    /** Minute card kinds, module_mine CardType. */
    static final int CARD_FISH_PAID = 11, CARD_BASE = 12, CARD_SYSTEM_GIVEN = 14;
    /** History kinds, as DurationDetailsAdapter labels them. */
    static final int MOD_COST = 11, MOD_FISH_REDEEM = 21, MOD_SYSTEM_GRANT = 22;
    private static final long DAY = 24L * 60 * 60 * 1000;

    // The shop: fish packs for the stores, minute packs and offline language packages for fish,
    // refill packs, coupon campaigns. {id, mark, points, price}
    private static final Object[][] GOODS = {{1L, "fish_100", 100, 0.99f}, {2L, "fish_500", 500, 4.99f}, {3L, "fish_1000", 1000, 9.99f}};
    // {id, name, fish price, original price, minutes, valid days}
    private static final Object[][] MINUTE_PACKS = {
            {101L, "60 minutes", 100.0, 120.0, 60.0, 365}, {102L, "300 minutes", 450.0, 600.0, 300.0, 365},
            {103L, "1000 minutes", 1350.0, 2000.0, 1000.0, 365}};
    // {id, name, minutes, valid days}
    private static final Object[][] REFILL_PACKS = {{201L, "Base minutes", 60.0, 30}};
    private static final List<String> FREE_CATEGORIES = List.of("008", "012", "020", "009");
    private static final List<String> PAID_CATEGORIES = List.of("001", "002", "003", "004", "005");
    private static final String[] PAIRS = {"zh-en", "en-ja", "en-ko", "en-fr", "en-es", "en-de", "en-ru", "zh-ja"};
    private static final int PAIR_POINTS = 300;
    // {campaign id, coupon type, category ("000" = every product), points, valid days}
    private static final Object[][] CAMPAIGNS = {
            {1L, "NORMAL_OFFLINE_PACKAGE_COUPON", "000", 100, 30}, {2L, "AUDIO_DURATION_COUPON", "000", 50, 30}};

    static final class Card {
        long id, userId, sourceId, start, end, created;
        int type;
        String name;
        double minutes, used;

        boolean valid(long now) {
            return now < end && used < minutes;
        }
    }

    private final BackendServer server;
    final Map<Long, Double> fish = new LinkedHashMap<>();
    private final Map<Long, Long> walletCreated = new LinkedHashMap<>();
    final List<Card> cards = new ArrayList<>();
    final List<JsonObject> history = new ArrayList<>(), historyDetails = new ArrayList<>();
    private final List<JsonObject> chargeOrders = new ArrayList<>(), pkgOrders = new ArrayList<>(), minuteOrders = new ArrayList<>();
    private final List<JsonObject> coupons = new ArrayList<>();
    private final Set<String> receipts = new HashSet<>();
    /** The fish cards issued (BackendServer.issueFishCard), number to fish; a redeemed one's number joins the receipts. */
    final Map<String, Integer> fishCards = new LinkedHashMap<>();
    final Set<String> wechatPaid = new HashSet<>();
    /** The open time-cost records of the media screen: id to the time billed up to. */
    private final Map<Long, Long> costsBilledTo = new LinkedHashMap<>();

    Wallet(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "markov/deposit/walletInfo/getByUserId", c -> walletInfo(c.user("userId")));
        server.route("GET", "markov/deposit/goodsList/listAllGoods", c -> goods());
        server.route("POST", "markov/deposit/orderList/receiptByGoogle", this::receiptByGoogle);
        server.route("POST", "markov/deposit/orderList/orderByWechat", this::orderByWechat);
        server.route("POST", "markov/deposit/orderList/receiptByWechat", this::receiptByWechat);
        server.route("POST", "markov/deposit/orderList/receiptByFishCard", this::receiptByFishCard);
        server.route("POST", "markov/deposit/orderList/pageOrder", this::chargeOrderPage);
        server.route("GET", "markov/deposit/pkg/userCoupon/hasCollectableCoupon", c -> collectable(c.user("userId")));
        server.route("POST", "markov/deposit/pkg/userCoupon/batchCollectCoupon", this::collectCoupons);
        server.route("POST", "markov/deposit/pkg/userCoupon/listAndOrderByCondition", c -> {
            User u = c.user("userId");
            Boolean used = c.bool("useFlag");
            return nonEmpty(userCoupons(u, x -> used == null || x.get("useFlag").getAsBoolean() == used));
        });
        server.route("POST", "markov/deposit/pkg/userCoupon/listByCondition", c -> {
            User u = c.user("userId");
            String scene = c.str("couponScene"), category = c.str("categoryCode");
            // the minutes page asks for its scene's coupons: the minute coupons
            if (scene.equals("AUDIO_DURATION")) return nonEmpty(userCoupons(u, x -> !x.get("useFlag").getAsBoolean() && x.get("couponType").getAsString().equals("AUDIO_DURATION_COUPON")));
            return nonEmpty(userCoupons(u, x -> !x.get("useFlag").getAsBoolean() && fits(x, category)
                    && (!scene.equals("OFFLINE_PACKAGE") || x.get("couponType").getAsString().endsWith("OFFLINE_PACKAGE_COUPON"))));
        });
        server.route("POST", "markov/deposit/pkg/userCoupon/pageCoupon", c -> {
            List<JsonObject> all = userCoupons(c.user("userId"), x -> true);
            c.total = all.size();
            return nonEmpty(page(all, c));
        });
        server.route("GET", "markov/deposit/userCoupon/countCoupon", this::countCoupons);
        server.route("GET", "markov/deposit/pkg/goodsList/listPkgConfig",
                c -> obj("freeCategoryCodes", FREE_CATEGORIES, "unFreeCategoryCodes", PAID_CATEGORIES));
        server.route("GET", "markov/deposit/pkg/goodsList/listPkgGoods", this::packages);
        server.route("POST", "markov/deposit/pkg/orderList/orderByFish", this::buyPackage);
        server.route("POST", "markov/deposit/pkg/orderList/listByUserId", c -> {
            User u = c.user("userId");
            List<JsonObject> mine = pkgOrders.stream().filter(o -> o.get("userId").getAsLong() == u.id).collect(Collectors.toList());
            c.total = mine.size();
            return arr(page(newestFirst(mine), c));
        });
        server.route("GET", "markov/deposit/durationGoodsList/listAllGoods", c -> minutePacks());
        server.route("POST", "markov/deposit/durationOrderList/orderByFish", this::buyMinutes);
        server.route("POST", "markov/deposit/durationOrderList/pageByCondition", c -> {
            User u = c.user("userId");
            List<JsonObject> mine = minuteOrders.stream().filter(o -> o.get("userId").getAsLong() == u.id).collect(Collectors.toList());
            c.total = mine.size();
            return arr(page(newestFirst(mine), c));
        });
        server.route("GET", "markov/deposit/durationOrderList/getById", c -> {
            User u = c.user();
            long id = c.lng("id", -1);
            return minuteOrders.stream().filter(o -> o.get("id").getAsLong() == id && o.get("userId").getAsLong() == u.id)
                    .findFirst().orElseThrow(() -> new Fail(3002, "No data found by id."));
        });
        server.route("GET", "markov/duration/durationRefillPackInfo/listByUserId", c -> {
            c.user("userId");
            JsonArray a = new JsonArray();
            for (Object[] p : REFILL_PACKS) {
                a.add(obj("id", p[0], "name", p[1], "duration", p[2], "validDays", p[3], "isOnSale", true,
                        "gmtCreate", markovTime(0), "gmtModify", markovTime(0), "isDelete", false, "pageNum", 1, "pageSize", 10));
            }
            return a;
        });
        server.route("POST", "markov/duration/durationCardDetail/pickRefillPack", this::pickRefillPack);
        server.route("POST", "markov/duration/durationCardDetail/listByCondition", c -> {
            User u = c.user("userId");
            Boolean valid = c.bool("validFlag");
            long now = System.currentTimeMillis();
            return arr(cardsOf(u).stream().filter(k -> valid == null || k.valid(now) == valid)
                    .map(k -> cardJson(u, k, now)).collect(Collectors.toList()));
        });
        server.route("POST", "markov/duration/durationCardDetail/countByMultiCondition", this::cardSummary);
        server.route("POST", "markov/duration/durationRecordInfo/startCost", this::startCost);
        server.route("POST", "markov/duration/durationRecordInfo/updateCost", this::updateCost);
        server.route("POST", "markov/duration/durationRefillPackRecord/listByCondition", c -> {
            User u = c.user("userId");
            long now = System.currentTimeMillis();
            return arr(cardsOf(u).stream().filter(k -> k.type == CARD_BASE).map(k -> obj("id", k.id, "duration", k.minutes,
                    "timeCost", k.used, "userId", u.id, "startTime", markovTime(k.start), "endTime", markovTime(k.end),
                    "cardType", String.valueOf(k.type), "durationRefillPackId", k.sourceId, "name", k.name,
                    "validFlag", k.valid(now), "gmtCreate", markovTime(k.created), "gmtModify", markovTime(k.created),
                    "isDelete", false, "pageNum", 1, "pageSize", 10)).collect(Collectors.toList()));
        });
        server.route("POST", "markov/duration/durationRecordInfo/pageByCondition", c -> {
            User u = c.user("userId");
            List<JsonObject> mine = history.stream().filter(h -> h.get("userId").getAsLong() == u.id).collect(Collectors.toList());
            c.total = mine.size();
            return arr(page(newestFirst(mine), c));
        });
        server.route("POST", "markov/duration/durationDetailRecord/listByCondition", c -> {
            User u = c.user("userId");
            long record = c.lng("durationRecordId", -1);
            return arr(historyDetails.stream().filter(d -> d.get("userId").getAsLong() == u.id
                    && d.get("durationRecordId").getAsLong() == record).collect(Collectors.toList()));
        });
    }

    // ---- fish ----

    private JsonObject walletInfo(User u) {
        long created = walletCreated.computeIfAbsent(u.id, k -> System.currentTimeMillis());
        return obj("balance", fish.getOrDefault(u.id, 0.0), "gmtCreate", markovTime(created),
                "gmtModify", markovTime(System.currentTimeMillis()), "id", u.id + 500000, "isDelete", false, "userId", u.id);
    }

    private void addFish(User u, double amount) {
        walletInfo(u);
        fish.merge(u.id, amount, Double::sum);
    }

    private void spendFish(User u, double amount) {
        if (fish.getOrDefault(u.id, 0.0) < amount) throw new Fail(2033, "Fish Not Enough.");
        addFish(u, -amount);
    }

    private static JsonArray goods() {
        JsonArray a = new JsonArray();
        for (Object[] g : GOODS) {
            a.add(obj("id", g[0], "mark", g[1], "points", g[2], "price", g[3], "currency", "USD",
                    "gmtCreate", markovTime(0), "gmtModify", markovTime(0), "isDelete", false));
        }
        return a;
    }

    private static Object[] goodsById(Call c) {
        if (c.str("goodsId").isEmpty()) throw new Fail(2027, "Deposit Goods Id Empty.");
        for (Object[] g : GOODS) if (g[0].equals(c.lng("goodsId", -1))) return g;
        throw new Fail(2044, "Deposit Goods Id Error.");
    }

    /** A Google Play purchase the client reports: recorded as paid, its fish credited once. */
    private Object receiptByGoogle(Call c) {
        User u = c.user("userId");
        Object[] g = goodsById(c);
        String receipt = c.str("receipt");
        if (receipt.isEmpty()) throw new Fail(2030, "Receipt Empty.");
        if (!receipts.add(receipt)) throw new Fail(2047, "Receipt Repeat Deposit.");
        int quantity = (int) Math.max(1, c.lng("quantity", 1));
        List<String> ids = BackendServer.findAll(tryParse(receipt), "orderId", new ArrayList<>());
        JsonObject order = chargeOrder(u, GOOGLE, g, quantity, c.str("amountWithCurrency"), receipt,
                ids.isEmpty() ? "GPA." + Math.abs(receipt.hashCode()) : ids.get(0));
        order.addProperty("status", 1);
        addFish(u, (Integer) g[2] * quantity);
        return order;
    }

    /** A fish card redeemed by its number: its fish credited once, as a paid fish-card order. */
    private Object receiptByFishCard(Call c) {
        User u = c.user("userId");
        String card = c.str("receipt");
        if (card.isEmpty()) throw new Fail(2029, "Fish Card No Empty.");
        Integer points = fishCards.get(card);
        if (points == null) throw new Fail(3005, "No data found by Receipt.");
        if (!receipts.add(card)) throw new Fail(2047, "Receipt Repeat Deposit.");
        JsonObject order = chargeOrder(u, FISH_CARD, new Object[]{0L, "fish_card", points, 0f}, 1, "", card, card);
        order.addProperty("status", 1);
        addFish(u, points);
        return order;
    }

    /** A WeChat pre-order: pending until WeChat says it was paid. */
    private Object orderByWechat(Call c) {
        User u = c.user("userId");
        Object[] g = goodsById(c);
        int quantity = (int) Math.max(1, c.lng("quantity", 1));
        JsonObject order = chargeOrder(u, WECHAT, g, quantity, "CN￥" + g[3], "", "");
        String orderNo = order.get("orderNo").getAsString();
        String prepay = "wx" + orderNo;
        order.addProperty("receipt", prepay);
        String nonce = Long.toHexString(server.nextId() * 7919L);
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign here is only the hex String.hashCode of the prepay id, nonce and timestamp,
        // unlike WeChat Pay, which expects an MD5 or HMAC-SHA256 signature over the sorted payment
        // parameters and the merchant key.
        return obj("appid", "wx-stand-in", "noncestr", nonce, "outTradeNo", orderNo, "partnerid", "stand-in",
                "prepayid", prepay, "sign", Integer.toHexString((prepay + nonce + stamp).hashCode()), "timestamp", stamp);
    }

    private Object receiptByWechat(Call c) {
        User u = c.user("userId");
        String receipt = c.str("receipt");
        if (receipt.isEmpty()) throw new Fail(2030, "Receipt Empty.");
        JsonObject order = chargeOrders.stream().filter(o -> o.get("userId").getAsLong() == u.id
                && (receipt.equals(o.get("receipt").getAsString()) || receipt.equals(o.get("orderNo").getAsString())))
                .findFirst().orElseThrow(() -> new Fail(3005, "No data found by Receipt."));
        if (order.get("status").getAsInt() == 1) throw new Fail(2047, "Receipt Repeat Deposit.");
        if (!wechatPaid.contains(order.get("orderNo").getAsString())) throw new Fail(2097, "Receipt None Paid.");
        order.addProperty("status", 1);
        order.addProperty("transactionId", "wxpay" + order.get("id").getAsLong());
        addFish(u, order.get("points").getAsInt());
        return order;
    }

    private JsonObject chargeOrder(User u, int type, Object[] g, int quantity, String amount, String receipt, String tx) {
        long now = System.currentTimeMillis();
        long id = server.nextId();
        JsonObject o = obj("depositType", type, "gmtCreate", markovTime(now), "gmtModify", markovTime(now),
                "goodsId", g[0], "id", id, "amountWithCurrency", amount, "isDelete", false,
                "orderNo", "CO" + now + id, "pageNum", 1, "pageSize", 10, "points", (Integer) g[2] * quantity,
                "quantity", quantity, "receipt", receipt, "receiptHash", receipt.hashCode(), "status", 0,
                "transactionId", tx, "userId", u.id);
        chargeOrders.add(o);
        return o;
    }

    private Object chargeOrderPage(Call c) {
        User u = c.user("userId");
        String orderNo = c.str("orderNo");
        List<JsonObject> mine = chargeOrders.stream().filter(o -> o.get("userId").getAsLong() == u.id
                        && o.get("status").getAsInt() == 1 && (orderNo.isEmpty() || orderNo.equals(o.get("orderNo").getAsString())))
                .map(o -> {
                    JsonObject x = o.deepCopy();
                    // ChargeOrderItem reads transactionId as a number
                    x.addProperty("transactionId", Math.abs(o.get("transactionId").getAsString().hashCode()));
                    return x;
                }).collect(Collectors.toList());
        c.total = mine.size();
        return arr(page(newestFirst(mine), c));
    }

    // ---- coupons ----

    private JsonArray collectable(User u) {
        JsonArray a = new JsonArray();
        for (Object[] k : CAMPAIGNS) {
            if (coupons.stream().noneMatch(x -> x.get("userId").getAsLong() == u.id && x.get("couponId").getAsLong() == (Long) k[0])) {
                a.add((Long) k[0]);
            }
        }
        return a;
    }

    private Object collectCoupons(Call c) {
        User u = c.user("userId");
        String ids = c.str("noCollectedCouponIds");
        if (ids.isEmpty()) throw new Fail(2034, "Pkg Coupon Id/Ids Empty.");
        JsonArray open = collectable(u);
        long now = System.currentTimeMillis();
        for (String s : ids.split(",")) {
            long id = Long.parseLong(s.trim());
            if (!open.contains(new com.google.gson.JsonPrimitive(id))) throw new Fail(2046, "Pkg User Coupon Id Has Problem.");
            for (Object[] k : CAMPAIGNS) {
                if ((Long) k[0] != id) continue;
                coupons.add(obj("couponId", id, "couponName", k[1], "categoryCode", k[2], "couponPoints", k[3],
                        "couponType", k[1], "endTime", markovTime(now + (Integer) k[4] * DAY), "exchangeTime", null,
                        "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "id", server.nextId(), "isDelete", false,
                        "pageNum", 1, "pageSize", 10, "pkgOrderId", null, "startTime", markovTime(now), "useFlag", false,
                        "userId", u.id, "endMillis", now + (Integer) k[4] * DAY));
            }
        }
        return true;
    }

    private List<JsonObject> userCoupons(User u, java.util.function.Predicate<JsonObject> which) {
        long now = System.currentTimeMillis();
        return coupons.stream().filter(x -> x.get("userId").getAsLong() == u.id).filter(which)
                .sorted(Comparator.comparingLong(x -> x.get("endMillis").getAsLong()))
                .map(x -> {
                    JsonObject o = x.deepCopy();
                    o.remove("endMillis");
                    o.addProperty("remainingMinutes", Math.max(0, (x.get("endMillis").getAsLong() - now) / 60000));
                    return o;
                }).collect(Collectors.toList());
    }

    private static boolean fits(JsonObject coupon, String category) {
        String k = coupon.get("categoryCode").getAsString();
        return k.equals("000") || k.equals(category) || category.isEmpty();
    }

    /** The coupon lists answer NoDataByMultiCondition when empty, which the app shows as empty. */
    private static JsonArray nonEmpty(List<JsonObject> list) {
        if (list.isEmpty()) throw new Fail(3004, "No data found by multi Condition.");
        return arr(list);
    }

    private Object countCoupons(Call c) {
        User u = c.user("userId");
        String type = c.str("couponType"), category = c.str("productCode");
        long now = System.currentTimeMillis();
        List<JsonObject> mine = coupons.stream().filter(x -> x.get("userId").getAsLong() == u.id && fits(x, category)
                && (type.isEmpty() || x.get("couponType").getAsString().equals(type) || x.get("couponType").getAsString().startsWith(type)))
                .collect(Collectors.toList());
        long used = mine.stream().filter(x -> x.get("useFlag").getAsBoolean()).count();
        long remaining = mine.stream().filter(x -> !x.get("useFlag").getAsBoolean() && x.get("endMillis").getAsLong() > now).count();
        return obj("total", mine.size(), "used", used, "remaining", remaining);
    }

    /** Takes the named coupons (the user's, unused, unexpired, of a fitting kind) and returns their points. */
    private int useCoupons(User u, String ids, String kind, String category, long orderId) {
        if (ids == null || ids.isBlank()) return 0;
        long now = System.currentTimeMillis();
        List<JsonObject> picked = new ArrayList<>();
        for (String s : ids.split(",")) {
            long id = Long.parseLong(s.trim());
            JsonObject k = coupons.stream().filter(x -> x.get("id").getAsLong() == id && x.get("userId").getAsLong() == u.id
                            && !x.get("useFlag").getAsBoolean() && x.get("endMillis").getAsLong() > now
                            && x.get("couponType").getAsString().endsWith(kind) && fits(x, category))
                    .findFirst().orElseThrow(() -> new Fail(2046, "Pkg User Coupon Id Has Problem."));
            picked.add(k);
        }
        int points = 0;
        for (JsonObject k : picked) {
            k.addProperty("useFlag", true);
            k.addProperty("pkgOrderId", orderId);
            k.addProperty("exchangeTime", markovTime(now));
            points += k.get("couponPoints").getAsInt();
        }
        return points;
    }

    // ---- offline language packages ----

    private static JsonObject pkg(String category, int index) {
        boolean free = FREE_CATEGORIES.contains(category);
        return obj("brief", PAIRS[index], "content", "Offline translation " + PAIRS[index], "detail", PAIRS[index],
                "effectiveDays", 0, "gmtCreate", markovTime(0), "gmtModify", markovTime(0),
                "id", Long.parseLong(category) * 100 + index + 1, "isDelete", false, "name", PAIRS[index],
                "pageNum", 1, "pageSize", 10, "pkgCategoryCode", category, "pkgCategoryId", Long.parseLong(category),
                "pkgCategoryName", category, "points", free ? 0 : PAIR_POINTS, "saleFlag", true, "type", free ? 0 : 1);
    }

    private Object packages(Call c) {
        User u = c.userOrNull();
        if (u != null) c.user("userId");
        String category = c.str("pkgCategoryCode");
        if (category.isEmpty()) throw new Fail(2045, "Pkg Category Code Empty.");
        if (!FREE_CATEGORIES.contains(category) && !PAID_CATEGORIES.contains(category)) return obj("onSaleDtos", new JsonArray(), "paidDtos", new JsonArray());
        JsonArray onSale = new JsonArray(), paid = new JsonArray();
        for (int i = 0; i < PAIRS.length; i++) {
            JsonObject p = pkg(category, i);
            long id = p.get("id").getAsLong();
            boolean owned = FREE_CATEGORIES.contains(category) || (u != null && pkgOrders.stream()
                    .anyMatch(o -> o.get("userId").getAsLong() == u.id && o.get("pkgGoodsId").getAsLong() == id));
            (owned ? paid : onSale).add(p);
        }
        return obj("onSaleDtos", onSale, "paidDtos", paid);
    }

    private Object buyPackage(Call c) {
        User u = c.user("userId");
        long goodsId = c.lng("pkgGoodsId", -1);
        if (goodsId < 0) throw new Fail(2032, "Pkg Goods Id Empty.");
        String category = String.format("%03d", goodsId / 100);
        int index = (int) (goodsId % 100) - 1;
        if (!PAID_CATEGORIES.contains(category) || index < 0 || index >= PAIRS.length) throw new Fail(2044, "Deposit Goods Id Error.");
        if (pkgOrders.stream().anyMatch(o -> o.get("userId").getAsLong() == u.id && o.get("pkgGoodsId").getAsLong() == goodsId)) {
            throw new Fail(2075, "Idempotent Limit.");
        }
        JsonObject p = pkg(category, index);
        long id = server.nextId();
        String couponIds = c.str("userCouponIds");
        int off = useCoupons(u, couponIds, "OFFLINE_PACKAGE_COUPON", category, id);
        int price = Math.max(0, PAIR_POINTS - off);
        spendFish(u, price);
        long now = System.currentTimeMillis();
        JsonObject order = obj("actualPrice", price, "depositType", 0, "freightPrice", 0, "gmtCreate", markovTime(now),
                "gmtModify", markovTime(now), "id", id, "isDelete", false, "orderNo", "PO" + now + id, "orderPrice", PAIR_POINTS,
                "pageNum", 1, "pageSize", 10, "pkgCategoryId", p.get("pkgCategoryId"), "pkgCouponPoints", off,
                "pkgCategoryCode", category, "pkgGoodsInfo", arr(List.of(p)), "pkgGoodsDetail", p.toString(),
                "pkgGoodsId", goodsId, "pkgGoodsName", p.get("name"), "userCouponIds", couponIds, "userId", u.id);
        pkgOrders.add(order);
        return order;
    }

    // ---- minutes ----

    private static JsonArray minutePacks() {
        JsonArray a = new JsonArray();
        int order = 0;
        for (Object[] p : MINUTE_PACKS) {
            a.add(obj("id", p[0], "goodsType", ++order, "goodsName", p[1], "order", order, "price", p[2], "oriPrice", p[3],
                    "duration", p[4], "validDays", p[5], "isOnSale", true, "gmtCreate", markovTime(0),
                    "gmtModify", markovTime(0), "isDelete", false, "pageNum", 1, "pageSize", 10));
        }
        return a;
    }

    private Object buyMinutes(Call c) {
        User u = c.user("userId");
        Object[] pack = null;
        for (Object[] p : MINUTE_PACKS) if (p[0].equals(c.lng("goodsId", -1))) pack = p;
        if (pack == null) throw new Fail(2049, "Duration Pkg Id Empty.");
        long id = server.nextId();
        String couponIds = c.str("userCouponIds");
        int off = useCoupons(u, couponIds, "AUDIO_DURATION_COUPON", "", id);
        double price = Math.max(0, (Double) pack[2] - off);
        spendFish(u, price);
        Card card = addCard(u, CARD_FISH_PAID, (Long) pack[0], (String) pack[1], (Double) pack[4], (Integer) pack[5]);
        record(u, card, MOD_FISH_REDEEM, "Fish Pay Inc.", id);
        long now = System.currentTimeMillis();
        JsonObject order = obj("actualPrice", price, "couponPrice", off, "couponType", off > 0 ? 1 : 0, "duration", pack[4],
                "endTime", markovTime(card.end), "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "goodsId", pack[0],
                "goodsName", pack[1], "goodsPrice", pack[2], "goodsType", CARD_FISH_PAID, "id", id, "imId", u.id,
                "isDelete", false, "keyWord", null, "nickname", u.nickname, "orderNo", "DO" + now + id,
                "orderNoHash", ("DO" + now + id).hashCode(), "orderPrice", pack[2], "pageNum", 1, "pageSize", 10,
                "quantity", 1, "queryEndTime", null, "queryStartTime", null, "remark", "", "startTime", markovTime(card.start),
                "status", 1, "userCouponIds", couponIds, "userId", u.id);
        minuteOrders.add(order);
        return order;
    }

    private Object pickRefillPack(Call c) {
        User u = c.user("userId");
        Object[] pack = null;
        for (Object[] p : REFILL_PACKS) if (p[0].equals(c.lng("cardId", -1))) pack = p;
        if (pack == null) throw new Fail(2049, "Duration Pkg Id Empty.");
        long now = System.currentTimeMillis();
        final long packId = (Long) pack[0];
        if (cardsOf(u).stream().anyMatch(k -> k.type == CARD_BASE && k.sourceId == packId && now < k.end)) {
            throw new Fail(2067, "Duration Mod Completed.");
        }
        Card card = addCard(u, CARD_BASE, packId, (String) pack[1], (Double) pack[2], (Integer) pack[3]);
        record(u, card, MOD_SYSTEM_GRANT, "Pick Refill Pack Inc.", 0);
        return cardJson(u, card, now);
    }

    /** Minutes the system gives (new-user rewards): a card and its history line. */
    void grantMinutes(User u, String name, double minutes, int days) {
        Card card = addCard(u, CARD_SYSTEM_GIVEN, 0, name, minutes, days);
        record(u, card, MOD_SYSTEM_GRANT, name, 0);
    }

    private Card addCard(User u, int type, long source, String name, double minutes, int days) {
        Card k = new Card();
        k.id = server.nextId();
        k.userId = u.id;
        k.type = type;
        k.sourceId = source;
        k.name = name;
        k.minutes = minutes;
        k.created = k.start = System.currentTimeMillis();
        k.end = k.start + days * DAY;
        cards.add(k);
        return k;
    }

    List<Card> cardsOf(User u) {
        return cards.stream().filter(k -> k.userId == u.id).collect(Collectors.toList());
    }

    /** One line of the minute history (DurationDetailsBeanItem) and its card breakdown. */
    private void record(User u, Card card, int modType, String desc, long orderId) {
        long id = server.nextId();
        line(u, id, card.minutes, card.start, card.end, modType, desc, orderId);
        detail(u, id, card, card.minutes);
    }

    private void line(User u, long id, double minutes, long start, long end, int modType, String desc, long orderId) {
        long now = System.currentTimeMillis();
        history.add(obj("id", id, "orderId", orderId, "timeCost", minutes, "duration", Math.abs(minutes), "userId", u.id,
                "imId", String.valueOf(u.id), "email", u.email, "startTime", markovTime(start), "endTime", markovTime(end),
                "modType", modType, "modDesc", desc, "modelType", 0.0, "complFlag", true, "detailFlag", true,
                "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "isDelete", false, "pageNum", 1, "pageSize", 10,
                "commitFlag", true, "queryStartTime", null, "queryEndTime", null, "incrFlag", minutes > 0 ? "1" : "0"));
    }

    private void detail(User u, long recordId, Card card, double minutes) {
        long now = System.currentTimeMillis();
        historyDetails.add(obj("cardDetailDesc", card.name, "cardDetailId", card.id, "cardDetailType", card.type,
                "durationRecordId", recordId, "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "id", server.nextId(),
                "isDelete", false, "pageNum", 1, "pageSize", 10, "timeCost", minutes, "userId", u.id));
    }

    /**
     * Translation time a user spent, from start to end (whole seconds, rounded up): taken from the
     * live cards, the soonest to end first, as one history line of use and its breakdown by card.
     */
    void spendMinutes(User u, long start, long end) {
        double minutes = Math.ceil((end - start) / 1000.0) / 60, left = minutes;
        long now = System.currentTimeMillis(), id = server.nextId();
        for (Card k : cardsOf(u).stream().filter(k -> k.valid(now)).sorted(Comparator.comparingLong(k -> k.end)).collect(Collectors.toList())) {
            double take = Math.min(left, k.minutes - k.used);
            if (take <= 0) break;
            k.used += take;
            left -= take;
            detail(u, id, k, -take);
        }
        line(u, id, -minutes, start, end, MOD_COST, "Translation Cost", 0);
    }

    private static JsonObject cardJson(User u, Card k, long now) {
        return obj("id", k.id, "duration", k.minutes, "timeCost", k.used, "userId", u.id, "startTime", markovTime(k.start),
                "endTime", markovTime(k.end), "cardType", k.type, "email", u.email == null ? "" : u.email, "cardId", k.sourceId,
                "gmtCreate", markovTime(k.created), "gmtModify", markovTime(k.created), "isDelete", false, "pageNum", 1.0,
                "pageSize", 10.0, "validFlag", k.valid(now), "usingFlag", k.valid(now), "queryStartTime", null, "queryEndTime", null);
    }

    /** startCost: opens a time-cost record (UserCostBean) while the user has live minutes. */
    private Object startCost(Call c) {
        User u = c.user("userId");
        long now = System.currentTimeMillis(), id = server.nextId();
        if (cardsOf(u).stream().noneMatch(k -> k.valid(now))) throw new Fail(2065, "Duration Un Enough.");
        costsBilledTo.put(id, now);
        return obj("id", id, "timeCost", 0, "userId", u.id, "imId", String.valueOf(u.id), "email", u.email,
                "startTime", markovTime(now), "endTime", markovTime(now), "modType", MOD_COST, "modDesc", "Translation Cost",
                "pageNum", 1, "pageSize", 10, "commitFlag", false);
    }

    /** updateCost: bills the time since the last report of a record; commitFlag closes it. */
    private Object updateCost(Call c) {
        User u = c.user("userId");
        long id = c.lng("id", -1), now = System.currentTimeMillis();
        Long from = costsBilledTo.get(id);
        if (from == null) throw new Fail(3002, "No data found by id.");
        spendMinutes(u, from, now);
        if (Boolean.TRUE.equals(c.bool("commitFlag"))) costsBilledTo.remove(id); else costsBilledTo.put(id, now);
        if (cardsOf(u).stream().noneMatch(k -> k.valid(now))) throw new Fail(2065, "Duration Un Enough.");
        return true;
    }

    /** countByMultiCondition: the user's live minutes summed into one TimeCardInfo. */
    private Object cardSummary(Call c) {
        User u = c.user("userId");
        long now = System.currentTimeMillis();
        List<Card> live = cardsOf(u).stream().filter(k -> k.valid(now)).collect(Collectors.toList());
        long end = live.stream().mapToLong(k -> k.end).max().orElse(now);
        return obj("id", u.id, "duration", live.stream().mapToDouble(k -> k.minutes).sum(),
                "timeCost", live.stream().mapToDouble(k -> k.used).sum(), "userId", u.id, "imId", String.valueOf(u.id),
                "startTime", markovTime(now), "endTime", markovTime(end), "cardType", 0, "cardDesc", null, "email", u.email,
                "orderId", null, "cardId", 0, "gmtCreate", null, "gmtModify", null, "isDelete", false, "pageNum", 1,
                "pageSize", live.size(), "validFlag", !live.isEmpty(), "queryStartTime", null, "queryEndTime", null, "keyWord", null);
    }

    // ---- lists ----

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> l = new ArrayList<>(list);
        l.sort(Comparator.comparingLong((JsonObject o) -> o.get("id").getAsLong()).reversed());
        return l;
    }

    /** pageNum (from 1) and pageSize of the request; all when it names none. */
    static List<JsonObject> page(List<JsonObject> all, Call c) {
        long size = c.lng("pageSize", 0), num = Math.max(1, c.lng("pageNum", 1));
        if (size <= 0) return all;
        int from = (int) Math.min(all.size(), (num - 1) * size);
        return all.subList(from, (int) Math.min(all.size(), from + size));
    }

    private static com.google.gson.JsonElement tryParse(String s) {
        try {
            return com.google.gson.JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
