/*
 * Lazily created singleton that keeps one TmkCustomTranslationJni for each of zh, en and es and
 * finds it from the part of a language tag before the first hyphen. Only the source language
 * selects a processor; the destination code is ignored by the support checks and by process.
 * Lookups that find nothing return null or do nothing, and process also returns null when the
 * processor is not valid or throws.
 */
package co.rendania.speech;

import co.rendania.speech.jni.TmkCustomTranslationJni;
import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomTranslationManager {
    static final String TAG = "CustomTranslationManager";

    private final HashMap<String, TmkCustomTranslationJni> supports;

    public static CustomTranslationManager getInstance() {
        if (instance == null) {
            instance = new CustomTranslationManager();
        }
        return instance;
    }

    private static CustomTranslationManager instance;

    private CustomTranslationManager() {

        supports = new HashMap<>();
        supports.put("zh", new TmkCustomTranslationJni( "zh"));
        supports.put("en", new TmkCustomTranslationJni( "en"));
        supports.put("es", new TmkCustomTranslationJni( "es"));

    }

    public TmkCustomTranslationJni findCustomTranslation(String langCode) {
        // For zh-CN the code is zh, and EN-US becomes en after lowercasing. The key only has to
        // start with that code.
        final String code = langCode.split("-")[0];
        for (String key : supports.keySet()) {
            if (key.startsWith(code.toLowerCase())) {
                return supports.get(key);
            }
        }
        return null;
    }

    public String getCodeKey(String srcCode, String dstCode) {
        // For example, zh-CN and en-US give zhen.
        return srcCode.split("-")[0] + dstCode.split("-")[0];
    }

    public boolean isSupport(String srcCode, String dstCode) {
        return findCustomTranslation(srcCode) != null;
    }

    public boolean isValid(String srcCode, String dstCode) {
        TmkCustomTranslationJni ret = findCustomTranslation(srcCode);
        return ret != null && ret.isValid();
    }

    /**
     * Failures are logged and turned into null, so callers cannot tell an unsupported pair from a
     * processing error.
     */
    public TmkCustomTranslationJni.TmkCustomTranslationResult process(String text, String srcCode, String dstCode) {
        TmkCustomTranslationJni customTranslationJni = findCustomTranslation(srcCode);
        if (customTranslationJni == null || !customTranslationJni.isValid()) {
            return null;
        }
        try {
            return customTranslationJni.process(text);
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "处理异常: " + e.getMessage());
        }

        return null;
    }

    public void updateCustomTranslation(String code, String modelPath, Map<String, String> ignoreWords) throws Exception {
        // A null map is replaced by a default map, which gets one entry only when the code
        // contains zh. A non-null empty map is used as is.
        if (ignoreWords == null) {
            ignoreWords = new HashMap<>();
            if (code.contains("zh")) {
                ignoreWords.put("云帆", "Cloudsail");
            }
        }
        TmkCustomTranslationJni customper = findCustomTranslation(code);
        if (customper == null) {
            return;
        }
        // Loading happens before the word update, and each step is skipped when its input is
        // empty. Exceptions from either step propagate to the caller.
        if (modelPath != null && !modelPath.isEmpty()) {
            customper.load(modelPath);
        }
        if (!ignoreWords.isEmpty()) {
            customper.update(ignoreWords);
        }
    }

    public void updateModelPath(String modelPath, String code) {
        TmkCustomTranslationJni customTranslationJni = findCustomTranslation(code);
        try {
            // Load errors are logged here instead of thrown, unlike in updateCustomTranslation.
            customTranslationJni.load(modelPath);
        } catch (Exception e) {
            AiSpeechLogUtil.e(TAG, "更新异常: " + e.getMessage());
        }
    }

    public void updateWords(Map<String, String> words, String code) throws Exception {
        TmkCustomTranslationJni customer = findCustomTranslation(code);
        if (customer == null) {
            return;
        }
        customer.update(words);
    }
}
