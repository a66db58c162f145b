package com.rendania.module_mine.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 订单实体
 */
@Parcelize
data class BuyOrderItem(
    val actualPrice: Double, //实际支付金额
    val depositType: Int,
    val freightPrice: Double, //运费金额
    val gmtCreate: String, //创建时间
    val gmtModify: String, //最后修改时间
    val id: Long, //订单记录id
    val isDelete: Boolean, //删除标识
    val orderNo: String, //订单号
    val orderPrice: Double, //支付金额
    val pageNum: Int, //第几页
    val pageSize: Int, //分页大小
    val pkgCategoryId: Long, //服务点id
    val pkgCouponPoints: Int, //优惠券减免积分数
    val pkgCategoryCode: String, //服务点编码
    val pkgGoodsInfo: List<PkgGoodsInfo>, //服务项详情对象
    val pkgGoodsDetail: String, //服务项详情
    val pkgGoodsId: Long, //服务项
    val pkgGoodsName: String, //服务名字
    val userCouponIds: String, //用户优惠券
    val userId: Long //用户
) : Parcelable
