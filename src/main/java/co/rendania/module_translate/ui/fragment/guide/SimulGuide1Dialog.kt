/*
 * First dialog in a chain of guide dialogs, built on its own layout without the shared item card.
 * It colours the first "L" and the first "R" in a text view. Tapping next opens SimulGuide2Dialog
 * and closes this one.
 */
package co.rendania.module_translate.ui.fragment.guide

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import co.rendania.module_translate.databinding.DialogSiF2fGuide1Binding
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding
import com.rendania.upup.comm.dialog.BaseGuideDialog
import java.util.regex.Pattern

class SimulGuide1Dialog : BaseGuideDialog<DialogSiF2fGuide1Binding>(DialogSiF2fGuide1Binding::inflate) {
    /**
     * Returns null because init here never passes an item binding to the base setup.
     */
    override fun getItemBinding(): ItemGuideDialogBinding? = null

    // Colors the first match of each keyword pattern in the given text
    private fun getHighLightWordsArray(originString: String, keyWords: List<String>, highLightColor: Int): SpannableString {
        val spannableString = SpannableString(originString)
        for (i in keyWords.indices) {
            // Each keyword is compiled as a regular expression and matched case-sensitively. Plain
            // letters such as "L" and "R" match literally, and only the first hit gets a span. For
            // "Tap L or R", "L" spans 4..5 and "R" spans 9..10.
            val pattern = Pattern.compile(keyWords[i])
            val matcher = pattern.matcher(spannableString)
            if (matcher.find()) {
                val start = matcher.start()
                val end = matcher.end()
                val span = ForegroundColorSpan(highLightColor)
                // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the match is not
                // coloured.
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableString
    }

    override fun init() {
        mBinding.tvNext.setOnClickListener {
            // The next dialog is shown through the activity's fragment manager, so it stays open
            // after this dialog is dismissed.
            SimulGuide2Dialog().show(requireActivity().supportFragmentManager, SimulGuide2Dialog::class.simpleName)
            dismiss()
        }

        // Reads the text already set from the layout and puts back a coloured copy.
        val spannableString = getHighLightWordsArray(mBinding.translateTextview2.text.toString(), mutableListOf("L", "R"), Color.parseColor("#0A85FF"))
        mBinding.translateTextview2.text = spannableString
    }
}
