/*
 * Adapts the offline recognition engine to RecognizerBase by delegating start, stop, audio writes,
 * support checks, setup and auth to the AeeOfflineRecognizeUtil singleton. Each per-session call
 * carries this recognizer's session. Results come back through dispatchResult into handleResult,
 * which converts text to traditional characters for codes ending in zh-tw and reports partial
 * results, final results and completion to the listener.
 */
package co.rendania.speech.recognizer.aeesdk;

import android.content.Context;

import co.rendania.btkit.sample.RecognizeCallback;
import co.rendania.speech.SpeechError;
import co.rendania.speech.recognizer.RecognizerBase;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

import java.util.Map;

public class AeeOfflineRecognizer extends RecognizerBase {

    private static final String TAG = "AeeOfflineAsr";

    private Language srcCode;
    private Language dstCode;


    public static void initOffline2(Context context, String v2WorkDir) {
        AeeOfflineRecognizeUtil.getInstance().initOffline2(context, v2WorkDir, null);
    }
    public static void initOffline2(Context context, String v2WorkDir, Map<String, String> tryAuthInfo) {
        AeeOfflineRecognizeUtil.getInstance().initOffline2(context, v2WorkDir, tryAuthInfo);
    }

    public static boolean tryAuth(Context context, String testSrc) {
        return AeeOfflineRecognizeUtil.getInstance().tryAuth(context, testSrc);
    }

    /**
     * Static entry that lets the result path reach the private handleResult of a given recognizer.
     */
    public static void dispatchResult(AeeOfflineRecognizer recognizer, String code, boolean isFinal, String result) {
        recognizer.handleResult(code, isFinal, result);
    }

    private void handleResult(String code, boolean isFinal, String result) {
        String finalResult;
        // The check ignores case, so "zh-TW" and "ZH-tw" both trigger the conversion to
        // traditional characters.
        if (code.toLowerCase().endsWith("zh-tw")) {
            finalResult = FantiUtil.traditionalized(result);
            AiSpeechLogUtil.d(TAG, "转换为繁体");
        } else {
            finalResult = result;
        }
        // Partial results are forwarded even when empty. A null or blank final result ends the
        // session with error -1 and no result, while a non-empty final result is reported before
        // onFinished with no error.
        if (!isFinal) {
            listener.onRecognizeResult(this, isFinal, finalResult, name, null);
        } else {
            if (finalResult == null || finalResult.trim().isEmpty()) {
                listener.onFinished(this, name,
                    new SpeechError(-1, "识别为空"));
            } else {
                listener.onRecognizeResult(this, isFinal, finalResult, name, null);
                listener.onFinished(this, name, null);
            }
        }
    }

    public AeeOfflineRecognizer() {
        this.name = TAG;
        this.singleton = true;
        this.isOfflineModule = true;
    }


    @Override
    public void start(Language srcCode, Language dstCode) {
        AiSpeechLogUtil.d(TAG, "start: " + srcCode.standardCode + " " + this.session);
        this.srcCode = srcCode;
        this.dstCode = dstCode;
        // Both codes are stored, but only the standard code of srcCode is sent to the engine.
        AeeOfflineRecognizeUtil.getInstance().start(srcCode.standardCode, this.session, new RecognizeCallback(this));
    }


    @Override
    public void start(Language srcCode) {
        this.start(srcCode, null);
    }

    @Override
    public void stop() {
        AeeOfflineRecognizeUtil.getInstance().stop(this.session);
    }

    @Override
    public void writeAudio(byte[] audio) {
        AeeOfflineRecognizeUtil.getInstance().writeAudio(audio, this.session);
    }

    @Override
    public boolean isSupport(String srcCode, String dstCode) {
        return AeeOfflineRecognizeUtil.getInstance().isSupport(srcCode, dstCode);
    }

    @Override
    public String platformCode(String originCode) {
        // Returns null for every input.
        return null;
    }
}
