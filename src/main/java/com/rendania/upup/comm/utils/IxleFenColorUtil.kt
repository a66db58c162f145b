package com.rendania.upup.comm.utils

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R

/**
 * IxleFen 机身颜色工具, as W4PlusColorUtil is for the W4 Plus: the colour code is the third
 * character of the connected earbud's SN, kept as the last colour when none is connected. An
 * image in a colour is the mipmap home_ixlefen_{code}_{part}; the default image is used where
 * that colour has none.
 */
object IxleFenColorUtil {

    private const val LAST_COLOR_KEY = "IXLEFEN_LAST_COLOR"

    private fun currentColorCode(): String {
        val sn = ConnectedDeviceUtil.currentConnectedSn()
        return if (sn.length >= 3) sn[2].lowercaseChar().toString() else ""
    }

    private fun effectiveColorCode(): String =
        currentColorCode().ifEmpty { SpUtils.getString(LAST_COLOR_KEY, "") }

    private fun colorResOrDefault(part: String, defaultRes: Int): Int {
        val code = effectiveColorCode()
        if (code.isEmpty()) return defaultRes
        val ctx = BaseApp.context()
        val id = ctx.resources.getIdentifier("home_ixlefen_${code}_$part", "mipmap", ctx.packageName)
        return if (id != 0) id else defaultRes
    }

    fun productImage(): Int = colorResOrDefault("product", R.mipmap.home_product_img_live_talk)

    fun fullImageLeft(): Int = colorResOrDefault("img_full_l", R.mipmap.home_ixlefen_img_full_l)

    fun fullImageRight(): Int = colorResOrDefault("img_full_r", R.mipmap.home_ixlefen_img_full_r)

    fun caseImage(): Int = colorResOrDefault("img_case", R.mipmap.home_ixlefen_img_case)

    fun upgradeImageLeft(): Int = colorResOrDefault("img_update_l", R.mipmap.home_ixlefen_img_update_l)

    fun upgradeImageRight(): Int = colorResOrDefault("img_update_r", R.mipmap.home_ixlefen_img_update_r)

    /**
     * Keeps the connected earbud's colour for when no earbud is connected; nothing is saved
     * while the SN is unknown.
     */
    fun saveLastColor() {
        val code = currentColorCode()
        if (code.isNotEmpty()) SpUtils.putString(LAST_COLOR_KEY, code)
    }
}
