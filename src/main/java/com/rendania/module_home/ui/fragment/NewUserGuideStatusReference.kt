/*
 * A function object that passes each String it receives to the fragment's dealNewUserGuideStatus.
 */
package com.rendania.module_home.ui.fragment

internal class NewUserGuideStatusReference(
    private val fragment: HomeMainDeviceFragment,
) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        kotlin.run {
            fragment.dealNewUserGuideStatus(p1)
        }
    }
}
