/*
 * A process-wide network callback that keeps a NetworkInfoHolder with a connected flag and a type
 * label. onCapabilitiesChanged recomputes both through updateNetworkState, and onLost resets them.
 * onAvailable, like type 0 of MultiEventReceiver, logs and starts a sync when SdkSettings allows
 * it. The application, connectivityManager and receiver fields are public and not set by the
 * constructor.
 */
package app.bluetooth.monitor;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.log.LogUtil2;
import app.netinfo.NetworkInfoHolder;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    public final NetworkInfoHolder networkInfo;
    public static NetworkStateCallback instance;
    public Application application;
    public ConnectivityManager connectivityManager;
    public MultiEventReceiver receiver;

    /**
     * The holder starts disconnected with an empty type until the first capability change.
     */
    public NetworkStateCallback() {
        NetworkInfoHolder networkInfoHolder = new NetworkInfoHolder();
        networkInfoHolder.connected = false;
        networkInfoHolder.type = "";
        networkInfo = networkInfoHolder;
    }

    /**
     * Lazy singleton; the method is synchronized so that concurrent first calls create only one
     * instance.
     */
    public static synchronized NetworkStateCallback getInstance() {
        if (instance == null) {
            instance = new NetworkStateCallback();
        }
        return instance;
    }

    public final void updateNetworkState(ConnectivityManager connectivityManager) {
        boolean isNetworkConnected = com.ft.sdk.garble.bean.g_2.g(connectivityManager);
        networkInfo.connected = isNetworkConnected;
        int network;
        // A null manager is replaced by one fetched from AppContext's application, so the type
        // code is still computed.
        if (connectivityManager == null) {
            Application app = AppContext.getApplication();
            network = com.ft.sdk.garble.bean.g_2.d((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE), app);
        } else {
            network = com.ft.sdk.garble.bean.g_2.d(connectivityManager, AppContext.getApplication());
        }
        String networkTypeName;
        // Maps the code from d to a label: 1 is wifi, 2 to 5 are 2G to 5G, 6 is ethernet, -1 is
        // unreachable, and anything else is unknown; e.g. 4 gives 4G.
        switch (network) {
            case 2:
                networkTypeName = "2G";
                break;
            case 3:
                networkTypeName = "3G";
                break;
            case 4:
                networkTypeName = "4G";
                break;
            case 5:
                networkTypeName = "5G";
                break;
            case 1:
                networkTypeName = "wifi";
                break;
            case 6:
                networkTypeName = "ethernet";
                break;
            case -1:
                networkTypeName = "unreachable";
                break;
            default:
                networkTypeName = "unknown";
                break;
        }
        networkInfo.type = networkTypeName;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        LogUtil2.log("[FT-SDK]FTNetworkListener", "Net Connected");
        int sessionCount = MineAccountCallback.sessionCount;
        if (SdkSettings.instance.enabled) {
            MineAccountCallback.sync(true);
        }
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // Passes the stored field, which may be null; updateNetworkState then fetches a manager
        // itself.
        updateNetworkState(connectivityManager);
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        // Resets to the same values the constructor sets.
        networkInfo.type = "";
        networkInfo.connected = false;
    }
}
