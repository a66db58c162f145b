package com.rendania.module_mine.ui.bean

/**
 * 服务端返回的商品信息
 */
data class PriceInfoBean(
    val id: Long,//id
    val goodsType: Int,//商品类型，唯一区分维度
    val goodsName: String,//商品名称
    val order: Int,//商品排序（UI 展示顺序）
    val price: Double,//价格，单位：元
    val oriPrice: Double?,//原价，单位：元
    val duration: Double,//时长、分钟
    val validDays: Int,//有效天数
    val isOnSale: Boolean,//是否售卖  0-否 1-是
    val gmtCreate: String,//创建时间
    val gmtModify: String,//修改时间
    val isDelete: Boolean,//逻辑删除 0-否 1-是
    val pageNum: Int,
    val pageSize: Int,
    var isChosen: Boolean = false
)
