/*
 * Dismisses and clears mDialogDisconnect unless the activity is null, finishing or destroyed.
 */
package com.rendania.module_home.ui.fragment

suspend fun HomeMainDeviceFragment.dismissDisconnectDialog() {
    activity?.let {
        if (it.isFinishing || it.isDestroyed) return
        mDialogDisconnect?.dismiss()
        mDialogDisconnect = null
    }
}
