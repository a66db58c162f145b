/*
 * Wraps an offline text-to-speech engine, reached through the HoyaUtil singleton, as a
 * SynthesizerBase module. The constructor initializes that engine, and static helpers pass
 * resource download, resource loading and license download to the same singleton. isSupport and
 * start both map zh-TW to zh-CN. When ignoreAccent is set, both also fall back to the key that
 * HoyaUtil returns for the bare language prefix. start synthesizes on a new thread, joins the
 * buffered audio chunks into one array and reports it once through the listener on completion.
 */
package co.rendania.speech.synthesizer;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.ByteArray;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

public class HoyaSynthesizer extends SynthesizerBase {

    private static final String TAG = "HoyaSynthesizer";
    /**
     * Off by default. When true, isSupport and start accept a code the engine does not know if its
     * part before the first hyphen maps to a supported key.
     */
    private boolean ignoreAccent = false;// 忽略口音(带上的口音尝试合成)

    public HoyaSynthesizer() {
        this.name = "hoyaSynthesizer";
        this.singleton = false;
        this.isOfflineModule = true;// 离线模块
        // Each construction calls initEngine on the shared HoyaUtil, so creating several
        // synthesizers repeats that call.
        HoyaUtil.getInstance().initEngine();
    }

    /**
     * 下载资源
     */
    public static void downloadOfflineResource() {
        HoyaUtil.getInstance().downloadOfflineZipResource();
    }

    /**
     * 加载离线资源
     */
    public static void load(Context context) {
        HoyaUtil.getInstance().loadResources(context);
    }

    /**
     * 同步下载授权文件
     */
    public static void synDownloadLicenseFile(Context context) {
        HoyaUtil.getInstance().synDownloadLicenseFile(context);
    }

    /**
     * srcCode must be non-null. Example: with ignoreAccent on and "en-AU" unsupported, the prefix
     * "en" is looked up, and a non-null key makes this return true even though start will then
     * synthesize with that key instead.
     */
    @Override
    public boolean isSupport(String srcCode) {
        // 特殊处理: 繁体的 zh-TW 使用 zh-CN 来合成
        if (srcCode.toLowerCase().endsWith("zh-tw")) {
            AiSpeechLogUtil.d(TAG, "isSupport: 繁体 code: zh-TW 转换为 zh-CN");
            srcCode = "zh-CN";
        }
        boolean isSupport = HoyaUtil.getInstance().isSupportKey(srcCode);
        if (!isSupport && ignoreAccent) {
            String supportKey = HoyaUtil.getInstance().getSupportKey(srcCode.split("-")[0].toLowerCase());
            if (supportKey != null) {
                AiSpeechLogUtil.d(TAG,"isSupport: Hoya 未找到 " + srcCode + " 合成, 使用默认合成: " + supportKey);
                return true;
            }
        }
        return isSupport;
    }

    @Override
    public String platformCode(String code) {
        // Codes go to the engine unchanged; the zh-TW and accent mapping happens in isSupport and
        // start.
        return code;
    }

    /**
     * 设置忽略口音
     */
    public void setIgnoreAccent(boolean ignoreAccent) {
        this.ignoreAccent = ignoreAccent;
    }

    /**
     * Keeps the base-class copy and also pushes the speed into the shared HoyaUtil, which every
     * instance of this class uses.
     */
    @Override
    public void setTtsSpeed(int ttsSpeed) {
        AiSpeechLogUtil.d(TAG, "设置TTS语速：" + ttsSpeed);
        super.setTtsSpeed(ttsSpeed);
        HoyaUtil.getInstance().setTtsSpeed(ttsSpeed);
    }

    @Override
    public void start(Language sourceLangCode, String text, String modelName) {
        // modelName is ignored.
        start(sourceLangCode, text);// 目前不处理
    }

    @Override
    public void start(Language srcLanguage, String text) {
        AiSpeechLogUtil.d(TAG, "start: 合成 srcCode: " + srcLanguage.standardCode + " text: " + text);
        // Null or empty text returns with no listener callback at all.
        if (text == null || text.isEmpty()) return;
        String srcCode = srcLanguage.standardCode;
        // 特殊处理: 繁体的 zh-TW 使用 zh-CN 来合成
        if (srcCode.toLowerCase().endsWith("zh-tw")) {
            srcCode = "zh-CN";
            // Besides the code, the text is converted to simplified characters so the zh-CN voice
            // reads it.
            text = FantiUtil.simplized(text);
            AiSpeechLogUtil.d(TAG, "start: 繁体 code: zh-TW 转换为 zh-CN");
        }
        final String finalText = text;
        final String finalCode;
        if (HoyaUtil.getInstance().isSupportKey(srcCode)) {
            finalCode = srcCode;
        } else {
            if (ignoreAccent) {
                //忽略口音(带上的口音尝试合成)
                String firstLangCode = srcCode.split("-")[0];
                String supportKey = HoyaUtil.getInstance().getSupportKey(firstLangCode.toLowerCase());
                if (supportKey != null) {
                    finalCode = supportKey;
                    // The caller's Language is changed to the fallback key.
                    srcLanguage.standardCode = finalCode;
                    AiSpeechLogUtil.d(TAG, "start: Hoya 未找到 " + srcCode + " 合成, 使用默认合成: " + finalCode);

                } else {
                    finalCode = srcCode;
                }
            } else {
                finalCode = srcCode;
            }
        }
        // Each call gets its own thread and buffer, so start returns at once and concurrent calls
        // do not share audio.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Hoya合成拆分成了Buffering和Completed两部分，这里需要进行拼接，使得和其他合成方式的回调保持一致
                final ByteArray buffer = new ByteArray();
                HoyaUtil.getInstance().synthesize(finalText, finalCode, new HoyaUtil.HoyaListener() {
                    @Override
                    public void onBuffering(byte[] audio, int count) {
                        // Each chunk's whole array is appended in arrival order; the final array
                        // is the concatenation.
                        buffer.cat(audio);
                    }

                    @Override
                    public void onCompleted(String error) {
                        // listener is read when synthesis completes, not when start was called; if
                        // it is null then, the gathered audio is dropped.
                        if (listener == null) return;
                        SpeechError speechError = null;
                        // Any non-null error becomes a SpeechError with code -1, and the audio
                        // gathered so far is still delivered with it.
                        if (error != null) {
                            speechError = new SpeechError(-1, error);
                        }
                        listener.onCompleted(
                                HoyaSynthesizer.this,
                                buffer.getArray(),
                                name,
                                speechError
                        );
                    }
                });
            }
        }).start();
    }
}
