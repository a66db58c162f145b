/*
 * Lists devices for language switching. Each row shows a side letter with a matching product
 * image, the device's nickname and the peripheral's macSuffix4.
 */
package co.rendania.module_translate.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.module_translate.AppResources
import co.rendania.module_translate.bean.MultiLanDevice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MultiLanSwitchAdapter(list: MutableList<MultiLanDevice>) :
    BaseQuickAdapter<MultiLanDevice, BaseViewHolder>(AppResources.layout.item_multi_lan_switch, list) {

    override fun convert(holder: BaseViewHolder, item: MultiLanDevice) {
        // Only a peripheral whose role is Left gets "L" and the left image. Any other role, or a
        // null peripheral, gets "R" and the right image.
        if (item.blePeripheral?.role == TmkBleDevice.Role.Left) {
            holder.getView<TextView>(AppResources.id.tvDirection).text = "L"
            holder.getView<ImageView>(AppResources.id.ivProduct)
                .setImageResource(com.rendania.upup.comm.AppResources.mipmap.home_edge_img_full_l)
        } else {
            holder.getView<TextView>(AppResources.id.tvDirection).text = "R"
            holder.getView<ImageView>(AppResources.id.ivProduct)
                .setImageResource(com.rendania.upup.comm.AppResources.mipmap.home_edge_img_full_r)
        }

        holder.getView<TextView>(AppResources.id.tvName).text = item.nickName
        // Null when the device has no peripheral, and TextView then shows empty text.
        holder.getView<TextView>(AppResources.id.tvMac).text = item.blePeripheral?.macSuffix4
    }

}
