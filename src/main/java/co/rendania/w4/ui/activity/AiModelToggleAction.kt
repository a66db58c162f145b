/*
 * Handles a user flip of the AI-model switch for one mode key. The new value is saved and the
 * refine card updated first; then the activity applies the engine policy with a rollback that
 * restores the earlier value. Only on success are the AI model type, an AiRefineSwitchEvent and an
 * analytics event sent.
 */
package co.rendania.w4.ui.activity

import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding
import co.rendania.speech.AiSpeechManager
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import com.rendania.upup.comm.model.AiRefineSwitchEvent
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * Encapsulates the AI-model toggle handling for IxleFenSettingActivity.
 */
internal class AiModelToggleAction(
    private val modeKey: String,
    private val isChecked: Boolean,
    private val activity: IxleFenSettingActivity,
    private val binding: ActivityIxlefenSettingBinding
) {
    suspend fun run() {
        val store = IxleFenAiFeaturePrefs
        // Read before the write below, since the rollback restores it.
        val previousAiModel = store.isAiModelEnabled(modeKey)
        store.setAiModelEnabled(modeKey, isChecked)
        activity.refreshAiRefineCardVisibility(binding, isChecked)

        // On failure the previous AI-model state is restored
        val success = activity.applyEnginePolicyOrRollback {
            applyAiModelState(modeKey, previousAiModel, activity, binding)
        }
        if (!success) return

        if (isChecked) {
            AiSpeechManager.shareInstance()
                .setUseAiModelType(CreateDialogReq.TranslateEngine.o_001.getEngineName())
        } else {
            AiSpeechManager.shareInstance().setUseAiModelType("")
        }

        // True only when the model is on and refine is enabled for this key; turning the model off
        // sends false.
        W5.d.b().h(
            AiRefineSwitchEvent(isChecked && store.isRefineEnabled(modeKey))
        )
        SensorsUtil.trackEvent(
            "SelectAIModelV2",
            hashMapOf(
                "ModelType" to activity.mTranslateMode.getTranslateModeForTrackEvent(),
                "SelectAIModelTypeV2" to if (isChecked) "AI_Accurate" else "AI_Fast"
            )
        )
    }

    companion object {
        fun applyAiModelState(
            modeKey: String,
            checked: Boolean,
            activity: IxleFenSettingActivity,
            binding: ActivityIxlefenSettingBinding
        ) {
            IxleFenAiFeaturePrefs.setAiModelEnabled(modeKey, checked)
            // The flag stays raised only while the switch is set in code, so anything reading it
            // can tell this change from a tap.
            activity.suppressAiSwitchCallback = true
            binding.switchAiModel.isChecked = checked
            activity.suppressAiSwitchCallback = false
            activity.refreshAiRefineCardVisibility(binding, checked)
        }
    }
}
