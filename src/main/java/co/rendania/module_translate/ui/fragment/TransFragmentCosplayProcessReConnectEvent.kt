/*
 * Function wrapper that passes device reconnection data from TransDeviceViewModel straight to the
 * fragment's reconnect handler.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.ui.vm.TransDeviceViewModel

internal class TransFragmentCosplayProcessReConnectEvent(
    private val fragment: TransFragmentCosplay,
) : Function1<TransDeviceViewModel.VMDeviceConnData, Unit> {
    override fun invoke(connData: TransDeviceViewModel.VMDeviceConnData) =
        fragment.processReConnectEvent(connData)
}
