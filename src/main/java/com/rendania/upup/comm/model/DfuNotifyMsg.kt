package com.rendania.upup.comm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 *DFU 升级通知的数据类
 *[id]：id
 *[product]：产品名
 *[version]：版本
 *[upgrade]：是否手动升级，on为手动升级，off位无感升级
 *[stVersion]：依赖的声音盒子版本号
 *[force]：是否强制升级
 *[uri]：文件下载路径
 *[type]：设备类型
 *[isDelete]：仓库是否禁用
 */
@Parcelize
data class DfuNotifyMsg(
    val stVersion: String = "",
    val force: Boolean,
    val id: Long,
    val isDelete: Boolean,
    val product: String,
    val type: Int,
    val upgrade: String,
    val uri: String = "",
    val version: String = "",
) : Parcelable
