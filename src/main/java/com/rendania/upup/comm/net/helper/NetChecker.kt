package com.rendania.upup.comm.net.helper

import android.util.Log

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.Gravity

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R

object NetChecker {

    /**
     * Returns true only when the active network reports cellular, Wi-Fi or Ethernet transport. Any
     * other transport, or no active network, counts as offline.
     */
    fun doCheck(context: Context = BaseApp.context(), showToast: Boolean = true): Boolean {
        // It's possible there is no current network or it's in the process of either
        // connecting or disconnecting, hence the optional response.
        var isConnected = false

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The capabilities are null when there is no active network, so the result stays false.
        val nc = cm.getNetworkCapabilities(cm.getActiveNetwork())

        // If the network's not there, just return the default of false.
        if (nc == null) {
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // It's a cellular connection
            Log.e("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            isConnected = true
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {

            // It's a wifi connection
            Log.e("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            isConnected = true
        } else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            // It's an ethernet connection
            Log.e("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            isConnected = true
        }

        // The toast appears only for the offline result, and callers can suppress it for silent
        // checks.
        if (!isConnected && showToast) {
            // hint for network anomaly
            showToast(context.getString(R.string.common_network_anomaly), gravity = Gravity.TOP)
        }
        return isConnected
    }
}
