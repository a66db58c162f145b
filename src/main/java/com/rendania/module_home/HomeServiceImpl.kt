/*
 * Implements HomeService for the home module, mostly by passing device and guide state to
 * DeviceManager and HomeSpManager. Logging out disconnects every BLE device through TmkBleManager.
 * requestRemoteDevices runs in the background: it builds its own Retrofit client, fetches the
 * current user's devices and, on a success code, writes the product, channel and shop lists to the
 * Sensors analytics profile. It then stores the product list, which allUserRemoteProduct reads
 * back.
 */
package com.rendania.module_home

import android.content.Context

import co.rendania.blemanager.TmkBleManager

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
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.home.HomeService
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

import kotlinx.coroutines.launch

import retrofit2.converter.gson.GsonConverterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * ARouter registers this class under this path, so other modules can look up HomeService by the
 * path alone.
 */
@Route(path = "/module_home/HomeService")
class HomeServiceImpl : HomeService {

    override fun getConnectingDeviceType(): TmkProductType = DeviceManager.getConnectingDeviceType()

    override fun getHaveUsedDevices(): MutableList<TmkProductType> = DeviceManager.getHaveUsedDevices()

    override fun getNewUserGuideEndShowed(): Boolean = HomeSpManager.getNewUserGuideEndShowed()

    override fun getConnDeviceList() {}
    override fun getDiscoveryGuideShowed(): Boolean = HomeSpManager.getDiscoveryGuideShowed()

    fun init(context: Context?) {}

    override fun disConnectAllDevices() {
        // The earbuds are on the BLE layer; the legacy kit (BleUtil) and the classic SPP link
        // (BTTool) stay out of the build.
        TmkBleManager.disconnectAllDevices()
    }

    override fun onDeviceReconnect() {}

    override fun onDeviceDisconnect() {}

    override fun reConnect() {}

    override fun registerDataInListener(listener: Any) {}



    /**
     * Logging out here only drops the device links. Stored device history and guide flags are left
     * as they are.
     */
    override fun logout() {
        disConnectAllDevices()
    }

    override fun setLightOn(lightOn: Boolean) {}

    override fun setVoice(volume: Int) {}

    override fun updateDeviceSetting(param: HomeService.SettingType) {}

    override val userProduct: TmkProductType
        get() =DeviceManager.getUserProduct()

    /**
     * Clearing stores an empty list. It also empties the map returned by getUploadDeviceMap in
     * place.
     */
    override fun clearHaveUsedDevice() {
        DeviceManager.saveHaveUsedDevices(mutableListOf())
        DeviceManager.getUploadDeviceMap().clear()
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
    /**
     * toMutableList builds a new list on every read, so a caller's edits never reach
     * DeviceManager's stored list.
     */
    override val allUserRemoteProduct: MutableList<String>
        get() = DeviceManager.getAllRemoteDevices().toMutableList()

    override fun requestRemoteDevices() {
        // Runs on the app-wide coroutine scope and returns at once. The outcome is seen only
        // through DeviceManager's saved list.
        BaseApp.mCoroutineScope.launch {
            // A new client is built on every call. Interceptors run in the order added: token
            // first, then logging (level NONE, so nothing is logged), then error handling.
            val client = OkHttpClient.Builder()
                .addInterceptor(TokenInterceptor())
                .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(HandleErrorInterceptor())
                .build()
            val newRetrofit = Retrofit.Builder()
                .baseUrl(DINetworkModule.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
            var s = newRetrofit.create(HomeApiService::class.java)
            logD("requestRemoteDevices")
            // With no user info or no id, -1L is sent as the user id.
            val response = s.getUserDevices(LoginServiceImplWrap.getUserInfo()?.id ?: -1L)
            logD("requestRemoteDevices response = $response")
            // Any other code leaves the saved devices and profile properties unchanged.
            if(response.code == ReasonCodeEnum.Success.code){
                var products = StringUtils.correctSensorProduct(response.data)


                logD("首页获取用户使用产品成功  ${response.data},all product = $products")
                SensorsDataAPI.sharedInstance().profileSet("All_Product",products)
                // One channel name per returned device, in response order. store_name below does
                // the same with shop names.
                SensorsDataAPI.sharedInstance().profileSet("channel_name", response.data
                    .map { it.channelName }
                    .toList())

                SensorsDataAPI.sharedInstance().profileSet("store_name", response.data
                    .map { it.shopName }
                    .toList())
                // Saved after the profile updates. allUserRemoteProduct returns this corrected
                // list, not the raw response.
                DeviceManager.saveAllRemoteDevices(products)
            }
        }
    }



}
