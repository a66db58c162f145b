/*
 * Suspending wrapper that only calls the fragment's requestBTEnable.
 */
package com.rendania.module_home.ui.fragment

suspend fun HomeMainDeviceFragment.requestBtEnableLater() {
    requestBTEnable()
}
