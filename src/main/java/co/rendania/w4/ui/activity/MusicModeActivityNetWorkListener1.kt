/*
 * Listens for NetworkUtils connectivity changes; both the connected and disconnected callbacks are
 * empty.
 */
package co.rendania.w4.ui.activity

import com.blankj.utilcode.util.NetworkUtils

class MusicModeActivityNetWorkListener1 : NetworkUtils.OnNetworkStatusChangedListener {

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {
    }

    override fun onDisconnected() {}

}
