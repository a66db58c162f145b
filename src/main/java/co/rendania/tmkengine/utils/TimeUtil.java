/*
 * Returns the current time as text using two shared static formatters in the default locale. One
 * gives date and time with milliseconds; the other gives only hours, minutes and seconds.
 */
package co.rendania.tmkengine.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    static SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault() );
    static SimpleDateFormat shortSdf = new SimpleDateFormat( "HH:mm:ss", Locale.getDefault() );

    public static String getCurrentTime(){
        Date currentTimeStamp = new Date();
        String currentTime = sdf.format( currentTimeStamp );
        return currentTime;
    }

    public static String getShortCurrentTime(){
        Date currentTimeStamp = new Date();
        // Uses a 24-hour clock, so 2:05:09 pm becomes "14:05:09".
        String currentTime = shortSdf.format( currentTimeStamp );
        return currentTime;
    }

}
