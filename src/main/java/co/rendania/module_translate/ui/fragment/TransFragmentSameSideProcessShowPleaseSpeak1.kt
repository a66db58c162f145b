package co.rendania.module_translate.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.rendania.upup.base.utils.countDownCoroutines

/**
 * Shows or hides the message list footer prompt. Showing puts in the empty view and starts a
 * countdown that swaps in the please-speak prompt when it reaches zero. Hiding cancels the
 * countdown and restores the empty view.
 */
private fun TransFragmentSameSide.showPleaseSpeakFooter(show: Boolean) {
    if (show) {
        mMsgAdapter.setFooterView(getEmptySpeakView())
        // Cancels the earlier countdown first, because the field holds only one job.
        jobShowPleaseSpeak?.cancel()
        jobShowPleaseSpeak =
            countDownCoroutines(4, lifecycleScope, { remaining ->
                // Countdown finished: show the prompt and keep the list pinned to the bottom
                if (remaining == 0) {
                    mMsgAdapter.setFooterView(getPleaseSpeakView())
                    val manager = mLayoutManager
                    // Scrolls only when the last message was already visible and nothing is
                    // paused, so a reader looking at older messages stays in place.
                    if (manager != null && manager.findLastVisibleItemPosition() == msgList.size - 1
                        && msgList.isNotEmpty()
                    ) {
                        if (mViewModel.liveIsPause.value == true) {
                            return@countDownCoroutines
                        }
                        mBinding.vRecycleView.scrollToPosition(mMsgAdapter.itemCount - 1)
                    }
                }
            })
    } else {
        jobShowPleaseSpeak?.cancel()
        mMsgAdapter.setFooterView(getEmptySpeakView())
    }
}
