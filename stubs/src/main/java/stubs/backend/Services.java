/*
 * Every handler that register() binds on the shared BackendServer keeps its state in this object's
 * in-process lists and maps, which belong to the signed-in user's numeric id. File upload runs in
 * three steps: app/storage/upload reserves a name, a PUT through storage() fills in its bytes and
 * content type, and only after that does updateAvatar accept the name. Summaries are counted per
 * user and UTC date. Feedback is counted by the date prefix of its gmtCreate string.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.backend.Accounts.User;
import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

import static stubs.backend.BackendServer.arr;
import static stubs.backend.BackendServer.markovTime;
import static stubs.backend.BackendServer.obj;

/**
 * Part of the backend stand-in (see BackendServer): the app's settings and the smaller user
 * services. App config, version and firmware notices, speech routes, the user's devices and
 * chosen product, the new-user guide and its reward, AI summary allowance and summaries (text made
 * from the input), custom terms, feedback, consents, login records, and file storage for avatars
 * and logs.
 */
final class Services {

    private static final int SUMMARIES_PER_DAY = 10, FEEDBACK_PER_DAY = 5;
    private static final double NEW_USER_REWARD_MINUTES = 30;

    private final BackendServer server;
    private final List<JsonObject> devices = new ArrayList<>(), terms = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> consents = new ArrayList<>(), logins = new ArrayList<>();
    private final Map<String, JsonObject> guides = new LinkedHashMap<>();
    private final Map<String, Integer> summariesUsed = new LinkedHashMap<>();
    private final Map<String, Object[]> files = new LinkedHashMap<>();

