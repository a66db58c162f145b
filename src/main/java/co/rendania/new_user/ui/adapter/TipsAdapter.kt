/*
 * Lists tips as title and content rows. onItemViewHolderCreated binds each new holder's view to
 * ItemTranslatorTipsBinding once, and convert then fills both texts from each TipsBean through
 * that stored binding.
 */
package co.rendania.new_user.ui.adapter

import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.ItemTranslatorTipsBinding
import co.rendania.new_user.ui.bean.TipsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.upup.comm.base.BaseCustomViewHolder

class TipsAdapter :
    BaseQuickAdapter<TipsBean, BaseCustomViewHolder<ItemTranslatorTipsBinding>>(R.layout.item_translator_tips) {
    override fun convert(holder: BaseCustomViewHolder<ItemTranslatorTipsBinding>, item: TipsBean) {
        holder.binding.apply {
            tvTitle.text = item.title
            tvContent.text = item.content
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemTranslatorTipsBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The binding is set here, before convert reads holder.binding.
        viewHolder.binding = ItemTranslatorTipsBinding.bind(viewHolder.itemView)
    }
}
