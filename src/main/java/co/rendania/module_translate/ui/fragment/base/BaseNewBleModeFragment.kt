/*
 * Keeps a list of the earbuds that TmkBleManager reports as connected and in the DIDINIT state,
 * and hands it to the subclass after each connection-state change. A listener is added to
 * TmkBleManager in onCreateView and removed in onDestroyView, so updates only arrive between the
 * two. All other events are only logged.
 */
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
import co.rendania.blemanager.state.TmkConnectionState
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseFragment

abstract class BaseNewBleModeFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment<VB, VM>() {

    private var mBleListener: TmkEventListener? = null
    /**
     * Written only by updateConnDeviceList. The same list object is cleared and refilled each
     * time, so a reference a subclass keeps sees later rebuilds.
     */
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
        mBleListener =  object : TmkEventListener {
            override fun onBluetoothAdapterStateChanged(state: Int) {
                logD("onBluetoothAdapterStateChanged, state = $state")
            }

            override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
                logD("onConnectFailed, device = $device  error = $error")
            }

            override fun onConnectionStateChanged(device: TmkBleDevice) {
                logD("onConnectionStateChanged, device = $device")
                updateConnDeviceList()
            }

            override fun onErrorEvent(error: TmkBleError) {
                logD("onErrorEvent, error = $error")
            }
        }
        mBleListener?.let {
            TmkBleManager.addEventListener(it)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The listener is removed before super so no update reaches a subclass whose view is being
     * torn down.
     */
    override fun onDestroyView() {
        mBleListener?.let {
            TmkBleManager.removeEventListener(it)
        }
        mBleListener = null
        super.onDestroyView()
    }

    abstract fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>)

    private fun updateConnDeviceList() {
        mConnBleList.clear()
        TmkBleManager.getConnectedDevices().forEach {
            // Only DIDINIT devices pass. For example, two connected earbuds with one in another
            // state give a list of one. If none pass, an empty list is still delivered.
            if (listOf(TmkConnectionState.DIDINIT).contains(it.tmkConnectionState)) {
                mConnBleList.add(it)
            }
        }
        onBleConnListUpdated(mConnBleList)
    }
}
