/*
 * Initializes the Facebook SDK only after a stored privacy-consent flag is true, and turns off
 * auto-init, automatic app-event logging and advertiser-ID collection before starting it with the
 * app context.
 */
package com.rendania.upup.comm.helper

import com.facebook.FacebookSdk
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils

/**
 * Facebook SDK 统一初始化入口：仅在隐私已同意后才执行初始化。
 */
object FacebookSdkInitializer {

    /**
     * 若隐私已同意，则按固定顺序初始化 Facebook SDK；否则不做任何事。
     *
     * 使用 synchronized 防止多线程下重复 sdkInitialize / fullyInitialize。
     */
    @Synchronized
    fun initializeIfPrivacyAgreed(): Boolean {
        // A missing key reads as false, so nothing runs until consent has been saved.
        if (!SpUtils.getBoolean("AlreadyReadPrivacy", false)) {
            return false
        }
        // Once the SDK is up, the call returns at once without applying the settings again.
        if (FacebookSdk.isInitialized()) {
            return true
        }

        // 先关闭自动初始化/自动采集
        FacebookSdk.setAutoInitEnabled(false)
        FacebookSdk.setAutoLogAppEventsEnabled(false)
        FacebookSdk.setAdvertiserIDCollectionEnabled(false)

        // sdkInitialize -> fullyInitialize：触发 SDK 的完整初始化
        FacebookSdk.sdkInitialize(BaseApp.context())
        FacebookSdk.fullyInitialize()

        // True means the SDK is now initialized, or already was; false comes only from the consent
        // check.
        return true
    }
}
