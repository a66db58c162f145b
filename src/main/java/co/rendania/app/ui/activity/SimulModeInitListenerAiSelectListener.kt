package co.rendania.app.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.R
import com.rendania.upup.comm.utils.CommSpUtil

/**
 * Both choices run the same steps and differ only in title text. The title icon reads
 * CommSpUtil.getUseAi() after updateUseAiModelType returns.
 */
internal fun aiSelectClickListener(activity: SimulModeActivity) = object :
    PopSelectAiHelper.OnSelectAiClickListener {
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
