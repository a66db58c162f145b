/*
 * Registers an app-wide receiver for the Bluetooth KEY_MISSING and ENCRYPTION_CHANGE broadcasts on
 * SDK 36 and above. The receiver only logs the device address for each event. It does not touch
 * the bond or the connection.
 */
package com.rendania.upup.comm.utils

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import app.compat.IntentExtras
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE

/**
 * Android 16（SDK 36）BLE 兼容处理
 * 注册系统广播，记录 KEY_MISSING 与 ENCRYPTION_CHANGE。
 */
object Android16BleCompat {

    private const val TAG = "Android16BleCompat"

    /**
     * Actions are given as raw strings rather than framework constants.
     */
    private const val ACTION_KEY_MISSING = "android.bluetooth.device.action.KEY_MISSING"
    private const val ACTION_ENCRYPTION_CHANGE = "android.bluetooth.device.action.ENCRYPTION_CHANGE"

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            // The device extra may be absent, in which case the logs show a null address.
            val device: BluetoothDevice? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getBluetoothDevice(intent) as BluetoothDevice?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                }

            when (action) {
                // Only logs here; the bond is kept and no reconnect is started.
                ACTION_KEY_MISSING -> {
                    logE(
                        "BLE KEY_MISSING mac=${device?.address}，保留 bond，勿立刻清配对或自动重连",
                        TAG
                    )
                }
                ACTION_ENCRYPTION_CHANGE -> {
                    logD("BLE ENCRYPTION_CHANGE mac=${device?.address}", TAG)
                }
            }
        }
    }

    fun register(context: Context) {
        // Below SDK 36 nothing is registered, so no events are logged.
        if (Build.VERSION.SDK_INT < 36) return
        val filter = IntentFilter().apply {
            addAction(ACTION_KEY_MISSING)
            addAction(ACTION_ENCRYPTION_CHANGE)
        }
        // The application context ties the receiver to the process rather than to the caller's
        // lifecycle.
        val ctx = context.applicationContext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered as not exported, so other apps cannot deliver these actions to it.
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ctx.registerReceiver(receiver, filter)
        }
        logD("registered KEY_MISSING / ENCRYPTION_CHANGE", TAG)
    }
}
