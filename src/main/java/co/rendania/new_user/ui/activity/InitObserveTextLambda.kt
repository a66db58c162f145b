/*
 * Puts the observed text into the last list item's content, redraws that row and scrolls down.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.initObserveTextLambda(s: String?) {
    adapter.data.last().content = s
    adapter.notifyItemChanged(adapter.data.size - 1)
    scrollToBottom()
}
