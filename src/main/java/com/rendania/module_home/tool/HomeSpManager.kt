/*
 * Keeps home-screen flags and cached data in key-value storage through SpUtils, with no in-memory
 * state. Guide flags are stored as booleans and read with false as the default, so a fresh install
 * reports each guide as not yet shown. Beans and the device status map are written as Gson JSON
 * text and parsed back on read, each getter using its setter's key; intro beans use a key the
 * caller supplies.
 */
package com.rendania.module_home.tool

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.rendania.module_home.ui.bean.ProductionIntroAdapterBean
import com.rendania.module_home.ui.bean.ProductionRecommendBean
import com.rendania.upup.base.utils.SpUtils
import com.google.gson.reflect.TypeToken

object HomeSpManager {
    private const val DEVICE_STATUS: String = "device_status"
    private const val ALREADY_SHOW_NEW_USER_GUIDE: String = "already_show_new_user_guide"
    private const val ALREADY_SHOW_NEW_USER_GUIDE_END: String = "already_show_new_user_guide_end"
    private const val DISCOVERY_DATA_CACHE: String = "discovery_data_cache"
    private const val SHOW_DISCOVERY_GUIDE: String = "show_discovery_guide"


    fun saveNewUserGuideShowed(showed: Boolean) {
        SpUtils.putBoolean(ALREADY_SHOW_NEW_USER_GUIDE, showed)
    }

    fun saveNewUserGuideEndShowed(showed: Boolean) {
        SpUtils.putBoolean(ALREADY_SHOW_NEW_USER_GUIDE_END, showed)
    }

    /**
     * Takes no argument, so this flag can only be set to true here, never cleared.
     */
    fun saveDiscoveryGuideShowed() {
        SpUtils.putBoolean(SHOW_DISCOVERY_GUIDE, true)
    }

    fun getNewUserGuideEndShowed() = SpUtils.getBoolean(ALREADY_SHOW_NEW_USER_GUIDE_END, false)

    fun getNewUserGuideShowed() = SpUtils.getBoolean(ALREADY_SHOW_NEW_USER_GUIDE, false)

    fun getDiscoveryGuideShowed() = SpUtils.getBoolean(SHOW_DISCOVERY_GUIDE, false)

    fun saveProductionIntroBean(productionIntroAdapterBean: ProductionIntroAdapterBean, key: String) {
        SpUtils.putString(key, Gson().toJson(productionIntroAdapterBean))
    }

    /**
     * An empty stored string, the default for a missing key, makes Gson return null, so callers
     * get null before anything is saved under this key.
     */
    fun getProductionIntroBean(key: String): ProductionIntroAdapterBean? {
        return Gson().fromJson(
            SpUtils.getString(key, ""), ProductionIntroAdapterBean::class.java
        )
    }

    fun getProductionRecommendBean(): ProductionRecommendBean? {
        return Gson().fromJson(
            SpUtils.getString(DISCOVERY_DATA_CACHE, ""), ProductionRecommendBean::class.java
        )
    }

    fun saveProductionRecommendBean(productionRecommendBean: ProductionRecommendBean) {
        SpUtils.putString(DISCOVERY_DATA_CACHE, Gson().toJson(productionRecommendBean))
    }

    /**
     * The TypeToken keeps the generic HashMap<String, Int> type for parsing; a null parse result,
     * as for a missing key, becomes a new empty map.
     */
    fun getDeviceStatus(): HashMap<String, Int> {
        val type = object : TypeToken<HashMap<String, Int>>() {}.type
        val homeBean: HashMap<String, Int>? =
            GsonUtils.fromJson<HashMap<String, Int>>(SpUtils.getString(DEVICE_STATUS, ""), type)
        return homeBean ?: HashMap()
    }

    fun saveDeviceStatus(bean: HashMap<String, Int>) {
        val sBean = Gson().toJson(bean)
        SpUtils.put(DEVICE_STATUS, sBean)
    }

}
