/*
 * Suspends for half a second, then adds the picture intro with addPicIntroData.
 */
package co.rendania.new_user.ui.activity

import kotlinx.coroutines.delay

private suspend fun TranslatorIntroActivity.addWearingTextTipsDataLambda() {
    delay(500)
    addPicIntroData()
}
