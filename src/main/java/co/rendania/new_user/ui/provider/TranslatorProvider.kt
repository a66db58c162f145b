/*
 * Binds the item of view type 0, which shows an icon and a line of text from item.content with
 * listed keywords coloured blue. convert sets the icon at once, then posts a width cap and the
 * plain text. setSpannableString may then replace that text with a coloured copy.
 * translatorTextBean only decides whether the item is bound; none of its fields are read.
 */
package co.rendania.new_user.ui.provider

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintProperties
import co.rendania.module_translate.R
import co.rendania.new_user.tools.Utils
import co.rendania.new_user.ui.bean.ProviderMultiEntity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.raphets.roundimageview.RoundImageView

class TranslatorProvider : BaseItemProvider<ProviderMultiEntity>() {
    private var onTalkEnd: (() -> Unit)? = null
    override val itemViewType: Int get() {
        return 0
    }

    override val layoutId: Int get() {
        return R.layout.item_translator_text
    }


    override fun convert(helper: BaseViewHolder, item: ProviderMultiEntity) {
        item.translatorTextBean?.let {
            val tvTranslatorText = helper.getView<TextView>(R.id.tv_translator_text)
            val ivTranslator = helper.getView<RoundImageView>(R.id.ic_translator)
            val icon = item.icon
            // icon!! throws NullPointerException when an item has a translatorTextBean but no
            // icon.
            ivTranslator.setImageResource(icon!!)

            tvTranslatorText.post {
                // Caps the text at 71% of ScreenUtils.getScreenWidth(); for example, 1000 gives 710.
                ConstraintProperties(tvTranslatorText)
                    .constrainMaxWidth((ScreenUtils.getScreenWidth() * 0.71).toInt())
                    .apply()
                tvTranslatorText.text = item.content
                setSpannableString(tvTranslatorText, item)
            }
        }

    }

    /**
     * Each keyword from Utils.getHighLightKeyword() that occurs in the content gets one blue span
     * on the same SpannableString, so several keywords can be coloured together.
     */
    private fun setSpannableString(translatorText: TextView, item: ProviderMultiEntity) {
        val keywords = Utils.getHighLightKeyword()
        SpannableString(item.content).apply {
            for (keyword in keywords) {
                if (item.content.contains(keyword)) {
                    // indexOf returns the earliest match, so only the first occurrence is
                    // coloured; for content "hi hi" and keyword "hi", the span covers 0 to 2 and
                    // the second "hi" stays plain.
                    val start = item.content.indexOf(keyword)
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FF0A85FF")),
                        start,
                        start + keyword.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The text is reassigned after each match, and when no keyword matches, the
                    // plain text set in convert stays.
                    translatorText.text = this
                }
            }
        }
    }

    fun setOnTalkEnd(action : () -> Unit){
        onTalkEnd = action
    }
}
