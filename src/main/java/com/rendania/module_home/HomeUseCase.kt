/*
 * Fetches the products a user has used and records a device the user is using, with both calls
 * sent through HomeRepository. Each public method launches a coroutine on BaseApp.mCoroutineScope
 * and returns at once, so callers get no result. Failures in a repository flow are logged and
 * otherwise dropped. On fetch, device codes become deduplicated product names, which go to
 * DeviceManager and to SensorsDataAPI profile properties along with channel and shop names.
 */
package com.rendania.module_home

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.UserDeviceDTO
import com.rendania.module_home.ui.repo.HomeRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class HomeUseCase(
    private val homeRepo: HomeRepository,
) {

    /**
     * Maps each device code to a product name, with unmatched codes becoming "UNKNOWN". For
     * example, codes "001", "001" and "999" give ["WT2 Plus", "UNKNOWN"].
     */
    private fun correctSensorProduct(data: List<UserDeviceDTO>): List<String> {
        val result = mutableListOf<String>()
        data.forEach {
            val productName = when (it.code) {
                "001" -> "WT2 Plus"
                "002" -> "Zero"
                "003" -> "M2"
                "004" -> "W3"
                "005" -> "M3"
                "008" -> "W4 Pro"
                "012" -> "W4"
                else -> "UNKNOWN"
            }
            result.add(productName)
        }
        // distinct keeps the first occurrence of each name, so list order follows the first device
        // with that product.
        return result.distinct()
    }

    /**
     * 根据uid --获取该用户用过的所有设备信息
     */
    fun getUserUsedDevice(userId: Long = LoginServiceImplWrap.getUserInfo()?.id ?: -1) {
        // userId defaults to -1 when no user info is available, and that value is still sent to
        // the repository.
        BaseApp.mCoroutineScope.launch {
            homeRepo.getUserDevices(userId)
                .catch {
                    logE("获取用户使用产品异常 $it")
                }
                .collect {
                    val correctedProducts = correctSensorProduct(it)

                    val products = correctedProducts.toMutableList()
                    // An empty device list gets one placeholder entry, so the list saved and sent
                    // to the profile is never empty.
                    if (products.isEmpty()) {
                        products.add("无设备")
                    }

                    logD("获取用户使用产品成功  $products")
                    /*******************************************************************************
                    -------------------------- 保存 该用户 使用过的产品
                     *******************************************************************************/

                    DeviceManager.saveAllRemoteDevices(products)
                    // Channel and shop names come from the raw device list, with one entry per
                    // device in order, so unlike products they keep duplicates.
                    val channelNameArr =
                        mutableListOf(*it.map { device -> device.channelName }.toTypedArray())
                    val shopNameArray =
                        mutableListOf(*it.map { device -> device.shopName }.toTypedArray())

                    //保存设备
                    SensorsDataAPI.sharedInstance()
                        .profileSet("All_Product", products)
                    SensorsDataAPI.sharedInstance()
                        .profileSet("test_1_all_product", products)
                    SensorsDataAPI.sharedInstance().profileSet("channel_name", channelNameArr)
                    SensorsDataAPI.sharedInstance().profileSet("store_name", shopNameArray)

                }
        }
    }

    fun saveUserUsedDevice(
        type: String,
        desc: String,
        userId: Long = LoginServiceImplWrap.getUserInfo()?.id ?: -1,
        code: String = "",
        snCode: String = "",
        firmwareVersion: String
    ) {
        BaseApp.mCoroutineScope.launch {
            homeRepo.saveUserUsedDevice(
                userId,
                type,
                desc,
                code,
                snCode,
                firmwareVersion,
            )
                .catch {
                    logE("保存用户使用产品异常 $it")
                }
                .collect {
                    logD("saveUserUsedDevice success")
                    // Runs only after the flow emits, because catch consumes errors, so a failed
                    // save never marks desc.
                    DeviceManager.getUploadDeviceMap()[desc] = true
                }
        }


    }


}
