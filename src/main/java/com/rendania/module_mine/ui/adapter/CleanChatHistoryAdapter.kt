/*
 * Binds chat-history entries for a clean-up list. Each row shows an icon loaded with Glide, a
 * name, a size text and a tick showing whether the entry is marked. The row binding is created
 * once per holder in onItemViewHolderCreated, and convert reuses it on every bind.
 */
package com.rendania.module_mine.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemCleanChatHistoryBinding
import com.rendania.module_mine.ui.bean.CleanChatHistoryBean
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CleanChatHistoryAdapter :
    BaseQuickAdapter<CleanChatHistoryBean, BaseCustomViewHolder<ItemCleanChatHistoryBinding>>(
        R.layout.item_clean_chat_history
    ) {
    override fun convert(
        holder: BaseCustomViewHolder<ItemCleanChatHistoryBinding>,
        item: CleanChatHistoryBean
    ) {
        holder.binding.apply {
            // The launcher icon is shown while the image loads and also when the load fails.
            Glide.with(context).load(item.iconUrl)
                .placeholder(R.mipmap.ic_launcher_round)
                .error(R.mipmap.ic_launcher_round)
                .into(ivIcon)

            tvName.text = item.name
            tvSize.text = item.size

            // The tick follows isSelected on every bind, so changing a selection needs the item
            // updated and the row rebound.
            ivSelected.setImageResource(
                if (item.isSelected)
                    R.mipmap.uikit_control_picker_sel
                else
                    R.mipmap.uikit_control_picker_selction
            )
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCleanChatHistoryBinding>, viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // convert reads holder.binding, so the binding has to be attached here when the holder is
        // created.
        viewHolder.binding = ItemCleanChatHistoryBinding.bind(viewHolder.itemView)
    }
}
