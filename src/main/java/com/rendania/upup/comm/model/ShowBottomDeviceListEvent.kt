package com.rendania.upup.comm.model

import com.rendania.upup.comm.constant.TmkProductType

/**
 * 是否显示设备管理底部弹窗
 */
data class ShowBottomDeviceListEvent(
    val productType: TmkProductType = TmkProductType.UNKNOWN
)
