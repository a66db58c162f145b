/*
 * A function object that passes each received DfuNotifyMsg straight to the fragment's
 * processOtaMsg.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.model.DfuNotifyMsg

internal class OtaMsgReference(
    private val fragment: HomeMainDeviceFragment,
) :
    (DfuNotifyMsg) -> Unit {
    override fun invoke(p1: DfuNotifyMsg) {
        kotlin.run {
            fragment.processOtaMsg(p1)
        }
    }
}
