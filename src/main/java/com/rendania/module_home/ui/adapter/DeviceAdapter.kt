/*
 * Binds Bluetooth earbud/translator rows in a home-screen device list, picking one of two row
 * layouts by each bean's itemType. For M-series rows it fills two sides (index 0 as host, index 1
 * as slave) with name, MAC suffix and battery, then sets the connect button from either the bean's
 * ConnectState (M2P, M3) or the peripheral's PeripheralState (M2). For W-series rows it fills one
 * side, sets the button from PeripheralState, and shows a left/right marker as an icon or a letter
 * depending on product type. Because rows are recycled, each branch resets the visibility it may
 * have changed on an earlier bind. getProductName turns the btkit product type into the display
 * name used by both branches.
 */
package com.rendania.module_home.ui.adapter

import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral.PeripheralState
import co.rendania.btkit.bean.WT2BlePeripheral

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rendania.module_home.R
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.module_home.ui.bean.ConnectState
import com.rendania.module_home.ui.widget.ConnectButton
import com.rendania.module_home.ui.widget.ConnectButton.ButtonState.Connected
import com.rendania.module_home.ui.widget.ConnectButton.ButtonState.Connecting
import com.rendania.module_home.ui.widget.ConnectButton.ButtonState.NotConnect
import com.rendania.module_home.ui.widget.ConnectButton.ButtonState.UnAvailable
import com.rendania.module_home.ui.widget.ConnectButton.ButtonState.UpgradeBle
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.widget.BatteryView

/**
 * Multi-type adapter: the bean's itemType must be one of the two companion constants, or convert
 * binds nothing for that row.
 */
