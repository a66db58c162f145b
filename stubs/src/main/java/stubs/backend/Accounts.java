package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import stubs.backend.BackendServer.Call;
import stubs.backend.BackendServer.Fail;

/**
 * Part of the backend stand-in (see BackendServer): accounts (e-mail, third-party and guest),
 * sessions with expiring access tokens and renewing refresh tokens, verification codes sent to
 * a mailbox, profile changes, the password check and the account deletion with its cooling-off
 * state (CancelRegistration) that user/reactive lifts.
 */
final class Accounts {

    static final int GOOGLE = 1, FACEBOOK = 2, WECHAT = 3, EMAIL = 5, GUEST = 7;
    private static final long REFRESH_MILLIS = 30L * 24 * 60 * 60 * 1000;
    private static final long CODE_MILLIS = 10 * 60 * 1000, CODE_GAP_MILLIS = 60 * 1000;
    private static final int TRIES = 5;
    private static final long LOCK_MILLIS = 30 * 60 * 1000;

    static final class User {
        long id;
        int registerType;
        String email, password, thirdUni = "", anonId, nickname, avatar, scene;
        int gender;
        long created, modified;
        boolean cancelled, emailNotification = true;
        String logoffToken = "";
        int loginFails, logoffFails;
        long lockedUntil, logoffLockedUntil;
    }

    private static final class Session {
        final long userId, expires;
        final String pair;

        Session(long userId, long expires, String pair) {
            this.userId = userId;
            this.expires = expires;
            this.pair = pair;
        }
    }

    private static final class Code {
        final String code;
        final long sent;

        Code(String code, long sent) {
            this.code = code;
            this.sent = sent;
        }
    }

    private final BackendServer server;
    final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> access = new HashMap<>(), refresh = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    final Map<String, List<String>> mailbox = new HashMap<>();
    /** Sign-in codes that a computer shows as a QR code: the user who confirmed each, 0 until one does. */
    final Map<String, Long> pcCodes = new HashMap<>();
    private long nextUser = 10000;

