/*
 * Binds usage options to item_product_usage rows through view binding and draws each row in a
 * selected or unselected style based on the bean's isSelected flag. onItemViewHolderCreated
 * attaches the binding to each new holder, and convert reads it on every bind.
 */
package com.rendania.module_home.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ItemProductUsageBinding
import com.rendania.module_home.ui.bean.ProductUsageBean
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.base.BaseCustomViewHolder

class ProductUsageAdapter : BaseQuickAdapter<ProductUsageBean, BaseCustomViewHolder<ItemProductUsageBinding>>(R.layout.item_product_usage) {

    override fun convert(holder: BaseCustomViewHolder<ItemProductUsageBinding>, item: ProductUsageBean) {
        holder.binding.apply {
            tvTitle.text = context.resources.getString(item.titleResId)
            ivIcon.setImageResource(item.iconResId)
            root.setBackgroundResource(if (item.isSelected) R.drawable.shape_product_usage_selected else R.drawable.shape_product_usage)
            // One color drives both the title and the icon tint: white when selected and
            // comm_black otherwise, so selecting a row restyles the text and the icon together.
            val textColor = if (item.isSelected) Color.WHITE else ContextCompat.getColor(context, AppResources.color.comm_black)
            tvTitle.setTextColor(textColor)
            ImageViewCompat.setImageTintList(ivIcon, ColorStateList.valueOf(textColor))
        }
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemProductUsageBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // The binding must be set here, before any convert call reads holder.binding.
        viewHolder.binding = ItemProductUsageBinding.bind(viewHolder.itemView)
    }
}
