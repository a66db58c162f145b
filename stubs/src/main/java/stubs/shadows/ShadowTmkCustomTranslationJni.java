package stubs.shadows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the native custom translation engine behind
 * co.rendania.speech.jni.TmkCustomTranslationJni (library tmk_custom_translation, which can't be
 * had). A model is any existing file (the engine's own models can't be had either); the user's
 * terms are found in the text, longest first and regardless of case, and give the corrected text
 * (each term in its listed spelling), the text with each term replaced by its custom translation,
 * and where each term stands in both.
 */
@Implements(className = "co.rendania.speech.jni.TmkCustomTranslationJni", isInAndroidSdk = false)
public class ShadowTmkCustomTranslationJni {
    private boolean loaded;
    private final Map<String, String> terms = new LinkedHashMap<>();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected long create(String lang) {
        return 1;
    }

    @Implementation
    protected void destroy(long handle) {
    }

    @Implementation
    protected int load(long handle, String modelPath) {
        if (modelPath == null || !new File(modelPath).exists()) {
            return -1;
        }
        loaded = true;
        return 0;
    }

    @Implementation
    protected boolean isLoaded(long handle) {
        return loaded;
    }

    @Implementation
    protected int update(long handle, String[] srcWords, String[] dstWords) {
        terms.clear();
        for (int i = 0; i < srcWords.length; i++) {
            if (srcWords[i] != null && !srcWords[i].isEmpty() && dstWords[i] != null) {
                terms.put(srcWords[i], dstWords[i]);
            }
        }
        return 0;
    }

    @Implementation
    protected String process(long handle, String text) {
        if (text == null || terms.isEmpty()) {
            return "";
        }
        String lower = text.toLowerCase(Locale.ROOT);
        StringBuilder cr = new StringBuilder();
        StringBuilder ct = new StringBuilder();
        JsonArray mrs = new JsonArray();
        int i = 0;
        while (i < text.length()) {
            String hit = null;
            for (String term : terms.keySet()) {
                if (lower.startsWith(term.toLowerCase(Locale.ROOT), i) && (hit == null || term.length() > hit.length())) {
                    hit = term;
                }
            }
            if (hit == null) {
                cr.append(text.charAt(i));
                ct.append(text.charAt(i));
                i++;
                continue;
            }
            JsonObject mr = new JsonObject();
            mr.addProperty("crWord", hit);
            mr.addProperty("ctWord", terms.get(hit));
            mr.addProperty("crStart", cr.length());
            mr.addProperty("ctStart", ct.length());
            mrs.add(mr);
            cr.append(hit);
            ct.append(terms.get(hit));
            i += hit.length();
        }
        if (mrs.size() == 0) {
            return "";
        }
        JsonObject result = new JsonObject();
        result.addProperty("crText", cr.toString());
        result.addProperty("ctText", ct.toString());
        result.add("mrs", mrs);
        return result.toString();
    }
}
