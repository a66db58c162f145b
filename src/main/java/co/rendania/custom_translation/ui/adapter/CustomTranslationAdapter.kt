/*
 * Lists lexicons as rows with a coloured name, an entry count, a source-to-target language line,
 * an optional tag and an options icon. The colours depend on whether the lexicon is enabled. Taps
 * on the options icon are registered as child clicks, so whoever listens on the adapter handles
 * them.
 */
package co.rendania.custom_translation.ui.adapter

import android.view.View
import co.rendania.custom_translation.ui.bean.LexiconItem
import co.rendania.module_translate.databinding.ItemCustomTranslationBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CustomTranslationAdapter: BaseQuickAdapter<LexiconItem, BaseCustomViewHolder<ItemCustomTranslationBinding>>(co.rendania.module_translate.R.layout.item_custom_translation) {
    init {
        // Registering iv_options sends its taps to the adapter's child click listener along with
        // the row position.
        addChildClickViewIds(co.rendania.module_translate.R.id.iv_options)
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCustomTranslationBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemCustomTranslationBinding.bind(viewHolder.itemView)
    }

    override fun convert(
        holder: BaseCustomViewHolder<ItemCustomTranslationBinding>,
        item: LexiconItem
    ) {
        // Enabled lexicons get a black title and a grey1 subtitle; disabled ones show both in
        // comm_text_grey.
        val isEnabled = item.isEnabled
        val titleColor = if (isEnabled) {
            R.color.black
        } else {
            R.color.comm_text_grey
        }
        val subtitleColor = if (isEnabled) {
            R.color.comm_text_grey1
        } else {
            R.color.comm_text_grey
        }
        holder.binding.run {
            SpanUtils.with(tvTitle)
                .append(item.name)
                .setForegroundColor(context.getColor(titleColor))
                .create()
            tvCount.text = "(${item.amount})"
            // Each setForegroundColor applies to the text appended just before it, so both
            // language names take the subtitle colour, with the arrow image between them.
            SpanUtils.with(tvSubtitle)
                .append(item.sourceLang)
                .setForegroundColor(context.getColor(subtitleColor))
                .appendImage(co.rendania.module_translate.R.mipmap.custom_language_icon_arrow_def, 2).append(item.targetLang)
                .setForegroundColor(context.getColor(subtitleColor))
                .create()
            tvTag.text = getTagByTagCode(item.tag)
            tvTag.setTextColor(context.getColor(subtitleColor))
            ivOptions.visibility = if (item.isShowOption) View.VISIBLE else View.GONE
            ivOptions.setImageResource(co.rendania.module_translate.R.mipmap.tools_nav_icon_menu)
        }
    }

    private fun getTagByTagCode(tagCode: String): String {
        // Codes 0 to 3 become a localised name after "#"; for example, "1" gives "#" plus the work
        // string. "-1" gives an empty tag, and any other code is shown as it is.
        return when (tagCode) {
            "-1" -> ""
            "0" -> "#".plus(context.getString(R.string.trans_tag_travel))
            "1" -> "#".plus(context.getString(R.string.trans_tag_work))
            "2" -> "#".plus(context.getString(R.string.trans_tag_medical))
            "3" -> "#".plus(context.getString(R.string.trans_tag_study))
            else -> tagCode
        }
    }
}
