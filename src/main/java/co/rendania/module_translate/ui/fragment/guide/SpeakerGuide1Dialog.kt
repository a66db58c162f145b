/*
 * Runs the first speaker guide step by filling the shared guide item with its title and
 * description. Its callback opens `ManualSpeakerGuide2Dialog`, chaining to the next step.
 */
package co.rendania.module_translate.ui.fragment.guide

import co.rendania.module_translate.databinding.DialogSpeakerGuide1Binding
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class SpeakerGuide1Dialog : BaseGuideDialog<DialogSpeakerGuide1Binding>(DialogSpeakerGuide1Binding::inflate) {

    override fun init() {
        init(
            itemBinding,
            getString(R.string.trans_simul_guide1_title),
            getString(R.string.trans_speaker_guide1_desc),
            1,
            3
        ) {
            // Shown through the activity's fragment manager, tagged with the class's simple name.
            ManualSpeakerGuide2Dialog().show(requireActivity().supportFragmentManager, ManualSpeakerGuide2Dialog::class.simpleName)
        }
    }

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem
}
