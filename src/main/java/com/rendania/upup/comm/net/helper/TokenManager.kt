/*
 * Holds the access and refresh tokens in memory, loading each from SpUtils when the object is
 * first used. Every assignment is also written back to SpUtils, so clearing the tokens empties the
 * stored copies too.
 */
package com.rendania.upup.comm.net.helper

import com.rendania.upup.base.utils.SpUtils

object TokenManager {
    var accessToken: String = SpUtils.getString("ACCESS_TOKEN", "")
        set(value) {
            field = value
            SpUtils.putString("ACCESS_TOKEN", value)
        }

    var refreshToken: String = SpUtils.getString("REFRESH_TOKEN", "")
        set(value) {
            field = value
            SpUtils.putString("REFRESH_TOKEN", value)
        }

    fun clearAllTokens() {
        accessToken = ""
        refreshToken = ""
    }
}
