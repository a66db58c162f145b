/*
 * Holds the string keys used to put and read Intent extras, plus two numeric request codes for
 * activity results. A key only works if sender and receiver use the same constant.
 */
package com.rendania.module_mine.constant

object IntentKey {

    const val FROM_ACTIVITY = "from_activity"
    const val TO_ACTIVITY = "to_activity"

    /**
     * 个人信息
     */
    const val UserId = "UserId"
    const val Email = "Email"
    const val VerifyCode = "VerifyCode"

    const val CodeUseWay = "CodeUseWay"

    const val CUSTOM_TRANSLATION_DETAIL_TITLE = "CUSTOM_TRANSLATION_DETAIL_TITLE"

    /**
     * 订单相关
     */
    const val OfflineCacheList = "OfflineCacheList"
    const val FishBuyResult = "FishBuyResult"
    const val OrderBuyDetail = "OrderBuyDetail"
    const val OrderChargeDetail = "OrderChargeDetail"

    /**
     * 0x001 and 0x002 are just 1 and 2; they must stay distinct from any other request code the
     * same activity handles.
     */
    const val REQUEST_CODE_PRODUCT_CHOOSE = 0x001
    const val REQUEST_CODE_BUY_SUCCESS = 0x002
}
