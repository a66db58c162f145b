/*
 * Adapts a shared offline recognition helper, reached through its singleton instance, to the
 * RecognizerBase contract. Support checks, start, stop and audio writes are all forwarded to that
 * helper together with the inherited session, so one run's calls stay tied to one session. Results
 * come back through a callback and are turned into listener events by handleRecognizeResult, with
 * Traditional Chinese text converted first. The static methods only forward initialisation and
 * authorisation calls to the same helper.
 */
package co.rendania.speech.recognizer;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

import java.util.Map;

public class IflytekOfflineRecognizer extends RecognizerBase {
    private static final String TAG = "IflytekOfflineRecognizer";

    @Override
    public boolean isSupport(String srcLang, String dstLang) {
        return IflytekOfflineUtil.getInstance().isSupport(srcLang, dstLang);
    }

    @Override
    public String platformCode(String code) {
        return null;
    }

    @Override
    public void start(Language srcCode, Language dstCode) {
        AiSpeechLogUtil.d(TAG, "start: " + srcCode.standardCode + " " + session);
        this.srcCode = srcCode;
        this.dstCode = dstCode;
        // The lambda is the only path by which helper results reach this recognizer. It receives
        // the language reported by the helper, not srcCode.
        IflytekOfflineUtil.getInstance().start(srcCode.standardCode, session,
                (language, isFinal, text) -> handleRecognizeResult(language, isFinal, text));

    }

    @Override
    public void start(Language srcCode) {
        // A null target is passed on, and start itself only uses the source language.
        start(srcCode, null);
    }

    @Override
    public void stop() {
        IflytekOfflineUtil.getInstance().stop(session);
    }

    @Override
    public void writeAudio(byte[] data) {
        IflytekOfflineUtil.getInstance().writeAudio(data, session);
    }

    private Language srcCode;
    private Language dstCode;

    public IflytekOfflineRecognizer() {
        name = "iflytekOfflineAsr";
        singleton = true;
        isOfflineModule = true;
    }

    /**
     * Partial text is forwarded as non-final. A final result that is null or empty ends the run
     * with error -1. Otherwise the final text is sent before onFinished with a null error, so
     * listeners get the result first. For example, "zh-TW" lowercases to "zh-tw" and is converted.
     */
    private void handleRecognizeResult(String language, boolean isFinal, String text) {
        String fantiResult = text;
        // Traditional Chinese output is converted from the simplified result
        if (language.toLowerCase().endsWith("zh-tw")) {
            fantiResult = FantiUtil.traditionalized(text);
            AiSpeechLogUtil.d(TAG, "转换为繁体");
        }
        if (!isFinal) {
            listener.onRecognizeResult(this, false, fantiResult, name, null);
        } else {
            if (fantiResult == null || fantiResult.length() == 0) {
                listener.onFinished(this, name, new SpeechError(-1, "识别为空"));
            } else {
                listener.onRecognizeResult(this, true, fantiResult, name, null);
                listener.onFinished(this, name, null);
            }
        }
    }

    /**
     * Same as the three-argument form with no extra parameters.
     */
    public static void initOffline(Context context, String appId) {
        IflytekOfflineUtil.getInstance().initOffline(context, appId, null);
    }

    public static void initOffline(Context context, String appId, Map<String, String> extraParam) {
        IflytekOfflineUtil.getInstance().initOffline(context, appId, extraParam);
    }

    public static boolean tryAuth(String appId) {
        return IflytekOfflineUtil.getInstance().tryAuth(appId);
    }

    public static void tryFetchAuth(String appId) {
        IflytekOfflineUtil.getInstance().tryFetchAuth(appId);
    }
}
