/*
 * Passes each OfflinePkgConfig it receives to the activity's dealOfflineConfig and does no other
 * work itself.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.OfflinePkgConfig

internal class OfflineConfigObserver(
    private val activity: MineOfflinePkgActivity
) : (OfflinePkgConfig) -> Unit {

    override fun invoke(config: OfflinePkgConfig) {
        activity.dealOfflineConfig(config)
    }
}
