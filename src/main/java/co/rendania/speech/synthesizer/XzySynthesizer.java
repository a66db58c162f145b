/*
 * Wraps an offline TTS engine as a SynthesizerBase. isSupport checks the base language against a
 * fixed list, and start maps the language to engine parameters and runs synthesis on a new thread.
 * start simplifies traditional Chinese text, cuts the code to the part before the first hyphen,
 * and copies voice, volume and language value from the first matching entry of XttsParams'
 * language list. synthesize calls runSynthesis, which passes the params and text to XttsHelper and
 * reports audio bytes or an error through the listener's onCompleted.
 */
package co.rendania.speech.synthesizer;

import android.content.Context;

import co.rendania.speech.SpeechError;
import co.rendania.speech.synthesizer.xzy.ParamInfo;
import co.rendania.speech.synthesizer.xzy.XttsHelper;
import co.rendania.speech.synthesizer.xzy.XttsParams;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.FantiUtil;
import co.rendania.speech.utils.Language;

import java.util.ArrayList;
import java.util.List;

public class XzySynthesizer extends SynthesizerBase {


    private static final String TAG = "XzySynthesizer";
    public static String WORK_DIR ="";
    private boolean ignoreAccent = false;

    public XzySynthesizer() {
        AiSpeechLogUtil.d(TAG, "XzySynthesizer 构造函数");
        this.name = "XzySynthesizer";
        this.singleton = true;
        this.isOfflineModule = true;
        initSupport();
    }

    /**
     * The field initializer runs before the constructor body, so the list already exists when
     * initSupport fills it.
     */
    private List<String> supportLans=new ArrayList<>();


    private void addSupport(String lan){
        supportLans.add(lan);
    }


    @Override
    public boolean isSupport(String code) {
        // An empty code is unsupported and a null code would throw. For example, "EN-us"
        // lowercases to "en-us", splits to "en", and is found.
        if(code.isEmpty())
            return false;

        String language = code.toLowerCase().split("-")[0];
        if(supportLans.contains(language)){
            return true;
        }

        return false;
    }


    @Override
    public String platformCode(String s) {
        return s;
    }

    public void setIgnoreAccent(boolean b) {
        this.ignoreAccent = b;
    }

    @Override
    public void start(Language language, String text, String language1) {
        // The third argument is ignored.
        this.start(language, text);
    }

    @Override
    public void setTtsSpeed(int speed) {
        AiSpeechLogUtil.d(TAG, "设置TTS语速：" + speed);
        super.setTtsSpeed(speed);
    }

    @Override
    public void start(Language srcCode, String text) {
        AiSpeechLogUtil.d(TAG, "start: 合成 srcCode: " + srcCode.standardCode + " text: " + text);
        // Null or empty text returns without any listener callback.
        if (text == null || text.isEmpty()) {
            return;
        }

        String code = srcCode.standardCode;

        // 繁体转简体时改变原语言代码
        if (srcCode.standardCode.toLowerCase().endsWith("zh-tw")) {
            // Only the local code becomes "zh-CN"; the caller's Language object is left as it
            // was. The text is converted to simplified characters to match.
            code = "zh-CN";
            text = FantiUtil.simplized(text);
            AiSpeechLogUtil.d(TAG, "start: 繁体 code: zh-TW 转换为 zh-CN");
        }
        // 取 standardCode 中连字符(-) 前面的部分
        String codePattern = code;
        // For example, "zh-TW" becomes "zh-CN" above and then "zh" here, while a code without a
        // hyphen is used whole.
        code = codePattern.contains("-") ? codePattern.split("-")[0] : codePattern;


        // Copied into a final local because code was reassigned and the lambda must capture an
        // effectively final value.
        final String res = code;
        XttsParams xttsParams = new XttsParams();
        // Only the first matching entry is applied; with no match xttsParams keeps the values its
        // constructor gave it.
        XttsParams.getXTTSLanguageList()
            .stream()
            .filter(it -> languageMatches(res, it))
            .findFirst()
            .ifPresent(it -> applyParams(xttsParams, it));

        XttsHelper.getInstance().initSdk(context, "", null);//防止外部没初始化，此处冗余一个初始化
        // Synthesis runs off the caller's thread, so start returns before any listener callback.
        new Thread(new SynthesisTask(this, xttsParams, text, 0)).start();
    }

    public static void synthesize(XzySynthesizer xttsSynthesizer, XttsParams xttsParams, String text) {
        xttsSynthesizer.runSynthesis(xttsParams, text);
    }

    @Override
    public void stop() {
        super.stop();
    }


    public static void load(Context context) {
        AiSpeechLogUtil.d(TAG, "初始化 XzySynthesizer（不耗时）");
        XttsHelper.getInstance().initSdk(context, "", null);
    }


    public static boolean matchLanguage(String s, ParamInfo it) {
        return languageMatches(s, it);
    }

    private static boolean languageMatches(String res, ParamInfo it) {
        // This is a case-sensitive prefix test, so "zh" matches "zh-CN" as well as "zh".
        return it.languageCode.startsWith(res);
    }

    private static void applyParams(XttsParams xttsParams, ParamInfo it) {
        xttsParams.vcn = it.personName;
        xttsParams.volume = it.volume;
        // Integer.parseInt throws NumberFormatException if the entry's value is not a decimal
        // integer.
        xttsParams.language = Integer.parseInt(it.value);
    }


    private void runSynthesis(XttsParams xttsParams, String text) {
        // Success and failure both reach listener.onCompleted. Success passes the bytes with a
        // null error, and failure passes null bytes with SPEECH_XYZ_ERROR and the engine's
        // message.
        XttsHelper.getInstance().doSynTTS(xttsParams, text, new XttsHelper.XTTSListener() {
            @Override
            public void onCompleted(byte[] bytes) {
                if (XzySynthesizer.this.listener != null) {
                    XzySynthesizer.this.listener.onCompleted(XzySynthesizer.this, bytes, XzySynthesizer.this.name, null);
                }
            }

            @Override
            public void onError(String s) {
                if (XzySynthesizer.this.listener != null) {
                    XzySynthesizer.this.listener.onCompleted(
                        XzySynthesizer.this, null, XzySynthesizer.this.name,
                        new SpeechError(
                            SpeechError.SPEECH_XYZ_ERROR,
                            s
                        )
                    );
                }
            }
        });
    }

    private void initSupport() {
        // Entries must be lower case because isSupport lowercases its input before the lookup.
        addSupport("zh");
        addSupport("ja");
        addSupport("en");
        addSupport("fr");
        addSupport("es");
        addSupport("ru");
        addSupport("de");
        addSupport("ko");
    }

}
