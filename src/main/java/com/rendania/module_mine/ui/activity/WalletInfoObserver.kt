/*
 * Passes the StateData wrapper around WalletInfo unchanged to the activity's processWalletInfo,
 * leaving all unwrapping to that method.
 */
package com.rendania.module_mine.ui.activity

import com.rendania.module_mine.ui.bean.WalletInfo
import com.rendania.upup.base.mvvm.vm.StateData

internal class WalletInfoObserver(
    private val activity: MineOfflinePkgActivity
) : (StateData<WalletInfo>) -> Unit {

    override fun invoke(walletInfo: StateData<WalletInfo>) {
        activity.processWalletInfo(walletInfo)
    }
}
