/*
 * Handles the two choices of an AI-selection popup for the music-mode screen. Both handlers set
 * the title text to their own string, have the view model update the AI model type, and then
 * refresh the title icon from the stored setting.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.R_2
import com.rendania.upup.comm.utils.CommSpUtil

class MusicModeActivityInitListener151(
    private val activity: MusicModeActivity
) : PopSelectAiHelper.OnSelectAiClickListener {
    override fun onAi1Clicked() {
        activity.mBinding.tvTitle.text = activity.getString(R_2.string.ai1_title)
        // The icon is chosen from CommSpUtil.getUseAi() as read after this update runs.
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }

    /**
     * Same three steps as onAi1Clicked; only the title string differs.
     */
    override fun onRendaniaAiClicked() {
        activity.mBinding.tvTitle.text = activity.getString(R_2.string.rendania_ai_title)
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }
}
