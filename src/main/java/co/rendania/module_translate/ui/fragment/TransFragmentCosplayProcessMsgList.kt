/*
 * Function wrapper that forwards each message list wrapper to the fragment's message list
 * processing.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.MsgListWrapper

internal class TransFragmentCosplayProcessMsgList(
    private val fragment: TransFragmentCosplay,
) : Function1<MsgListWrapper, Unit> {
    override fun invoke(msgListWrapper: MsgListWrapper) = fragment.processMsgList(msgListWrapper)
}
