/*
 * When run, sets the indicator image for the given voice name on the activity's ivVoiceOther view.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.tools.VoiceTtsUtil

class TtsVoiceDrawableUpdater(
    private val voice: String,
    private val activity: SettingActivity
) {
    public fun run() {
        VoiceTtsUtil.setVoiceDrawable(voice, activity.mBinding.ivVoiceOther)
    }
}
