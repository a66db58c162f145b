/*
 * Base screen for the new-user flow that warns the user when the network drops and reacts when the
 * earbuds disconnect. A Bluetooth event listener is registered with TmkBleManager in onCreate and
 * removed in onDestroy, so callbacks arrive only while the activity exists. On disconnect it shows
 * a toast naming the user's product and routes to the main tab screen.
 */
package co.rendania.new_user.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import android.os.Bundle
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlinx.coroutines.launch

abstract class BaseNewUserActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)

        // Launching on lifecycleScope runs the toast on the main dispatcher and drops it if the
        // activity is already destroyed.
        lifecycleScope.launch {
            if (!isConnected) {
                val content = getString(com.rendania.upup.comm.R.string.common_network_error_check_it)
                showToast(content)
            }
        }
    }

    // The earbuds' link events come from TmkBleManager (the legacy kit's BleEventBean is not built).
    private val bleListener = object : TmkEventListener {
        override fun onConnectionStateChanged(device: TmkBleDevice) {
            // Only a change to disconnected acts. The coroutine moves the handler onto the main
            // dispatcher, which the toast and navigation need.
            if (!device.isConnected) lifecycleScope.launch { onBleDisconnected(device) }
        }
        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}
        override fun onErrorEvent(error: TmkBleError) {}
        override fun onBluetoothAdapterStateChanged(state: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super so the activity is set up before any event arrives; it must be
        // paired with the removal in onDestroy.
        TmkBleManager.addEventListener(bleListener)
    }

    override fun onDestroy() {
        // Without this removal the manager would keep calling into, and holding, a destroyed
        // activity.
        TmkBleManager.removeEventListener(bleListener)
        super.onDestroy()
    }

    private fun onBleDisconnected(event: TmkBleDevice) {
        logD("BaseNewUserActivity event = $event")
        logD("BaseNewUserActivity 检测到设备BLE已断开 $event")
        var string = BaseApp.context()
            .getString(com.rendania.upup.comm.R.string.device_already_disconnected)
        // Each "XXX" in the resource text becomes the product name of the user's device.
        string = string.replace(
            "XXX",
            HomeServiceImplWrap.getUserProduct().getProductNameString()
        )
        showToast(string)
        // Navigates to the main tab screen, leaving the new-user flow; this activity is not
        // finished here.
        TheRouter.build("/module_main/MainTabActivity").navigation()
    }

}
