/*
 * Handles the long-press actions on a message. The custom action opens an edit dialog filled with
 * the text and base language pair and saves what it submits through the custom-translation view
 * model. Delete and edit go to the fragment's message view model.
 */
package co.rendania.module_translate.ui.fragment

import co.rendania.custom_translation.ui.bean.CustomTranslateBean
import co.rendania.custom_translation.ui.dialog.CustomTranslateEditDialog
import co.rendania.module_translate.bean.MsgBean
import co.rendania.module_translate.interface_.OnLongClickCustomAction

internal class TransFragmentSameSideMyOnCustomAction1(
    private val side: TransFragmentSameSide,
) : OnLongClickCustomAction {
    override fun onSelectCustom(item: MsgBean, content: String, position: Int) {
        // Keeps only the text before the first dash, so "en-US" becomes "en" and a code without a
        // dash stays whole. A null code throws here.
        val mSourceLanguageCode = item.srcCode!!.substringBefore("-")
        val mTargetLanguageCode = item.dstCode!!.substringBefore("-")
        side.vmCustomTranslation.updateLanguagePair(mSourceLanguageCode, mTargetLanguageCode)
        val dialog =
            CustomTranslateEditDialog.Companion.newInstance(
                "translate",
                CustomTranslateBean(
                    sourceText = content,
                    targetText = "",
                    sourceCode = mSourceLanguageCode,
                    targetCode = mTargetLanguageCode
                )
            )
        // Only the submit callback saves, and it saves the bean the dialog hands back rather than
        // the one built above.
        dialog.setOnSubmitClickListener { bean -> saveCustomTranslation(side, bean) }
        dialog.show(side.childFragmentManager, "CustomTranslateEditDialog")
    }

    override fun onSelectDelete(item: MsgBean) {
        side.mViewModel.deleteMsg(item)
    }

    override fun onSelectEdit(item: MsgBean, content: String, position: Int) {
        val bottomAboveInputDialog = BottomAboveInputDialog(content)
        bottomAboveInputDialog.editFinishListener = object : BottomAboveInputDialog.EditFinishListener {
            override fun onEditFinish(
                oldText: String,
                newText: String
            ) {
                // The original message goes to editMsg along with both the old and new text the
                // dialog reports.
                side.mViewModel.editMsg(item, oldText, newText)
            }
        }
        bottomAboveInputDialog.show(side.parentFragmentManager, "")
    }

    companion object {
        /**
         * Passes the dialog's bean fields in the order saveCustomListById takes them: the two
         * codes, then the source, translation and custom text.
         */
        fun saveCustomTranslation(
            side: TransFragmentSameSide,
            bean: CustomTranslateBean
        ) {
            side.vmCustomTranslation.saveCustomListById(
                bean.sourceCode, bean.targetCode,
                bean.sourceText, bean.translationText,
                bean.customTranslationText
            )
        }
    }
}
