/*
 * Shows production entries as rows, each with an icon loaded by Glide and a title. A divider
 * separates the rows everywhere except after the last one. The holder's view binding is attached
 * when the holder is created and then read in convert.
 */
package com.rendania.module_home.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ItemProductionInfoBinding
import com.rendania.module_home.ui.bean.ProductionInfoBean
import com.rendania.upup.comm.base.BaseCustomViewHolder

class ProductionInfoAdapter : BaseQuickAdapter<ProductionInfoBean, BaseCustomViewHolder<ItemProductionInfoBinding>>(R.layout.item_production_info) {

    override fun convert(holder: BaseCustomViewHolder<ItemProductionInfoBinding>, item: ProductionInfoBean) {
        val ivProduct = holder.binding.ivProduct
        val tvProductionTitle = holder.binding.tvProductionTitle
        val divider = holder.binding.divider
        // Glide shows the launcher icon as a placeholder while item.icon loads.
        Glide.with(ivProduct)
            .load(item.icon)
            .placeholder(R.mipmap.ic_launcher)
            .into(ivProduct)
        tvProductionTitle.text = item.title
        // For example, in a list of three, positions 0 and 1 show the divider, while position 2
        // equals data.lastIndex and hides it.
        divider.visibility = if (getItemPosition(item) != data.lastIndex) View.VISIBLE else View.GONE
    }

    override fun onItemViewHolderCreated(viewHolder: BaseCustomViewHolder<ItemProductionInfoBinding>, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        viewHolder.binding = ItemProductionInfoBinding.bind(viewHolder.itemView)
    }
}
