/*
 * Forwards each MsgListWrapper emission unchanged to the fragment's processMsgList and keeps no
 * state of its own.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.MsgListWrapper

internal class TransFragmentSameSideInitObserve1(
    private val side: TransFragmentSameSide,
) : (MsgListWrapper) -> Unit {
    override fun invoke(msgListWrapper: MsgListWrapper) {
        side.processMsgList(msgListWrapper)
    }
}
