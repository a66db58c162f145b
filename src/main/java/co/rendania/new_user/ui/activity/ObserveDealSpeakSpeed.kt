/*
 * Passes the observed slow-speed flag to dealSpeakSpeed without changing it.
 */
package co.rendania.new_user.ui.activity

private fun TranslatorIntroActivity.observeDealSpeakSpeed(toSlow: Boolean) {
    dealSpeakSpeed(toSlow)
}
