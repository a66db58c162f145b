package com.rendania.upup.comm.model

/**
 * 创建一个数据类来映射 JSON 的结构
 */
data class CanaryFeatures(val voice_clone: Boolean? =false)
