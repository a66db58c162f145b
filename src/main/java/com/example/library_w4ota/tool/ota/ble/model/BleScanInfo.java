/*
 * Holds one Bluetooth scan result (the raw scan bytes, the signal strength and a flag for whether
 * connecting is allowed) and makes it Parcelable. writeToParcel writes the byte array, then the
 * int, then the flag as one byte, so any reader must take the fields back in that same order.
 */
package com.example.library_w4ota.tool.ota.ble.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedParcelCreator;

import util.ByteUtil;

/**
 * 蓝牙扫描信息
 */
public class BleScanInfo implements Parcelable {

    public byte[] rawData;
    public int rssi;

    public BleScanInfo() {
        // The no-argument constructor allows connecting by default, while the int constructor
        // leaves enableConnect at Java's default of false.
        enableConnect = true;
    }

    public boolean enableConnect;

    @Override
    public final String toString() {
        return "BleScanMessage{" + "rawData=" + ByteUtil.format(rawData) + ", rssi=" + rssi + ", isEnableConnect=" + enableConnect + '}';
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.rawData);
        dest.writeInt(this.rssi);
        // The boolean travels as a single byte: 1 for true and 0 for false.
        dest.writeByte((byte) (this.enableConnect ? 1 : 0));
    }

    public static final Creator<BleScanInfo> CREATOR = new IndexedParcelCreator(2);

    public BleScanInfo(int i) {
    }
}
