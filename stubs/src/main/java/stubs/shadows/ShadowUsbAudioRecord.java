package stubs.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the USB audio class driver behind com.brirerix.speech.UsbAudioRecord (libraries
 * usb100 and uac, which can't be had). No USB audio device exists here: the recorder can be made,
 * and opening a device reports the driver's failure.
 */
@Implements(className = "com.brirerix.speech.UsbAudioRecord", isInAndroidSdk = false)
public class ShadowUsbAudioRecord {
    private static final int NO_DEVICE = -1;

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
        return NO_DEVICE;
    }
}
