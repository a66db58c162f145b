package com.rendania.upup.base.utils

import android.os.Build
import com.rendania.upup.base.BaseApp

/**
 * True on a Chromebook (Android apps run there through ARC).
 */
fun isChromeBook(): Boolean {
    val pm = BaseApp.context().packageManager
    return pm.hasSystemFeature("org.chromium.arc") || pm.hasSystemFeature("org.chromium.arc.device_management")
}

/**
 * "Tablet" when the smallest screen width is at least 600dp, else "Phone".
 */
fun isPhoneOrTablet(): String =
    if (BaseApp.context().resources.configuration.smallestScreenWidthDp >= 600) "Tablet" else "Phone"

fun isRedmi(): Boolean = Build.BRAND.equals("Redmi", ignoreCase = true)

/**
 * A HUAWEI phone that is not an HONOR one (older HONOR phones also name HUAWEI as their maker).
 */
fun isHuaweiOnly(): Boolean =
    Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) && !Build.BRAND.equals("HONOR", ignoreCase = true)

/**
 * Pages that tell of a BLE disconnect themselves, so the home page stays silent while one of them
 * is on top.
 */
private val pagesWithOwnBleDisconnectTips = listOf(
    "co.rendania.new_user.ui.activity.NewUserActivity",
    "co.rendania.new_user.ui.activity.PicturePreviewActivity",
    "co.rendania.new_user.ui.activity.TranslatorIntroActivity",
    "com.rendania.module_home.ui.activity.HomeActivityUpgrade"
)

fun pageWithoutBleDisconnectTips(className: String): Boolean = className in pagesWithOwnBleDisconnectTips
