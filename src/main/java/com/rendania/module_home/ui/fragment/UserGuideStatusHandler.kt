/*
 * Function object forwarding each new-user-guide status string to the fragment's
 * dealNewUserGuideStatus.
 */
package com.rendania.module_home.ui.fragment

/**
 * 新手引导状态消息.
 */
class UserGuideStatusHandler(private val fragment: HomeNewMainDeviceFragment) :
    (String) -> Unit {
    override fun invoke(status: String) {
        fragment.dealNewUserGuideStatus(status)
    }
}
