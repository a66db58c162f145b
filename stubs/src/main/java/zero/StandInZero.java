/*
 * Stand-in for the Zero, a device that can't be had here: the handheld translator that the phone
 * records from as a USB audio device, with two microphones, one facing each party. Plugged in,
 * Android's UsbManager lists it (Robolectric's ShadowUsbManager) under the ids HotPlug looks for,
 * and the attach broadcast goes out; unplugged, it leaves the list and the detach broadcast goes out.
 * The USB audio driver's shadow (stubs.shadows.ShadowUsbAudioRecord) opens it, and each time the
 * app's recording thread asks the driver to process, hands on the next 16 ms of what its
 * microphones hear, in real time, in the frames UsbAudioRecord splits: 16 kHz, 16-bit
 * little-endian stereo, 4 bytes a frame, the left microphone's sample first. The left microphone
 * is the one the app's Zero modes give their first channel (the other party's), the right the
 * user's. What a microphone hears is audio a run gives it (16 kHz 16-bit mono), then quiet.
 */
package zero;

import android.app.ActivityThread;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static org.robolectric.Shadows.shadowOf;

public class StandInZero {
    /** HotPlug's Zero: this vendor and product. */
    public static final int VENDOR_ID = 1155;
    public static final int PRODUCT_ID = 22320;
    /** Frames (one sample of each microphone) the driver hands on each time it processes: 16 ms. */
    private static final int FRAMES_PER_PROCESS = 256;
    private static final int SAMPLE_RATE = 16000;
    private static final String SERIAL = "ZERO0001";
    private static final Map<String, StandInZero> PLUGGED = new ConcurrentHashMap<>();

    private final UsbDevice device;
    private byte[] left = new byte[0];
    private byte[] right = new byte[0];
    private int heardAt;
    private volatile boolean open;
    private long startNanos;
    private long sentFrames;

    /** A Zero on the phone's USB bus 1 at address 2. */
    public StandInZero() {
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, PRODUCT_ID, 0, 0, 0, null, "Zero",
                "1.0", new UsbConfiguration[0], SERIAL, false, true, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return SERIAL;
                    }
                });
    }

    /** Into the phone: Android lists it, without the app's permission to use it until the app asks. */
    public void plugIn() {
        PLUGGED.put(device.getDeviceName(), this);
        shadowOf(usbManager()).addOrUpdateUsbDevice(device, false);
        ActivityThread.currentApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** Out of the phone: the driver's processing fails from then on, as with a device gone. */
    public void unplug() {
        PLUGGED.remove(device.getDeviceName());
        shadowOf(usbManager()).removeUsbDevice(device);
        ActivityThread.currentApplication().sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** What the left (other party's) or else the right (user's) microphone hears from now on (16 kHz 16-bit mono PCM), then quiet. */
    public synchronized void hear(byte[] pcm, boolean left) {
        this.left = left ? pcm.clone() : new byte[0];
        this.right = left ? new byte[0] : pcm.clone();
        heardAt = 0;
    }

    /** Whether the app's driver has it open (from its open until its exit). */
    public boolean isOpen() {
        return open;
    }

    /** The plugged-in Zero that Android lists under this device path, if any. */
    public static StandInZero at(String path) {
        StandInZero zero = PLUGGED.get(path);
        return zero != null && usbManager().getDeviceList().containsKey(path) ? zero : null;
    }

    public void open() {
        open = true;
        startNanos = System.nanoTime();
        sentFrames = 0;
    }

    public void close() {
        open = false;
    }

    /**
     * The next 16 ms of stereo frames, once they are due; null once unplugged. An interrupted wait
     * gives no frames and keeps the interrupt for the caller.
     */
    public byte[] nextFrames() {
        if (!PLUGGED.containsKey(device.getDeviceName())) {
            return null;
        }
        long wait = startNanos + (sentFrames + FRAMES_PER_PROCESS) * 1_000_000_000L / SAMPLE_RATE - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new byte[0];
            }
        }
        sentFrames += FRAMES_PER_PROCESS;
        byte[] frames = new byte[FRAMES_PER_PROCESS * 4];
        synchronized (this) {
            for (int i = 0; i < FRAMES_PER_PROCESS; i++, heardAt += 2) {
                if (heardAt + 1 < left.length) {
                    frames[4 * i] = left[heardAt];
                    frames[4 * i + 1] = left[heardAt + 1];
                }
                if (heardAt + 1 < right.length) {
                    frames[4 * i + 2] = right[heardAt];
                    frames[4 * i + 3] = right[heardAt + 1];
                }
            }
        }
        return frames;
    }

    private static UsbManager usbManager() {
        return ActivityThread.currentApplication().getSystemService(UsbManager.class);
    }
}
