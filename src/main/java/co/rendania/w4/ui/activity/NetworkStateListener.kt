/*
 * Network status listener whose connect and disconnect callbacks both have empty bodies.
 */
package co.rendania.w4.ui.activity

import com.blankj.utilcode.util.NetworkUtils

internal class NetworkStateListener : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onConnected(networkType: NetworkUtils.NetworkType) {
    }

    override fun onDisconnected() {
    }
}