    Services(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "markov/user/config/getConfigs", c -> {
            User u = c.viewer();
            return obj("aiTutorFlag", true, "characterTransFlag", true, "aiSummarizeFlag", true,
                    "emailNotificationEnabled", u == null || u.emailNotification,
                    "observation", obj("enabled", false, "uniSmartEnabled", false, "site", "", "clientToken", "", "appId", ""),
                    "canaryFeatures", obj("voice_clone", false), "rtcAppId", "");
        });
        // No newer app version and no firmware are published here: the notices carry no data.
        server.route("GET", "markov/user/config/getVersion", c -> "");
        server.route("GET", "markov/user/notify/versionUpgrade", c -> {
            if (c.str("version").isEmpty()) throw new Fail(2077, "Version Empty");
            return null;
        });
        server.route("POST", "markov/user/notify/dfu", c -> {
            if (c.str("version").isEmpty()) throw new Fail(2077, "Version Empty");
            return null;
        });
        server.route("GET", "markov/deposit/depositConfig/fish", c -> true);
        server.route("GET", "markov/user/pollInfo/get", c -> new JsonArray());
        server.route("GET", "tmk/app/v1/agora/config", c -> new JsonObject());
        server.route("GET", "markov/user/mediate/switch", c -> obj("speechTranslation", true, "onePackageOpus", false,
                "log", false, "streamingTts", true, "noOpusTTSCode", new JsonArray()));
        server.route("GET", "markov/user/mediate/routes", this::routes);
        server.route("POST", "sdk/auth", c -> {
            // the offline engine's licence server: its stand-in always refuses
            throw new Fail(2023, "Req Error From Third.");
        });
        server.route("GET", "markov/user/userDevice/getByUserId", c -> {
            User u = c.userOrNull();
            if (u == null) return new JsonArray();
            c.user("userId");
            return arr(devices.stream().filter(d -> d.get("userId").getAsLong() == u.id).collect(Collectors.toList()));
        });
        server.route("POST", "markov/user/userDevice/save", this::saveDevice);
        server.route("GET", "markov/user/productWiki/listByCondition", c -> new JsonArray());
        server.route("GET", "markov/user/productWiki/recommend", c -> new JsonArray());
        server.route("GET", "markov/user/noviceVillage/getStatus", c -> {
            User u = c.userOrNull();
            if (u == null) return "INIT";
            JsonObject g = guides.get(u.id + "|" + c.str("product"));
            return g == null ? "INIT" : g.get("compFlag").getAsBoolean() ? "COMPLETE" : "START";
        });
        server.route("POST", "markov/user/noviceVillage/start", this::guideStart);
        server.route("POST", "markov/user/noviceVillage/end", this::guideEnd);
        server.route("GET", "markov/user/aiSummarize/dialogCount", c -> SUMMARIES_PER_DAY - summariesUsed.getOrDefault(today(c.user()), 0));
        server.route("GET", "markov/user/aiSummarize/incrDialogCount", c -> {
            String key = today(c.user());
            int used = summariesUsed.getOrDefault(key, 0);
            if (used >= SUMMARIES_PER_DAY) throw new Fail(2066, "Times Invalid.");
            summariesUsed.put(key, used + 1);
            return null;
        });
        server.route("POST", "mediate/aigc/history/summarize", this::summarize);
        server.route("POST", "mediate/aigc/characterTrans/chat", c -> {
            c.user();
            String text = c.str("recognizeText");
            if (text.isEmpty()) throw new Fail(3003, "Json opt error.");
            String session = c.str("sessionId").isEmpty() ? "cs" + server.nextId() : c.str("sessionId");
            return obj("content", "[" + c.str("dstCode") + "] " + text, "sessionId", session);
        });
        server.route("GET", "markov/user/customTerm/listByUserId", c -> {
            User u = c.user("userId");
            return arr(terms.stream().filter(t -> t.get("userId").getAsString().equals(String.valueOf(u.id))).collect(Collectors.toList()));
        });
        server.route("POST", "markov/user/customTerm/save", c -> saveTerm(c, null));
        server.route("POST", "markov/user/customTerm/update", c -> saveTerm(c, term(c)));
        server.route("POST", "markov/user/customTerm/delete", c -> terms.remove(term(c)) ? 1 : 0);
        server.route("POST", "markov/user/feedbackList/save", this::saveFeedback);
        server.route("POST", "app/storage/upload", c -> {
            User u = c.user();
            String name = c.str("file_name");
            if (name.isEmpty() || name.contains("/")) throw new Fail(4001, "Oss Fetch Token Error.");
            synchronized (files) {
                files.put(name, new Object[]{u.id, null, null});
            }
            return obj("url", server.base() + "storage/objects/" + name);
        });
        server.route("POST", "markov/user/v2/userInfo/updateAvatar", c -> {
            User u = c.user();
            String name = c.str("fileName");
            synchronized (files) {
                Object[] f = files.get(name);
                if (name.isEmpty() || f == null || f[1] == null || !f[0].equals(u.id)) throw new Fail(2031, "Avatar File Empty.");
            }
            u.avatar = server.base() + "storage/objects/" + name;
            u.modified = System.currentTimeMillis();
            return Accounts.json(u);
        });
        server.route("POST", "app/consents", c -> {
            User u = c.viewer();
            JsonObject saved = c.body.deepCopy();
            saved.addProperty("userId", u == null ? -1 : u.id);
            consents.add(saved);
            return obj("code", 0, "message", "success", "data", saved);
        });
        server.route("POST", "markov/user/userLogin/save", c -> {
            User u = c.user("userId");
            JsonObject saved = c.body.deepCopy();
            saved.addProperty("userId", u.id);
            logins.add(saved);
            return saved;
        });
    }

    /** Speech engine hosts: the system property backend.speech.routes, "ip:port:code,...". */
    private Object routes(Call c) {
        List<JsonObject> routes = new ArrayList<>();
        for (String r : System.getProperty("backend.speech.routes", "").split(",")) {
            String[] p = r.trim().split(":");
            if (p.length < 2) continue;
            routes.add(obj("ip", p[0], "port", Integer.parseInt(p[1]), "code", p.length > 2 ? p[2] : c.str("area"),
                    "isChecked", false, "latency", -1, "aiAbility", obj("ai_1st", true, "ai_2nd", true)));
        }
        return obj("defaultRoute", routes.isEmpty() ? null : routes.get(0), "routes", arr(routes));
    }

    private Object saveDevice(Call c) {
        User u = c.user("userId");
        String code = c.str("code"), sn = c.str("snCode"), describe = c.str("describe");
        long now = System.currentTimeMillis();
        JsonObject d = devices.stream().filter(x -> x.get("userId").getAsLong() == u.id && x.get("code").getAsString().equals(code)
                && (sn.isEmpty() ? x.get("describe").getAsString().equals(describe) : x.get("snCode").getAsString().equals(sn)))
                .findFirst().orElse(null);
        if (d == null) {
            d = obj("channelName", "", "code", code, "describe", describe, "device", c.str("firmwareVersion"),
                    "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "id", server.nextId(), "isDelete", false,
                    "orderNo", "", "shopName", "", "snCode", sn, "status", 1, "type", c.str("type"), "userId", u.id);
            devices.add(d);
        }
        d.addProperty("describe", describe);
        d.addProperty("type", c.str("type"));
        if (!c.str("firmwareVersion").isEmpty()) d.addProperty("device", c.str("firmwareVersion"));
        d.addProperty("gmtModify", markovTime(now));
        return d;
    }

    private Object guideStart(Call c) {
        User u = c.user("userId");
        String product = c.str("product");
        long now = System.currentTimeMillis();
        return guides.computeIfAbsent(u.id + "|" + product, k -> obj("compFlag", false, "endTime", null,
                "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "id", server.nextId(), "isDelete", false,
                "model", c.str("model"), "product", product, "rewardCount", 0, "rewardFlag", false, "rewardOrder", null,
                "rewarding", false, "startTime", markovTime(now), "step", "START", "translator", null, "userId", u.id));
    }

    /** Finishing the guide once rewards the user with minutes. */
    private Object guideEnd(Call c) {
        User u = c.user("userId");
        long id = c.lng("id", -1);
        JsonObject g = guides.values().stream().filter(x -> x.get("id").getAsLong() == id && x.get("userId").getAsLong() == u.id)
                .findFirst().orElseThrow(() -> new Fail(3002, "No data found by id."));
        if (!g.get("compFlag").getAsBoolean()) {
            long now = System.currentTimeMillis();
            g.addProperty("compFlag", true);
            g.addProperty("step", "COMPLETE");
            g.addProperty("endTime", markovTime(now));
            g.addProperty("gmtModify", markovTime(now));
            server.wallet.grantMinutes(u, "New user reward", NEW_USER_REWARD_MINUTES, 30);
            g.addProperty("rewardFlag", true);
            g.addProperty("rewardCount", (int) NEW_USER_REWARD_MINUTES);
        }
        return g;
    }

    private static String today(User u) {
        return u.id + "|" + LocalDate.now(ZoneOffset.UTC);
    }

    /** An AI summary made from the proceedings themselves: their first sentences, topic first. */
    private Object summarize(Call c) {
        c.user();
        String text = c.str("proceedings");
        if (text.isEmpty()) throw new Fail(3003, "Json opt error.");
        if (c.str("dstCode").isEmpty()) throw new Fail(2055, "Lang Empty.");
        List<String> sentences = new ArrayList<>();
        for (String s : text.split("(?<=[.!?。！？])\\s*|\\n+")) if (!s.isBlank() && sentences.size() < 3) sentences.add(s.trim());
        String topic = c.str("topic");
        String content = (topic.isEmpty() ? "" : topic + ": ") + String.join(" ", sentences);
        String session = c.str("sessionId").isEmpty() ? "sum" + server.nextId() : c.str("sessionId");
        return obj("sessionId", session, "content", content);
    }

    private JsonObject term(Call c) {
        User u = c.user();
        long id = c.lng("id", -1);
        return terms.stream().filter(t -> t.get("id").getAsLong() == id && t.get("userId").getAsString().equals(String.valueOf(u.id)))
                .findFirst().orElseThrow(() -> new Fail(3002, "No data found by id."));
    }

    private Object saveTerm(Call c, JsonObject existing) {
        User u = c.user("userId");
        String src = c.str("srcCode"), dst = c.str("dstCode"), original = c.str("original");
        if (src.isEmpty() || dst.isEmpty()) throw new Fail(2055, "Lang Empty.");
        if (original.isEmpty()) throw new Fail(3003, "Json opt error.");
        boolean clash = terms.stream().anyMatch(t -> t != existing && t.get("userId").getAsString().equals(String.valueOf(u.id))
                && t.get("srcCode").getAsString().equals(src) && t.get("dstCode").getAsString().equals(dst)
                && t.get("original").getAsString().equalsIgnoreCase(original));
        if (clash) throw new Fail(2075, "Idempotent Limit.");
        long now = System.currentTimeMillis();
        JsonObject t = existing != null ? existing : obj("id", server.nextId(), "userId", String.valueOf(u.id),
                "tag", null, "gmtCreate", markovTime(now), "isDelete", false);
        t.addProperty("srcCode", src);
        t.addProperty("dstCode", dst);
        t.addProperty("original", original);
        t.addProperty("translation", c.str("translation"));
        t.addProperty("customTranslation", c.str("customTranslation"));
        t.addProperty("gmtModify", markovTime(now));
        if (existing == null) terms.add(t);
        return t;
    }

    private Object saveFeedback(Call c) {
        User u = c.user("userId");
        if (c.str("topic").isEmpty()) throw new Fail(2089, "Feedback Topic Empty.");
        String day = markovTime(System.currentTimeMillis()).substring(0, 10);
        long todays = feedback.stream().filter(f -> f.get("userId").getAsLong() == u.id
                && f.get("gmtCreate").getAsString().startsWith(day)).count();
        if (todays >= FEEDBACK_PER_DAY) throw new Fail(2090, "Feedback Limit.");
        String file = c.str("fileName");
        String url = file.isEmpty() ? "" : server.base() + "storage/objects/" + file;
        long now = System.currentTimeMillis();
        JsonObject f = obj("userId", u.id, "content", c.str("content"), "feedbackConfigId", 0,
                "logUrls", file.endsWith(".zip") ? url : null, "picUrls", file.endsWith(".zip") || file.isEmpty() ? null : url,
                "gmtCreate", markovTime(now), "gmtModify", markovTime(now), "appendixUrl", url, "id", server.nextId(),
                "topic", c.str("topic"), "userEmail", c.str("userEmail"), "isDelete", false, "logFiles", new JsonArray(),
                "pageNum", 1, "pageSize", 10, "picFiles", new JsonArray(), "reply", "");
        feedback.add(f);
        return f;
    }

    /** The upload URLs that app/storage/upload hands out: PUT stores the file, GET reads it back. */
    void storage(HttpExchange ex, String name, byte[] in) throws IOException {
        Object[] f;
        synchronized (files) {
            f = files.get(name);
            if (f != null && ex.getRequestMethod().equals("PUT")) {
                f[1] = in;
                f[2] = ex.getRequestHeaders().getFirst("Content-Type");
                BackendServer.reply(ex, 200, new byte[0], Map.of());
                return;
            }
        }
        if (f == null || f[1] == null || !ex.getRequestMethod().equals("GET")) {
            BackendServer.reply(ex, 404, new byte[0], Map.of());
            return;
        }
        BackendServer.reply(ex, 200, f[1], f[2] == null ? Map.of() : Map.of("Content-Type", (String) f[2]));
    }

    /**
     * The offline engines' resource packs (OFFLINE_BASE_URL points the app here): GET
     * offline/{asr,mt,tts}/NAME.zip answers a zip of that pack's resource file. The engines that
     * would read it stay closed (their licence is refused), so the file only names its pack.
     */
    void offlinePack(HttpExchange ex, String name) throws IOException {
        if (!ex.getRequestMethod().equals("GET") || !name.matches("(asr|mt|tts)/[\\w.-]+\\.zip")) {
            BackendServer.reply(ex, 404, new byte[0], Map.of());
            return;
        }
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("resource.dat"));
            out.write(("offline pack " + name + "\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        BackendServer.reply(ex, 200, zip.toByteArray(), Map.of("Content-Type", "application/zip"));
    }
}
