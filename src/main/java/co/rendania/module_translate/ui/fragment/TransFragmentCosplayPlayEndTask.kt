/*
 * Clears a message's playing flag after audio ends and hands the bean to the view model.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.MsgBean

/**
 * 语音播放结束后回调：session 一致时重置播放状态。
 */
class TransFragmentCosplayPlayEndTask(
    private val msgBean: MsgBean,
    private val playSession: Long,
    private val fragment: TransFragmentCosplay,
) {
    fun start() {
        // Stale callbacks stop here: playSession 3 against a bean session of 4 leaves the bean
        // untouched.
        if (msgBean.session != playSession) return
        val bean = msgBean
        bean.isPlaying = false
        fragment.mViewModel.updateMsgBean(bean)
    }
}
