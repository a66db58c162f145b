/*
 * Adapter for LexiconItem rows using the item_custom_translation_select layout. Its
 * ItemCustomTranslationSelectBinding is attached to each holder once, when the holder is created.
 */
package co.rendania.custom_translation.ui.adapter

import co.rendania.custom_translation.ui.bean.LexiconItem
import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemCustomTranslationSelectBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class SelectLexiconAdapter : BaseQuickAdapter<LexiconItem, BaseCustomViewHolder<ItemCustomTranslationSelectBinding>>(R.layout.item_custom_translation_select) {
    init {
        // Registers iv_check so that taps on it reach the adapter's child-click listener, not only
        // the row click.
        addChildClickViewIds(R.id.iv_check)
    }
    override fun convert(holder: BaseCustomViewHolder<ItemCustomTranslationSelectBinding>, item: LexiconItem) {

    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCustomTranslationSelectBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemCustomTranslationSelectBinding.bind(viewHolder.itemView)
    }
}
