/*
 * Binds storage space entries to rows. convert formats the byte count, splits it into a number and
 * a unit, and enables the row and its clean label only for enabled items.
 */
package com.rendania.module_mine.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_mine.R
import com.rendania.module_mine.databinding.ItemStorageSpaceBinding
import com.rendania.module_mine.tools.FileSizeUtil
import com.rendania.module_mine.ui.bean.StorageSpaceBean
import com.rendania.upup.comm.base.BaseCustomViewHolder

class StorageSpaceAdapter :
    BaseQuickAdapter<StorageSpaceBean, BaseCustomViewHolder<ItemStorageSpaceBinding>>(R.layout.item_storage_space) {
    override fun convert(
        holder: BaseCustomViewHolder<ItemStorageSpaceBinding>,
        item: StorageSpaceBean
    ) {
        // The size text is recomputed on every bind and written back into the item, so the item
        // holds the text last shown.
        item.sizeStr = FileSizeUtil.getSizeWithUnit(item.sizeByte)
        val binding = holder.binding
        binding.ivIcon.setImageResource(item.iconResId)
        binding.tvTitle.setText(item.title)
        binding.tvDesc.setText(item.desc)
        // The last two characters are taken as the unit. For "12.5 MB", the unit is "MB" and the
        // size, after those characters are removed and the rest trimmed, is "12.5".
        binding.tvUnit.setText(item.sizeStr.takeLast(2))
        binding.tvSize.setText(
            item.sizeStr.replace(
                item.sizeStr.takeLast(2),
                ""
            ).trim()
        )
        // A disabled item turns the row off and removes the clean label from the layout.
        binding.root.isEnabled = item.isEnabled
        binding.tvClean.visibility = if (item.isEnabled) View.VISIBLE else View.GONE
    }


    override fun onItemViewHolderCreated(
        viewHolder: BaseCustomViewHolder<ItemStorageSpaceBinding>,
        viewType: Int
    ) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemStorageSpaceBinding.bind(viewHolder.itemView)
    }

}
