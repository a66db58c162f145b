/*
 * Forwards home-service calls to the HomeService that TheRouter supplies, looked up on first use.
 * Every call goes through a nullable service. When none is found, actions are skipped and reads
 * either fall back to a default or use !! and throw a NullPointerException.
 */
package com.rendania.upup.comm.service.home

import com.therouter.TheRouter
import com.rendania.upup.comm.constant.TmkProductType

object HomeServiceImplWrap  {

    /**
     * by lazy caches the first result, including null, so a missing service is not looked up
     * again.
     */
    val service: HomeService? by lazy {
        TheRouter.get(
            HomeService::class.java
        )
    }

    init {
        TheRouter.inject(this)
    }

    fun disConnectAllDevices() {
        service?.disConnectAllDevices()
    }

    fun saveHaveUsedDevice(productType: TmkProductType) {
        service?.saveHaveUsedDevice(productType)
    }

    fun requestAllRemoteDevices() = service?.requestRemoteDevices()

    fun clearHaveUsedDevice() {
        service?.clearHaveUsedDevice()
    }

    fun saveNewUserGuideEndShowed(showed: Boolean) = service?.saveNewUserGuideEndShowed(showed)

    // Callers read these both as properties and through the get functions below.
    val userProduct: TmkProductType
        /**
         * Without JvmName these getters would compile to getUserProduct() and the like, which
         * would clash on the JVM with the functions of the same name below.
         */
        @JvmName("userProduct") get() = getUserProduct()
    val haveUsedDevices: List<TmkProductType>
        @JvmName("haveUsedDevices") get() = getHaveUsedDevices()
    val connectingDeviceType: TmkProductType
        @JvmName("connectingDeviceType") get() = getConnectingDeviceType()
    val newUserGuideEndShowed: Boolean
        @JvmName("newUserGuideEndShowed") get() = getNewUserGuideEndShowed()

    fun getUserProduct(): TmkProductType {
        return service?.userProduct!!
    }

    fun saveUserProduct(obj: TmkProductType) = service?.saveUserProduct(obj)

    /** The user's product as the analytics events name it. */
    fun getProductModel(): String = getUserProduct().productName

    fun logout() {
        service?.logout()
    }

    fun getHaveUsedDevices(): List<TmkProductType> {
        return service?.getHaveUsedDevices()!!
    }

    fun getAllRemoteDevices(): List<String> {
        // toList hands out a separate read-only list, and an absent service or list yields an
        // empty one.
        return service?.allUserRemoteProduct?.toList() ?: listOf()
    }

    fun getConnectingDeviceType(): TmkProductType {
        return service?.getConnectingDeviceType()!!
    }

    fun getNewUserGuideEndShowed(): Boolean {
        return service?.getNewUserGuideEndShowed() ?: false
    }

    fun getDiscoveryGuideShowed(): Boolean {
        return service?.getDiscoveryGuideShowed()!!
    }
}
