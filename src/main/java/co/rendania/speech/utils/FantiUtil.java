package co.rendania.speech.utils;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Simplified and traditional Chinese (fanti) conversion of recognised, translated and spoken
 * text, by the platform's ICU transliterators. Before Android 10, which has none, text passes
 * unchanged.
 */
public class FantiUtil {
    private static Transliterator toTraditional;
    private static Transliterator toSimplified;

    public static synchronized String traditionalized(String text) {
        if (text == null || text.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }

    public static synchronized String simplized(String text) {
        if (text == null || text.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }
}
