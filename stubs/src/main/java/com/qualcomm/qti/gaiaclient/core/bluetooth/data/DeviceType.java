/*
 * Stand-in for the Qualcomm GAIA client's DeviceType (not served): the one constant that the
 * tree's BluetoothDiscoveryReceiver names.
 */
package com.qualcomm.qti.gaiaclient.core.bluetooth.data;

public enum DeviceType {
    CONNECTED
}
