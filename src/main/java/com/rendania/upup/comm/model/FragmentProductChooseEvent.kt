/*
 * Carries a required TmkProductType, a default name string, and a skipDisconnect flag that
 * defaults to false.
 */
package com.rendania.upup.comm.model

import com.rendania.upup.comm.constant.TmkProductType

data class FragmentProductChooseEvent(
    val name: String = "选择了产品",
    val productType: TmkProductType,
    val skipDisconnect: Boolean = false
)
