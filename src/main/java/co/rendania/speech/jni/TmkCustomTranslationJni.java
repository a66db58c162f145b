package co.rendania.speech.jni;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom translation of one source language, in the native tmk_custom_translation library: the
 * user's terms are found in recognised text, which comes back corrected (crText) and with each
 * term replaced by its custom translation (ctText), ready for machine translation.
 */
public class TmkCustomTranslationJni {
    static {
        System.loadLibrary("tmk_custom_translation");
    }

    public static class TmkCustomTranslationMatchResult {
        public String crWord;
        public String ctWord;
        public int crStart;
        public int ctStart;
    }

    public static class TmkCustomTranslationResult {
        public String crText;
        public String ctText;
        public List<TmkCustomTranslationMatchResult> mrs = new ArrayList<>();

        /** Each matched term's custom translation with its offset in ctText, for logs: "[咖啡@3]". */
        public String toCtOffsetString() {
            StringBuilder sb = new StringBuilder("[");
            for (TmkCustomTranslationMatchResult mr : mrs) {
                sb.append(sb.length() > 1 ? ", " : "").append(mr.ctWord).append('@').append(mr.ctStart);
            }
            return sb.append(']').toString();
        }
    }

    private final String lang;
    private final long handle;

    public TmkCustomTranslationJni(String lang) {
        this.lang = lang;
        this.handle = create(lang);
    }

    /**
     * True once a model is loaded.
     */
    public boolean isValid() {
        return isLoaded(handle);
    }

    public void load(String modelPath) throws Exception {
        int ret = load(handle, modelPath);
        if (ret != 0) {
            throw new Exception(lang + " custom translation model not loaded (" + ret + "): " + modelPath);
        }
    }

    public void update(Map<String, String> words) throws Exception {
        String[] src = words.keySet().toArray(new String[0]);
        String[] dst = new String[src.length];
        for (int i = 0; i < src.length; i++) {
            dst[i] = words.get(src[i]);
        }
        int ret = update(handle, src, dst);
        if (ret != 0) {
            throw new Exception(lang + " custom words not updated (" + ret + ")");
        }
    }

    /**
     * Null when no term matched.
     */
    public TmkCustomTranslationResult process(String text) {
        String json = process(handle, text);
        if (json == null || json.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(json, TmkCustomTranslationResult.class);
    }

    @Override
    protected void finalize() throws Throwable {
        destroy(handle);
        super.finalize();
    }

    private native long create(String lang);

    private native void destroy(long handle);

    private native int load(long handle, String modelPath);

    private native boolean isLoaded(long handle);

    private native int update(long handle, String[] srcWords, String[] dstWords);

    /**
     * The result as JSON with the fields of TmkCustomTranslationResult, or an empty string.
     */
    private native String process(long handle, String text);
}
