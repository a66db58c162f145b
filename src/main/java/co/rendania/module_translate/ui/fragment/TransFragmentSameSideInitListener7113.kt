/*
 * Marks a message as not playing and pushes it to the view model, ignoring messages from other
 * sessions.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.module_translate.bean.MsgBean

/**
 * The apply call changes the given bean itself before passing it on.
 */
private fun TransFragmentSameSide.finishPlayingIfSession(msgBean: MsgBean, session: Long) {
    if (msgBean.session == session) {
        mViewModel.updateMsgBean(msgBean.apply { isPlaying = false })
    }
}
