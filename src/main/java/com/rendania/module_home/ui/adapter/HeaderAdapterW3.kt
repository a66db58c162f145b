/*
 * Binds each peripheral row with side image and label, MAC suffix and battery level, but only when
 * the item is a WT2BlePeripheral; other RawBlePeripheral entries get no setter calls.
 */
package com.rendania.module_home.ui.adapter

import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.widget.BatteryView

class HeaderAdapterW3(mData: MutableList<RawBlePeripheral>) :
    BaseQuickAdapter<RawBlePeripheral, BaseViewHolder>(
        R.layout.item_header_w3,
        mData
    ) {
    override fun convert(holder: BaseViewHolder, item: RawBlePeripheral) {
        if (item is WT2BlePeripheral) {
            // The two side checks are separate ifs. If both matched, the right-side image and "R"
            // would be written last and win. If neither matches, the image and name views are left
            // unchanged.
            if (DeviceTool.isLeft(item)) {
                holder.setImageResource(R.id.ivProduct, R.mipmap.home_edge_img_full_l)
                holder.setText(R.id.tvName, "L")
            }
            if (DeviceTool.isRight(item)) {
                holder.setImageResource(R.id.ivProduct, R.mipmap.home_edge_img_full_r)
                holder.setText(R.id.tvName, "R")
            }
            holder.setText(R.id.tvMac, "(${item.macSuffix4})")
            holder.setText(R.id.tvElectric, "${item.electric}%")
            // The same electric value drives both the percent text and the BatteryView level.
            holder.getView<BatteryView>(R.id.vBattery).setBatteryLevel(item.electric)
        }
    }
}
