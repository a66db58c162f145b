/*
 * Sets the last list item's text bean to show its bottom content, then redraws that row and
 * scrolls down.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.addStartTipsData3Lambda() {
    adapter.data.last().translatorTextBean?.run {
        showBottomContent = true
    }
    adapter.notifyItemChanged(adapter.data.size - 1)
    scrollToBottom()
}
