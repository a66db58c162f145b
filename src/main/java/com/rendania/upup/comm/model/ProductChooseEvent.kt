/*
 * Record of a chosen TmkProductType, with a fixed default name and skipDisconnect defaulting to
 * false.
 */
package com.rendania.upup.comm.model

import com.rendania.upup.comm.constant.TmkProductType

data class ProductChooseEvent(
    val name: String = "选择了产品",
    val productType: TmkProductType,
    val skipDisconnect: Boolean = false
)
