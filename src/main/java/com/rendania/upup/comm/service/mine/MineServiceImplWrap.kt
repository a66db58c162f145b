/*
 * Wraps a lazily resolved MineService so callers need no null checks. Every method forwards
 * through a safe call, so when TheRouter yields no implementation, actions do nothing and getters
 * return null.
 */
package com.rendania.upup.comm.service.mine

import android.content.Context
import com.therouter.TheRouter
import com.rendania.upup.comm.model.OfflineEligibility

object MineServiceImplWrap {
    val service: MineService? by lazy { TheRouter.get(MineService::class.java) }

    init {
        TheRouter.inject(this)
    }

    fun openChat(context: Context, pageFrom: Int) {
        service?.openEChat(context, pageFrom)
    }

    fun clearMineBean() = service?.clearMineBean()

    fun clearOfflineEligibility() {
        service?.clearOfflineEligibility()
    }

    fun saveOfflineBuyList(data: OfflineEligibility) {
        service?.saveOfflineBuyList(data)
    }

    fun getOfflineEligibility() = service?.getOfflineEligibility()

    // Callers also read it as a property.
    val offlineEligibility: OfflineEligibility?
        @JvmName("offlineEligibility") get() = getOfflineEligibility()

    /**
     * Gives null, not false, when no service exists; otherwise the Boolean comes from the
     * implementation.
     */
    suspend fun requestBaseDurationInfo() = service?.requestBaseDurationInfo()

}
