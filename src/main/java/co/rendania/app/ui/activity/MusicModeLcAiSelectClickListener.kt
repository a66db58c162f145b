/*
 * Handles the two options of the AI selection popup for MusicModeLCActivity, using the activity's
 * binding, view model and title-icon helper. Both handlers run the same three steps and differ
 * only in the title string shown.
 */
package co.rendania.app.ui.activity

import co.rendania.module_translate.ui.uiutil.PopSelectAiHelper
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.utils.CommSpUtil

class MusicModeLcAiSelectClickListener(private val activity: MusicModeLCActivity) :
    PopSelectAiHelper.OnSelectAiClickListener {
    /**
     * The title is set first. The icon reads CommSpUtil.getUseAi() only after updateUseAiModelType has
     * run.
     */
    override fun onAi1Clicked() {
        activity.mBinding.tvTitle.setText(activity.getString(AppResources.string.ai1_title))
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(
            activity.mBinding.tvTitle,
            CommSpUtil.getUseAi()
        )
    }

    /**
     * Same sequence as onAi1Clicked with the other title; the icon again reflects
     * CommSpUtil.getUseAi() as read after updateUseAiModelType returns.
     */
    override fun onRendaniaAiClicked() {
        activity.mBinding.tvTitle.setText(
            activity.getString(AppResources.string.rendania_ai_title)
        )
        activity.mViewModel.updateUseAiModelType()
        activity.updateAiSelectTitleImg(
            activity.mBinding.tvTitle,
            CommSpUtil.getUseAi()
        )
    }
}
