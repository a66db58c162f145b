/*
 * Registers one callback for the system's default network and writes its availability, loss and
 * capability changes to Logger2 under a single tag. Nothing is logged until startMonitoring is
 * called, and each log line names the network so its events can be matched up.
 */
package com.rendania.upup.comm.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.log.Logger2

/**
 * Writes each change of the default network to the app's log (started once by CommApp), so a
 * log file shows when requests went out without a network.
 */
class NetworkMonitor(context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Without a Handler argument, the system delivers these callbacks on its own thread rather
     * than the main thread.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Logger2.log(TAG, "network available: $network")
        }

        override fun onLost(network: Network) {
            Logger2.log(TAG, "network lost: $network")
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            // The first matching transport wins, so a network that reports both Wi-Fi and cellular
            // is logged as wifi.
            val transport = when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                else -> "other"
            }
            // validated=true means the system has confirmed that the network reaches the internet;
            // a Wi-Fi network behind a captive portal logs false.
            Logger2.log(TAG, "network $network: $transport, validated=" +
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        }
    }

    fun startMonitoring() {
        // Call this once per instance: ConnectivityManager throws if the same callback object is
        // registered again.
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    companion object {
        private const val TAG = "NetworkMonitor"
    }
}
