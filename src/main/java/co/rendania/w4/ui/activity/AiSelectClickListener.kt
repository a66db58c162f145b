/*
 * Handles the two options of the AI-selection popup for CallTransModeActivity. Each option sets
 * the title text from its own string resource, then asks the view model to update the AI model
 * type, then refreshes the title image from the stored preference.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.CommSpUtil

class AiSelectClickListener(
    private val activity: CallTransModeActivity
) : PopSelectAiHelper.OnSelectAiClickListener {
    override fun onAi1Clicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.ai1_title)
        // Runs before the image refresh, so CommSpUtil.getUseAi() is read after this update.
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }

    /**
     * This follows the same three steps as onAi1Clicked and differs only in the title string
     * resource.
     */
    override fun onRendaniaAiClicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.rendania_ai_title)
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }
}
