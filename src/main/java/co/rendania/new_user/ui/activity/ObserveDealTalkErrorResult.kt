/*
 * Passes the observed talk-error flag to dealTalkErrorResult without changing it.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.observeDealTalkErrorResult(tip: Boolean) {
    dealTalkErrorResult(tip)
}
