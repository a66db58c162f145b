/*
 * Static helpers for Android version checks, dp-to-pixel rounding, network type codes,
 * connectivity, locale direction and the fragment context-fix flag, plus abstract reflection
 * hooks. getNetworkType first consults ConnectivityManager: offline gives -1, and a wired or Wi-Fi
 * transport answers at once. Only otherwise does it fall through to TelephonyManager, mapping the
 * radio subtype to a generation number. isNetworkConnected skips getActiveNetworkInfo and judges
 * only the active network's capabilities.
 */
package com.ft.sdk.garble.bean;

import sdkutil.DeviceUtils;
import app.log.Logger2;
import app.log.SdkUtils;
import app.log.LogUtil2;
import checks.CheckUtils;
import contextfix.ContextFixEntryPoint;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ft.sdk.SDKLogLevel;
import com.rendania.module_mine.ui.activity.MinePersonalActivity$ImageFileCropEngine$onStartCrop$1;

import dagger.hilt.android.EntryPointAccessors;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

public abstract class CompatUtils {

    /**
     * True on API 29 (Q) and above; the R check below is the same test for API 30.
     */
    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static int dpToPx(Context context, float dp) {
        // Resources are read from the application context, so the caller's context must be
        // non-null.
        context = context.getApplicationContext();
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which becomes 28. Negative values
        // truncate toward zero instead: -1dp at density 2 gives -1.5, which becomes -1.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    // -1 when offline, 6 for Ethernet, 1 for Wi-Fi, 2 to 5 for 2G to 5G cellular, 0 otherwise
    public static int getNetworkType(ConnectivityManager connectivityManager,Application application) {
        // A missing manager is reported the same way as being offline.
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // With no active network, or one that is not available, the else branch returns -1.
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            Network network = connectivityManager.getActiveNetwork();

            if (network != null) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    // Ethernet is tested before Wi-Fi, so a network reporting both transports
                    // yields 6.
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return 6;
                    }
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return 1;
                    }
                }
            }
            // When this check is true the result is 0 and TelephonyManager is never queried.
            if (DeviceUtils.isCellularUnavailable(application)) {
                return 0;
            }
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);

            if (telephonyManager == null) {
                return -1;
            }
            int subType;
            try {
                // Without the phone-state permission, subType is forced to 0, which the switch
                // maps to 0 through default.
                if (SdkUtils.hasReadPhoneStatePermission(application)) {
                    subType =telephonyManager.getNetworkType();
                } else {
                    SDKLogLevel level = SDKLogLevel.E;
                    // The message is logged only when logging is enabled and the configured
                    // level's ordinal is at or below E's.
                    if (LogUtil2.level.ordinal() <= level.ordinal() && LogUtil2.enabled) {
                        Logger2.log(level, "[FT-SDK]NetUtils",
                                "Failed to get READ_PHONE_STATE permission, unable to get carrier information", true);
                    }
                    subType = 0;
                }
            } catch (Exception e) {
                LogUtil2.error("[FT-SDK]NetUtils", LogUtil2.getStackTraceString(e));
                return 0;
            }
            // For example, NETWORK_TYPE_LTE maps to 4 and NETWORK_TYPE_NR maps to 5. IWLAN is
            // grouped with LTE, and any unlisted subtype, 0 included, maps to 0.
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return 2;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return 3;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return 4;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return 5;
                default:
                    return 0;
            }
        } else {
            return -1;
        }
    }

    /**
     * These four abstract methods are the class's only instance members, so they can be called
     * only through a concrete subclass.
     */
    public abstract boolean isRecordClass(Class<?> cls);

    public abstract String[] resolveNames(Class<?> rawType);

    public abstract Constructor<?> resolveConstructor(Class<?> rawType);

    public abstract Method resolveMethod(Class<?> rawType, Field field);

    public static boolean isFragmentGetContextFixDisabled(Context context) {
        EntryPointAccessors.fromApplication(context, ContextFixEntryPoint.class);
        // No flag is bound, so the set is always empty.
        Set<Boolean> set = Collections.emptySet();
        // With the empty set the check passes, and the method returns true just below.
        CheckUtils.check(set.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        if (set.isEmpty()) {
            // Without a bound flag the context fix counts as disabled.
            return true;
        }
        // Reached only with exactly one bound flag; its value decides the result.
        return set.iterator().next().booleanValue();
    }

    public static boolean isNetworkConnected(ConnectivityManager connectivityManager) {
        if (connectivityManager != null) {
            Network nw = connectivityManager.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = connectivityManager.getNetworkCapabilities(nw);
                if (actNw != null) {
                    // Any one of the listed transports is enough, as is the validated capability
                    // on its own. A null manager, network or capabilities object falls through to
                    // false.
                    return actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            || actNw.hasTransport(7)
                            || actNw.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            || actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
            }
        }
        return false;
    }

    /**
     * Static, so a single listener instance is shared process-wide until it is reassigned.
     */
    public static MinePersonalActivity$ImageFileCropEngine$onStartCrop$1 cropListener;

    public static boolean isRtlLocale() {
        // Direction is judged only from the first character of the default locale's display name.
        // If that character is Arabic or Hebrew script, the result is true.
        byte directionality = Character.getDirectionality(Locale.getDefault().getDisplayName().charAt(0));
        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT
                || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC;
    }
}