class DeviceAdapter(list: MutableList<BleDeviceBean>) :
    BaseMultiItemQuickAdapter<BleDeviceBean, BaseViewHolder>(list) {

    companion object {
        private const val TAG = "DeviceAdapter"


        /**
         * Item type for the two-sided layout; besides registering a layout in init, it selects the
         * M-series branch of convert.
         */
        const val TYPE_M_Series = 0

        /**
         * Item type for the single-side layout; selects the W-series branch of convert.
         */
        const val TYPE_W_Series = 1
    }


    /**
     * Each item type is registered with its own layout, so the view ids looked up in convert must
     * exist in the matching layout.
     */
    init {
        addItemType(TYPE_M_Series, R.layout.item_device_m_series)
        addItemType(TYPE_W_Series, R.layout.item_device_w_series)
    }

    override fun convert(holder: BaseViewHolder, item: BleDeviceBean) {
        // vConnectBtn is looked up before the type switch, so both layouts must contain a
        // ConnectButton with this id.
        val vConnectBtn: ConnectButton = holder.getView(R.id.vConnectBtn)
        when (item.itemType) {
            TYPE_M_Series -> {
                // The bind happens only when the bean's peripheral is really an M2BlePeripheral;
                // otherwise the recycled row keeps whatever it showed before.
                if (item.peripheral is M2BlePeripheral) {
                    holder.setText(
                        R.id.tvDeviceName,getProductName(item.peripheral.productType)
                    )
                    // M2P prefixes the suffix with "#": a first suffix s gives "(#s)" on M2P and
                    // "(s)" on other types.
                    holder.setText(R.id.tvMacHost, "(${if (item.peripheral.productType== ProductType.M2P) "#" else ""}${item.peripheral.macSuffix4[0]})")
                    // This reads macSuffix4[1] before the M3 override below, so the list needs at
                    // least two entries for every M-series type.
                    holder.setText(R.id.tvMacSlave, "(${if (item.peripheral.productType== ProductType.M2P) "#" else ""}${item.peripheral.macSuffix4[1]})")
                    // M3 replaces the slave text with the first suffix and no "#", so both sides
                    // show the same suffix.
                    if (item.peripheral.productType== ProductType.M3) {
                        holder.setText(R.id.tvMacSlave, "(${item.peripheral.macSuffix4[0]})")
                    }
                    // electric holds one battery percentage per side, indexed like macSuffix4; a
                    // value of 80 shows "80%".
                    holder.setText(R.id.tvElectricHost, "${item.peripheral.electric[0]}%")
                    holder.setText(R.id.tvElectricSlave, "${item.peripheral.electric[1]}%")

                    holder.getView<BatteryView>(R.id.vBatteryHost).setBatteryLevel(item.peripheral.electric[0])
                    holder.getView<BatteryView>(R.id.vBatterySlave).setBatteryLevel(item.peripheral.electric[1])


                    // Both sides are made visible first because the unpaired branch below may have
                    // hidden one of them on a recycled view.
                    holder.getView<View>(R.id.llHost).visible()
                    holder.getView<View>(R.id.llSlave).visible()
                    // Only a paired peripheral gets a state-driven button; an unpaired one shows
                    // UnAvailable and only its host side.
                    if (item.peripheral.isPaired) {
                        when (item.peripheral.productType) {
                            ProductType.M2P, ProductType.M3 -> {
                                // M2P and M3 take the button state from the bean's ConnectState.
                                // Any other ConnectState shows the button as not connected.
                                when (item.connectState) {
                                    ConnectState.NONE -> {
                                        vConnectBtn.setBtnState(NotConnect)
                                    }
                                    ConnectState.CONN_BT_ING,ConnectState.CONN_BLE_ING -> {
                                        vConnectBtn.setBtnState(Connecting)
                                    }
                                    ConnectState.ALL_ALREADY -> {
                                        vConnectBtn.setBtnState(Connected)
                                    }
                                    else -> {
                                        vConnectBtn.setBtnState(NotConnect)
                                    }
                                }
                            }
                            // M2 ignores the bean's ConnectState and maps the peripheral's own
                            // state directly.
                            ProductType.M2 -> {
                                when (item.peripheral.state) {
                                    PeripheralState.NONE -> {
                                        // 蓝牙没连接，可连接状态
                                        vConnectBtn.setBtnState(NotConnect)
                                    }
                                    PeripheralState.WILLCONNECT -> {
                                        // 等待蓝牙连接成功
                                        vConnectBtn.setBtnState(Connecting)
                                    }
                                    PeripheralState.DIDCONNECT -> {
                                        // 等待发现BLE服务成功
                                        vConnectBtn.setBtnState(Connected)
                                    }
                                    PeripheralState.DIDINIT -> {
                                        // BLE服务初始化成功，可发送命令
                                        vConnectBtn.setBtnState(Connected)
                                    }
                                    // A disconnect in progress already shows NotConnect, the same
                                    // as a finished disconnect.
                                    PeripheralState.WILLDISCONNECT -> {
                                        vConnectBtn.setBtnState(NotConnect)
                                    }
                                    PeripheralState.DISCONNECT -> {
                                        vConnectBtn.setBtnState(NotConnect)
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    } else {
                        // An unpaired device hides the side that is not its host: host Left hides
                        // the slave row, host Right hides the host row.
                        vConnectBtn.setBtnState(UnAvailable)
                        if (item.peripheral.host == RawBlePeripheral.Role.Left) {
                            holder.getView<View>(R.id.llSlave).gone()
                        } else if (item.peripheral.host == RawBlePeripheral.Role.Right) {
                            holder.getView<View>(R.id.llHost).gone()
                        }
                    }
                }
            }
            TYPE_W_Series -> {
                // The W-series bind likewise runs only for a WT2BlePeripheral.
                if (item.peripheral is WT2BlePeripheral) {
                    // A missing or empty MAC suffix hides the host row; this also decides the NONE
                    // case below.
                    if (item.peripheral.macSuffix4.isNullOrEmpty()) {
                        holder.getView<View>(R.id.llHost).gone()
                    } else {
                        holder.getView<View>(R.id.llHost).visible()

                    }
                    when (item.peripheral.state) {
                        PeripheralState.NONE -> {
                            // In the NONE state an empty suffix shows UpgradeBle instead of
                            // NotConnect.
                            if (item.peripheral.macSuffix4.isNullOrEmpty()) {
                                vConnectBtn.setBtnState(UpgradeBle)
                                // This writes WT2_Edge into the peripheral itself, before the name
                                // is set below, so a W3 user's row then shows the W3 name and the
                                // L/R letter instead of the icon.
                                if(DeviceManager.getUserProduct() == TmkProductType.W3){
                                    item.peripheral.productType = ProductType.WT2_Edge
                                }
                            } else{
                                vConnectBtn.setBtnState(NotConnect)
                            }

                        }
                        PeripheralState.WILLCONNECT -> {
                            vConnectBtn.setBtnState(Connecting)
                        }
                        // Unlike the M2 mapping, DIDCONNECT still counts as connecting here; only
                        // DIDINIT shows Connected.
                        PeripheralState.DIDCONNECT -> {
                            vConnectBtn.setBtnState(Connecting)
                        }
                        PeripheralState.DIDINIT -> {
                            vConnectBtn.setBtnState(Connected)
                        }
                        PeripheralState.WILLDISCONNECT -> {
                            vConnectBtn.setBtnState(NotConnect)
                        }
                        PeripheralState.DISCONNECT -> {
                            vConnectBtn.setBtnState(NotConnect)
                        }
                    }
                    holder.setText(
                        R.id.tvDeviceName,
                        getProductName(item.peripheral.productType)
                    )
                    holder.setText(R.id.tvMacHost, "(${item.peripheral.macSuffix4})")
                    holder.setText(R.id.tvElectricHost, "${item.peripheral.electric}%")
                    // A zero battery value hides both the percentage text and the battery view,
                    // and any other value shows them again. For example, 0 hides them and 57 shows
                    // "57%".
                    if (item.peripheral.electric == 0) {
                        holder.getView<View>(R.id.tvElectricHost).gone()
                        holder.getView<View>(R.id.vBattery).gone()
                    }else{
                        holder.getView<View>(R.id.tvElectricHost).visible()
                        holder.getView<View>(R.id.vBattery).visible()
                    }
                    // The battery level is passed to the view even when it is hidden.
                    holder.getView<BatteryView>(R.id.vBattery).setBatteryLevel(item.peripheral.electric)
                    // WT2 marks the side with an icon and WT2_Edge with an "L" or "R" letter; each
                    // case hides the other widget. If neither isLeft nor isRight holds, the
                    // previous image or text stays.
                    when(item.peripheral.productType)
                    {
                        ProductType.WT2->{
                            holder.getView<View>(R.id.ivDirection).visible()
                            holder.getView<View>(R.id.tvDirection).gone()
                            if (DeviceTool.isLeft(item.peripheral)) {
                                holder.getView<ImageView>(R.id.ivDirection)
                                    .setImageResource(R.mipmap.home_plus_icon_left)
                            }
                            if (DeviceTool.isRight(item.peripheral)) {
                                holder.getView<ImageView>(R.id.ivDirection)
                                    .setImageResource(R.mipmap.home_plus_icon_right)
                            }
                        }
                        ProductType.WT2_Edge->{
                            holder.getView<View>(R.id.ivDirection).gone()
                            holder.getView<View>(R.id.tvDirection).visible()
                            if (DeviceTool.isLeft(item.peripheral)) {
                               holder.getView<TextView>(R.id.tvDirection).text = "L"
                            }
                            if (DeviceTool.isRight(item.peripheral)) {
                                holder.getView<TextView>(R.id.tvDirection).text = "R"
                            }
                        }
                        else->{

                        }
                    }
                }
            }
        }
    }


    /**
     * 获取产品名称
     */
    private fun getProductName(type: ProductType): Spanned {
        // WT2_Edge is shown under the W3 product name, and NONE and any unlisted type fall back to
        // the UNKNOWN name.
        return when (type) {
            ProductType.WT2 -> TmkProductType.WT2.getSpannableString()
            ProductType.WT2_Edge -> TmkProductType.W3.getSpannableString()
            ProductType.ZERO -> TmkProductType.ZERO.getSpannableString()
            ProductType.M2 -> TmkProductType.M2.getSpannableString()
            ProductType.M2P -> TmkProductType.M2P.getSpannableString()
            ProductType.M3 -> TmkProductType.M3.getSpannableString()
            ProductType.NONE -> TmkProductType.UNKNOWN.getSpannableString()
            else -> TmkProductType.UNKNOWN.getSpannableString()
        }
    }
}
