/*
 * Suspends for half a second, then adds the start tips with addStartTipsData.
 */
package co.rendania.new_user.ui.activity

import kotlinx.coroutines.delay

private suspend fun TranslatorIntroActivity.addTextTipsDataLambda() {
    delay(500)
    addStartTipsData()
}
