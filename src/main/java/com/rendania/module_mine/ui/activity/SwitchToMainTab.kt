/*
 * Asks the main screen to switch to tab 0, waits 100 ms, opens the main tab activity, and then
 * posts the currently chosen product.
 */
package com.rendania.module_mine.ui.activity

import com.therouter.TheRouter
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.comm.model.ProductChooseEvent
import com.rendania.upup.comm.model.SwitchTabEvent
import kotlinx.coroutines.delay

internal suspend fun MineOfflinePkgActivity.switchToMainTab() {
    EventBusUtils.postEvent(SwitchTabEvent(0))
    delay(100)
    TheRouter.build("/module_main/MainTabActivity").navigation(this)
    // mCurProduct must be set before this call, or the non-null assertion throws.
    EventBusUtils.postEvent(ProductChooseEvent(productType = mCurProduct!!))
}
