/*
 * Tracks how each Bluetooth device gets through connect, service discovery and notification setup,
 * keyed by device address, by registering a common listener with TmkBleManager. Each address's
 * ConnectProcessStat is created when connection starts or reports a result. It is dropped when a
 * stage fails or when every notification result has come in. The listener shares notifyCount and
 * notifyFailList with checkAndHandleCompletion across all addresses. registerProcessListener must
 * run before connecting for any stats to be kept. The model also opens the upgrade page for
 * W4-family products and fetches the new-user guide status.
 */
package com.rendania.module_home.ui.vm

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.listener.TmkBleCommonListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.stat.StatTracker
import com.rendania.module_home.stat.ConnectProcessStat
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.activity.HomeW4UpgradeActivity
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.repo.CommRepository
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class MainViewModel(
    private val commRepository: CommRepository,
) : BaseViewModel() {

    val TAG = "MainViewModel"
    /**
     * Stays null until onStartNotify runs for a tracked address. It is then replaced with a fresh
     * zero counter each time, and one counter is shared by every address.
     */
    var notifyCount: AtomicInteger? = null
    /**
     * Starts with exactly four products, all set to false.
     */
    var liveAlreadyShowProductOtaDialog: MutableLiveData<MutableMap<TmkProductType, Boolean>> =
        MutableLiveData(
            mutableMapOf(
                TmkProductType.M3 to false,
                TmkProductType.W3 to false,
                TmkProductType.W4Pro to false,
                TmkProductType.IxleFen to false
            )
        )
    /**
     * Seeded from DeviceManager for the user's product at construction and handed to the upgrade
     * page as its notify message.
     */
    val liveOtaNotifyMsg: MutableLiveData<DfuNotifyMsg> =
        MutableLiveData(DeviceManager.getNotifyMsg(DeviceManager.getUserProduct()))
    val newUserGuideLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Keyed by device address, and entries exist only between the start of a connection and its
     * failure or completion.
     */
    internal var mapConnectProcessStat: Hashtable<String, ConnectProcessStat> = Hashtable()
    /**
     * Collects service-plus-characteristic keys of failed notifications and is emptied only when a
     * completed round had failures.
     */
    var notifyFailList: MutableList<String> = ArrayList()

    fun jumpToUpgradePage(context: Context, isForce: Boolean = false) {
        // Only the four W4-family product types open a page, and any other product does nothing.
        when (HomeServiceImplWrap.userProduct) {
            TmkProductType.W4Pro,
            TmkProductType.W4,
            TmkProductType.W4Plus,
            TmkProductType.IxleFen -> {
                val peripherals: MutableList<W4ProBleDevice> = ArrayList()
                // Picks connected W4ProBleDevice instances in the DIDINIT state, and the page is
                // still opened with an empty list when none qualify.
                TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
                    if (it.tmkConnectionState == TmkConnectionState.DIDINIT) {
                        peripherals.add(it)
                    }
                }
                PageUtil.jumpToUpgradePageNew(
                    context,
                    peripherals,
                    liveOtaNotifyMsg.value,
                    isForce,
                    HomeW4UpgradeActivity::class.java
                )
            }
            else -> {}
        }
    }

    /**
     * 处理完成逻辑
     */
    private fun checkAndHandleCompletion(total: Int, stat: ConnectProcessStat, address: String) {
        // When notifyCount is null, count is null, so the round can never complete.
        val count = notifyCount?.incrementAndGet()

        // The total is the num passed to onNotifyResult, so with num = 3 the third result
        // completes the round. Equality means extra results past the total don't complete it
        // again.
        if (count == total) {
            val failList = notifyFailList.toList()

            logD("通知监听执行完成: 总数=$total,  失败=${failList.size}", TAG)
            if (failList.isNotEmpty()) {
                logD("失败的UUID列表: ${failList.joinToString(", ")}", TAG)
                stat.notifyFinishFail()
                notifyFailList.clear()
            } else {
                stat.processSuccess()
                // Pairing cost is reported only if a device-select time was recorded and at least
                // two devices are connected.
                if (SensorsUtil.deviceSelectTime > 0 && TmkBleManager.getConnectedDevices().size >=2) {
                    val curTime = SystemClock.elapsedRealtime()
                    val duration = curTime - SensorsUtil.deviceSelectTime
                    // Milliseconds are rounded to tenths of a second, so 12345 ms gives
                    // round(123.45) = 123, and 123 / 10.0 is 12.3.
                    SensorsUtil.trackEvent(
                        "DeviceDiscoverToPairSuccess", hashMapOf(
                            "PairCost" to (Math.round(duration / 100.0) / 10.0),
                            "ProductModel" to HomeServiceImplWrap.userProduct.productName
                        )
                    )
                    // Clearing the select time stops later completions from reporting the same
                    // pairing again.
                    SensorsUtil.clearDeviceSelectTime()
                }
            }
            // Ends tracking for this address whether the round passed or failed.
            mapConnectProcessStat.remove(address)
        }
    }

    private val bleCommonListener: TmkBleCommonListener = object : TmkBleCommonListener {
        // 开始连接
        override fun onStartConnect(address: String) {
            // A reconnect for an address still in the map reuses its existing stat instead of
            // starting a new one.
            val stat = mapConnectProcessStat.getOrPut(address) {
                ConnectProcessStat()
            }
            stat.startConnectTime = System.currentTimeMillis()
        }

        // onConnectResult
        override fun onConnectResult(success: Boolean, address: String) {
            // A connect result with no earlier start still gets an entry, so its timing is
            // recorded.
            val stat = mapConnectProcessStat.getOrPut(address) {
                ConnectProcessStat()
            }

            if (mapConnectProcessStat[address] != null) {
                if (success) {
                    stat.endConnectTime = System.currentTimeMillis()
                    stat.connectState(true)
                } else {
                    stat.endConnectTime = System.currentTimeMillis()
                    stat.connectState(false)
                    // After removal, discover and notify callbacks for this address find no entry
                    // and are ignored.
                    mapConnectProcessStat.remove(address)
                }
            }
        }

        // onStartDiscover
        override fun onStartDiscover(address: String) {
            // Addresses whose connection failed or was never started are skipped.
            val stat = mapConnectProcessStat[address]
            stat?.let {
                it.startDiscoverServiceTime = System.currentTimeMillis()
            }
        }

        // onDiscoverResult
        override fun onDiscoverResult(success: Boolean, serviceName: String, address: String) {
            val stat = mapConnectProcessStat[address]
            stat?.let {
                if (success) {
                    it.endDiscoverServiceTime = System.currentTimeMillis()
                    it.discoverSuccess()
                } else {
                    it.endDiscoverServiceTime = System.currentTimeMillis()
                    it.discoverFail(serviceName)
                    // A failed discovery ends tracking, so no notification stats follow for this
                    // address.
                    mapConnectProcessStat.remove(address)
                }
            }
        }

        override fun onStartNotify(address: String) {
            val stat = mapConnectProcessStat[address]
            stat?.let {
                // Resetting here means each notification round counts results from zero.
                notifyCount = AtomicInteger(0)
                it.startNotificationTime = System.currentTimeMillis()
            }
        }

        // 添加获取发送指令耗时监听
        override fun onBleCmdSendResult(success: Boolean, cmdName: String, spendTime: Long) {
            // Both branches send the same fields and differ only in the event name.
            if (success) {
                StatTracker.trackEvent(
                    "BleCmdSuccess", "BleStat",
                    hashMapOf(
                        "cmdName" to cmdName,
                        "TotalTime" to spendTime
                    )
                )
            } else {
                StatTracker.trackEvent(
                    "BleCmdFailed", "BleStat",
                    hashMapOf(
                        "cmdName" to cmdName,
                        "TotalTime" to spendTime
                    )
                )
            }
        }

        override fun onNotifyResult(
            success: Boolean,
            serviceUUID: String,
            characteristicUUID: String,
            num: Int,
            address: String
        ) {
            val stat = mapConnectProcessStat[address]
            stat?.let {
                if (!success) {
                    it.endNotificationTime = System.currentTimeMillis()
                    // The key is the service UUID directly followed by the characteristic UUID,
                    // with no separator.
                    it.notifyFail("$serviceUUID$characteristicUUID")
                    notifyFailList.add("$serviceUUID$characteristicUUID")
                } else {
                    it.endNotificationTime = System.currentTimeMillis()
                    it.notifySuccess()
                }
                // Every result, success or failure, counts toward the expected total.
                checkAndHandleCompletion(num, it, address)
            }
        }

        // Not tied to an address, so it leaves the per-device map untouched.
        override fun onBleDisconnectExp(errorCode: Int, errorMessage: String) {
            StatTracker.trackEvent(
                "BleDisconnectExp", "BleStat",
                hashMapOf(
                    "connectFaildCode" to errorCode,
                    "connectFaildReason" to errorMessage,
                )
            )
        }
    }

    /**
     * 注册蓝牙耗时监听
     */
    fun registerProcessListener() {
        // Must be called before connections begin so that onStartConnect can create entries.
        TmkBleManager.addCommonListener(bleCommonListener)
    }

    /**
     * 请求是否是新人指引状态
     */
    fun reqNewUserGuideStatus() {
        viewModelScope.launch {
            // On error the flow is logged and ends without posting a value.
            commRepository.getNewUserGuideStatus("004").catch {
                logE(it, "reqNewUserGuideStatus error...")
            }.collect {
                // postValue hands each emitted status to observers on the main thread.
                newUserGuideLiveData.postValue(it)
            }
        }
    }

    /**
     * 反注册蓝牙耗时监听
     */
    fun unregisterProcessListener() {
        // Entries still in the map stay there, because no further callbacks will clean them up.
        TmkBleManager.removeCommonListener(bleCommonListener)
    }
}
