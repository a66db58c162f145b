/*
 * Wraps a mutable list of RawBlePeripheral in a BaseQuickAdapter that inflates item_header_w3 for
 * each entry, the same row layout HeaderAdapterW3 fills.
 */
package com.rendania.module_home.ui.adapter

import co.rendania.btkit.bean.RawBlePeripheral
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R

class HeaderAdapterWT2(mData: MutableList<RawBlePeripheral>) :
    BaseQuickAdapter<RawBlePeripheral, BaseViewHolder>(
        R.layout.item_header_w3,
        mData
    ) {
    override fun convert(holder: BaseViewHolder, item: RawBlePeripheral) {

    }
}
