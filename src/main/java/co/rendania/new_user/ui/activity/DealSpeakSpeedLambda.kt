/*
 * Steps the intro progress forward for the current item, updates the progress shown, and adds the
 * next item after 200 ms.
 */
package co.rendania.new_user.ui.activity

import co.rendania.new_user.ui.bean.ProviderMultiEntity
import com.rendania.upup.base.utils.logD
import kotlinx.coroutines.delay

private suspend fun TranslatorIntroActivity.dealSpeakSpeedLambda(currentData: ProviderMultiEntity) {
    logD("currentData = $currentData")
    // TranslatorProgress items return early, so they never raise currentProgress.
    if (currentData.role == ProviderMultiEntity.Role.TranslatorProgress) {
        logD("catch,return...")
        return
    }
    currentProgress++
    updateFishProgress(((currentProgress.toFloat() - 1) / 3 * 100).toInt())
    delay(200)
    addProgressOtherData()
}
