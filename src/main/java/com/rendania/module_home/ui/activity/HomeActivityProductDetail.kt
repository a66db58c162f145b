/*
 * Shows a detail screen for one earbud peripheral that was stored in IntentHelper under
 * "DEVICE_DETAIL". initView reads that object into mDetail, fills the rows every product shares,
 * then branches on its runtime type to dealWT2Detail or dealM2Detail. Those methods fill the MAC,
 * firmware and battery rows, pick the product images and title, and hide rows that do not apply.
 * For M3 products, a light switch sends on/off and query commands over BleConnectionManager, and a
 * listener writes the reported state back into the same peripheral object.
 */
package com.rendania.module_home.ui.activity

import android.os.Build
import androidx.activity.viewModels
import bluetooth.BleConnectionManager
import app.ble3.CommandBytes
import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import com.blankj.utilcode.util.DeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityDeviceDetailBinding
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.IntentHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivityProductDetail :
    BaseActivity<ActivityDeviceDetailBinding, EmptyViewModel>() {

    /**
     * Null when nothing is stored under the key or the object is of another type; then only the
     * shared rows get filled and neither branch runs.
     */
    private var mDetail: RawBlePeripheral? = null

    /**
     * Swaps both product images between the lit and unlit M3 artwork; called once from the stored
     * isLightOn and again on each switch toggle.
     */
    private fun updateLightOnImg(light: Boolean) {
        if (light) {
            mBinding.vProductImgL.setImageResource(CommR.mipmap.home_m3_img_full_l)
            mBinding.vProductImgR.setImageResource(CommR.mipmap.home_m3_img_full_r)
        } else {
            mBinding.vProductImgL.setImageResource(CommR.mipmap.home_m3_img_off_l)
            mBinding.vProductImgR.setImageResource(CommR.mipmap.home_m3_img_off_r)
        }
    }


    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.h_2.a = 0
        immersionBar.a(0.2f)
        immersionBar.m("#ffffff")
        immersionBar.e(true)
        immersionBar.x("#F6F6F7")
        immersionBar.y()
        immersionBar.j()
    }

    override val mViewModel: EmptyViewModel by viewModels()
    override fun ActivityDeviceDetailBinding.initView() {
        // The safe cast yields null instead of throwing when the stored object is not a
        // RawBlePeripheral.
        mDetail = IntentHelper.getObjectForKey("DEVICE_DETAIL") as? RawBlePeripheral
        mDetail?.let {
            // M2P earbuds are labelled with a "#" before the side
            val sign = if (DeviceTool.asMSeries(it)?.productType == ProductType.M2P) "#" else ""
            llMacAddressL.vDetailName.text = "MAC (${sign}L)"
            llMacAddressR.vDetailName.text = "MAC (${sign}R)"
        }
        llSTVersion.vDetailName.text = "ST"
        llFirmVersion.vDetailName.text = getString(CommR.string.device_firmware_version)
        llBtVersion.vDetailName.text = getString(CommR.string.device_ble_version)
        // A fixed value, not read from the device.
        llBtVersion.vDetailValue.text = "5.0"
        llPhoneModel.vDetailName.text = getString(CommR.string.device_phone_system_version)
        llPhoneModel.vDetailValue.text = "${DeviceUtils.getModel()}/Android ${Build.VERSION.RELEASE}"
        llSNNumber.vDetailName.text = "SN"
        when (mDetail) {
            is WT2BlePeripheral -> {
                dealWT2Detail()
            }

            is M2BlePeripheral -> {
                dealM2Detail()
            }
        }
    }

    private fun dealM2Detail() {
        (mDetail as? M2BlePeripheral)?.let { detail ->
            with(mBinding) {
                // Assumes mac and electric each hold at least two entries, index 0 for the left
                // side and 1 for the right, and that firmwareVersion has at least one; fewer
                // entries would throw. Only the first firmware entry is shown.
                llMacAddressL.vDetailValue.text = detail.mac[0]
                llMacAddressR.vDetailValue.text = detail.mac[1]
                llFirmVersion.vDetailValue.text = detail.firmwareVersion[0]
                llSNNumber.root.gone()
                llSTVersion.root.gone()
                tvElectricL.text = "${detail.electric[0]}%"
                tvElectricR.text = "${detail.electric[1]}%"
                ivBatteryL.setBatteryLevel(detail.electric[0])
                ivBatteryR.setBatteryLevel(detail.electric[1])

                // Set before the listener is attached, so restoring the initial state sends no
                // commands.
                vLightSwitch.setChecked(detail.isLightOn)

                vLightSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (detail.productType == ProductType.M3) {
                        // The images follow the switch at once, before the device reports its
                        // state.
                        updateLightOnImg(isChecked)
                        // switch the light, then read its state back into the peripheral
                        val manager = BleConnectionManager.instance
                        // Both commands go only to the left earbud's address.
                        val leftMac = detail.mac[0]
                        val listener: (Boolean) -> Unit = { isOn -> detail.isLightOn = isOn }
                        manager.sendCommand(
                            leftMac,
                            if (isChecked) CommandBytes.LIGHT_ON else CommandBytes.LIGHT_OFF,
                            false
                        )
                        // Assigned before the query is sent, so the reply finds this listener. It
                        // replaces any listener the manager held, on every toggle.
                        manager.ledListener = listener
                        manager.sendCommand(leftMac, CommandBytes.QUERY_LIGHT_STATE, true)
                    }
                }

                // M2 and M2P share the M2 images and title; other product types keep the layout's
                // defaults.
                when (detail.productType) {
                    ProductType.M2, ProductType.M2P -> {
                        vProductImgL.setImageResource(R.mipmap.home_m2_img_full_l)
                        vProductImgR.setImageResource(R.mipmap.home_m2_img_full_r)
                        vTitleTvBlack.setText(TmkProductType.M2.getProductName())
                    }

                    ProductType.M3 -> {
                        updateLightOnImg(detail.isLightOn)
                        vTitleTvBlack.setText(TmkProductType.M3.getProductName())
                    }

                    else -> {}
                }
                when (detail.productType) {
                    ProductType.M2, ProductType.M2P -> {
                        llLight.gone()
                    }
                    ProductType.M3 -> {
                        // Overrides the "MAC (L)" label set in initView, because M3 shows one MAC
                        // row.
                        llMacAddressL.vDetailName.text = "MAC"
                        llMacAddressR.root.gone()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun dealWT2Detail() {
        (mDetail as? WT2BlePeripheral)?.let { detail ->
            with(mBinding) {
                llLight.gone()
                llMacAddressL.vDetailName.text = "MAC"
                vTitleTvBlack.setText(TmkProductType.WT2.getProductName())
                llMacAddressL.vDetailValue.text = detail.mac
                llMacAddressR.root.gone()
                llFirmVersion.vDetailValue.text = detail.firmwareVersion
                llSNNumber.vDetailValue.text = detail.serialNumber
                // WT2 reports a single battery value, shown on both sides.
                tvElectricL.text = "${detail.electric}%"
                tvElectricR.text = "${detail.electric}%"
                ivBatteryL.setBatteryLevel(detail.electric)
                ivBatteryR.setBatteryLevel(detail.electric)
                llSTVersion.vDetailValue.text = detail.stVersion.toString()
                // Hides the opposite side's section; if the device is neither left nor right, both
                // sections stay visible.
                if (DeviceTool.isLeft(detail)) {
                    llRight.gone()
                } else if (DeviceTool.isRight(detail)) {
                    llLeft.gone()
                }
                when (detail.productType) {
                    ProductType.WT2_Edge -> {
                        vProductImgL.setImageResource(R.mipmap.home_edge_img_full_l)
                        vProductImgR.setImageResource(R.mipmap.home_edge_img_full_r)
                        // Edge takes W3's spannable title rather than a plain product name.
                        vTitleTvBlack.setText(TmkProductType.W3.getSpannableString())
                    }

                    ProductType.WT2 -> {
                        vProductImgL.setImageResource(R.mipmap.home_plus_img_full_l)
                        vProductImgR.setImageResource(R.mipmap.home_plus_img_full_r)
                        vTitleTvBlack.setText(TmkProductType.WT2.getProductName())
                        // Only plain WT2 hides the ST row; Edge keeps the stVersion it was given
                        // above.
                        llSTVersion.root.gone()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Left empty: this screen observes nothing and requests no data.
     */
    override fun initObserve() {

    }

    override fun initRequestData() {
    }

}
