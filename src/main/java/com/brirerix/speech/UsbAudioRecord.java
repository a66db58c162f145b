/*
 * Captures interleaved stereo 16-bit PCM from the first USB device in the system list, through the
 * native libraries usb100 and uac. startRecording registers a broadcast receiver, then either
 * opens the device at once or asks for permission; a granted-permission broadcast also ends in
 * openDevice. openDevice passes the connection's file descriptor and bus location to native open,
 * then starts a thread that calls native process until it is interrupted or fails. That thread's
 * exit path shuts down the native side, unregisters the receiver and closes the connection. The
 * buffers, their indices and the listener are static, so every instance shares them, and receive
 * splits incoming frames into stereo, left and right blocks for the listener.
 */
package com.brirerix.speech;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Build;

import co.rendania.speech.utils.AiSpeechLogUtil;

import java.util.HashMap;
import java.util.Iterator;

public class UsbAudioRecord {
    private final static String TAG = "UsbAudioRecorder";
    private final static String ACTION_USB_DEVICE_PERMISSION = "com.brirerix.uac.action.USB_PERMISSION";
    private static boolean mLibraryLoaded = false;

    private final static int DEFAULT_BUFFER_SIZE = 2048;
    /**
     * Static, so a constructor given a size replaces it for every instance, while a size at or
     * below the default leaves the last value in place rather than restoring 2048.
     */
    private static int mBufferSizeInBytes = DEFAULT_BUFFER_SIZE;
    private static byte[] mStereoBuffer;
    private static byte[] mLeftBuffer;
    private static byte[] mRightBuffer;
    /**
     * These three keep checkPacketLoss state from one call to the next: the last sample seen and
     * the context text being built for the log.
     */
    private static short value = 0;
    private static short prevalue = 0;
    private static String print = "";

    /**
     * The three write positions always advance together and are reset together, so each flush
     * starts every buffer at zero.
     */
    private static int mStereoBufferIndex;
    private static int mLeftBufferIndex;
    private static int mRightBufferIndex;
    private static long receive_count = 0;

    /**
     * Set to null by release; receive reads it once per call and drops the whole call's data while
     * it is null.
     */
    private static RecordListener mRecordListener;
    private Context mContext;
    private UsbManager mUsbManager;
    private PendingIntent mPendingIntent;
    private UsbDeviceConnection mUsbDeviceConnection = null;
    private Thread mPorcessThread;
    /**
     * Becomes true only after native open returns 0, and is cleared by release or when the
     * processing thread ends.
     */
    private boolean mWorking = false;
    private boolean mRegistered = false;

    static {
        System.loadLibrary("usb100");
        System.loadLibrary("uac");
        mLibraryLoaded = true;
    }

