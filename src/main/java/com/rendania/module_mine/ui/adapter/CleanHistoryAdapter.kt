/*
 * Binds saved translation records for a clean-up list, showing the date, the original text, the
 * translation and a selection tick. The view binding is attached when a holder is created, and
 * convert only writes values into it.
 */
package com.rendania.module_mine.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemCleanHistoryBinding
import com.rendania.module_mine.ui.bean.CleanHistoryBean
import com.rendania.upup.comm.base.BaseCustomViewHolder

class CleanHistoryAdapter :
    BaseQuickAdapter<CleanHistoryBean, BaseCustomViewHolder<ItemCleanHistoryBinding>>(
        R.layout.item_clean_history
    ) {
    override fun convert(
        holder: BaseCustomViewHolder<ItemCleanHistoryBinding>,
        item: CleanHistoryBean
    ) {
        holder.binding.apply {
            tvDate.text = item.date
            tvOriginal.text = item.original
            tvTranslation.text = item.translation

            // The selected or unselected picker icon is chosen purely from item.isSelected each
            // time the row binds.
            ivSelected.setImageResource(
                if (item.isSelected)
                    R.mipmap.uikit_control_picker_sel
                else
                    R.mipmap.uikit_control_picker_selction
            )
        }
    }

    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemCleanHistoryBinding>, viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // This must run before convert, which dereferences holder.binding for every row it fills.
        viewHolder.binding = ItemCleanHistoryBinding.bind(viewHolder.itemView)
    }
}
