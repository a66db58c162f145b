/*
 * Passes the observed talk-end flag to dealTalkEndResult without changing it.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.observeDealTalkEndResult(talkEndTip: Boolean) {
    dealTalkEndResult(talkEndTip)
}
