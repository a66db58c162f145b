/*
 * Implements the NetworkUtils status listener with empty bodies in both callbacks, so connection
 * changes reaching it trigger no action.
 */
package co.rendania.w4.ui.activity

import com.blankj.utilcode.util.NetworkUtils

class NetworkChangeListener : NetworkUtils.OnNetworkStatusChangedListener {
    override fun onDisconnected() {

    }

    override fun onConnected(networkType: NetworkUtils.NetworkType) {

    }
}
