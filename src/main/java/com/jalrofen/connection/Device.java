/*
 * Parcelable holder for a Bluetooth device's name and address plus a connection state. Only the
 * name and address cross a Parcel, written and read in that order, so every instance rebuilt from
 * a Parcel starts as DISCONNECTED whatever state it had before.
 */
package com.jalrofen.connection;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.v_2;
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState;

public class Device implements Parcelable {

    public final String name;
    public final String bluetoothAddress;
    public final ConnectionState state;

    public Device(@NonNull final Parcel in)
    {
        // The reads must keep the order writeToParcel uses, name first and then address; swapping
        // either side swaps the two fields.
        String name = in.readString();
        String bluetoothAddress = in.readString();
        this.state  = ConnectionState.DISCONNECTED;
        // A null string read from the Parcel becomes an empty string, so neither field is ever
        // null.
        this.name             = name            == null ? "" : name;
        this.bluetoothAddress = bluetoothAddress == null ? "" : bluetoothAddress;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull final Parcel dest,
                              final int flags)
    {
        dest.writeString(this.name);
        dest.writeString(this.bluetoothAddress);
    }

    @Override
    @NonNull
    public final String toString()
    {
        return "Device{" +
                "name='" + this.name + '\'' +
                ", bluetoothAddress='" + this.bluetoothAddress + '\'' +
                ", state=" + this.state +
                '}';
    }

    public static final Creator<Device> CREATOR = new v_2(29);
}
