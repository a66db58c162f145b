/*
 * Stand-in for JieLi's OTA SDK (com.jieli.jl_bt_ota), which no registry here serves: the called
 * members only, written from the app's use of them. As in the SDK, the app's subclass supplies the
 * Bluetooth link (connect, disconnect, send, and the on... reports of what the link brings) and
 * this class drives the upgrade over it: the firmware image goes to the earbud in numbered chunks,
 * each one answered, then a CRC-32 check of the whole image.
 *
 * Frames (first byte the step, numbers little-endian): 01 size(4) starts the upgrade; 02 offset(4)
 * bytes carries a chunk; 03 crc(4) finishes. The earbud answers each with the step | 0x80, the
 * chunk answer echoing the offset, and a last status byte, 0 for yes.
 */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.CRC32;

import com.jieli.jl_bt_ota.constant.ErrorCode;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

public abstract class BluetoothOTAManager {
    private static final int START = 0x01;
    private static final int CHUNK = 0x02;
    private static final int FINISH = 0x03;

    protected final Context context;
    private final BluetoothOTAConfigure option = new BluetoothOTAConfigure();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IUpgradeCallback callback;
    private boolean ota;
    private byte[] image;
    private int offset;
    private int sending;
    private int mtu = 23;
    private final Runnable timeout = () -> fail(ErrorCode.ERR_TIMEOUT, "the earbud did not answer");

    public BluetoothOTAManager(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice getConnectedDevice();

    public abstract BluetoothGatt getConnectedBluetoothGatt();

    public abstract void connectBluetoothDevice(BluetoothDevice device);

    public abstract void disconnectBluetoothDevice(BluetoothDevice device);

    public abstract boolean sendDataToDevice(BluetoothDevice device, byte[] data);

    public BluetoothOTAConfigure getBluetoothOption() {
        return option;
    }

    public boolean isOTA() {
        return ota;
    }

    /** Sends the image that getBluetoothOption() names to the connected earbud. */
    public void startOTA(IUpgradeCallback callback) {
        if (ota) {
            callback.onError(new BaseError(ErrorCode.ERR_OTA_IN_PROGRESS, "an upgrade is running"));
            return;
        }
        if (getConnectedDevice() == null) {
            callback.onError(new BaseError(ErrorCode.ERR_DEVICE_NOT_CONNECTED, "no earbud connected"));
            return;
        }
        try {
            image = Files.readAllBytes(new File(option.getFilePath()).toPath());
        } catch (IOException | RuntimeException e) {
            callback.onError(new BaseError(ErrorCode.ERR_FIRMWARE_FILE, "cannot read " + option.getFilePath()));
            return;
        }
        this.callback = callback;
        ota = true;
        offset = 0;
        callback.onStartOTA();
        send(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) START).putInt(image.length).array());
    }

    public void cancelOTA() {
        if (ota) {
            ota = false;
            handler.removeCallbacks(timeout);
            callback.onCancelOTA();
        }
    }

    public void release() {
        handler.removeCallbacks(timeout);
        ota = false;
    }

    /** The subclass reports the link: BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED. */
    public void onBtDeviceConnection(BluetoothDevice device, int status) {
        if (status == BluetoothProfile.STATE_DISCONNECTED) {
            fail(ErrorCode.ERR_DEVICE_DISCONNECTED, "the link dropped during the upgrade");
        }
    }

    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            this.mtu = mtu;
        }
    }

    /** The subclass hands on each frame the earbud sends. */
    public void onReceiveDeviceData(BluetoothDevice device, byte[] data) {
        if (!ota || data == null || data.length < 2) {
            return;
        }
        handler.removeCallbacks(timeout);
        int status = data[data.length - 1];
        if (status != 0) {
            fail((data[0] & 0x7F) == FINISH ? ErrorCode.ERR_CHECK_FAILED : ErrorCode.ERR_REFUSED, "the earbud refused step " + data[0]);
            return;
        }
        switch (data[0] & 0x7F) {
            case CHUNK:
                offset += sending;
                callback.onProgress(0, offset * 100f / image.length);
                // fall through: the next chunk, or the check once all are sent
            case START:
                if (offset < image.length) {
                    sendChunk();
                } else {
                    CRC32 crc = new CRC32();
                    crc.update(image);
                    send(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN).put((byte) FINISH).putInt((int) crc.getValue()).array());
                }
                break;
            case FINISH:
                ota = false;
                callback.onStopOTA();
                break;
            default:
                break;
        }
    }

    private void sendChunk() {
        sending = Math.min(mtu - 3 - 5, image.length - offset);
        ByteBuffer frame = ByteBuffer.allocate(5 + sending).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) CHUNK).putInt(offset).put(Arrays.copyOfRange(image, offset, offset + sending));
        send(frame.array());
    }

    private void send(byte[] frame) {
        handler.postDelayed(timeout, option.getTimeoutMs());
        if (!sendDataToDevice(getConnectedDevice(), frame)) {
            fail(ErrorCode.ERR_SEND_FAILED, "the frame was not sent");
        }
    }

    private void fail(int code, String message) {
        if (ota) {
            ota = false;
            handler.removeCallbacks(timeout);
            callback.onError(new BaseError(code, message));
        }
    }
}
