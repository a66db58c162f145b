/*
 * Persists account and purchase state through SpUtils under fixed keys. Each getter reads a
 * parcelable, boolean or JSON string and each saver writes it back, with nothing cached in memory
 * apart from one notice flag. Balance changes read the stored bean, modify it and save it again,
 * so storage holds the only copy. Coupon-dialog flags use the bare key for one product type and
 * the key plus productName for all others, giving each product its own flag.
 */
package com.rendania.module_mine.tools

import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.GsonUtils
import com.rendania.module_mine.constant.PayMethod
import com.rendania.module_mine.ui.bean.PurchasedOfflinePkgs
import com.rendania.module_mine.ui.bean.WeChatCacheOrder
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.MineBean
import com.rendania.upup.comm.model.OfflineEligibility

object MineManager {

    /**
     * Storage keys; changing a value leaves data saved under the old key unread.
     */
    private const val MINE_BEAN = "MINE_BEAN"
    private const val WECHAT_PREORDER_NO = "WECHAT_PREORDER_NO"
    private const val MINE_PAY_METHOD = "MINE_PAY_METHOD"
    private const val PURCHASED_OFFLINE_PKG = "PURCHASED_OFFLINE_PKG"
    private const val LOGIN_EMAIL = "LoginEmail"
    private const val OFFLINE_ELIGIBILITY = "OfflineEligibility"
    private const val OFFLINE_DOWNLOAD_FREE_PRODUCT = "OFFLINE_DOWNLOAD_FREE_PRODUCT"
    private const val SHOW_W4PRO_COUPON_DIALOG = "SHOW_W4PRO_COUPON_DIALOG"


    /**
     * 清空缓存数据
     */
    fun clearMineBean() {
        // Overwrites the stored bean with a default MineBean rather than removing the key.
        SpUtils.put(MINE_BEAN, MineBean())
    }


    /**
     * 清空缓存数据
     */
    fun clearOfflineEligibility() {
        // Overwrites the eligibility key with an empty string rather than removing it.
        SpUtils.put(OFFLINE_ELIGIBILITY, "")
    }



    /**
     * 获取账号信息
     */
    fun getMineBean(): MineBean? {
        return SpUtils.getParcelable(MINE_BEAN, MineBean::class.java)
    }


    /**
     * 保存账号信息
     */
    fun saveMineBean(bean: MineBean) {
        SpUtils.put(MINE_BEAN, bean)
    }


    /**
     * 获取余额
     */
    fun getBalance(): Double {
        // Falls back to 0.0 when no bean is stored.
        return getMineBean()?.balance ?: 0.0
    }


    /**
     * 保存余额
     */
    fun saveBalance(value: Double) {
        // Starts from MineBean(0.0, 0) when none is stored, so the save always writes a bean.
        val mine = getMineBean() ?: MineBean(0.0, 0)
        mine.balance = value
        saveMineBean(mine)
    }


    /**
     * 获取预下单信息
     */
    fun getWeChatOrder(): WeChatCacheOrder? {
        return SpUtils.getParcelable(WECHAT_PREORDER_NO, WeChatCacheOrder::class.java)
    }


    /**
     * 保存预下单信息
     */
    fun saveWeChatOrder(order: WeChatCacheOrder?) {
        SpUtils.putParcelable(WECHAT_PREORDER_NO, order)
    }


    /**
     * 是否已提示过4G网络下载
     */
    var ALREADY_NOTICE_4G_DOWNLOAD: Boolean = false

    /**
     * 获取支付方式
     */
    fun getPayMethod(): PayMethod? {
        return SpUtils.getParcelable(MINE_PAY_METHOD, PayMethod::class.java)
    }


    /**
     * 保存支付方式
     */
    fun savePayMethod(method: PayMethod) {
        SpUtils.put(MINE_PAY_METHOD, method)
    }


    fun getCanFreeDownloadList(): List<String> {
        // The anonymous TypeToken keeps the List<String> element type that erasure would otherwise
        // lose.
        val typeToken = object : TypeToken<List<String>>() {}.type
        // Gson parses an empty stored string to null, which falls back to an empty list.
        return GsonUtils.fromJson<List<String>>(SpUtils.getString(OFFLINE_DOWNLOAD_FREE_PRODUCT, ""), typeToken) ?: emptyList()
    }


    /**
     * 保存可下载的离线包列表
     */
    fun saveCanFreeDownloadList(
        list: List<String>
    ) {
        // Stored as JSON text so getCanFreeDownloadList can decode it with the same type.
        SpUtils.put(OFFLINE_DOWNLOAD_FREE_PRODUCT, GsonUtils.toJson(list))
    }

    /**
     *  获取离线包下载缓存数据
     */
    fun getCacheOfflinePkgs(): PurchasedOfflinePkgs {
        // Returns a new empty PurchasedOfflinePkgs when nothing is stored, so callers never
        // receive null.
        return SpUtils.getParcelable(PURCHASED_OFFLINE_PKG, PurchasedOfflinePkgs::class.java)
            ?: PurchasedOfflinePkgs()
    }

    /**
     * 保存离线包下载缓存数据
     */
    fun saveCacheOfflinePkgs(data: PurchasedOfflinePkgs) {
        SpUtils.put(PURCHASED_OFFLINE_PKG, data)
    }


    /**
     * 获取离线包下载购买列表
     */
    fun getOfflineEligibility(): OfflineEligibility? {
        return SpUtils.getParcelable(OFFLINE_ELIGIBILITY, OfflineEligibility::class.java)
    }


    /**
     * 保存离线包下载购买列表
     */
    fun saveOfflineBuyList(data: OfflineEligibility) {
        SpUtils.put(OFFLINE_ELIGIBILITY, data)
    }

    /**
     *  W4pro 折扣券提示对话框
     */
    fun getShowW4ProCouponDialog(mCurProduct: TmkProductType): Boolean {
        // Reads false when the flag was never saved for this product.
        return if (mCurProduct == TmkProductType.W4Pro) {
            SpUtils.getBoolean(SHOW_W4PRO_COUPON_DIALOG, false)
        } else {
            SpUtils.getBoolean(SHOW_W4PRO_COUPON_DIALOG + mCurProduct.productName, false)
        }
    }

    /**
     *  W4pro 折扣券提示对话框
     */
    fun saveShowW4ProCouponDialog(mCurProduct: TmkProductType) {
        // Only ever sets the flag to true; nothing in this object resets it.
        if (mCurProduct == TmkProductType.W4Pro) {
            SpUtils.putBoolean(SHOW_W4PRO_COUPON_DIALOG, true)
        } else {
            SpUtils.putBoolean(SHOW_W4PRO_COUPON_DIALOG + mCurProduct.productName, true)
        }
    }
}
