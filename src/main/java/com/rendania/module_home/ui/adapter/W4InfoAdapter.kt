/*
 * Binds W4InfoDetail entries to item_w4_info rows, setting tv_title from title and tv_info from
 * info on each bind.
 */
package com.rendania.module_home.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.module_home.ui.bean.W4InfoDetail

class W4InfoAdapter(list: MutableList<W4InfoDetail>) :
    BaseQuickAdapter<W4InfoDetail, BaseViewHolder>(R.layout.item_w4_info, list) {

    override fun convert(holder: BaseViewHolder, item: W4InfoDetail) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_info, item.info)
    }
}
