/*
 * Handles taps in the AI picker popup. Each tap sets the screen title text, asks the view model to
 * update its AI model type, then refreshes the title icon from the stored CommSpUtil.getUseAi()
 * value.
 */
package co.rendania.w4.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.CommSpUtil

internal class AiSelectListener(
    private val activity: CallTransModeLCActivity
) : PopSelectAiHelper.OnSelectAiClickListener {
    /**
     * The title image reads CommSpUtil.getUseAi() after updateUseAiModelType runs, so it sees any
     * change that call makes.
     */
    override fun onAi1Clicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.ai1_title)
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }

    override fun onRendaniaAiClicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.rendania_ai_title)
        // The same order as onAi1Clicked applies: the view model runs before the icon reads the
        // stored choice, so the icon can show that call's change.
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }
}
