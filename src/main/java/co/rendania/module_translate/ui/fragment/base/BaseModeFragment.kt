package co.rendania.module_translate.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.ble3.BleController
import app.ble3.BleEventListener2
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.RawBlePeripheral
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.base.BaseFragment

/**
 * Base for fragments that keep a list of BleController peripherals in the DIDINIT state and pass
 * it to the subclass whenever the connection status changes.
 */
abstract class BaseModeFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var mBleListener: BleEventListener2? = null
    var mConnBleList = mutableListOf<RawBlePeripheral>()

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A new listener is made for each view. It is registered here and removed in
        // onDestroyView, so a destroyed view gets no BLE callbacks.
        mBleListener =  object : BleEventListener2 {
            override fun onBluetoothStateUpdate(state: Int) {
            }

            override fun dispatchEvent(type: BleEventName, value: RawBlePeripheral?) {
                when (type) {
                    // These three events all rebuild the whole list. All other events are ignored.
                    BleEventName.BleDidStatusUpdate -> updateConnDeviceList()
                    BleEventName.BleConnectStandby -> updateConnDeviceList()
                    BleEventName.BleDisconnectedPeripheral -> updateConnDeviceList()
                    else -> {}
                }
            }

            override fun dispatchW4SpecificEvent(
                name: W4BleEventName?,
                peripheral: RawBlePeripheral?,
                bytes: ByteArray?
            ) {
            }

            override fun dispatchCmdEvent(
                peripheral: RawBlePeripheral?,
                cmd: String?,
                bytes: ByteArray?
            ) {
            }
        }
        mBleListener?.let {
            BleController.instance.addListener(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        mBleListener?.let {
            BleController.instance.listeners.remove(it)
        }
        mBleListener = null
        super.onDestroyView()
    }

    abstract fun onBleConnListUpdated(mConnList: MutableList<RawBlePeripheral>)

    private fun updateConnDeviceList() {
        // The list is rebuilt from scratch each time. It keeps only DIDINIT peripherals, in the
        // order of getSortedSearchedPeripherals, and may end up empty.
        mConnBleList.clear()
        BleController.instance.getSortedSearchedPeripherals().forEach {
            if (listOf(RawBlePeripheral.PeripheralState.DIDINIT).contains(it.state)) {
                mConnBleList.add(it)
            }
        }
        // The subclass receives this same instance, which is cleared on the next update, so copy
        // it if it must be kept.
        onBleConnListUpdated(mConnBleList)
    }
}
