package co.rendania.blemanager

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkBleCommonListener
import co.rendania.blemanager.listener.TmkScanListener
import co.rendania.blemanager.util.ProductType
import earbud.StandInEarbud
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The phone side of the BLE tests: Bluetooth on, the runtime permissions the user grants, and a
 * wait that runs the main looper while the layer's worker threads do their part.
 */
object BleTestSupport {

    fun phoneReady(): Application {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        return app
    }

    fun waitUntil(what: String, timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
        }
    }

    /** Scans for W4 Pro earbuds (or [product]'s) as the device tab does and returns the list once it holds [count]. */
    fun scanFor(count: Int, product: ProductType = ProductType.W4Pro): List<TmkBleDevice> {
        var found = emptyList<TmkBleDevice>()
        val listener = object : TmkScanListener {
            override fun onScanError(error: TmkBleError) {}
            override fun onScanStart() {}
            override fun onScanStop() {}
            override fun onScanResultUpdate(devices: List<TmkBleDevice>) {
                found = devices
            }
        }
        TmkBleManager.addScanListener(listener)
        TmkBleManager.startScan(product)
        waitUntil("$count earbuds in the scan list") { found.size >= count }
        TmkBleManager.removeScanListener(listener)
        return found
    }

    /** Connects as the device tab does and waits until the earbud's notifications are on. */
    fun connect(device: TmkBleDevice) {
        var notifying = 0
        val listener = object : TmkBleCommonListener {
            override fun onStartConnect(address: String) {}
            override fun onConnectResult(success: Boolean, address: String) {}
            override fun onStartDiscover(address: String) {}
            override fun onDiscoverResult(success: Boolean, serviceName: String, address: String) {}
            override fun onStartNotify(address: String) {}
            override fun onNotifyResult(success: Boolean, serviceUUID: String, characteristicUUID: String, uuidCount: Int, address: String) {
                if (success && address == device.address) notifying++
            }
            override fun onBleDisconnectExp(errorCode: Int, errorMessage: String) {}
            override fun onBleCmdSendResult(success: Boolean, cmdName: String, time: Long) {}
        }
        TmkBleManager.addCommonListener(listener)
        TmkBleManager.connectDevice(device)
        waitUntil("${device.address} connected") { device.isConnected && notifying == 3 }
        TmkBleManager.removeCommonListener(listener)
    }

    /**
     * The earbuds come into range and the device tab connects them, as the app connects earbuds whose
     * audio link is up: the phone's audio link to the first (the host) comes up, as Android announces it,
     * and the earbuds advertise (again every 300 ms, as earbuds do) until the app has connected them all.
     */
    fun connectEarbuds(vararg earbuds: StandInEarbud) {
        earbuds.drop(1).forEach { it.pairWith(earbuds.first()) }
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, earbuds.first().device)
            .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED))
        fun connected(bud: StandInEarbud) = TmkBleManager.connectedDevices.any { it.address == bud.device.address }
        var advertisedAt = 0L
        waitUntil("the app connects ${earbuds.size} earbuds", 15_000) {
            if (System.currentTimeMillis() - advertisedAt > 300) {
                advertisedAt = System.currentTimeMillis()
                earbuds.filterNot { connected(it) }.forEach { it.advertise() }
            }
            earbuds.all { connected(it) }
        }
    }
}
