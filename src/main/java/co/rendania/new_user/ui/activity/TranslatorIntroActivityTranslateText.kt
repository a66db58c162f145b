/*
 * Applies a translation result to the last adapter item. Non-null text clears its error flag and
 * is spoken and printed, with each completion reported to showSelfDataOrFinish. Null sets the
 * error flag, redraws the card and scrolls to the bottom.
 */
package co.rendania.new_user.ui.activity

import co.rendania.new_user.ui.bean.ProviderMultiEntity

internal fun TranslatorIntroActivity.translateTranslatorTextResult(translateText: String?) {
    if (translateText != null) {
        (adapter.data.last() as ProviderMultiEntity).multiTextBean?.showErrorTips = false
        adapter.notifyItemChanged(adapter.data.lastIndex)
        mViewModel.playTranslatorText(translateText, true) {
            showSelfDataOrFinish()
        }
        startPrintText(translateText) {
            showSelfDataOrFinish()
        }
    } else {
        (adapter.data.last() as ProviderMultiEntity).multiTextBean?.showErrorTips = true
        adapter.notifyItemChanged(adapter.data.lastIndex)
        scrollToBottom()
    }
}
