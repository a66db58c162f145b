/*
 * Binds rows of a firmware upgrade list, choosing a two-sided or a single-side layout by each
 * bean's itemType. For M-series rows it shows both sides' MAC suffix and firmware version in grey,
 * then replaces both texts with the shared progress in blue while upgradeState is Upgrading. For
 * W-series rows without a MAC suffix it shows the W3 name and the blue progress. With a suffix it
 * shows an L/R letter, the suffix, and text that depends on upgradeState: a waiting message, a
 * progress percentage or a completion message.
 */
package com.rendania.module_home.ui.adapter

import android.graphics.Color
import android.widget.TextView

import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.module_home.ui.bean.UpgradeDeviceBean
import com.rendania.module_home.ui.bean.UpgradeState
import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType

/**
 * The bean's itemType must match one of the companion constants; other values bind nothing.
 */
class DeviceUpgradeAdapter(list: MutableList<UpgradeDeviceBean>) :
    BaseMultiItemQuickAdapter<UpgradeDeviceBean, BaseViewHolder>(list) {
    companion object {
        private const val TAG = "DeviceUpgradeAdapter"


        const val TYPE_M_Series = 0

        const val TYPE_W_Series = 1
    }

    /**
     * Each item type gets its own layout, and the view ids used in convert must exist in that
     * layout.
     */
    init {
        addItemType(TYPE_M_Series, R.layout.item_device_upgrade_item_m)

        addItemType(TYPE_W_Series, R.layout.item_device_upgrade_item)
    }

    override fun convert(holder: BaseViewHolder, item: UpgradeDeviceBean) {
        when (item.itemType) {
            TYPE_M_Series -> {
                if (item.peripheral is M2BlePeripheral) {
                    holder.getView<TextView>(R.id.tvDeviceMac1).text =
                        item.peripheral.macSuffix4[0]
                    // M3 shows the first MAC suffix on both rows; other M types use index 1 for
                    // the second row.
                    if (item.peripheral.productType== ProductType.M3){
                        holder.getView<TextView>(R.id.tvDeviceMac2).text =
                            item.peripheral.macSuffix4[0]
                    }else{
                        holder.getView<TextView>(R.id.tvDeviceMac2).text =
                            item.peripheral.macSuffix4[1]
                    }
                    // Versions and the grey colour are set on every bind, so a recycled row does
                    // not keep the blue progress styling from an earlier item.
                    holder.getView<TextView>(R.id.tvDeviceState1).text = "v${item.peripheral.firmwareVersion[0]}"
                    holder.getView<TextView>(R.id.tvDeviceState2).text = "v${item.peripheral.firmwareVersion[1]}"
                    holder.getView<TextView>(R.id.tvDeviceState1).setTextColor(Color.parseColor("#595959"))
                    holder.getView<TextView>(R.id.tvDeviceState2).setTextColor(Color.parseColor("#595959"))
                }
                // This switch runs even when the peripheral is not an M2BlePeripheral. Waiting and
                // Success leave the version text in place.
                when(item.upgradeState){
                    UpgradeState.Waiting -> {

                    }
                    UpgradeState.Upgrading -> {
                        holder.getView<TextView>(R.id.tvDeviceState1).setTextColor(Color.parseColor("#0A85FF"))
                        holder.getView<TextView>(R.id.tvDeviceState2).setTextColor(Color.parseColor("#0A85FF"))
                        // Both sides show the single progress value on the bean, so 42 appears as
                        // "42%" on each row.
                        holder.getView<TextView>(R.id.tvDeviceState1).text = "${item.progress}%"
                        holder.getView<TextView>(R.id.tvDeviceState2).text = "${item.progress}%"
                    }
                    UpgradeState.Success -> {

                    }
                }

            }
            TYPE_W_Series -> {
                if (item.peripheral is WT2BlePeripheral) {
                    // A peripheral without a MAC suffix shows the W3 name, an empty MAC and the
                    // progress in blue, whatever its upgradeState is.
                    if (item.peripheral.macSuffix4.isNullOrEmpty()) {
                        holder.getView<TextView>(R.id.tvDeviceDirection).text = TmkProductType.W3.getSpannableString()
                        holder.getView<TextView>(R.id.tvDeviceMac).text = ""
                        holder.getView<TextView>(R.id.tvDeviceState).setTextColor(Color.parseColor("#0A85FF"))
                        holder.getView<TextView>(R.id.tvDeviceState).text = "${item.progress}%"
                    } else {
                        holder.getView<TextView>(R.id.tvDeviceDirection).text =
                            if (item.peripheral.role == RawBlePeripheral.Role.Left) "L" else "R"
                        holder.getView<TextView>(R.id.tvDeviceMac).text =
                            item.peripheral.macSuffix4.toString()
                        // The version and grey colour are a default; each upgradeState branch
                        // below replaces the text.
                        holder.getView<TextView>(R.id.tvDeviceState).text = "v${item.peripheral.firmwareVersion}"
                        holder.getView<TextView>(R.id.tvDeviceState).setTextColor(Color.parseColor("#595959"))
                        when(item.upgradeState){
                            UpgradeState.Waiting -> {
                                // The localized waiting string is shown with "..." appended.
                                holder.getView<TextView>(R.id.tvDeviceState).text =
                                    BaseApp.context()
                                        .getString(CommR.string.device_upgrade_waiting)+"..."
                                holder.getView<TextView>(R.id.tvDeviceState).setTextColor(Color.parseColor("#595959"))
                            }
                            UpgradeState.Upgrading -> {
                                holder.getView<TextView>(R.id.tvDeviceState).setTextColor(Color.parseColor("#0A85FF"))
                                holder.getView<TextView>(R.id.tvDeviceState).text = "${item.progress}%"
                            }
                            UpgradeState.Success -> {
                                holder.getView<TextView>(R.id.tvDeviceState).setTextColor(Color.parseColor("#0A85FF"))
                                holder.getView<TextView>(R.id.tvDeviceState).text =
                                    BaseApp.context()
                                        .getString(CommR.string.device_upgrade_completed)
                            }
                        }
                    }
                }
            }
        }
    }
}
