/*
 * Re-enables dialogs on the fragment after a one-second suspending pause.
 */
package com.rendania.module_home.ui.fragment

internal suspend fun HomeMainDeviceFragment.allowDialogAfterDelay() {
    kotlinx.coroutines.delay(1000)
    setCanShowDialog(true)
}