    Accounts(BackendServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "auth/guest/login", this::guestLogin);
        server.route("POST", "auth/v2/login", this::emailLogin);
        server.route("POST", "auth/register", this::registerByEmail);
        server.route("POST", "auth/send-code", this::sendCode);
        server.route("POST", "auth/verify-code", c -> {
            checkCode(c.str("login_id"), c.str("verify_type"), c.str("verification_code"), false);
            return true;
        });
        server.route("POST", "auth/check-email", c -> activeByEmail(email(c.str("login_id"))) != null);
        server.route("POST", "auth/reset-pass", this::resetPass);
        server.route("POST", "auth/v2/oauth/callback", this::oauthLogin);
        server.route("POST", "user/refresh", this::refresh);
        server.route("POST", "user/reactive", this::reactive);
        server.route("POST", "markov/user/userInfo/updateNickname", c -> {
            User u = c.user("id");
            if (c.str("nickname").isEmpty()) throw new Fail(2006, "Nickname Empty.");
            u.nickname = c.str("nickname");
            return touch(u);
        });
        server.route("POST", "markov/user/userInfo/updateGender", c -> {
            User u = c.user("id");
            if (c.str("gender").isEmpty()) throw new Fail(2024, "Gender Empty.");
            long g = c.lng("gender", -1);
            if (g < 0 || g > 2) throw new Fail(2025, "Gender Error.");
            u.gender = (int) g;
            return touch(u);
        });
        server.route("POST", "markov/user/userInfo/updateScene", c -> {
            User u = c.user("id");
            u.scene = c.str("scene");
            return touch(u);
        });
        server.route("POST", "markov/user/userInfo/checkPass", this::checkPass);
        server.route("POST", "markov/user/userInfo/logoff", this::logoff);
        server.route("POST", "markov/user/auth/loginByGoogle", c -> thirdPartyAccount(c, GOOGLE));
        server.route("POST", "markov/user/auth/loginByFacebook", c -> thirdPartyAccount(c, FACEBOOK));
        server.route("POST", "markov/user/auth/loginByWechat", c -> thirdPartyAccount(c, WECHAT));
        server.route("GET", "markov/user/auth/verifyQrCode", c -> {
            User u = c.user("userId");
            String code = c.str("qrCode");
            if (pcCodes.getOrDefault(code, -1L) != 0L) throw new Fail(2005, "VerifyCode Error.");
            pcCodes.put(code, u.id);
            return true;
        });
        server.route("POST", "markov/user/notificationSettings/updateEmailNotification", c -> {
            User u = c.user();
            Boolean on = c.bool("emailNotificationEnabled");
            if (on != null) u.emailNotification = on;
            touch(u);
            return null;
        });
    }

    // ---- sessions ----

    /** Issues a new token pair into the reply headers, as the login repositories read them. */
    private void signIn(Call c, User u) {
        String a = token(), r = token();
        long now = System.currentTimeMillis();
        access.put(a, new Session(u.id, now + server.accessTokenMillis, r));
        refresh.put(r, new Session(u.id, now + REFRESH_MILLIS, a));
        c.replyHeaders.put("Authorization", a);
        c.replyHeaders.put("refresh-token", r);
    }

    private static String token() {
        byte[] b = new byte[24];
        ThreadLocalRandom.current().nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String bearer(Call c) {
        String h = c.authorization == null ? "" : c.authorization.trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    /** The user an access token names: absent (when optional) gives null, else it must be live. */
    User userOf(Call c, boolean required) {
        String t = bearer(c);
        if (t.isEmpty()) {
            if (!required) return null;
            throw new Fail(2082, "Token Invalid.", null, 401);
        }
        Session s = access.get(t);
        if (s == null) throw new Fail(2082, "Token Invalid.", null, 401);
        if (s.expires <= System.currentTimeMillis()) throw new Fail(1003, "Token Expired.", null, 401);
        User u = users.get(s.userId);
        if (u == null || (u.cancelled && !c.path.equals("user/reactive"))) {
            throw new Fail(2082, "Token Invalid.", null, 401);
        }
        return u;
    }

    /** user/refresh: the refresh token (sent as the bearer) is spent for a new pair; a refused one is
     *  answered 5006 in the body, which the app takes as "sign in again". */
    private Object refresh(Call c) {
        Session s = refresh.remove(bearer(c));
        if (s == null || s.expires <= System.currentTimeMillis() || !users.containsKey(s.userId)
                || users.get(s.userId).cancelled) {
            throw new Fail(5006, "Remoting Login Expired.");
        }
        access.remove(s.pair);
        signIn(c, users.get(s.userId));
        return null;
    }

    private void endSessions(User u) {
        access.values().removeIf(s -> s.userId == u.id);
        refresh.values().removeIf(s -> s.userId == u.id);
    }

    // ---- logins ----

    private Object guestLogin(Call c) {
        String anonId = c.str("login_id");
        if (anonId.isEmpty()) throw new Fail(2007, "Third Uni Empty.");
        User u = users.values().stream()
                .filter(x -> x.registerType == GUEST && anonId.equals(x.anonId) && !x.cancelled)
                .findFirst().orElse(null);
        if (u == null) {
            u = create(GUEST);
            u.anonId = anonId;
            u.nickname = "Guest" + u.id;
        }
        signIn(c, u);
        return json(u);
    }

    private Object emailLogin(Call c) {
        String email = email(c.str("login_id"));
        if (c.str("password").isEmpty()) throw new Fail(2002, "Pass empty.");
        User u = users.values().stream().filter(x -> email.equals(x.email)).reduce((a, b) -> b).orElse(null);
        if (u == null) throw new Fail(10006, "No data found by email.");
        long now = System.currentTimeMillis();
        if (u.lockedUntil > now) throw new Fail(10008, "Email Pass Login Lock.");
        if (!passwordMatches(u.password, c.str("password"))) {
            if (++u.loginFails >= TRIES) {
                u.loginFails = 0;
                u.lockedUntil = now + LOCK_MILLIS;
                throw new Fail(10008, "Email Pass Login Lock.");
            }
            throw new Fail(10007, "Pass Error.", TRIES - u.loginFails, 200);
        }
        u.loginFails = 0;
        return signInOrCooling(c, u);
    }

    /** A deleted account in its cooling-off time gets tokens and CancelRegistration, for user/reactive. */
    private Object signInOrCooling(Call c, User u) {
        signIn(c, u);
        if (u.cancelled) throw new Fail(10013, "Cancel Registration.");
        return json(u);
    }

    private Object registerByEmail(Call c) {
        String email = email(c.str("login_id"));
        String code = c.str("verification_code").isEmpty() ? c.str("code") : c.str("verification_code");
        if (c.str("password").isEmpty()) throw new Fail(2002, "Pass empty.");
        if (activeByEmail(email) != null) throw new Fail(2009, "Email Registered.");
        checkCode(email, "register", code, true);
        User u = create(EMAIL);
        u.email = email;
        u.password = c.str("password");
        // No nickname yet: the app asks for one next (LoginActivityName).
        signIn(c, u);
        return json(u);
    }

    private Object resetPass(Call c) {
        String email = email(c.str("login_id"));
        if (c.str("password").isEmpty()) throw new Fail(2002, "Pass empty.");
        User u = activeByEmail(email);
        if (u == null) throw new Fail(10006, "No data found by email.");
        checkCode(email, "resetPass", c.str("verification_code"), true);
        u.password = c.str("password");
        u.loginFails = 0;
        u.lockedUntil = 0;
        touch(u);
        endSessions(u);
        return true;
    }

    private Object oauthLogin(Call c) {
        int type = (int) c.lng("login_type", 0);
        String uni = c.str("login_id");
        if (uni.isEmpty()) throw new Fail(2007, "Third Uni Empty.");
        if (type != GOOGLE && type != FACEBOOK && type != WECHAT) throw new Fail(2008, "OptType Empty.");
        User u = byThirdUni(type, uni);
        if (u == null) {
            u = create(type);
            u.thirdUni = uni;
            u.nickname = (type == GOOGLE ? "Google" : type == FACEBOOK ? "Facebook" : "WeChat") + u.id;
        }
        return signInOrCooling(c, u);
    }

    /** markov/user/auth/loginByX: the signed-in user proves again who they are before deletion. */
    private Object thirdPartyAccount(Call c, int type) {
        User me = c.user();
        String uni = c.str("authToken");
        if (uni.isEmpty()) throw new Fail(2007, "Third Uni Empty.");
        User u = byThirdUni(type, uni);
        if (u == null || u.id != me.id) {
            throw new Fail(type == GOOGLE ? 2019 : type == FACEBOOK ? 2020 : 2022, "Auth Token Error.");
        }
        return json(u);
    }

    private Object reactive(Call c) {
        User u = c.user();
        u.cancelled = false;
        u.logoffToken = "";
        touch(u);
        endSessions(u);
        signIn(c, u);
        return json(u);
    }

    // ---- verification codes ----

    private Object sendCode(Call c) {
        String email = email(c.str("login_id"));
        String type = c.str("opt_type");
        if (type.isEmpty()) throw new Fail(2008, "OptType Empty.");
        if (type.equals("register") && activeByEmail(email) != null) throw new Fail(2009, "Email Registered.");
        if (!type.equals("register") && activeByEmail(email) == null) throw new Fail(10006, "No data found by email.");
        long now = System.currentTimeMillis();
        Code last = codes.get(email + "|" + type);
        if (last != null && now - last.sent < CODE_GAP_MILLIS) throw new Fail(2015, "VerifyCode Limit.");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        codes.put(email + "|" + type, new Code(code, now));
        String text = "Your verification code is " + code + " (" + type + ", valid 10 minutes)";
        // The code goes to the in-memory mailbox and standard output instead of out by e-mail, so
        // a caller reads it from mailbox or the log.
        mailbox.computeIfAbsent(email, k -> new ArrayList<>()).add(text);
        System.out.println("backend stand-in mail to " + email + ": " + text);
        return true;
    }

    private void checkCode(String loginId, String type, String given, boolean spend) {
        if (given == null || given.isEmpty()) throw new Fail(2004, "VerifyCode Empty.");
        String key = email(loginId) + "|" + type;
        Code code = codes.get(key);
        if (code == null || !code.code.equals(given)) throw new Fail(2005, "VerifyCode Error.");
        if (System.currentTimeMillis() - code.sent > CODE_MILLIS) throw new Fail(2014, "VerifyCode Expired.");
        if (spend) codes.remove(key);
    }

    // ---- deletion ----

    /** Password (or third-party id) check before deletion; it hands out the logoff token. */
    private Object checkPass(Call c) {
        User u = c.user("id");
        long now = System.currentTimeMillis();
        if (u.logoffLockedUntil > now) throw new Fail(2092, "Logoff Pass Check Lock.");
        boolean ok = u.registerType == EMAIL ? passwordMatches(u.password, c.str("password"))
                : u.registerType == GUEST || u.thirdUni.equals(c.str("thirdUni"));
        if (!ok) {
            if (++u.logoffFails >= TRIES) {
                u.logoffFails = 0;
                u.logoffLockedUntil = now + LOCK_MILLIS;
                throw new Fail(2092, "Logoff Pass Check Lock.");
            }
            throw new Fail(2093, "Logoff Pass Check limit.", TRIES - u.logoffFails, 200);
        }
        u.logoffFails = 0;
        u.logoffToken = token();
        return u.logoffToken;
    }

    private Object logoff(Call c) {
        User u = c.user("id");
        String t = c.str("logoffToken");
        if (t.isEmpty()) throw new Fail(2012, "Token Empty.");
        if (!t.equals(u.logoffToken)) throw new Fail(2013, "Token Expired.");
        u.cancelled = true;
        u.logoffToken = "";
        touch(u);
        endSessions(u);
        return null;
    }

    // ---- helpers ----

    /**
     * The app RSA-encrypts login passwords with a public key whose private half is not in the
     * tree, so this stand-in can't read those: an encrypted one is taken as given. Plain ones (the
     * deletion check sends the password plain) are compared.
     */
    private static boolean passwordMatches(String stored, String given) {
        if (stored == null || given.isEmpty()) return false;
        return stored.equals(given) || encrypted(stored) || encrypted(given);
    }

    private static boolean encrypted(String s) {
        try {
            return Base64.getMimeDecoder().decode(s).length == 128;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static String email(String loginId) {
        String e = loginId.trim().toLowerCase();
        if (e.isEmpty()) throw new Fail(2001, "Email empty.");
        if (e.length() > 64) throw new Fail(2016, "Email Length Limit.");
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(2054, "Email Invalid.");
        return e;
    }

    private User activeByEmail(String email) {
        return users.values().stream().filter(u -> email.equals(u.email) && !u.cancelled).findFirst().orElse(null);
    }

    private User byThirdUni(int type, String uni) {
        return users.values().stream().filter(u -> u.registerType == type && uni.equals(u.thirdUni))
                .reduce((a, b) -> b).orElse(null);
    }

    private User create(int type) {
        User u = new User();
        u.id = ++nextUser;
        u.registerType = type;
        u.created = u.modified = System.currentTimeMillis();
        users.put(u.id, u);
        return u;
    }

    private JsonObject touch(User u) {
        u.modified = System.currentTimeMillis();
        return json(u);
    }

    /** The user as comm/model/UserBean reads it; the password never leaves. */
    static JsonObject json(User u) {
        return BackendServer.obj("authCode", null, "authToken", null, "avatar", u.avatar, "code", null,
                "email", u.email, "gmtCreate", BackendServer.markovTime(u.created),
                "gmtModify", BackendServer.markovTime(u.modified), "id", u.id, "isDelete", u.cancelled,
                "nickname", u.nickname, "optType", null, "password", null, "registerType", u.registerType,
                "type", 0, "gender", u.gender, "thirdUni", u.thirdUni, "thirdUniHash", (long) u.thirdUni.hashCode(),
                "logoffToken", u.logoffToken, "imId", String.valueOf(u.id), "scene", u.scene);
    }
}
