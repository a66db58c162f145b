package stubs.shadows;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * Robolectric's UsbManager with Android's answer to an app's request for a device: the system's
 * permission dialog, which the user allows. The device is granted to the app, and the app's
 * PendingIntent is sent with the device and the grant filled in, as the system sends it.
 */
@Implements(UsbManager.class)
public class ShadowUsbPermission extends ShadowUsbManager {
    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pi) {
        grantPermission(device);
        try {
            pi.send(ActivityThread.currentApplication(), 0, new Intent()
                    .putExtra(UsbManager.EXTRA_DEVICE, device)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        } catch (PendingIntent.CanceledException e) {
            // the app cancelled its request
        }
    }
}
