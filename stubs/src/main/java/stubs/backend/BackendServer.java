package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's own HTTP backend, which can't be had here: the markov/... user, deposit
 * and duration services, auth/... and user/refresh, the tmk/app/v1/... subscription service and
 * mediate/aigc/... . A small server on this machine (JDK HttpServer, Gson), listening on a free
 * localhost port, with all state in memory: accounts and guests, access tokens that expire and
 * refresh tokens that renew them, verification codes, fish wallets and fish cards, minute cards and
 * their history, orders, coupons, offline packages, subscriptions and entitlements.
 *
 * <p>Replies use the app's envelope {code, message, data, total} (comm/base/BaseResponse); a
 * refused request carries a reason code of comm/net/helper/ReasonCodeEnum.kt, so the app's error
 * paths run. Logins return the tokens in the Authorization and refresh-token headers, as the
 * login repositories read them. The app reaches this server through its SP setting BASE_URL set
 * to {@link #baseUrl()} ("http://127.0.0.1:port/apis/"); every path is served under /apis/.
 *
 * <p>Payment endpoints record what the client reports. A WeChat payment is paid only once WeChat
 * says so, and WeChat here is a stand-in that answers unpaid: only a test's own call to
 * {@link #wechatPaid(String)} tells this server otherwise. The offline engine's licence
 * endpoint (sdk/auth) always refuses.
 */
public final class BackendServer {

    /** A refused request: a ReasonCodeEnum code, its message, optional data and HTTP status. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;
        final int status;

        Fail(int code, String message) {
            this(code, message, null, 200);
        }

        Fail(int code, String message, Object data, int status) {
            super(message);
            this.code = code;
            this.data = data;
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    /** One request: what came in, the user its token names, and the headers and total to send back. */
    final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final Map<String, String> vars = new LinkedHashMap<>();
        final JsonObject body;
        final JsonElement rawJson;
        final String authorization;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();
        Integer total;
        com.sun.net.httpserver.Headers requestHeaders;

        Call(String method, String path, Map<String, String> query, JsonElement json, String authorization) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.rawJson = json;
            this.body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            this.authorization = authorization;
        }

        /** The signed-in user; an absent, unknown or expired access token is refused. */
        Accounts.User user() {
            return accounts.userOf(this, true);
        }

        /** The signed-in user, or null when the request carries no token at all. */
        Accounts.User userOrNull() {
            return accounts.userOf(this, false);
        }

        /** For public endpoints: the signed-in user, or null when the token is absent or no longer good. */
        Accounts.User viewer() {
            try {
                return userOrNull();
            } catch (Fail f) {
                return null;
            }
        }

        /** The signed-in user, who must be the one that the request names, when it names one. */
        Accounts.User user(String idField) {
            Accounts.User u = user();
            String named = param(idField);
            if (named != null && !named.isEmpty() && !named.equals("-1") && !named.equals(String.valueOf(u.id))) {
                throw new Fail(2061, "User Id Invalid.");
            }
            return u;
        }

        String param(String name) {
            if (query.containsKey(name)) return query.get(name);
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String str(String name) {
            String v = param(name);
            return v == null ? "" : v.trim();
        }

        long lng(String name, long def) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Boolean bool(String name) {
            String v = param(name);
            return v == null || v.isEmpty() ? null : Boolean.valueOf(v);
        }

        String var(String name) {
            return vars.get(name);
        }

        String header(String name) {
            return requestHeaders == null ? null : requestHeaders.getFirst(name);
        }
    }

    private static final Gson GSON = new Gson();
    private static BackendServer running;

    final long accessTokenMillis;
    final Accounts accounts = new Accounts(this);
    final Wallet wallet = new Wallet(this);
    final Entitlements entitlements = new Entitlements(this);
    final Services services = new Services(this);
    final AiChat aiChat = new AiChat(this);
    private final Map<String, Handler> exact = new LinkedHashMap<>();
    private final List<Object[]> patterns = new ArrayList<>();
    private final HttpServer http;
    private long ids = 1000;

    private BackendServer(long accessTokenMillis) throws IOException {
        this.accessTokenMillis = accessTokenMillis;
        accounts.register();
        wallet.register();
        entitlements.register();
        services.register();
        aiChat.register();
        http = bind();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /**
     * The last server's port, taken again when free: the backend keeps one address, so the API
     * clients the app built for it (some held for the process's life) reach the next server too.
     */
    private static int lastPort;

    private static HttpServer bind() throws IOException {
        if (lastPort != 0) {
            try {
                return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), lastPort), 0);
            } catch (java.net.BindException taken) {
                // another program took it meanwhile: any free port
            }
        }
        HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        lastPort = h.getAddress().getPort();
        return h;
    }

    /** Starts the server (once) with access tokens that live two hours; returns its base URL. */
    public static String start() {
        return start(2 * 60 * 60 * 1000L);
    }

    /** Starts the server (once) with access tokens that expire after the given time. */
    public static synchronized String start(long accessTokenMillis) {
        if (running == null) {
            try {
                running = new BackendServer(accessTokenMillis);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in failed to start", e);
            }
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The value for the app's SP key BASE_URL, e.g. http://127.0.0.1:40123/apis/ . */
    public static String baseUrl() {
        return current().base();
    }

    /** The messages the mail service sent to an address, newest last: how a user reads a code. */
    public static List<String> mailbox(String address) {
        BackendServer s = current();
        synchronized (s) {
            return new ArrayList<>(s.accounts.mailbox.getOrDefault(address.trim().toLowerCase(), List.of()));
        }
    }

    /** The feedback the support desk reads, oldest first: each record as JSON. */
    public static List<String> feedback() {
        BackendServer s = current();
        synchronized (s) {
            List<String> out = new ArrayList<>();
            s.services.feedback.forEach(f -> out.add(f.toString()));
            return out;
        }
    }

    /** WeChat's word that the order was paid; WeChat is a stand-in here, so only a test says it. */
    public static void wechatPaid(String orderNo) {
        BackendServer s = current();
        synchronized (s) {
            s.wallet.wechatPaid.add(orderNo);
            s.entitlements.wechatPaid.add(orderNo);
        }
    }

    /** Issues a fish card worth the given fish: its number (five groups of four), which one user redeems once. */
    public static String issueFishCard(int fish) {
        BackendServer s = current();
        synchronized (s) {
            String number = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 20).toUpperCase()
                    .replaceAll("(.{4})(?!$)", "$1-");
            s.wallet.fishCards.put(number, fish);
            return number;
        }
    }

    /** A computer's sign-in page asking for a code to show as a QR code; a signed-in phone confirms it. */
    public static String pcSignInCode() {
        BackendServer s = current();
        synchronized (s) {
            String code = "pc-" + java.util.UUID.randomUUID();
            s.accounts.pcCodes.put(code, 0L);
            return code;
        }
    }

    /** The user whose phone confirmed a computer's sign-in code; 0 while none has. */
    public static long pcSignedIn(String code) {
        BackendServer s = current();
        synchronized (s) {
            return s.accounts.pcCodes.getOrDefault(code, 0L);
        }
    }

    /**
     * The LingCast room service's word that the speaker of a room opened with a user's access token
     * was in it from start to end: the time is billed to that user's minutes. A token that names no live user, or
     * no backend running, bills no one.
     */
    public static void roomUsed(String accessToken, long start, long end) {
        BackendServer s;
        synchronized (BackendServer.class) {
            s = running;
        }
        if (s == null) return;
        synchronized (s) {
            try {
                s.wallet.spendMinutes(s.new Call("POST", "", Map.of(), null, "Bearer " + accessToken).user(), start, end);
            } catch (Fail noUser) {
                // nobody to bill
            }
        }
    }

    private static synchronized BackendServer current() {
        if (running == null) throw new IllegalStateException("backend stand-in not started");
        return running;
    }

    String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/apis/";
    }

    // ---- routing ----

    void route(String method, String path, Handler h) {
        if (path.contains("{")) {
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            List<String> names = new ArrayList<>();
            while (m.find()) names.add(m.group(1));
            patterns.add(new Object[]{method, Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)")), names, h});
        } else {
            exact.put(method + " " + path, h);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/apis/")) path = path.substring(6);
        else if (path.startsWith("/")) path = path.substring(1);
        byte[] in = ex.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("storage/objects/")) {
                services.storage(ex, URLDecoder.decode(path.substring(16), StandardCharsets.UTF_8), in);
                return;
            }
            if (path.startsWith("offline/")) {
                services.offlinePack(ex, path.substring(8));
                return;
            }
            String method = ex.getRequestMethod();
            Handler h = exact.get(method + " " + path);
            Call call = new Call(method, path, query(ex.getRequestURI().getRawQuery()), parse(in),
                    ex.getRequestHeaders().getFirst("Authorization"));
            call.requestHeaders = ex.getRequestHeaders();
            if (h == null) {
                for (Object[] p : patterns) {
                    Matcher m = ((Pattern) p[1]).matcher(path);
                    if (p[0].equals(method) && m.matches()) {
                        @SuppressWarnings("unchecked") List<String> names = (List<String>) p[2];
                        for (int i = 0; i < names.size(); i++) {
                            call.vars.put(names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                        }
                        h = (Handler) p[3];
                        break;
                    }
                }
            }
            if (h == null) {
                reply(ex, 404, envelope(2000, "No such endpoint: " + method + " " + path, null, null), Map.of());
                return;
            }
            JsonObject out;
            int status = 200;
            synchronized (this) {
                try {
                    out = envelope(0, "success", h.handle(call), call.total);
                } catch (Fail f) {
                    out = envelope(f.code, f.getMessage(), f.data, null);
                    status = f.status;
                }
            }
            reply(ex, status, out, call.replyHeaders);
        } catch (Fail f) {
            reply(ex, f.status, envelope(f.code, f.getMessage(), f.data, null), Map.of());
        } catch (RuntimeException e) {
            reply(ex, 500, envelope(2000, "Un Caught Exception: " + e, null, null), Map.of());
        }
    }

    private static JsonObject envelope(int code, String message, Object data, Integer total) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        if (total != null) o.addProperty("total", total);
        return o;
    }

    static void reply(HttpExchange ex, int status, Object body, Map<String, String> headers) throws IOException {
        byte[] bytes = (body instanceof byte[]) ? (byte[]) body : GSON.toJson((JsonElement) body).getBytes(StandardCharsets.UTF_8);
        headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (!(body instanceof byte[])) ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            q.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A JSON body, or a form body (the @FormUrlEncoded calls) read into an object of strings. */
    private static JsonElement parse(byte[] in) {
        String s = new String(in, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return null;
        if (s.startsWith("{") || s.startsWith("[")) {
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                throw new Fail(3003, "Json opt error.");
            }
        }
        JsonObject o = new JsonObject();
        query(s).forEach(o::addProperty);
        return o;
    }

    // ---- small helpers shared by the areas ----

    long nextId() {
        return ++ids;
    }

    /** The markov services' time format, as DateUtils.getDateFromDateString reads it. */
    static String markovTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'+00:00'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** The tmk/app/v1 services' ISO time. */
    static String isoTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** A JSON object from name, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : v instanceof String ? new JsonPrimitive((String) v) : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** Every string under the given key anywhere in a JSON tree. */
    static List<String> findAll(JsonElement e, String key, List<String> into) {
        if (e == null) return into;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals(key) && en.getValue().isJsonPrimitive()) into.add(en.getValue().getAsString());
                else findAll(en.getValue(), key, into);
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> findAll(x, key, into));
        }
        return into;
    }
}
