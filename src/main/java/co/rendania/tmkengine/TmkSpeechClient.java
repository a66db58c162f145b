/*
 * Serves as the process-wide entry point that turns speech tasks into NetSessionContext objects.
 * Each create method fills a request with the subscription key, task type, language codes and
 * options, and optionally overrides the engine. It then pairs the request with the caller's
 * listener and a new, unconnected TmkClient for that session. The engine address comes from a
 * single specific host, else the first entry of a specific host list, else the first built-in
 * default. createUtility should run before any create method, because requests copy the key when
 * they are built.
 */
package co.rendania.tmkengine;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.EngineHost;
import co.rendania.tmkengine.NetSessionContext.ContextListener;
import co.rendania.tmkengine.NettyClient.TmkClient;
import co.rendania.tmkengine.utils.DNSUtil;
import co.rendania.tmkengine.utils.EncryptAES;
import co.rendania.tmkengine.utils.TmkLogger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class TmkSpeechClient {

    // 核心变量 BEGIN
    private static TmkSpeechClient instance;
    /**
     * Highest-priority engine address, used only when its ip is non-empty.
     */
    public EngineHost host;
    /**
     * Only the first entry is ever used, and only when host is unset or has an empty ip.
     */
    private List<EngineHost> hosts;
    /**
     * When non-null, sets the requested engine on every request built here.
     */
    private String specificEngine;
    // 核心变量 END

    /// Package static var BEG
    public static String HttpApiBaseUrl;
    public static String ClientUnionKey = "000";
    public static String ClientVersion = "0.0.0";
    public static String ClientType = "app_android";
    public static String Prefix = "10";
    /// Setting client level api key
    private String mSubscriptionKey = null;
    /// Package static var END

    /// Client INNER use var BEG
    private List<EngineHost> defaultHosts = Arrays.asList(
            new EngineHost("203.0.113.10", 5050)
    );
    // 包含在此列表中的语言代码不使用 opus 合成
    public static JSONArray noOpusTTSCodeArray;
    /// Client INNER use var END

    public static void setShouldUploadKafkaLog(boolean should) { }
    /**
     * Lazily creates the single instance on first call and returns that same instance afterwards.
     */
    public static TmkSpeechClient shareInstance() {
        if (instance == null) {
            instance = new TmkSpeechClient();
        }
        return instance;
    }
    public void createUtility(Context context, String clientid) {
        try {
            // Example: clientid "abc" becomes "abc.<current millis>" before encryption, so each
            // call yields a different key. If encryption throws, the trace is printed and the
            // previous key, null at first, stays in place.
            String timestamp = clientid + "." + System.currentTimeMillis();
            mSubscriptionKey = EncryptAES.Encrypt(timestamp, "YOUR_AES_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void destoryUtility() { }
    public void setSpecificEngine(String specificEngine) {
        this.specificEngine = specificEngine;
    }
    public void setSpecificHost(EngineHost host) {
        this.host = host;
    }
    public void setSpecificHosts(List<EngineHost> hosts) {
        this.hosts = hosts;
    }
    /**
     * Returns a copy, so callers cannot change the stored host; it follows the same priority order
     * as getTcpClient.
     */
    public EngineHost getHost() {
        if (host != null && !TextUtils.isEmpty(host.ip)) {
            return new EngineHost(host.ip, host.port);
        } else if (hosts != null && hosts.size() > 0) {
            return new EngineHost(hosts.get(0).ip, hosts.get(0).port);
        }
        return new EngineHost(defaultHosts.get(0).ip, defaultHosts.get(0).port);
    }

    /**
     * Uses the caller's request as given, adding only the key and engine override; the session
     * argument is the one handed to the TmkClient.
     */
    public NetSessionContext createTaskContext(long session, JsonRequest req, ContextListener listener) {
        req.setSubscriptionKey(mSubscriptionKey);
        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }
        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(session))
                .build();
    }

    /**
           @    功能                场景                    需填参数
         - [1]语音识别:            语音流 => 文字       - { srcCode.in, opus.in,                                        targetText.out }
         - [2]语音翻译:            语音流 => 文字       - { srcCode.in,         dstCode.in, opus.in,                    targetText.out }
         - [3]语音合成:            文字   => 语音流     - { srcCode.in,                              ttsGender, text.in,               targetAudio.out }
         - [4]文字翻译:            文字   => 文字       - { srcCode.in,         dstCode.in,                 modelType, text.in, targetText.out }
     */
    // [1]语音识别:        语音流 => 文字    - { srcCode.in, opus.in, targetText.out }
    public NetSessionContext createRecognizer(String srcCode, boolean isOpusFormat, ContextListener listener) {
        // The request's own session field becomes the session of the TmkClient created below.
        JsonRecognizeRequest req = new JsonRecognizeRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.Recognize);
        req.setSrcCode(srcCode);
        req.setOpus(isOpusFormat);
        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }
        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    // [2]语音翻译:        语音流(二步) => 文字    - { srcCode.in, dstCode.in, opus.in, targetText.out }
    public NetSessionContext createSpeechTranslation2(String srcCode, String dstCode, boolean isOpusFormat, ContextListener listener) {
        JsonSpeechTranslationRequest req = new JsonSpeechTranslationRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.TwoStepSpeechTranslation);
        req.setSrcCode(srcCode);
        req.setDstCode(dstCode);
        req.setOpus(isOpusFormat);
        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }
        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    // [2]语音翻译:        语音流 => 文字    - { srcCode.in, dstCode.in, type.in, opus.in, targetText.out }
    public NetSessionContext createSpeechTranslation(String srcCode, String dstCode, JsonRequest.Type type, boolean isOpusFormat, ContextListener listener) {
        JsonSpeechTranslationRequest req = new JsonSpeechTranslationRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(type);
        // Multi-language types send both codes as an array on the multi-language side. Example:
        // src "zh" and dst "en" with only isMutilDstLang true give srcCode ["zh"] and dstCode
        // ["zh","en"]; with both true, both arrays are ["zh","en"].
        if (type.isMutilSrcLang() || type.isMutilDstLang()) // 多语种翻译: 以数组传递语言代码
        {
            List<String> srcLangs = Arrays.asList(srcCode);
            List<String> dstLangs = Arrays.asList(dstCode);
            if (type.isMutilSrcLang()) {
                srcLangs = Arrays.asList(srcCode, dstCode);
            }
            if (type.isMutilDstLang()) {
                dstLangs = Arrays.asList(srcCode, dstCode);
            }
            // In this branch both sides are sent as arrays, even a side that holds a single code.
            req.setSrcCode(srcLangs.toArray());
            req.setDstCode(dstLangs.toArray());
        } else {
            req.setSrcCode(srcCode);
            req.setDstCode(dstCode);
        }
        req.setOpus(isOpusFormat);

        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }

        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    public NetSessionContext createSpeechTranslation(String srcCode, String dstCode, boolean isOpusFormat, ContextListener listener) {
        JsonSpeechTranslationRequest req = new JsonSpeechTranslationRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.SpeechTranslation);
        req.setSrcCode(srcCode);
        req.setDstCode(dstCode);
        req.setOpus(isOpusFormat);

        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }

        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    // [3]语音合成:        文字   => 语音流  - { srcCode.in,                              ttsGender, text.in,               targetAudio.out }
    public NetSessionContext createSynthesizer(String srcCode, String gender, String text, ContextListener listener) {
        JsonSynthesizeRequest req = new JsonSynthesizeRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.Synthesize);
        req.setSrcCode(srcCode);
        req.setText(text);
        // Opus TTS is requested only when the exclusion list is loaded and does not contain
        // srcCode. Example: the list ["th"] gives false for "th" and true for "en", and a null
        // list gives false for every language.
        if (noOpusTTSCodeArray != null && !containsCode(noOpusTTSCodeArray, srcCode)) {
            req.setTTSOpus(true);
        } else {
            req.setTTSOpus(false);
        }
        // A null or empty gender falls back to the Female enum name.
        if (gender == null || gender.isEmpty()) {
            gender = JsonSynthesizeRequest.SynthesizeVoiceGender.Female.name();
        }
        req.setGender(gender);

        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }

        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    public NetSessionContext createSynthesizer(String srcCode, String text, ContextListener listener) {
        JsonSynthesizeRequest req = new JsonSynthesizeRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.Synthesize);
        req.setSrcCode(srcCode);
        req.setText(text);
        if (noOpusTTSCodeArray != null && !containsCode(noOpusTTSCodeArray, srcCode)) {
            req.setTTSOpus(true);
        } else {
            req.setTTSOpus(false);
        }
        // This overload always asks for the Female voice.
        req.setGender(JsonSynthesizeRequest.SynthesizeVoiceGender.Female.name());

        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }

        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    // [4]文字翻译:        文字 => 文字    - { srcCode.in, dstCode.in, text.in, targetText.out }
    public NetSessionContext createTranslator(String srcCode, String dstCode, String text, ContextListener listener) {
        // Empty linkId and modelType make the full overload skip the conversation fields.
        return createTranslator(srcCode, dstCode, text, "", "", listener);
    }

    // [4]文字翻译:        文字 => 文字    - { srcCode.in, dstCode.in, text.in, linkId, modeType, targetText.out }
    public NetSessionContext createTranslator(String srcCode, String dstCode, String text, String linkId, String modelType, ContextListener listener) {
        JsonTranslateRequest req = new JsonTranslateRequest();
        req.setSubscriptionKey(mSubscriptionKey);
        req.setType(JsonRequest.Type.Translate);
        req.setSrcCode(srcCode);
        req.setDstCode(dstCode);
        req.setText(text);
        // modelType must not be null, since isEmpty is called on it; linkId is sent only together
        // with a non-empty modelType.
        if (!modelType.isEmpty()) {
            req.setConversationId(linkId);
            req.setModelType(modelType);
        }

        if (specificEngine != null) {
            req.setReqEngine(specificEngine);
        }

        return NetSessionContextBuilder.aContext()
                .withRequest(req)
                .withListener(listener)
                .withTcpClient(getTcpClient(req.session))
                .build();
    }

    /**
     * Builds a new client for the session without connecting it, using the same order of
     * preference as getHost.
     */
    private TmkClient getTcpClient(long session) {
        if (host != null && !TextUtils.isEmpty(host.ip)) {
            TmkLogger.d("任务[" + session + "]使用指定单一引擎: " + host.toString());

            return new TmkClient(host.ip, host.port, session);
        } else if (hosts != null && hosts.size() > 0) {
            TmkLogger.d("任务[" + session + "]使用指定引擎列表: " + hosts.get(0).toString());

            return new TmkClient(hosts.get(0).ip, hosts.get(0).port, session);
        }

        TmkLogger.d("任务[" + session + "]使用默认引擎列表: " + defaultHosts.get(0).toString());
        return new TmkClient(defaultHosts.get(0).ip, defaultHosts.get(0).port, session);
    }


    /**
     * Scans the array linearly, comparing each entry's optString with code; a null code never
     * matches.
     */
    private static boolean containsCode(JSONArray array, String code) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(code)) {
                return true;
            }
        }
        return false;
    }

    // Utils BEG
    public void fetchIPList() {
        DNSUtil.fetch();
    }
}
