/*
 * Shows the bottom content and bottom button of the last list item's picture bean, then redraws
 * that row and scrolls down.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.addPicIntroDataLambda() {
    // The list must not be empty, because last() throws on an empty list.
    adapter.data.last().translatorTextPicBean?.run {
        showBottomContent = true
    }
    adapter.data.last().translatorTextPicBean?.run {
        showBottomButton = true
    }
    adapter.notifyItemChanged(adapter.data.size - 1)
    scrollToBottom()
}
