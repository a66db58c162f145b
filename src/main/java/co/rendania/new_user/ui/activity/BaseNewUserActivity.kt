package co.rendania.new_user.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import co.rendania.btkit.BleUtil
import co.rendania.btkit.bean.BleEventBean
import com.therouter.TheRouter
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Base for the new-user screens. A BLE disconnect toasts and jumps to the main tab, and a lost
 * network only toasts.
 */
abstract class BaseNewUserActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity<VB, VM>() {

    override fun networkConnectChange(isConnected: Boolean) {
        super.networkConnectChange(isConnected)

        // Only a disconnect shows a toast. Reconnecting does nothing here.
        lifecycleScope.launch {
            if (!isConnected) {
                val content = getString(com.rendania.upup.comm.R.string.common_network_error_check_it)
                showToast(content)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleEvent(event: BleEventBean) {
        logD("BaseNewUserActivity event = $event")
        when (event.eventName) {
            BleUtil.BleEventName.BleDisconnectedPeripheral -> {
                logD("BaseNewUserActivity 检测到设备BLE已断开 $event")
                var string = BaseApp.context()
                    .getString(com.rendania.upup.comm.R.string.device_already_disconnected)
                // The string resource holds the literal "XXX" placeholder, which is swapped for
                // the user's product name.
                string = string.replace(
                    "XXX",
                    HomeServiceImplWrap.getUserProduct().getProductNameString()
                )
                showToast(string)
                // Any peripheral disconnect leaves the new-user flow for the main tab.
                TheRouter.build("/module_main/MainTabActivity").navigation()

            }
        }
    }

}
