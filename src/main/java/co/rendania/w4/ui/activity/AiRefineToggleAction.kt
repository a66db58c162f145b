/*
 * Handles a user flip of the refine switch for one mode key, in the same way as the AI-model
 * toggle. It saves the new value, then lets the activity apply the engine policy with a rollback
 * to the earlier value, and posts an AiRefineSwitchEvent only if that succeeds. applyRefineState
 * sets prefs and switch together and leaves the refine card untouched.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.databinding.ActivityIxlefenSettingBinding
import co.rendania.w4.ixlefen.IxleFenAiFeaturePrefs
import com.rendania.upup.comm.model.AiRefineSwitchEvent

/**
 * Encapsulates the AI refine-switch toggle handling for IxleFenSettingActivity.
 */
internal class AiRefineToggleAction(
    private val modeKey: String,
    private val isChecked: Boolean,
    private val activity: IxleFenSettingActivity,
    private val binding: ActivityIxlefenSettingBinding
) {
    suspend fun run() {
        val store = IxleFenAiFeaturePrefs
        // Captured before the write so a failed policy can restore it.
        val previous = store.isRefineEnabled(modeKey)
        store.setRefineEnabled(modeKey, isChecked)

        // On failure the previous refine state is restored
        val success = activity.applyEnginePolicyOrRollback {
            applyRefineState(modeKey, previous, activity, binding)
        }
        if (!success) return

        W5.d.b().h(AiRefineSwitchEvent(isChecked))
    }
    companion object {
        fun applyRefineState(
            modeKey: String,
            refineEnabled: Boolean,
            activity: IxleFenSettingActivity,
            binding: ActivityIxlefenSettingBinding
        ) {
            IxleFenAiFeaturePrefs.setRefineEnabled(modeKey, refineEnabled)
            activity.suppressAiSwitchCallback = true
            binding.switchAiRefine.isChecked = refineEnabled
            activity.suppressAiSwitchCallback = false
        }
    }
}
