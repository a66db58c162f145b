/*
 * Adapts the offline translator behind the NiuOfflineUtil singleton to TranslatorBase. The static
 * methods pass initialization and authorization through to that singleton, and isSupport delegates
 * to it. start rejects empty text at once. Otherwise it hands the codes and text to
 * NiuOfflineUtil.translate with a callback that routes the outcome to handleResult.
 */
package co.rendania.speech.translator;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

import java.util.Map;

public class NiuOfflineTranslator extends TranslatorBase {

    private final String TAG = "NiuOfflineTranslator";

    public NiuOfflineTranslator() {
        // The module name is the same string as the log tag, "NiuOfflineTranslator".
        this.name = TAG;
        this.isOfflineModule = true;
    }

    public static void initOffline(Context mContext, String defaultWorkDir) {
        NiuOfflineUtil.getInstance().initOffline(mContext, defaultWorkDir, null);
    }

    public static void initOffline(Context mContext, String defaultWorkDir, Map<String, String> dirMap) {
        NiuOfflineUtil.getInstance().initOffline(mContext, defaultWorkDir, dirMap);
    }

    public static boolean tryAuth(String authKey, String refreshKey) {
        return NiuOfflineUtil.getInstance().tryAuth(authKey, refreshKey);
    }

    @Override
    public boolean isSupport(String srcCode, String dstCode) {
        return NiuOfflineUtil.getInstance().isSupport(srcCode, dstCode);
    }

    @Override
    public void start(final Language srcLanguage, final Language dstLanguage, final String text, final Map<String, Object> config) {
        super.start(srcLanguage, dstLanguage, text, config);
        // The empty-text error is reported synchronously, on the caller's thread, before anything
        // reaches NiuOfflineUtil.
        if (TextUtils.isEmpty(text)) {
            if (listener != null) {
                listener.onTranslateResult(this, null, name,
                        new SpeechError(-1, "错误, 离线翻译文本为空"));
            }
            return;
        }
        NiuOfflineUtil.getInstance().translate(srcLanguage.standardCode, dstLanguage.standardCode, text,
                (state, error, result) -> handleResult(srcLanguage, dstLanguage, state, error, result));
    }

    // 处理翻译结果
    private void handleResult(Language srcLanguage, Language dstLanguage, boolean state, String Error, String text) {
        AiSpeechLogUtil.e(TAG, "onResult: 翻译结束 " + session + " from:" + srcLanguage.standardCode +" to:"+dstLanguage.standardCode +" " + text);
        if (state) {
            // 特殊处理: 繁体的 zh-TW 使用 zh-CN 来翻译
            if (dstLanguage.standardCode.toLowerCase().endsWith("zh-tw")) {
                text = FantiUtil.traditionalized(text);
            }
            if (listener != null) {
                listener.onTranslateResult(this, text, name, null);
            }
        } else {
            if (listener != null) {
                listener.onTranslateResult(this, null, name, new SpeechError(-1, Error));
            }
        }
    }

}
