package com.rendania.upup.comm.model

/**
 * 下载控制耳机或者盒子的dfu升级包
 * [downloaded]true:下载成功,false:下载失败
 * [type] earbuds:下载耳机升级包,soundbox:下载声音盒子升级包
 */
data class DownloadEvent(
    val downloaded: Boolean,
    val type: String
)
