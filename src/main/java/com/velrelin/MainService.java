/*
 * Runs a sticky background service whose only job is a USB broadcast receiver. The receiver is
 * registered in onCreate and unregistered in onDestroy. When a device with product ID 22320 and
 * vendor ID 1155 is attached, the service brings MainActivity forward if no activity is started
 * and sends a "plug in" event. When that device is detached, it sends "plug out". Other USB
 * broadcasts are only logged.
 */
package com.velrelin;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class MainService extends Service {
    private static final String TAG = "MainService";
    private BroadcastReceiver mUsbBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "UsbBroadcastReceiver  " + action);
            if (intent.hasExtra("permission")) {
                Log.e(TAG,"permissionGranted : " + intent.getBooleanExtra("permission", false));
            }

            // The four attach and detach actions map to codes 0 to 3. Any other action, including
            // the USB state broadcast, leaves the code at -1 and ends in the default branch.
            int  usbEvent = -1;
            switch (action) {
                case UsbManager.ACTION_USB_ACCESSORY_ATTACHED: usbEvent = 0;break;
                case UsbManager.ACTION_USB_ACCESSORY_DETACHED: usbEvent = 1;break;
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:    usbEvent = 2;break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:    usbEvent = 3;break;
            }

            switch (usbEvent){
                // Accessory attach and detach are matched here but trigger nothing.
                case 0:
                case 1:
                    break;
                case 2:
                    UsbDevice usbDevice1 = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice1.getProductId() == 22320 && usbDevice1.getVendorId() == 1155) {
                        // startMainActive checks the started-activity count itself, so it launches
                        // MainActivity only when the app is in the background. The plug-in event
                        // is sent in both cases, but it reaches JavaScript only once the React
                        // context has been set.
                        ServiceHelper.getInstance().startMainActive();
                        HotPlugEvent.getInstance().sendHotPlugInEvent();
                    }
                    break;
                case 3:
                    UsbDevice usbDevice2 = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (usbDevice2.getProductId() == 22320 && usbDevice2.getVendorId() == 1155) {
                        HotPlugEvent.getInstance().sendHotPlugOutEvent();
                    }
                    break;
                default:break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy");

        unregisterReceiver(mUsbBroadcastReceiver);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //注册接收usb事件广播
        IntentFilter usbFiledFilter = new IntentFilter();
        usbFiledFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        usbFiledFilter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
        usbFiledFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        usbFiledFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        usbFiledFilter.addAction("android.hardware.usb.action.USB_STATE");
        // The receiver is registered at runtime on the service, so USB broadcasts are handled only
        // while the service is alive.
        registerReceiver(mUsbBroadcastReceiver, usbFiledFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.e(TAG, "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then registers the receiver again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only in started mode.
        return null;
    }

}
