package stubs.backend;

import static stubs.backend.BackendServer.obj;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubs.backend.BackendServer.Fail;
import stubs.speech.WordList;

/**
 * Part of the backend stand-in (see BackendServer): the AI conversation-practice service under
 * aigc/v2/chat/. A session (header x-session-id, made on the first call) runs in one scene: the
 * opening line asks the scene's question, and each reply answers the user's words by naming them
 * back and asking on. Example answers, translations (the speech stand-ins' word list) and
 * expression notes (each known word with its meaning) are made from the text given. A signed-in
 * user has CHATS_PER_DAY replies a day.
 */
final class AiChat {

    static final int CHATS_PER_DAY = 50;

    /** What each scene's partner asks first, in English. */
    private static final Map<String, String> OPENERS = Map.of(
            "FREE_CHAT", "hello what do you want to talk about today",
            "BUY_COFFEE", "hello what do you want coffee or tea",
            "SCHOOL_LIBRARY", "hello my friend what book do you want today",
            "INTERVIEW_NEW_EMPLOYEE", "good morning what is your name",
            "AIRPORT_BOARDING_GATE", "good morning where do you go today",
            "DATE", "hello my friend how are you today");

    private final BackendServer server;
    private final Map<String, List<String>> sessions = new LinkedHashMap<>();
    private final Map<String, Integer> used = new LinkedHashMap<>();

    AiChat(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "aigc/v2/chat/scenes", this::chat);
        server.route("POST", "aigc/v2/chat/translation", c -> {
            c.user();
            return obj("content", translate(text(c), c.str("src_lang"), c.str("dst_lang")));
        });
        server.route("POST", "aigc/v2/chat/example", c -> {
            c.user();
            String line = text(c);
            return obj("content", translate("yes " + line.replaceAll("[?？]", "").trim(), "en", c.str("src_lang")));
        });
        server.route("POST", "aigc/v2/chat/expression", c -> {
            c.user();
            return obj("content", expressions(text(c), c.str("src_lang"), c.str("dst_lang")));
        });
        server.route("GET", "aigc/v2/chat/quota", c -> CHATS_PER_DAY - used.getOrDefault(c.user().id + "", 0));
    }

    private Object chat(BackendServer.Call c) {
        Accounts.User u = c.user();
        String scene = c.str("scenes").isEmpty() ? "FREE_CHAT" : c.str("scenes").toUpperCase(Locale.ROOT);
        String opener = OPENERS.get(scene);
        if (opener == null) throw new Fail(3003, "Json opt error.");
        int n = used.getOrDefault(u.id + "", 0);
        if (n >= CHATS_PER_DAY) throw new Fail(2132, "Times Invalid.");
        String session = headerSession(c);
        if (session.isEmpty() || !sessions.containsKey(session)) {
            session = "ez" + server.nextId();
            sessions.put(session, new ArrayList<>());
        }
        c.replyHeaders.put("x-session-id", session);
        String lang = c.str("src_lang").isEmpty() ? "en" : c.str("src_lang");
        String content = c.str("content");
        String reply;
        if (content.isEmpty()) {
            reply = translate(opener, "en", lang);
        } else {
            sessions.get(session).add(content);
            used.put(u.id + "", n + 1);
            reply = content + "? " + translate("very good what time", "en", lang);
        }
        sessions.get(session).add(reply);
        return obj("content", reply);
    }

    private static String headerSession(BackendServer.Call c) {
        String s = c.header("x-session-id");
        return s == null ? "" : s.trim();
    }

    private static String text(BackendServer.Call c) {
        String t = c.str("content");
        if (t.isEmpty()) throw new Fail(3003, "Json opt error.");
        return t;
    }

    private static String translate(String text, String src, String dst) {
        WordList words = WordList.get();
        if (!words.supports(src) || !words.supports(dst)) throw new Fail(3003, "Json opt error.");
        return words.column(src) == words.column(dst) ? text : words.translate(text, src, dst);
    }

    /** Each word of the line the list knows, with its meaning in dst: "coffee = 咖啡". */
    private static String expressions(String text, String src, String dst) {
        WordList words = WordList.get();
        if (!words.supports(src) || !words.supports(dst)) throw new Fail(3003, "Json opt error.");
        StringBuilder out = new StringBuilder();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            if (w.isEmpty()) continue;
            String t = words.translate(w, src, dst);
            if (!t.equalsIgnoreCase(w) && out.indexOf(w + " = ") < 0) {
                out.append(out.length() == 0 ? "" : "\n").append(w).append(" = ").append(t);
            }
        }
        return out.toString();
    }
}
