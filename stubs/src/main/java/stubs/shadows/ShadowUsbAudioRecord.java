package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import zero.StandInZero;

/**
 * Stands in for the USB audio class driver behind com.brirerix.speech.UsbAudioRecord (libraries
 * usb100 and uac, which can't be had). The devices it can open are the stand-in Zeros plugged in
 * (zero.StandInZero); opening any other reports the driver's failure. Each process hands the
 * class's receive callback the Zero's next stereo frames, as the driver's transfers do, and fails
 * once the Zero is unplugged; exit lets go of it.
 */
@Implements(className = "com.brirerix.speech.UsbAudioRecord", isInAndroidSdk = false)
public class ShadowUsbAudioRecord {
    private static final int NO_DEVICE = -1;
    /** libusb's answer once the device is gone. */
    private static final int DEVICE_GONE = -4;

    private StandInZero zero;

    /** What the class's static initializer sets besides loading the libraries. */
    @Implementation
    protected static void __staticInitializer__() {
        try {
            Class<?> c = Class.forName("com.brirerix.speech.UsbAudioRecord");
            ReflectionHelpers.setStaticField(c, "mBufferSizeInBytes", 2048);
            ReflectionHelpers.setStaticField(c, "print", "");
            ReflectionHelpers.setStaticField(c, "mLibraryLoaded", true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected int open(int vid, int pid, int busnum, int devaddr, int fd, String path) {
        zero = StandInZero.at(path);
        if (zero == null) {
            return NO_DEVICE;
        }
        zero.open();
        return 0;
    }

    @Implementation
    protected int process() throws ClassNotFoundException {
        byte[] frames = zero.nextFrames();
        if (frames == null) {
            return DEVICE_GONE;
        }
        ReflectionHelpers.callStaticMethod(Class.forName("com.brirerix.speech.UsbAudioRecord"), "receive", ClassParameter.from(byte[].class, frames));
        return 0;
    }

    @Implementation
    protected void exit() {
        zero.close();
    }
}
