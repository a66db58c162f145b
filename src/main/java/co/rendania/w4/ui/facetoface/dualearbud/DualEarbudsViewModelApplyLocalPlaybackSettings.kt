/*
 * Multiplies setting.speechInterval by 1000, truncates it to Int and passes it to
 * SpeechManager.updateConsecutive, so 1.5 becomes 1500.
 */
package co.rendania.w4.ui.facetoface.dualearbud

import co.rendania.agora.SpeechManager
import co.rendania.module_translate.bean.ProductSetting

internal suspend fun DualEarbudsViewModel.applyLocalPlaybackSettings(setting: ProductSetting) {
    SpeechManager.updateConsecutive((setting.speechInterval.value * 1000).toInt())
}
