package co.rendania.w4.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.CommSpUtil

internal class AiSelectClickListener(
    private val activity: SimulLCModeActivity
) : PopSelectAiHelper.OnSelectAiClickListener {
    /**
     * Both handlers set the title text first, then update the model type, then redraw the title
     * image from CommSpUtil.getUseAi().
     */
    override fun onAi1Clicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.ai1_title)
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }

    override fun onRendaniaAiClicked() {
        activity.mBinding.tvTitle.text = activity.getString(R.string.rendania_ai_title)
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(activity.mBinding.tvTitle, CommSpUtil.getUseAi())
    }
}
