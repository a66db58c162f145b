/*
 * Decides from the encoded path and HTTP status when a response should end the login. A TokenError
 * status on a path under the tmk app prefix is exempt from both checks.
 */
@file:JvmName("HandleErrorInterceptorKt")

package com.rendania.upup.comm.net.interceptor

import com.rendania.upup.comm.net.helper.RespCodeEnum

private const val TMK_APP_PATH_PREFIX = "/apis/tmk/app/"

private fun isTmkAppBadRequest(encodedPath: String, httpCode: Int): Boolean {
    return httpCode == RespCodeEnum.TokenError.code && encodedPath.startsWith(TMK_APP_PATH_PREFIX)
}

internal fun shouldExpireLogin(encodedPath: String, httpCode: Int): Boolean {
    return httpCode == RespCodeEnum.NoService.code ||
            (httpCode == RespCodeEnum.TokenError.code && !encodedPath.startsWith(TMK_APP_PATH_PREFIX))
}

/**
 * For example, a TokenError status on /apis/tmk/app/x gives false, and every other case gives
 * true.
 */
internal fun shouldExpireLoginForBusinessToken(encodedPath: String, httpCode: Int): Boolean {
    return !isTmkAppBadRequest(encodedPath, httpCode)
}
