/*
 * Suspends for 200 ms, then builds the fragment's battery timer job, stores it on the fragment and
 * starts it.
 */
package com.rendania.module_home.ui.fragment

import kotlinx.coroutines.delay

/**
 * 启动电量刷新定时任务.
 */
class BatteryTimerStarter(private val fragment: HomeNewMainDeviceFragment) {
    suspend fun run() {
        delay(200)
        fragment.batteryTimerJob = fragment.getBatteryTimerJob()
        fragment.batteryTimerJob?.start()
    }
}
