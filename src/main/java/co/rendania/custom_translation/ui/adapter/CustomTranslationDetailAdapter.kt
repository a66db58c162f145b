/*
 * Lists a custom translation's entries as a source text, an arrow and a target text, where a row
 * can be scrolled sideways to show a delete button. Taps on the content and on delete are
 * registered as child clicks, and each item's isShowDelete flag sets the scroll position on every
 * bind.
 */
package co.rendania.custom_translation.ui.adapter

import co.rendania.custom_translation.ui.bean.CustomEntryItem
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemCustomTranslationDetailBinding
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CustomTranslationDetailAdapter: BaseQuickAdapter<CustomEntryItem, BaseCustomViewHolder<ItemCustomTranslationDetailBinding>>(R.layout.item_custom_translation_detail) {
    /**
     * Converted to pixels once; this is the distance the row scrolls when delete is shown.
     */
    private val itemDeleteWidth: Int = SizeUtils.dp2px(100f)
    init {
        addChildClickViewIds(R.id.cl_content, R.id.tv_delete)
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCustomTranslationDetailBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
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
        // Both branches set the scroll because a recycled row would otherwise keep the offset of
        // the item it showed before.
        if (item.isShowDelete) {
            holder.itemView.scrollTo(itemDeleteWidth, 0)
        } else {
            holder.itemView.scrollTo(0, 0)
        }
    }
}
