package stubs.lingcast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the LingCast room service's REST side (co.rendania.agora.net.api.ApiService) on a
 * free localhost port: creating a dialog room for two languages (or one heard and one translated
 * into, for media) (with the speaker's connection
 * token and the TTS users of both languages), closing it, switching its languages, switching TTS
 * and its voice per channel, and speaking a text into the room; and the mono dialog (one stream in,
 * each utterance's language told apart, each language's TTS user by its locale). Rooms live in
 * LingCastRooms.
 *
 * The app reaches it through SpeechManager.init's captain URL: pass baseUrl(); the API sits under
 * "channel/" as the app's Retrofit client expects. Requests need the app's bearer token (the
 * user's backend access token), and a room is billed to the user it names; a room
 * for a language the service lacks is refused with a non-zero code, as are the endpoints it does
 * not offer.
 */
public final class LingCastServer implements AutoCloseable {
    private static final Pattern ROOM = Pattern.compile("/channel/(?:room|dialog)/(\\d+)(/.*)?");

    private final HttpServer server;
    private final LingCastRooms rooms = LingCastRooms.get();
    private final Set<String> expired = ConcurrentHashMap.newKeySet();

    public LingCastServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/channel/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The service's word that a token has expired: requests with it are refused with code 3000. */
    public void expire(String token) {
        expired.add(token);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= "Bearer ".length()) {
            reply(ex, 401, fail(401, "missing token"));
            return;
        }
        if (expired.contains(auth.substring("Bearer ".length()))) {
            reply(ex, 200, fail(3000, "token expired"));
            return;
        }
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        JsonElement body = readBody(ex);
        JsonObject answer;
        if (method.equals("POST") && path.equals("/channel/dialog")) {
            answer = createDialog(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } else if (method.equals("POST") && path.equals("/channel/api/v1/room/mono-dialog")) {
            answer = createMonoDialog(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } else if (method.equals("POST") && path.equals("/channel/v2/mono-dialog")) {
            answer = createMediaDialog(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        } else {
            Matcher m = ROOM.matcher(path);
            LingCastRooms.Room room = m.matches() ? rooms.room(m.group(1)) : null;
            String rest = m.matches() && m.group(2) != null ? m.group(2) : "";
            if (room == null) {
                answer = fail(40401, "no such room");
            } else if (method.equals("DELETE") && rest.isEmpty()) {
                rooms.close(room.roomNo);
                answer = ok(null);
            } else if (method.equals("PATCH") && rest.equals("/speaker/locale")) {
                answer = switchLocale(room, body.getAsJsonObject());
            } else if (method.equals("PATCH") && rest.equals("/speaker/tts")) {
                for (JsonElement e : body.getAsJsonArray()) {
                    LingCastRooms.Side side = room.side(str(e.getAsJsonObject(), "channel"));
                    for (LingCastRooms.Side s : side == null ? new LingCastRooms.Side[]{room.left, room.right} : new LingCastRooms.Side[]{side}) {
                        s.ttsOn = e.getAsJsonObject().get("tts_on").getAsBoolean();
                    }
                }
                answer = ok(null);
            } else if (method.equals("PATCH") && rest.equals("/speaker/tts/gender")) {
                for (JsonElement e : body.getAsJsonArray()) {
                    LingCastRooms.Side side = room.side(str(e.getAsJsonObject(), "channel"));
                    if (side != null) {
                        side.gender = str(e.getAsJsonObject(), "gender");
                    }
                }
                answer = ok(null);
            } else if (method.equals("POST") && rest.equals("/tts")) {
                answer = textToSpeech(room, body.getAsJsonObject());
            } else {
                answer = fail(40400, method + " " + path + " is not offered by the stand-in");
            }
        }
        JsonElement made = answer.get("data");
        if (made != null && made.isJsonObject() && made.getAsJsonObject().has("room_no")) {
            rooms.room(made.getAsJsonObject().get("room_no").getAsString()).user = auth.substring("Bearer ".length());
        }
        reply(ex, 200, answer);
    }

    private JsonObject createDialog(JsonObject req) {
        JsonArray locales = req.has("locale_list") ? req.getAsJsonArray("locale_list") : new JsonArray();
        if (locales.size() != 2) {
            return fail(40001, "a dialog needs two locales");
        }
        String left = str(locales.get(0).getAsJsonObject(), "locale");
        String right = str(locales.get(1).getAsJsonObject(), "locale");
        LingCastRooms.Room room = rooms.open(left, right);
        if (room == null) {
            return fail(40002, "unsupported locale " + left + " / " + right);
        }
        // Each channel's voice as the room is opened with it (as the gender switch sets it later)
        for (JsonElement v : req.has("voice_setting") ? req.getAsJsonArray("voice_setting") : new JsonArray()) {
            LingCastRooms.Side side = room.side(str(v.getAsJsonObject(), "channel"));
            if (side != null && v.getAsJsonObject().has("command")) {
                side.gender = str(v.getAsJsonObject().getAsJsonObject("command"), "gender");
            }
        }
        String uid = String.valueOf(room.speakerUid);
        String token = rooms.newToken(uid);
        JsonObject data = new JsonObject();
        data.addProperty("connect_token", token);
        data.addProperty("connect_uid", uid);
        data.addProperty("room_no", room.roomNo);
        data.addProperty("speaker_identity_no", "speaker-" + uid);
        JsonObject tokenInfo = new JsonObject();
        tokenInfo.addProperty("expires_in", 3600);
        tokenInfo.addProperty("token", token);
        data.add("token_info", tokenInfo);
        data.addProperty("rtc_app_id", "lingcast-standin");
        data.addProperty("subscribe_uid", String.valueOf(room.left.ttsUid));
        data.add("translation_list", translationList(room));
        return ok(data);
    }

    /** Each side's language with the TTS user that speaks it. */
    private static JsonArray translationList(LingCastRooms.Room room) {
        JsonArray translations = new JsonArray();
        for (LingCastRooms.Side s : new LingCastRooms.Side[]{room.left, room.right}) {
            JsonObject t = new JsonObject();
            t.addProperty("locale", s.locale);
            t.addProperty("subscribe_uid", String.valueOf(s.ttsUid));
            translations.add(t);
        }
        return translations;
    }

    /** A mono room: the translated language on the left, the recognised one on the right. */
    private JsonObject createMonoDialog(JsonObject req) {
        LingCastRooms.Room room = rooms.open(str(req, "translate_locale"), str(req, "recognize_locale"));
        if (room == null || !"dual_mono_by_locale".equals(str(req, "tts_output_mode"))) {
            return fail(40002, "unsupported mono dialog " + req);
        }
        room.mono = true;
        String uid = String.valueOf(room.speakerUid);
        JsonObject data = new JsonObject();
        data.addProperty("room_no", room.roomNo);
        data.addProperty("rtc_app_id", "lingcast-standin");
        data.addProperty("connect_token", rooms.newToken(uid));
        data.addProperty("connect_uid", uid);
        data.addProperty("tts_output_mode", "dual_mono_by_locale");
        data.add("translation_list", translationList(room));
        return ok(data);
    }

    /** A one-channel room (media): heard in recognize_locale, translated into translate_locale. */
    private JsonObject createMediaDialog(JsonObject req) {
        JsonArray locales = new JsonArray();
        for (String key : new String[]{"recognize_locale", "translate_locale"}) {
            JsonObject locale = new JsonObject();
            locale.addProperty("locale", str(req, key));
            locales.add(locale);
        }
        JsonObject dialog = new JsonObject();
        dialog.add("locale_list", locales);
        return createDialog(dialog);
    }

    private JsonObject switchLocale(LingCastRooms.Room room, JsonObject req) {
        String locale = str(req, "locale");
        JsonArray targets = req.has("target_locale") ? req.getAsJsonArray("target_locale") : new JsonArray();
        String target = targets.size() > 0 ? targets.get(0).getAsString() : null;
        if (locale == null || target == null || !stubs.speech.WordList.get().supports(locale)
                || !stubs.speech.WordList.get().supports(target)) {
            return fail(40002, "unsupported locale " + locale + " / " + target);
        }
        room.left.locale = target;
        room.right.locale = locale;
        return ok(null);
    }

    private JsonObject textToSpeech(LingCastRooms.Room room, JsonObject req) {
        for (JsonElement e : req.getAsJsonArray("text_list")) {
            String locale = str(e.getAsJsonObject(), "locale");
            LingCastRooms.Side side = locale != null && locale.equals(room.right.locale) ? room.right
                    : locale != null && locale.equals(room.left.locale) ? room.left : null;
            if (side == null) {
                return fail(40002, "no side speaks " + locale);
            }
            rooms.speakLater(room, side, str(e.getAsJsonObject(), "text"));
        }
        return ok(null);
    }

    private static JsonElement readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            String s = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return s.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(s);
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("message", "success");
        r.add("data", data);
        return r;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("message", message);
        return r;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
