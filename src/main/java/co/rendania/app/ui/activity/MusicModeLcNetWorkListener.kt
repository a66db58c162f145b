/*
 * Implements NetworkUtils' status listener with connect and disconnect callbacks that both do
 * nothing.
 */
package co.rendania.app.ui.activity

import com.blankj.utilcode.util.NetworkUtils

class MusicModeLcNetWorkListener: NetworkUtils.OnNetworkStatusChangedListener {

    override fun onConnected(networkType: NetworkUtils.NetworkType?) {

    }

    override fun onDisconnected() {

    }

}
