/*
 * First of the manual speaker guide dialogs, which pass 1, 2 and 3 with 3 to the base init. It
 * labels the sample layout with the default languages and fills the guide card. The block given to
 * the base init opens ManualSpeakerGuide2Dialog.
 */
package co.rendania.module_translate.ui.fragment.guide

import co.rendania.module_translate.databinding.DialogSiSbsGuide1Binding
import co.rendania.module_translate.tools.TransLanguageTool
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class ManualGuide1Dialog :
    BaseGuideDialog<DialogSiSbsGuide1Binding>(
        DialogSiSbsGuide1Binding::inflate
    ) {

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {

        // The left label gets the default other-side language and the right the default self
        // language, each resolved from its code to a name.
        mBinding.tvLanLeft.text =
            TransLanguageTool.getLanguageNameByCode(TransLanguageTool.getDefaultOtherLan())
        mBinding.tvLanRight.text =
            TransLanguageTool.getLanguageNameByCode(TransLanguageTool.getDefaultSelfLan())

        init(
            itemBinding,
            getString(R.string.trans_simul_guide1_title),
            getString(R.string.trans_speaker_guide1_desc),
            1,
            3
        ) {
            ManualSpeakerGuide2Dialog().show(
                requireActivity().supportFragmentManager,
                ManualSpeakerGuide2Dialog::class.simpleName
            )
        }
    }

}
