/*
 * Works out the W4Plus body colour from the third character of the connected device's SN and
 * chooses colour-specific mipmaps and PAG asset names from it. When the colour is unknown, the
 * suffix saved by saveLastColor is used instead, with "black" as the default. White, and any
 * colour variant whose resource or asset is not found, falls back to the default name.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R

/**
 * W4Plus 机身颜色工具
 *
 * SN 第 3 位颜色代码：L=蓝、J=金、B=黑、W=白
 */
object W4PlusColorUtil {

    enum class W4PlusColor(val code: Char) {
        WHITE('W'), BLUE('L'), GOLD('J'), BLACK('B'), UNKNOWN(' ');

        companion object {
            /**
             * Matching ignores case, so 'l' maps to BLUE. Any other character or null maps to
             * UNKNOWN.
             */
            fun fromCode(code: Char?): W4PlusColor = when (code?.uppercaseChar()) {
                'L' -> BLUE
                'J' -> GOLD
                'B' -> BLACK
                'W' -> WHITE
                else -> UNKNOWN
            }
        }
    }

    /** 从 SN 解析颜色 */
    fun parseColor(sn: String?): W4PlusColor {
        // An SN shorter than 3 characters is UNKNOWN; otherwise index 2 decides, e.g. "XXJ..."
        // gives GOLD.
        if (sn.isNullOrEmpty() || sn.length < 3) return W4PlusColor.UNKNOWN
        return W4PlusColor.fromCode(sn[2])
    }

    /**
     * 当前设备颜色（根据已连接设备 SN 解析）。
     */
    fun currentColor(): W4PlusColor = parseColor(ConnectedDeviceUtil.currentConnectedSn())

    private fun effectiveColorSuffix(): String {
        val color = currentColor()
        if (color != W4PlusColor.UNKNOWN) return suffixOf(color)
        // 颜色未知时回退到"上次保存的颜色"
        val saved = SpUtils.getString("W4PLUS_LAST_COLOR", "black")
        // A saved empty string also falls back to "black".
        return saved.ifEmpty { "black" }
    }

    /** 资源名格式 home_w4plus_{suffix}_{part}，白色或找不到时用默认资源 */
    private fun colorResOrDefault(part: String, defaultRes: Int): Int {
        val suffix = effectiveColorSuffix()
        // White returns the default directly, without any resource lookup.
        if (suffix == "white") return defaultRes
        val resName = "home_w4plus_${suffix}_$part"
        val ctx = BaseApp.context()
        // getIdentifier returns 0 when no resource has that name. For example, gold with
        // "img_full_l" looks up "home_w4plus_gold_img_full_l".
        val id = ctx.resources.getIdentifier(resName, "mipmap", ctx.packageName)
        return if (id != 0) id else defaultRes
    }

    /** 按颜色获取设备主图资源 */
    fun productImage(): Int {
        val suffix = effectiveColorSuffix()
        // The product image uses a different name pattern, e.g. "home_product_img_w4plus_blue",
        // with the same white and not-found fallback.
        if (suffix == "white") return R.mipmap.home_product_img_w4plus
        val resName = "home_product_img_w4plus_$suffix"
        val ctx = BaseApp.context()
        val id = ctx.resources.getIdentifier(resName, "mipmap", ctx.packageName)
        return if (id != 0) id else R.mipmap.home_product_img_w4plus
    }

    /** 按颜色获取 full 左图资源 */
    fun fullImageLeft(): Int {
        return colorResOrDefault("img_full_l", R.mipmap.home_w4plus_img_full_l)
    }

    /** 按颜色获取 full 右图资源 */
    fun fullImageRight(): Int {
        return colorResOrDefault("img_full_r", R.mipmap.home_w4plus_img_full_r)
    }

    /** 按颜色获取 updating 图资源 */
    fun updateImage(): Int {
        return colorResOrDefault("img_update", R.mipmap.home_w4plus_img_update)
    }

    /** PAG 文件格式 {prefix}_{suffix}_{state}.pag，state 如 linking / pairing */
    private fun pagAssetByColor(prefix: String, state: String): String {
        val defaultAssetName = "${prefix}_$state.pag"
        val suffix = effectiveColorSuffix()
        if (suffix == "white") return defaultAssetName
        val specificAssetName = "${prefix}_${suffix}_$state.pag"
        // The asset is opened only to test whether it exists; any exception counts as missing. For
        // blue linking, the name tried is "home_ani_w4plus_blue_linking.pag".
        val exists = try {
            BaseApp.context().assets.open(specificAssetName).use {}
            true
        } catch (e: Exception) {
            false
        }
        return if (exists) specificAssetName else defaultAssetName
    }

    /**
     * 获取正确的 linking 的 pag 文件名
     */
    fun linkingPagAsset(): String = pagAssetByColor("home_ani_w4plus", "linking")

    /**
     * 缓存当前颜色，供颜色未知时回退选择颜色资源。
     */
    fun saveLastColor() {
        // An UNKNOWN current colour is saved as "black", the same as the default.
        SpUtils.putString("W4PLUS_LAST_COLOR", suffixOf(currentColor()))
    }

    /**
     * Returns null only for WHITE; the other colours give the same suffixes as suffixOf.
     */
    private fun colorSuffix(color: W4PlusColor): String? = when (color) {
        W4PlusColor.BLUE  -> "blue"
        W4PlusColor.GOLD  -> "gold"
        W4PlusColor.BLACK, W4PlusColor.UNKNOWN -> "black"
        else -> null
    }

    /**
     * The when covers every enum value without an else, so adding a colour requires a branch here.
     */
    private fun suffixOf(color: W4PlusColor): String = when (color) {
        W4PlusColor.BLUE  -> "blue"
        W4PlusColor.GOLD  -> "gold"
        W4PlusColor.BLACK, W4PlusColor.UNKNOWN -> "black"
        W4PlusColor.WHITE -> "white"
    }

    /** 获取正确的 pairing 的 pag 文件名 */
    fun pairingPagAsset(): String = pagAssetByColor("home_ani_w4plus", "pairing")
}
