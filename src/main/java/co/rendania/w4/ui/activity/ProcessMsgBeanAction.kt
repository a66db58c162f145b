/*
 * Runs after the message list may have changed. If the list did not shrink below oldSize, it flags
 * that new messages arrived. When remainSecond is zero and the list is not scrolling, it also
 * calls g_2.t on the list.
 */
package co.rendania.w4.ui.activity

import androidx.room.g_2
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil

internal class ProcessMsgBeanAction(
    private val oldSize: Int,
    private val activity: CallTransModeActivity
) {
    fun execute() {
        // Example: with oldSize 5, a list of 5 or 6 messages continues past this check, while a
        // list of 4 exits without any change.
        if (oldSize <= activity.msgList.size) {
            activity.hasNewMsgIn = true
            // A nonzero remainSecond stops here after the flag is set, so g_2.t is not called.
            if (activity.remainSecond != 0) {
                return
            }
            if (!RecycleViewUtil.isRecyclerViewScrolling(activity.mBinding.rvData)) {
                g_2.t(activity.mBinding.rvData, 0, Int.MAX_VALUE)
            }
        }
    }
}
