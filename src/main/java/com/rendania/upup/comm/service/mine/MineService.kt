/*
 * Declares what another module provides for offline eligibility, clearing stored data, opening
 * chat and a suspending base-duration request.
 */
package com.rendania.upup.comm.service.mine

import android.content.Context
import com.rendania.upup.comm.model.OfflineEligibility

interface MineService {

    fun getOfflineEligibility(): OfflineEligibility?
    fun clearMineBean()
    fun clearOfflineEligibility()
    fun saveOfflineBuyList(data: OfflineEligibility)
    fun openEChat(context: Context, pageFrom: Int)
    suspend fun requestBaseDurationInfo(): Boolean
}
