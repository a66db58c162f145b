/*
 * After the messages are processed, sets hasNewMsgIn and, with no countdown left and the list not
 * scrolling, passes rvData to g_2.t.
 */
package co.rendania.w4.ui.activity

import androidx.room.g_2
import co.rendania.module_translate.ui.uiutil.RecycleViewUtil

internal fun CallTransModeLCActivity.handleProcessMsgBean(oldSize: Int) {
    //这里可以判断是否是新消息
    if (oldSize <= msgList.size) {
        hasNewMsgIn = true
        if (remainSecond == 0 && !RecycleViewUtil.isRecyclerViewScrolling(mBinding.rvData)) {
            g_2.t(
                mBinding.rvData,
                0,
                Integer.MAX_VALUE
            )
        }
    }
}
