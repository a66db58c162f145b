/*
 * Manages classic Bluetooth audio links. register gets the adapter, asks for the A2DP and headset
 * profile proxies, and registers bondReceiver for bond, discovery, ACL and profile connection
 * broadcasts. The proxies arrive later through profileListener, which writes them into a2dpProfile
 * and headsetProfile. Until register has run and those callbacks have fired, connectDevice and
 * isConnected see null fields. connectDevice calls each proxy's connect by reflection, isConnected
 * matches the device by address against the A2DP proxy and then the headset proxy, and cancelScan
 * stops a running discovery.
 */
package app.bluetooth;


import app.log.Logger2;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;


import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class BluetoothHelper {
    public ScanListener2 scanListener;

    public ConnectionListener connectionListener;

    /**
     * Set by ProfileListener when the A2DP proxy connects and reset to null when it disconnects.
     */
    public BluetoothA2dp a2dpProfile;

    /**
     * Set and cleared by ProfileListener the same way for the headset proxy.
     */
    public BluetoothHeadset headsetProfile;

    public final ProfileListener profileListener = new ProfileListener(this);

    public final BluetoothEventReceiver bondReceiver = new BluetoothEventReceiver(this);

    /**
     * register resets this to false, and only the A2DP connect callback sets it true. The
     * disconnect callback leaves it unchanged.
     */
    public boolean a2dpReady;

    /**
     * Also marks that the receiver is registered: register adds the receiver only while this is
     * null.
     */
    public IntentFilter filter;

    public BondStateListener connectGuide;

    public Context context;

    public BluetoothAdapter adapter;
    /**
     * Looks up the public connect(BluetoothDevice) on profileClass and invokes it on profile. Any
     * exception, including the NullPointerException that Method.invoke throws when profile is
     * still null, is printed and turned into false. True only means the call did not throw,
     * because connect's own result is discarded.
     */
    public static boolean invokeConnect(Class<?> profileClass, BluetoothProfile profile, BluetoothDevice device) {
        try {
            Method connectMethod;
            (connectMethod = profileClass.getMethod("connect", BluetoothDevice.class)).setAccessible(true);
            connectMethod.invoke(profile, device);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void connectDevice(BluetoothDevice device) {
        // Every branch, including default, requests the headset connection first and then A2DP.
        // The device must have a non-null BluetoothClass.
        switch (device.getBluetoothClass().getMajorDeviceClass()) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                invokeConnect(BluetoothHeadset.class, this.headsetProfile, device);
                invokeConnect(BluetoothA2dp.class, this.a2dpProfile, device);
                break;
            case BluetoothClass.Device.Major.PHONE:
                invokeConnect(BluetoothHeadset.class, this.headsetProfile, device);
                invokeConnect(BluetoothA2dp.class, this.a2dpProfile, device);
                break;
            case BluetoothClass.Device.Major.MISC:
                invokeConnect(BluetoothHeadset.class, this.headsetProfile, device);
                invokeConnect(BluetoothA2dp.class, this.a2dpProfile, device);
                break;
            default:
                invokeConnect(BluetoothHeadset.class, this.headsetProfile, device);
                invokeConnect(BluetoothA2dp.class, this.a2dpProfile, device);
                break;
        }
    }

    // Requests the A2DP (2) and headset (1) proxies and registers the Bluetooth receiver once.
    public final void register(Context appContext) {
        // The application context outlives any activity passed in, and the proxies and receiver
        // are bound to it.
        this.context = appContext.getApplicationContext();
        this.adapter = ((BluetoothManager)this.context.getSystemService("bluetooth")).getAdapter();
        // Cleared before the new proxy requests, so it turns true again only when this round's
        // A2DP callback arrives.
        this.a2dpReady = false;
        this.adapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.A2DP);
        this.adapter.getProfileProxy(this.context, this.profileListener, BluetoothProfile.HEADSET);
        // Only the first call registers the receiver, because the filter stays set afterwards.
        // Later calls only request the proxies again.
        if (this.filter == null) {
            Context receiverContext = this.context;
            BluetoothEventReceiver receiver = this.bondReceiver;
            if (this.filter == null) {
                this.filter = new IntentFilter();
                this.filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                this.filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                this.filter.addAction("android.bluetooth.device.action.FOUND");
                this.filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                this.filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
                this.filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
                this.filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
                this.filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
                this.filter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED");
                this.filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                this.filter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
            }

            receiverContext.registerReceiver(receiver, this.filter);
        }
    }

    /**
     * Needs both checks for one profile: the proxy reports STATE_CONNECTED for the device, and the
     * device's address appears in that proxy's connected list. A2DP is tried first and returns at
     * once on a match. A device with a null or empty address never matches. Example: a speaker
     * linked only over A2DP returns true from the first loop without querying the headset proxy.
     */
    public final boolean isConnected(BluetoothDevice device) {
        List devices;
        int found;
        if (this.a2dpProfile != null && this.a2dpProfile.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            Logger2.log("BluetoothHelper", "isConnected name=" + device.getName());
            devices = this.a2dpProfile.getConnectedDevices();
            if (devices != null && devices.size() > 0) {
                Iterator iterator = devices.iterator();

                while(iterator.hasNext()) {
                    BluetoothDevice connected = (BluetoothDevice)iterator.next();
                    if (!TextUtils.isEmpty(device.getAddress()) && device.getAddress().equals(connected.getAddress())) {
                        found = 1;
                        return found == 1;
                    }
                }
            }
        }

        // Reaching this line means the A2DP pass found no match, so the headset pass starts from
        // 0.
        found = 0;
        if (found == 0 && this.headsetProfile != null && this.headsetProfile.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED) {
            Logger2.log("BluetoothHelper", "isConnected name=" + device.getName());
            devices = this.headsetProfile.getConnectedDevices();
            if (devices != null && devices.size() > 0) {
                Iterator iterator = devices.iterator();

                while(iterator.hasNext()) {
                    BluetoothDevice connected = (BluetoothDevice)iterator.next();
                    if (!TextUtils.isEmpty(device.getAddress()) && device.getAddress().equals(connected.getAddress())) {
                        found = 1;
                        break;
                    }
                }
            }
        }

        return found == 1;
    }

    /**
     * Does nothing if register has not run yet (adapter is null) or if no discovery is in
     * progress.
     */
    public final void cancelScan() {
        if (this.adapter != null) {
            if (this.adapter.isDiscovering()) {
                this.adapter.cancelDiscovery();
                return;
            }
        }
    }
}
