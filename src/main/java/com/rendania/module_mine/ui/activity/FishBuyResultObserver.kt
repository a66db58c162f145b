/*
 * Hands each FishBuyResultBean it receives to the activity's processBuyResult, keeping no state
 * other than the activity reference.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.FishBuyResultBean

internal class FishBuyResultObserver(
    private val activity: MineOfflinePkgActivity
) : (FishBuyResultBean) -> Unit {

    override fun invoke(resultBean: FishBuyResultBean) {
        activity.processBuyResult(resultBean)
    }
}
