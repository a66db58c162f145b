/*
 * Shows or hides the fragment's new-version layout. When showing, it waits 100 ms and leaves the
 * layout unchanged if more than two BLE devices are connected.
 */
package com.rendania.module_home.ui.fragment

import co.rendania.blemanager.TmkBleManager
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import kotlinx.coroutines.delay

/**
 * 设置新版本布局的可见性.
 */
class NewVersionVisibility(private val showNewVersion: Boolean, private val fragment: HomeNewMainDeviceFragment) {
    suspend fun run() {
        if (!showNewVersion) {
            fragment.mBinding?.llNewVersion?.gone()
            return
        }
        delay(100)
        if (TmkBleManager.getConnectedDevices().size > 2) return
        fragment.mBinding?.llNewVersion?.visible()
    }
}
