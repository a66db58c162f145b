/*
 * Declares the home-screen contract for device connection, device settings, remembered used
 * products, remote product lists and guide flags. HomeServiceImplWrap looks up an implementation
 * through TheRouter and forwards its calls here.
 */
package com.rendania.upup.comm.service.home

import com.rendania.upup.comm.constant.TmkProductType

interface HomeService {

    fun setLightOn(flag: Boolean)
    fun setVoice(flag: Int)
    fun disConnectAllDevices()
    fun onDeviceReconnect()
    fun onDeviceDisconnect()
    fun saveHaveUsedDevice(productType: TmkProductType)

    fun requestRemoteDevices()

    fun clearHaveUsedDevice()
    fun reConnect()
    fun getConnDeviceList()
    fun saveNewUserGuideEndShowed(showed: Boolean)
    fun saveUserProduct(productType: TmkProductType)

    val userProduct: TmkProductType

    fun updateDeviceSetting(
        param: SettingType
    )

    fun logout()
    fun registerDataInListener(listener: Any)
    fun getHaveUsedDevices(): List<TmkProductType>

    val allUserRemoteProduct: MutableList<String>
    fun getConnectingDeviceType(): TmkProductType
    fun getNewUserGuideEndShowed(): Boolean
    fun getDiscoveryGuideShowed(): Boolean

    /**
     * The constructor parameters have no val, so a SettingType instance does not expose electric,
     * volume or light as properties.
     */
    class SettingType (electric: Int, volume: Int, light: Boolean)
}
