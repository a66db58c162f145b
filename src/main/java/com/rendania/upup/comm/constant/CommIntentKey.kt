/*
 * String keys for intent extras; each key's value is the same text as its constant name, so a
 * sender and a receiver match only by sharing one constant.
 */
package com.rendania.upup.comm.constant

object CommIntentKey {
    const val FROM_PAGE = "FROM_PAGE"
    const val APP_UPGRADE_MSG = "APP_UPGRADE_MSG"
    /**
     * This name is camel case, unlike its neighbours, but its value still equals the name.
     */
    const val RouteUrl = "RouteUrl"
    const val PAGE_FROM_HOME = "PAGE_FROM_HOME"
    const val PAGE_FROM_ONLINE_SERVICE = "PAGE_FROM_ONLINE_SERVICE"
    const val DOWNLOADED_OFFLINE_PKGS = "DOWNLOADED_OFFLINE_PKGS"
    const val CURRENT_PRODUCT = "CURRENT_PRODUCT"
    const val TMK_PRODUCT = "TMK_PRODUCT"
    const val TRANS_MODE = "TRANS_MODE"
    const val SELECTED_COUPON_ID = "SELECTED_COUPON_ID"
    const val IXLEFEN_MONTHLY_TO_ANNUAL_TIER = "IXLEFEN_MONTHLY_TO_ANNUAL_TIER"
}
