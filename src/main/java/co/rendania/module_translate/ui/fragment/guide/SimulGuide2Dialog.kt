/*
 * Second guide dialog in the chain. It fills the shared item card with a title and description and
 * sets its wave animation view to the active state. Confirming opens SimulGuide3Dialog.
 */
package co.rendania.module_translate.ui.fragment.guide

import co.rendania.module_translate.databinding.DialogSiF2fGuide2Binding
import co.rendania.module_translate.ui.widget.LottieWaveView
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class SimulGuide2Dialog : BaseGuideDialog<DialogSiF2fGuide2Binding>(DialogSiF2fGuide2Binding::inflate) {
    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        // Confirming hands off to SimulGuide3Dialog through the activity's fragment manager, so
        // the chain continues past this dialog.
        init(
            getItemBinding(),
            getString(R.string.trans_simul_guide2_title),
            getString(R.string.trans_simul_guide2_desc),
            2,
            2,
            onConfirm = {
                SimulGuide3Dialog().show(requireActivity().supportFragmentManager, SimulGuide3Dialog::class.simpleName)
            }
        )
        // Putting the wave view in its Active state shows the animated wave the guide describes,
        // rather than an idle one.
        mBinding.vLottieWaveView.updateWaveState(LottieWaveView.WaveState.Active)
    }
}
