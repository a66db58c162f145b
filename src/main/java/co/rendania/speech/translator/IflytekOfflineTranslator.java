/*
 * Exposes the offline translator held by the IflytekOfflineUtil singleton as a TranslatorBase
 * module. The static initOffline calls register language pairs and their work directories, and
 * isSupport checks a pair by its language prefixes. start does not translate on the caller's
 * thread. It queues a block on the util's worker, which checks the text, runs the translation,
 * converts zh-TW output to traditional script and reports success or error through the listener.
 */
package co.rendania.speech.translator;

import android.content.Context;
import android.text.TextUtils;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

import java.util.Map;

/**
 * 离线讯飞翻译
 */
public class IflytekOfflineTranslator extends TranslatorBase {

    private final String TAG = "OfflineIflytekTranslator";

    public IflytekOfflineTranslator() {
        this.name = "iflytekOfflineMt";
        this.isOfflineModule = true;
    }

    public static void initOffline(Context mContext, String defaultWorkDir) {
        IflytekOfflineUtil.getInstance().initOffline(mContext, defaultWorkDir, null);
    }

    public static void initOffline(Context mContext, String defaultWorkDir, Map<String, String> dirMap) {
        IflytekOfflineUtil.getInstance().initOffline(mContext, defaultWorkDir, dirMap);
    }

    @Override
    public boolean isSupport(String srcCode, String dstCode) {
        return IflytekOfflineUtil.getInstance().isSupport(srcCode, dstCode);
    }

    @Override
    public void start(final Language srcLanguage, final Language dstLanguage, final String text, final Map<String, Object> config) {
        super.start(srcLanguage, dstLanguage, text, config);
        // The lock taken is the NiuOfflineUtil instance, so this enqueue is serialized with any
        // other code synchronizing on that same object.
        synchronized (NiuOfflineUtil.getInstance()) {
            try {
                // blocks is an unbounded queue, so put only throws if interrupted. The worker runs
                // blocks one at a time in FIFO order, so translations never overlap.
                IflytekOfflineUtil.getInstance().blocks.put(() -> {
                    // The empty check runs on the worker, so even the empty-text error arrives off
                    // the caller's thread.
                    if (TextUtils.isEmpty(text)) {
                        if (listener != null) {
                            listener.onTranslateResult(IflytekOfflineTranslator.this, null, name,
                                new SpeechError(-1, "错误, 离线翻译文本为空"));
                        }
                        return;
                    }
                    IflytekOfflineUtil.getInstance().translate(srcLanguage.standardCode, dstLanguage.standardCode, text, new IflytekOfflineUtil.IflyOfflineListener() {
                        @Override
                        public void onResult(boolean success, String err, String result) {
                            AiSpeechLogUtil.e(TAG,
                                    "onResult: 翻译结束 " + session + " [" + srcLanguage.standardCode + " -> " + dstLanguage.standardCode + "] " + result);
                            if (success) {
                                // 特殊处理: 繁体的 zh-TW 使用 zh-CN 来翻译
                                if (dstLanguage.standardCode.toLowerCase().endsWith("zh-tw")) {
                                    result = FantiUtil.traditionalized(result);
                                }
                                if (listener != null) {
                                    listener.onTranslateResult(IflytekOfflineTranslator.this, result, name, null);
                                }
                            } else {
                                if (listener != null) {
                                    // On failure the possibly null result is still passed along,
                                    // with err wrapped as a SpeechError with code -1.
                                    listener.onTranslateResult(IflytekOfflineTranslator.this, result, name,
                                        new SpeechError(-1, err));
                                }
                            }
                        }
                    });
                });
            } catch (InterruptedException e) {
                // If interrupted while enqueuing, only the trace is printed and no callback is
                // made.
                e.printStackTrace();
            }
        }
    }
}
