/*
 * Immutable settings record: site, clientToken and appId are required, and both flags default to
 * false.
 */
package com.rendania.upup.comm.model

data class ObservationBean(
    val enabled: Boolean = false,
    val uniSmartEnabled: Boolean = false,
    val site: String,
    val clientToken: String, // 密钥
    val appId: String
)
