package co.rendania.module_translate.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.comm.base.BaseFragment

/**
 * Base for fragments that keep a list of TmkBleManager's connected earbuds and pass it to the
 * subclass whenever the connection status changes.
 */
abstract class BaseModeFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var mBleListener: TmkEventListener? = null
    var mConnBleList = mutableListOf<TmkBleDevice>()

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
        mBleListener =  object : TmkEventListener {
            override fun onBluetoothAdapterStateChanged(state: Int) {
            }

            // A connection change rebuilds the whole list. All other events are ignored.
            override fun onConnectionStateChanged(device: TmkBleDevice) = updateConnDeviceList()

            override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
            }

            override fun onErrorEvent(error: TmkBleError) {
            }
        }
        mBleListener?.let {
            TmkBleManager.addEventListener(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        mBleListener?.let {
            TmkBleManager.removeEventListener(it)
        }
        mBleListener = null
        super.onDestroyView()
    }

    abstract fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>)

    private fun updateConnDeviceList() {
        // The list is rebuilt from scratch each time from the connected earbuds, and may end up empty.
        mConnBleList.clear()
        mConnBleList.addAll(TmkBleManager.getConnectedDevices())
        // The subclass receives this same instance, which is cleared on the next update, so copy
        // it if it must be kept.
        onBleConnListUpdated(mConnBleList)
    }
}
