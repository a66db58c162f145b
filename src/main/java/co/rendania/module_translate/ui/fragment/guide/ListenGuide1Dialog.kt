/*
 * Shows the first of two listening guide dialogs. Its description names the language last used on
 * the other side. The block given to the base init opens ListenGuide2Dialog.
 */
package co.rendania.module_translate.ui.fragment.guide

import co.rendania.module_translate.databinding.DialogListenGuide1Binding
import co.rendania.module_translate.tools.TransLanguageTool
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog

class ListenGuide1Dialog :
    BaseGuideDialog<DialogListenGuide1Binding>(
        DialogListenGuide1Binding::inflate
    ) {

    override fun getItemBinding(): ItemGuideDialogBinding = mBinding.cvItem

    override fun init() {

        // The code comes from TransManager's record of the last other-side language. It is
        // resolved to a display name, which replaces every XXX in the description string.
        val lan = TransManager.lastlyUseLanguageOther
        val lanName = TransLanguageTool.getLanguageNameByCode(lan)

        init(
            itemBinding,
            getString(R.string.trans_listen_guide1_title),
            getString(R.string.trans_click_icon_to_listen).replace("XXX", "$lanName"),
            1,
            2
        ) {
            // Uses the activity's fragment manager and tags the dialog with its simple class name.
            ListenGuide2Dialog().show(
                requireActivity().supportFragmentManager,
                ListenGuide2Dialog::class.simpleName
            )
        }
    }

}
