package com.rendania.module_home.ui.fragment

/**
 * Forwards the observed defrost status to DeviceHeaderIxleFenFragment.dealDefrostStatus.
 */
internal class DefrostStatusFunction(
    private val fragment: DeviceHeaderIxleFenFragment,
) : (Boolean) -> Unit {
    /**
     * Each observed status is passed straight to dealDefrostStatus without filtering.
     */
    override fun invoke(it: Boolean) {
        fragment.dealDefrostStatus(it)
    }
}