    public UsbAudioRecord(Context context) {
        mContext = context;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_DEVICE_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        } else {
            // Before Android 12 this constructor passes no flags, while the other constructor
            // passes FLAG_ONE_SHOT.
            mPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_DEVICE_PERMISSION), 0);
        }
    }

    public UsbAudioRecord(Context context, int bufferSize) {
        mContext = context;
        mUsbManager = (UsbManager) mContext.getSystemService(Context.USB_SERVICE);
        // Android 12 (S) and later require a PendingIntent to declare its mutability: mutable, as
        // the system fills the device and the grant in, so explicit (this app's own) for Android 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_DEVICE_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_MUTABLE);
        } else {
            mPendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_DEVICE_PERMISSION), PendingIntent.FLAG_ONE_SHOT);
        }

        // Buffer size is kept a multiple of 64 bytes
        if (bufferSize > DEFAULT_BUFFER_SIZE) {
            // Rounds down to a multiple of 64, so the stereo size divides evenly into 4-byte
            // frames; for example 5000 becomes 78 * 64 = 4992.
            mBufferSizeInBytes = bufferSize / 64 * 64;
        }
    }

    private native int open(int vid, int pid, int busnum, int devaddr, int fd, String path);

    private native int process();

    private native void exit();

    private boolean openDevice(final UsbDevice device) {
        mStereoBufferIndex = 0;
        // The buffers are reallocated before native open, so receive always writes into arrays
        // sized from the current mBufferSizeInBytes; left and right each take half.
        mStereoBuffer = new byte[mBufferSizeInBytes];
        mLeftBufferIndex = 0;
        mLeftBuffer = new byte[mBufferSizeInBytes / 2];
        mRightBufferIndex = 0;
        mRightBuffer = new byte[mBufferSizeInBytes / 2];
        mUsbDeviceConnection = mUsbManager.openDevice(device);
        int fd = mUsbDeviceConnection.getFileDescriptor();
        // Android USB device names are paths that end in bus and address, so
        // "/dev/bus/usb/001/005" gives busnum 1 and devaddr 5.
        String[] strings = device.getDeviceName().split("/");
        int busnum = Integer.parseInt(strings[strings.length - 2]);
        int devaddr = Integer.parseInt(strings[strings.length - 1]);

        AiSpeechLogUtil.e(TAG, "USB类型: " + device.toString());
        int status = open(device.getVendorId(), device.getProductId(), busnum, devaddr, fd, device.getDeviceName());
        if (status == 0) {
            mWorking = true;
            mPorcessThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    int status;
                    AiSpeechLogUtil.e(TAG, "usb start record: " + mWorking);
                    // The loop stops either when release interrupts the thread or when process
                    // returns any nonzero status.
                    while (!Thread.interrupted()) {
                        status = process();
                        if (status != 0) {
                            AiSpeechLogUtil.e(TAG, "uac handle event err " + status);
                            break;
                        }
                    }
                    mWorking = false;
                    // Native exit runs before the connection is closed, so the native side shuts
                    // down while its file descriptor is still valid.
                    exit();
                    unregister();
                    if (mUsbDeviceConnection != null) {
                        mUsbDeviceConnection.close();
                        mUsbDeviceConnection = null;
                    }
                    AiSpeechLogUtil.e(TAG, "handle event thread exit.");
                }
            });
            mPorcessThread.start();
            if (mRecordListener != null) {
                // Success is reported through onError with code 0. The other codes are -1 (already
                // recording), -2 (open failed), -3 (no device) and -4 (permission denied).
                mRecordListener.onError(0, "Open usb device success!");
            }
            return true;
        } else {
            if (mRecordListener != null) {
                mRecordListener.onError(-2, "Open usb device error!");
            }
            return false;
        }
    }

    /**
     * Treats each byte pair as a 16-bit counter (high byte shifted by 8, plus low byte) that
     * should rise by 1, with 64 followed by 1 as the allowed wrap. A jump such as 5 to 7 logs the
     * bytes within 10 positions of the sample, with the sample's own pair in brackets.
     */
    private static void checkPacketLoss(byte[] data) {
        for (int i = 0; i < data.length / 2; i++) {
            value = (short) ((data[i * 2 + 1] << 8) + data[i * 2]);
            String dataPrint = "";
            if (value - prevalue != 1 && !(value == 1 && prevalue == 64)) {
                for (int j = Math.max(i * 2 - 10, 0); j < Math.min(data.length, i * 2 + 10); j++) {
                    if (j / 2 == i) {
                        if (j % 2 == 0) {
                            print += " [" + data[j];
                        } else {
                            print += " " + data[j] + "]";
                        }
                    } else {
                        print += " " + data[j];
                    }
                }
                AiSpeechLogUtil.e(TAG, "checkPacketLoss: receive_count: " + receive_count + " | " + prevalue + " -> " + value + " --> 此处丢失 " + print);
                print = "";
            }
            prevalue = value;
            if (receive_count == 64) {
                // Fires once, when the running count reaches 64, and dumps at most the first 138
                // bytes of that chunk.
                for (int j = 0; j < Math.min(data.length, 46 * 3); j++) {
                    dataPrint += " " + data[j];
                }
                AiSpeechLogUtil.e(TAG, "checkPacketLoss: " + dataPrint);
            }
            receive_count++;
        }
    }

    private static void receive(byte[] data) {
        RecordListener listener = mRecordListener;
        if (listener != null) {
            // lr lr lr lr
            for (int i = 0; i < data.length / 4; ++i) {
                mLeftBuffer[mLeftBufferIndex++] = data[i * 4];
                mLeftBuffer[mLeftBufferIndex++] = data[i * 4 + 1];
                mRightBuffer[mRightBufferIndex++] = data[i * 4 + 2];
                mRightBuffer[mRightBufferIndex++] = data[i * 4 + 3];

                mStereoBuffer[mStereoBufferIndex++] = data[i * 4];
                mStereoBuffer[mStereoBufferIndex++] = data[i * 4 + 1];
                mStereoBuffer[mStereoBufferIndex++] = data[i * 4 + 2];
                mStereoBuffer[mStereoBufferIndex++] = data[i * 4 + 3];

                // Since the stereo size is a multiple of 4, this index lands exactly on the size,
                // and at that moment left and right are exactly full. The same arrays are then
                // overwritten by later frames, so a listener must copy them before returning if it
                // keeps the data.
                if (mStereoBufferIndex == mBufferSizeInBytes) {
                    mLeftBufferIndex = 0;
                    mRightBufferIndex = 0;
                    mStereoBufferIndex = 0;
                    listener.onRecord(mStereoBuffer, mLeftBuffer, mRightBuffer);
                }
            }
        }
    }

    private synchronized void register() {
        IntentFilter usbPermissionFilter = new IntentFilter();
        usbPermissionFilter.addAction(ACTION_USB_DEVICE_PERMISSION);
        usbPermissionFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // Registered on every startRecording call; mRegistered makes the later unregister happen
        // once, whether it comes from release or from the thread's exit.
        mContext.registerReceiver(mUsbBroadcastReceiver, usbPermissionFilter, Context.RECEIVER_NOT_EXPORTED);
        mRegistered = true;
    }

    private synchronized void unregister() {
        if (mRegistered) {
            mContext.unregisterReceiver(mUsbBroadcastReceiver);
            mRegistered = false;
        }
    }

    public void release() {
        if (mWorking) {
            // While recording, cleanup is left to the processing thread, which unregisters the
            // receiver and closes the connection once it sees the interrupt.
            mPorcessThread.interrupt();
            mWorking = false;
            if (mRecordListener != null) {
                mRecordListener.onRelease();
            }
            mRecordListener = null;
        } else {
            // Nothing is running yet, e.g. a permission request may still be pending.
            unregister();
            mRecordListener = null;
        }
        // Resets the packet-check sample counter, so its one-time dump can fire again on the next
        // session.
        receive_count = 0;
    }

    public void startRecording(RecordListener listener) {
        if (mWorking) {
            if (mRecordListener != null) {
                mRecordListener.onError(-1, "It's already recorded, please stop recording first!");
            }
            return;
        }
        register();
        mRecordListener = listener;

        // Only the first attached device is used
        UsbDevice device = null;
        // getDeviceList returns a HashMap, whose iteration order is not specified, so with several
        // devices attached the chosen one is not fixed.
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<String> iterator = deviceList.keySet().iterator();
        if (iterator.hasNext()) {
            device = deviceList.get(iterator.next());
        }
        if (device != null) {
            if (mUsbManager.hasPermission(device)) {
                AiSpeechLogUtil.e(TAG, "已有权限, 直接打开设备");
                openDevice(device);
            } else {
                AiSpeechLogUtil.e(TAG, "没有权限, 申请打开设备");
                // The grant or refusal comes back asynchronously as the permission broadcast to
                // mUsbBroadcastReceiver, which then calls openDevice.
                mUsbManager.requestPermission(device, mPendingIntent);
            }
        } else {
            if (mRecordListener != null) {
                mRecordListener.onError(-3, "No usb audio device was found!");
            }
        }
    }

    private BroadcastReceiver mUsbBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_DEVICE_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A missing extra counts as a refusal.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null) {
                            if (mRecordListener != null) {
                                mRecordListener.onError(0, "USB device request permission is successful!");
                            }
                            openDevice(device);
                        }
                    } else {
                        AiSpeechLogUtil.e(TAG, "USB 设备请求权限失败！");
                        if (mRecordListener != null) {
                            mRecordListener.onError(-4, "USB device request permission failed!");
                        }
                    }
                }
            }
            // Runs for every action that reaches the receiver, but only detach acts, and it
            // releases recording no matter which USB device was detached.
            switch (action) {
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    if (mRecordListener != null) {
                        mRecordListener.onError(0, "USB device detached!");
                    }
                    release();
                    break;
            }
        }
    };

    /**
     * Receives data and status from the recorder; onError also carries informational messages with
     * code 0, and onRecord gets shared arrays that are reused for the next block.
     */
    public interface RecordListener {
        void onRecord(byte[] stereoData, byte[] leftData, byte[] rightData);

        void onRelease();

        void onError(int code, String error);
    }
}
