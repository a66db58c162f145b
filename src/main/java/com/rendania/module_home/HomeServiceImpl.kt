package com.rendania.module_home

import android.content.Context

import co.rendania.btkit.BleUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.module_home.net.HomeApiService
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.HomeSpManager
import com.rendania.module_home.ui.uitools.StringUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.di.DINetworkModule
import com.rendania.upup.comm.net.interceptor.HandleErrorInterceptor
import com.rendania.upup.comm.net.interceptor.TokenInterceptor
import com.rendania.upup.comm.service.home.HomeService
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.BTTool

import kotlinx.coroutines.launch

import converter.ResponseConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * ARouter finds this service by the path string.
 */
@Route(path = "/module_home/HomeService")
class HomeServiceImpl : HomeService {

    override val connectingDeviceType: TmkProductType
        get() = DeviceManager.connectingDeviceType

    override val haveUsedDevices: MutableList<TmkProductType>
        get() =DeviceManager.haveUsedDevices

    override val newUserGuideEndShowed: Boolean
        get() = HomeSpManager.newUserGuideEndShowed

    override fun getConnDeviceList() {}
    override val discoveryGuideShowed: Boolean
        get() = HomeSpManager.discoveryGuideShowed

    override fun init(context: Context?) {}

    override fun disConnectAllDevices() {
        BleUtil.getInstance().disconnectAllDevices()
        BTTool.disconnectAllSppDevices()
    }

    override fun onDeviceReconnect() {}

    override fun onDeviceDisconnect() {}

    override fun reConnect() {}

    override fun registerDataInListener(listener: Any) {}



    override fun logout() {
        // Devices are disconnected before BleUtil is told about the logout.
        disConnectAllDevices()
        BleUtil.getInstance().onLogout()
    }

    override fun setLightOn(lightOn: Boolean) {}

    override fun setVoice(volume: Int) {}

    override fun updateDeviceSetting(param: HomeService.SettingType) {}

    override val userProduct: TmkProductType
        get() =DeviceManager.userProduct

    override fun clearHaveUsedDevice() {
        // The saved device list and the upload map are cleared together.
        DeviceManager.saveHaveUsedDevices(mutableListOf())
        DeviceManager.uploadDeviceMap.clear()
    }

    override fun saveHaveUsedDevice(productType: TmkProductType) {
        DeviceManager.saveHaveUsedDevice(productType)
    }

    override fun saveNewUserGuideEndShowed(showed: Boolean) {
        HomeSpManager.saveNewUserGuideEndShowed(showed)
    }

    override fun saveUserProduct(productType: TmkProductType) {
        DeviceManager.saveUserProduct(productType)
    }
    override val allUserRemoteProduct: List<String>
        get() = DeviceManager.allRemoteDevices

    override fun requestRemoteDevices() {
        // This runs on BaseApp's scope, so the method returns before the request completes.
        BaseApp.mCoroutineScope.launch {
            // A new client and Retrofit instance are built on every call. Level NONE keeps request
            // and response details out of the log.
            val client = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(HandleErrorInterceptor())
                .build()
            val newRetrofit = Retrofit.Builder()
                .baseUrl(DINetworkModule.getBaseUrl())
                .addConverterFactory(ResponseConverterFactory.create())
                .client(client)
                .build()
            var s = newRetrofit.create(HomeApiService::class.java)
            logD("requestRemoteDevices")
            // With no user info, -1 is sent as the user id.
            val response = s.getUserDevices(LoginServiceImplWrap.getUserInfo()?.id ?: -1L)
            logD("requestRemoteDevices response = $response")
            // On failure nothing is sent or saved, and the stored list is kept.
            if(response.success){
                var products = StringUtils.correctSensorProduct(response.data)


                logD("首页获取用户使用产品成功  ${response.data},all product = $products")
                // All_Product gets the corrected list. Channel and store names come from the raw
                // data, one entry per device, with duplicates kept.
                SensorsDataAPI.sharedInstance().profileSet("All_Product",products)
                SensorsDataAPI.sharedInstance().profileSet("channel_name", response.data
                    .map { it.channelName }
                    .toList())

                SensorsDataAPI.sharedInstance().profileSet("store_name", response.data
                    .map { it.shopName }
                    .toList())
                // The stored list is replaced only after a successful response.
                DeviceManager.saveAllRemoteDevices(products)
            }
        }
    }



}
