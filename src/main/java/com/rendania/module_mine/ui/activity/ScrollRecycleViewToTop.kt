/*
 * Waits 500 ms, then smoothly scrolls the activity's list back to position 0.
 */
package com.rendania.module_mine.ui.activity

import kotlinx.coroutines.delay

internal suspend fun MineOfflinePkgActivity.scrollRecycleViewToTop() {
    delay(500)
    mBinding.vRecycleView.smoothScrollToPosition(0)
}
