/*
 * Shows or hides a please-speak prompt as the message list footer. Showing sets an empty footer
 * and restarts a countdown job kept on the fragment, which swaps in the prompt when it reports 0;
 * hiding cancels the job first, so no pending tick can bring the prompt back.
 */
package co.rendania.module_translate.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.rendania.upup.base.utils.countDownCoroutines

class TransFragmentCosplayPleaseSpeak(
    private val isShow: Boolean,
    private val fragment: TransFragmentCosplay,
) {
    fun start() {
        if (isShow) {
            fragment.mMsgAdapter.setFooterView(fragment.getEmptySpeakView())
            fragment.jobShowPleaseSpeak?.cancel()
            fragment.jobShowPleaseSpeak = countDownCoroutines(
                4,
                fragment.lifecycleScope,
                { i ->
                    onPleaseSpeakTimeout(fragment, i)
                },
            )
        } else {
            fragment.jobShowPleaseSpeak?.cancel()
            fragment.mMsgAdapter.setFooterView(fragment.getEmptySpeakView())
        }
    }

    private companion object {
        private fun onPleaseSpeakTimeout(cosplay: TransFragmentCosplay, i: Int) {
            if (i == 0) {
                cosplay.apply {
                    mMsgAdapter.setFooterView(getPleaseSpeakView())
                    // Scrolls only when the last message is on screen, e.g. 5 messages with last
                    // visible position 4; a null layout manager never matches, and an empty list
                    // is skipped.
                    if (mLayoutManager?.findLastVisibleItemPosition() == msgList.size - 1 && msgList.isNotEmpty()) {
                        if (mViewModel.liveIsPause.value == true) return
                        mBinding.vRecycleView.scrollToPosition(mMsgAdapter.itemCount - 1)
                    }
                }
            }
        }
    }
}
