/*
 * Second listening guide dialog: fills the shared guide card with its title and description and
 * passes 2 and 2 to the base init. The block it gives the base init marks the current mode's guide
 * as seen, and it also starts the wave animation.
 */
package co.rendania.module_translate.ui.fragment.guide

import androidx.fragment.app.activityViewModels
import co.rendania.module_translate.databinding.DialogListenGuide2Binding
import co.rendania.module_translate.tools.TransManager
import co.rendania.module_translate.ui.vm.TransViewModel
import co.rendania.module_translate.ui.widget.LottieWaveView
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class ListenGuide2Dialog :
    BaseGuideDialog<DialogListenGuide2Binding>(
        DialogListenGuide2Binding::inflate
    ) {

    /**
     * Activity-scoped, so mTranslateMode is the value the hosting activity's TransViewModel holds,
     * not a new model for this dialog.
     */
    private val mViewModel: TransViewModel by activityViewModels()

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        init(
            itemBinding,
            getString(R.string.trans_simul_guide2_title),
            getString(R.string.trans_listen_guide2_desc),
            2,
            2
        ) {
            // Stores that the guide for this translation mode has been shown, keyed by the mode.
            TransManager.saveAlreadyShowModeGuide(mViewModel.mTranslateMode)
        }
        // Puts the wave view in its Active state so the preview shows the listening animation.
        mBinding.vLottieWaveView.updateWaveState(LottieWaveView.WaveState.Active)
    }

}
