/*
 * Records a device against the user on the server once per MAC address, then reports whether its
 * status changed to 0 and claims any available coupons. saveW4ProDevice first checks the in-memory
 * upload map and the network, then collects the repository flow. On success it updates the shared
 * status map and its persisted copy, posts the result to deviceStatusLiveData, and chains into the
 * two coupon requests. Errors from every flow are only logged.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.repo.HomeRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.DeviceStatusRefresh
import com.rendania.upup.comm.repo.CommRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.deviceStatusMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.NetworkUtils

class W4ViewModel(
    private val homeRepo: HomeRepository,
    private val commRepository: CommRepository,
) : BaseViewModel() {
    /**
     * Holds the isDefrost result for each successful save; it is set with postValue because it is
     * written from a coroutine.
     */
    val deviceStatusLiveData = MutableLiveData<Boolean>()

    /**
     * The defaults are evaluated per call, so a logged-out user sends userId -1 and the product
     * type currently held by HomeServiceImplWrap.
     */
    fun saveW4ProDevice(
        mac: String,
        userId: Long = (LoginServiceImplWrap.userInfo?.id ?: -1),
        snCode: String = "",
        type: TmkProductType = HomeServiceImplWrap.userProduct,
        firmwareVersion: String
    ) {
        // MACs already uploaded in this process are skipped; the mark is set only after a
        // successful collect, so a failed save can be retried.
        if (DeviceManager.getUploadDeviceMap()[mac] == true) {
            printPageLog(
                HomeServiceImplWrap.userProduct.productName,
                "saveW4ProDevice: $mac has been saved",
                "saveW4ProDevice",
                needWriteFile = false
            )
            return
        } else if (!NetworkUtils.isConnected()) {
            printPageLog(
                HomeServiceImplWrap.userProduct.productName,
                "network is not available",
                "saveW4ProDevice",
                logLevel = 2
            )
            return
        }
        // This runs in the app-wide scope rather than viewModelScope, so the save is not cancelled
        // when this view model is cleared.
        BaseApp.mCoroutineScope.launch {
            homeRepo.saveUserUsedDevice(
                userId,
                type.productName,
                mac,
                type.code,
                snCode,
                firmwareVersion
            )
                .catch {
                    printPageLog(
                        HomeServiceImplWrap.userProduct.productName,
                        "saveW4ProDevice error = ${it.stackTrace}",
                        "saveW4ProDevice",
                        logLevel = 2
                    )
                }.collect {
                    DeviceManager.getUploadDeviceMap()[mac] = true

                    deviceStatusMap[mac] = it.status
                    // This read happens before saveDeviceStatus below, so it returns the
                    // previously stored statuses; e.g. stored {X: 2} and a response with describe
                    // X and status 0 gives true, while a response status of 2 gives false.
                    val statusMap = HomeSpManager.getDeviceStatus()
                    // Defrosted when a stored device with the same description had another status and is now 0
                    val isDefrost = statusMap.any { status ->
                        status.key == it.describe && status.value != it.status && it.status == 0
                    }
                    printPageLog(
                        HomeServiceImplWrap.userProduct.productName,
                        "saveW4ProDevice isDefrost: $isDefrost",
                        "saveW4ProDevice",
                        logLevel = 2
                    )
                    deviceStatusLiveData.postValue(isDefrost)
                    // The whole shared map is persisted, including the entry just set for this
                    // MAC.
                    HomeSpManager.saveDeviceStatus(deviceStatusMap)

                    //检查是否有优惠券可以领取，有则需要请求领取
                    reqHasCollectableCoupon()

                    // DeviceStatusRefresh is posted only when a subscriber is registered for it.
                    if (EventBus.getDefault().hasSubscriberForEvent(DeviceStatusRefresh::class.java)) {
                        EventBusUtils.postEvent(DeviceStatusRefresh())
                    }
                }
        }
    }

    /**
     * 首页检查是否有优惠券可以领取，有则进行领取
     */
    fun reqHasCollectableCoupon() {
        // Without a logged-in user, no request is made and only a debug line is logged.
        LoginServiceImplWrap.userInfo?.let {
            val userId = it.id
            viewModelScope.launch(Dispatchers.IO) {
                commRepository.requestHasCollectableCoupon(userId.toString()).catch {
                    logE(
                        it,
                        "首页优惠券列表查询失败 ${it.message}"
                    )
                }.collect { couponIds ->
                    logD("首页优惠券列表查询成功")
                    // A null id list is sent as an empty list, so the batch request still runs.
                    reqBatchCollectCoupon(userId, couponIds.orEmpty())
                }
            }
        } ?: kotlin.run {
            logD("未登录，跳过首页优惠券查询")
        }
    }

    /**
     * 首页批量领取优惠券
     */
    private fun reqBatchCollectCoupon(userId: Long, couponIds: List<Long>) {
        // The IO coroutine is tied to viewModelScope and is cancelled if the view model is cleared
        // before the request finishes.
        viewModelScope.launch(Dispatchers.IO) {
            commRepository.requestBatchCollectCoupon(userId, couponIds).catch {
                logE(it, "首页自动领取优惠券失败")
            }.collect {
                logD("首页自动领取优惠券成功")
            }
        }
    }
}
