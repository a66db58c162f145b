package co.rendania.speech.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps for the speech debug files: their names and the lines written to them.
 */
public class DateUtil {
    public static String getCurrentDateString() {
        return new SimpleDateFormat("yyyyMMdd-HHmmss.SSS", Locale.US).format(new Date());
    }
}
