/*
 * Watches USB attach and detach broadcasts for one device identified by product id 22320 and
 * vendor id 1155, and lets callers check whether that device is connected now. registerReceiver
 * adds a HotPlugReceiver for both actions on the application context. On a match, the receiver
 * calls setTopApp on attach and posts a map with key onHotPlugEvent on the default EventBus: 1 for
 * attached, 0 for detached. hasDevice scans UsbManager's current device list for the same ids, and
 * unregisterReceiver must follow registerReceiver.
 */
package com.rendania.upup.comm.utils;

import app.log.Logger2;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Iterator;

public class HotPlug {
    private static final String TAG = "HotPlug";
    private HotPlugReceiver mUsbReceiver;
    private Context mContext;

    /**
     * Keeps no state: each broadcast is handled from the intent alone, reading the device from its
     * "device" extra.
     */
    public static class HotPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, Intent intent) {
            String action = intent.getAction();
            // These literals equal UsbManager.ACTION_USB_DEVICE_ATTACHED and
            // ACTION_USB_DEVICE_DETACHED. Any other action is ignored.
            if (action.equals("android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                Logger2.log("HotPlugReceiver", "Usb plug in: " + usbDevice.getProductName());
                // Same product and vendor id pair as in hasDevice. Other devices are only logged.
                if (usbDevice.getProductId() == 22320 && usbDevice.getVendorId() == 1155) {
                    HotPlug.setTopApp(context);
                    // Subscribers receive a one-entry HashMap keyed onHotPlugEvent, where 1
                    // signals attach. The anonymous subclass fills itself in its instance
                    // initializer.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new HashMap<String, Integer>() {
                        {
                            put("onHotPlugEvent", 1);
                        }
                    });
                }
            } else if (action.equals("android.hardware.usb.action.USB_DEVICE_DETACHED")) {
                UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
                Logger2.log("HotPlugReceiver", "Usb plug out: " + usbDevice.getProductName());
                // Detaching the matching device posts the same key with 0, and setTopApp is not
                // called on this path.
                if (usbDevice.getProductId() == 22320 && usbDevice.getVendorId() == 1155) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new HashMap<String, Integer>() {
                        {
                            put("onHotPlugEvent", 0);
                        }
                    });
                }
            }
        }
    }

    public HotPlug(Context context) {
        // Keeps the application context so that registration and system-service lookups are not
        // tied to the context passed in.
        this.mContext = context.getApplicationContext();
    }

    public static boolean isRunningForeground(Context context) {
        // Returns true only if a process with this app's process name has foreground importance,
        // and false otherwise.
        for (ActivityManager.RunningAppProcessInfo next : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && next.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static void setTopApp(Context context) {
        // Nothing happens when the app is already in the foreground. Otherwise it walks up to 100
        // running tasks and stops at the first whose top activity belongs to this package.
        if (!isRunningForeground(context)) {
            Iterator<ActivityManager.RunningTaskInfo> it = ((ActivityManager) context.getSystemService("activity")).getRunningTasks(100).iterator();
            while (it.hasNext() && !it.next().topActivity.getPackageName().equals(context.getPackageName())) {
            }
        }
    }

    public boolean hasDevice() {
        UsbManager usbManager = (UsbManager) this.mContext.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
        // A null device list returns false. Otherwise devices are logged in turn until one
        // matches, so devices after the match are not logged.
        if (deviceList != null) {
            for (UsbDevice usbDevice : deviceList.values()) {
                StringBuilder sb = new StringBuilder();
                sb.append("hasDevice: class: ");
                sb.append(usbDevice.getDeviceClass());
                sb.append(" subclass: ");
                sb.append(usbDevice.getDeviceSubclass());
                sb.append(" protocol: ");
                sb.append(usbDevice.getDeviceProtocol());
                sb.append(" manu:");
                sb.append(usbDevice.getManufacturerName());
                Logger2.log(TAG, sb.toString());
                // Supported device is matched by its product and vendor id
                if (usbDevice.getProductId() == 22320 && usbDevice.getVendorId() == 1155) {
                    return true;
                }
            }
        }
        return false;
    }

    public void registerReceiver() {
        // The same receiver object is registered twice, once per action, so one unregisterReceiver
        // call removes both registrations.
        IntentFilter detachedFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_DETACHED");
        this.mUsbReceiver = new HotPlugReceiver();
        this.mContext.registerReceiver(this.mUsbReceiver, detachedFilter);
        IntentFilter attachedFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        this.mContext.registerReceiver(this.mUsbReceiver, attachedFilter);
    }

    public void unregisterReceiver() {
        // Call only after registerReceiver. Unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        this.mContext.unregisterReceiver(this.mUsbReceiver);
    }
}
