/*
 * Shows lexicon entries as rows. The row at adapter position 0 shows only the colored name. Every
 * other row adds the amount in brackets, a source-to-target language line with an arrow icon, and
 * a tag label. isEnabled picks the color set and whether the radio icon appears, and isChecked
 * picks which radio icon. Tag codes are turned into localized labels with a "#" prefix by
 * getTagByTagCode.
 */
package co.rendania.module_translate.ui.adapter

import android.view.View
import co.rendania.custom_translation.ui.bean.LexiconItem
import co.rendania.module_translate.databinding.ItemCustomTranslationBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CustomTranslationSettingAdapter :
    BaseQuickAdapter<LexiconItem, BaseCustomViewHolder<ItemCustomTranslationBinding>>(
        co.rendania.module_translate.R.layout.item_custom_translation
    ) {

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
        // Enabled rows use grey1 for the subtitle and tag and black for the name. Disabled rows
        // use plain grey for all three.
        val textSubtitle = if(item.isEnabled) R.color.comm_text_grey1 else R.color.comm_text_grey
        val textTag = if(item.isEnabled) R.color.comm_text_grey1 else R.color.comm_text_grey
        val textColor = if(item.isEnabled) R.color.black else R.color.comm_text_grey

        holder.binding.run {
            // 处理标题文本
            SpanUtils.with(tvTitle)
                .append(item.name)
                .setForegroundColor(context.getColor(textColor))
                .let {
                    // The choice depends on where the row sits, not on the item: position 0 always
                    // gets the name-only layout.
                    val pos = holder.bindingAdapterPosition
                    if (pos == 0) {
                        it.create()
                        tvSubtitle.visibility = View.GONE
                        tvTag.visibility = View.GONE
                    } else {
                        // The amount is added in grey after the name; for example, amount 12 gives
                        // "Name(12)".
                        it.append("(${item.amount})")
                            .setForegroundColor(context.getColor(R.color.comm_text_grey))
                            .create()
                        // Visibility is restored here because position 0 hides these views and
                        // rows are reused.
                        tvSubtitle.visibility = View.VISIBLE
                        tvTag.visibility = View.VISIBLE
                        SpanUtils.with(tvSubtitle)
                            .append(item.sourceLang)
                            .setForegroundColor(context.getColor(textSubtitle))
                            .appendImage(co.rendania.module_translate.R.mipmap.custom_language_icon_arrow_def, 2)
                            .append(item.targetLang)
                            .setForegroundColor(context.getColor(textSubtitle))
                            .create()

                        tvTag.setText(getTagByTagCode(item.tag))
                        tvTag.setTextColor(context.getColor(textTag))
                    }
                }
            // Disabled rows hide the radio. Its icon is only updated while it is visible.
            ivOptions.visibility = if(item.isEnabled) View.VISIBLE else View.GONE
            if(ivOptions.visibility == View.VISIBLE) {
                ivOptions.setImageResource(if(item.isChecked) co.rendania.module_translate.R.mipmap.uikit_control_radio_sel else co.rendania.module_translate.R.mipmap.uikit_control_radio_selction)
            }
        }
    }

    private fun getTagByTagCode(tagCode: String): String {
        // Codes "0" to "3" map to four localized labels with a "#" prefix. "-1" gives an empty
        // tag, and any other code is shown as is.
        return when (tagCode) {
            "0" -> {
                "#${context.getString(R.string.trans_tag_travel)}"
            }
            "1" -> {
                "#${context.getString(R.string.trans_tag_work)}"
            }
            "2" -> {
                "#${context.getString(R.string.trans_tag_medical)}"
            }
            "3" -> {
                "#${context.getString(R.string.trans_tag_study)}"
            }
            "-1" -> {
                ""
            }
            else -> {
                tagCode
            }
        }
    }
}
