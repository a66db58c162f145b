/*
 * Reports whether Build.MODEL matches, ignoring case, any of three fixed model strings.
 */
package com.rendania.upup.comm.utils;

import android.os.Build;

public class DeviceUtil {
    public static boolean isVivoX80() {
        String m = Build.MODEL;
        return "V2183A".equalsIgnoreCase(m) || "V2221A".equalsIgnoreCase(m) || "V2191A".equalsIgnoreCase(m);
    }
}
