package com.rendania.upup.base.listener.network

import android.Manifest
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import com.rendania.upup.base.BaseApp

/**
 * Follows the default network and tells the one current listener, on the main thread, when it
 * connects or drops (networkConnectChange) and when its transport changes (networkTypeChange, a
 * NetworkCapabilities.TRANSPORT_* value).
 */
object NetworkStateClient {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var mListener: INetworkStateChangeListener? = null
    private var mNetworkType = -1

    private val mNetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            mainHandler.post { mListener?.networkConnectChange(true) }
        }

        override fun onLost(network: Network) {
            mainHandler.post {
                mNetworkType = -1
                mListener?.networkConnectChange(false)
            }
        }

        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            val type = intArrayOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET
            ).firstOrNull { capabilities.hasTransport(it) } ?: -1
            mainHandler.post {
                if (type != mNetworkType) {
                    mNetworkType = type
                    mListener?.networkTypeChange(type)
                }
            }
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    fun register() {
        val cm = BaseApp.context().getSystemService(ConnectivityManager::class.java)
        cm.registerDefaultNetworkCallback(mNetworkCallback)
    }

    /**
     * listener replaces the one set before.
     */
    fun setListener(listener: INetworkStateChangeListener?) {
        mListener = listener
    }

    /**
     * Clears the listener only while it is still listener, so a page going away does not silence
     * the page that took its place.
     */
    fun removeListener(listener: INetworkStateChangeListener) {
        if (mListener === listener) mListener = null
    }
}
