/*
 * Third manual speaker guide step: reuses step two's title with its own description and passes 3
 * and 3 to the base init. The block given to the base init opens ManualSpeakerGuide4Dialog.
 */
package co.rendania.module_translate.ui.fragment.guide

import co.rendania.module_translate.databinding.DialogSiSbsGuide3Binding
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class ManualSpeakerGuide3Dialog :
    BaseGuideDialog<DialogSiSbsGuide3Binding>(
        DialogSiSbsGuide3Binding::inflate
    ) {

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {
        // The 3 and 3 continue from the 1, 3 and 2, 3 passed by the earlier manual speaker
        // dialogs.
        init(
            itemBinding,
            getString(R.string.trans_manual_guide1_title),
            getString(R.string.trans_speaker_guide3_desc),
            3,
            3
        ) {
            ManualSpeakerGuide4Dialog().show(
                requireActivity().supportFragmentManager,
                ManualSpeakerGuide4Dialog::class.simpleName
            )
        }
    }

}
