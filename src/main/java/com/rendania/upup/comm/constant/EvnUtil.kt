/*
 * Tells which server the app points at by exact string comparison of a stored base URL with NetUrl
 * constants: BASE_URL for the main API, BASE_URL_LINGCAST for the LingCast checks.
 */
package com.rendania.upup.comm.constant

import com.rendania.upup.base.utils.SpUtils

object EvnUtil {
    fun isUatEnv() = SpUtils.getString("BASE_URL", "") == NetUrl.UAT_URL
    fun isTestEnv() = SpUtils.getString("BASE_URL", "") == NetUrl.TEST_URL

    fun isLingCastSZ() =
        SpUtils.getString("BASE_URL_LINGCAST", "") == NetUrl.SZ_LING_CAST_URL

    fun isLingCastRelease() =
        SpUtils.getString("BASE_URL_LINGCAST", "") == NetUrl.RELEASE_URL
}
