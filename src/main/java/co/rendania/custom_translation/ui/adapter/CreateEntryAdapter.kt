/*
 * Binds custom entries into rows that show the source text and then an arrow icon followed by the
 * target text. Each holder gets its view binding once when it is created, and convert reuses that
 * binding for every item later bound to the row.
 */
package co.rendania.custom_translation.ui.adapter

import co.rendania.custom_translation.ui.bean.CustomEntryItem
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemCustomTranslationDetailBinding
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CreateEntryAdapter: BaseQuickAdapter<CustomEntryItem, BaseCustomViewHolder<ItemCustomTranslationDetailBinding>>(R.layout.item_custom_translation_detail) {
    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCustomTranslationDetailBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Binding once per holder lets convert use holder.binding directly on every bind instead
        // of looking the views up again.
        viewHolder.binding = ItemCustomTranslationDetailBinding.bind(viewHolder.itemView)
    }
    override fun convert(
        holder: BaseCustomViewHolder<ItemCustomTranslationDetailBinding>,
        item: CustomEntryItem
    ) {
        holder.binding.run {
            tvSource.text = item.source
            SpanUtils.with(tvTarget).appendImage(R.mipmap.custom_language_icon_arrow, 2).append(item.target).create()
        }
    }
}
