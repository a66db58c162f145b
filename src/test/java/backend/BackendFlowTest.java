package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.rendania.module_mine.ui.bean.WalletInfo;
import com.rendania.upup.comm.base.BaseResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackendServer;

/**
 * The backend stand-in driven over HTTP with the paths, bodies and headers that the app's Retrofit
 * services and interceptors send (Bearer access token, tokens back in the Authorization and
 * refresh-token headers, the BaseResponse envelope).
 */
public class BackendFlowTest {

    private static final long ACCESS_TOKEN_MILLIS = 2000;

    private static final class Reply {
        int status;
        String access, refresh, raw;
        JsonObject body;

        int code() {
            return body.get("code").getAsInt();
        }

        JsonObject data() {
            return body.getAsJsonObject("data");
        }
    }

    @BeforeClass
    public static void startServer() {
        BackendServer.stop();
        BackendServer.start(ACCESS_TOKEN_MILLIS);
    }

    @AfterClass
    public static void stopServer() {
        BackendServer.stop();
    }

    private static Reply call(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(BackendServer.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", token == null ? "" : "Bearer " + token);
        c.setRequestProperty("Platform-Type", "0");
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Reply r = new Reply();
        r.status = c.getResponseCode();
        r.access = c.getHeaderField("Authorization");
        r.refresh = c.getHeaderField("refresh-token");
        try (InputStream in = r.status < 400 ? c.getInputStream() : c.getErrorStream()) {
            r.raw = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        r.body = JsonParser.parseString(r.raw).getAsJsonObject();
        return r;
    }

    private static Reply guestLogin(String anonId) throws Exception {
        return call("POST", "auth/guest/login", null,
                "{\"login_id\":\"" + anonId + "\",\"login_type\":7,\"source\":\"Rendania\"}");
    }

    @Test
    public void guestLoginThenUserInfo() throws Exception {
        String anonId = UUID.randomUUID().toString();
        Reply login = guestLogin(anonId);
        assertEquals(0, login.code());
        long id = login.data().get("id").getAsLong();
        assertEquals(String.valueOf(id), login.data().get("imId").getAsString());

        Reply renamed = call("POST", "markov/user/userInfo/updateNickname", login.access,
                "{\"id\":\"" + id + "\",\"nickname\":\"Ada\",\"source\":\"Rendania\"}");
        assertEquals(0, renamed.code());

        // the same device signs in again: the same account, with the new name
        Reply again = guestLogin(anonId);
        assertEquals(id, again.data().get("id").getAsLong());
        assertEquals("Ada", again.data().get("nickname").getAsString());
        assertNotEquals(login.access, again.access);

        Reply wallet = call("GET", "markov/deposit/walletInfo/getByUserId?userId=" + id, again.access, null);
        BaseResponse<WalletInfo> parsed = new Gson().fromJson(wallet.raw, new TypeToken<BaseResponse<WalletInfo>>() {}.getType());
        assertEquals(0, parsed.getCode());
        assertEquals(id, parsed.getData().getUserId());

        // another user's wallet is not this token's to read
        Reply other = call("GET", "markov/deposit/walletInfo/getByUserId?userId=" + (id + 1), again.access, null);
        assertEquals(2061, other.code());
    }

    @Test
    public void expiredAccessTokenIsRefusedUntilRefreshed() throws Exception {
        Reply login = guestLogin(UUID.randomUUID().toString());
        String wallet = "markov/deposit/walletInfo/getByUserId?userId=" + login.data().get("id").getAsLong();
        assertEquals(0, call("GET", wallet, login.access, null).code());

        Thread.sleep(ACCESS_TOKEN_MILLIS + 200);
        Reply expired = call("GET", wallet, login.access, null);
        assertEquals(401, expired.status);
        assertEquals(1003, expired.code());

        // TokenInterceptor sends the refresh token as the bearer of user/refresh
        Reply refreshed = call("POST", "user/refresh", login.refresh, null);
        assertEquals(0, refreshed.code());
        assertEquals(0, call("GET", wallet, refreshed.access, null).code());

        // a refresh token is spent once
        Reply reused = call("POST", "user/refresh", login.refresh, null);
        assertEquals(5006, reused.code());
    }

    @Test
    public void wrongVerificationCodeIsRefused() throws Exception {
        String email = "reader" + System.nanoTime() + "@example.org";
        Reply sent = call("POST", "auth/send-code", null, "{\"lang\":\"en\",\"login_id\":\"" + email
                + "\",\"login_type\":5,\"opt_type\":\"register\",\"source\":\"Rendania\"}");
        assertEquals(0, sent.code());
        List<String> mail = BackendServer.mailbox(email);
        String code = mail.get(mail.size() - 1).replaceAll("\\D*(\\d{6}).*", "$1");
        String wrong = code.equals("000000") ? "111111" : "000000";

        Reply verify = call("POST", "auth/verify-code", null, "{\"login_id\":\"" + email
                + "\",\"verification_code\":\"" + wrong + "\",\"verify_type\":\"register\",\"source\":\"Rendania\"}");
        assertEquals(2005, verify.code());

        String register = "{\"login_id\":\"" + email + "\",\"password\":\"pw\",\"login_type\":5,\"source\":\"Rendania\",\"code\":\"%s\"}";
        assertEquals(2005, call("POST", "auth/register", null, String.format(register, wrong)).code());
        String exists = "{\"login_id\":\"" + email + "\",\"login_type\":5,\"source\":\"Rendania\"}";
        assertFalse(call("POST", "auth/check-email", null, exists).body.get("data").getAsBoolean());

        Reply registered = call("POST", "auth/register", null, String.format(register, code));
        assertEquals(0, registered.code());
        assertTrue(registered.access != null && !registered.access.isEmpty());
        assertTrue(call("POST", "auth/check-email", null, exists).body.get("data").getAsBoolean());
    }

    @Test
    public void minuteHistoryAfterRecordedPurchase() throws Exception {
        Reply login = guestLogin(UUID.randomUUID().toString());
        long id = login.data().get("id").getAsLong();
        String receipt = "{\"userId\":" + id + ",\"goodsId\":1,\"receipt\":\"{\\\"orderId\\\":\\\"GPA.1-" + id
                + "\\\"}\",\"quantity\":1,\"amountWithCurrency\":\"US$0.99\"}";
        assertEquals(0, call("POST", "markov/deposit/orderList/receiptByGoogle", login.access, receipt).code());
        // the same store receipt is credited once
        assertEquals(2047, call("POST", "markov/deposit/orderList/receiptByGoogle", login.access, receipt).code());

        String buy = "{\"userId\":" + id + ",\"goodsId\":101}";
        assertEquals(0, call("POST", "markov/deposit/durationOrderList/orderByFish", login.access, buy).code());
        assertEquals(2033, call("POST", "markov/deposit/durationOrderList/orderByFish", login.access, buy).code());

        Reply wallet = call("GET", "markov/deposit/walletInfo/getByUserId?userId=" + id, login.access, null);
        assertEquals(0.0, wallet.data().get("balance").getAsDouble(), 0.001);

        Reply history = call("POST", "markov/duration/durationRecordInfo/pageByCondition", login.access,
                "{\"userId\":" + id + ",\"pageNum\":1,\"pageSize\":10}");
        assertEquals(1, history.body.get("total").getAsInt());
        JsonObject line = history.body.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(60.0, line.get("timeCost").getAsDouble(), 0.001);
        assertEquals(21, line.get("modType").getAsInt());

        Reply cards = call("POST", "markov/duration/durationCardDetail/listByCondition", login.access,
                "{\"userId\":" + id + ",\"validFlag\":true}");
        assertEquals(60.0, cards.body.getAsJsonArray("data").get(0).getAsJsonObject().get("duration").getAsDouble(), 0.001);
    }
}
