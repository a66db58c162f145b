package com.rendania.upup.comm.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 版本检测模型
 */
@Parcelize
data class AppUpgradeMsg(
    var id: Long = 1,//id
    var platform: List<Int> = emptyList(),//目标平台
    val version: String = "",//目标版本
    var enforce: Boolean = false, // 0=非强制更新,1=强制更新
    var isDelete: Boolean = false, //0=数据正常 1=伪删除,该版本不需要使用
    var langCode: List<String> = emptyList(),//更新语言
    val content: String = "The App Needs To Be Upgraded",//更新文本
): Parcelable
