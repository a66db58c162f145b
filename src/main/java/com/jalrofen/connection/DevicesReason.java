package com.jalrofen.connection;

import androidx.annotation.StringRes;

public enum DevicesReason {

    /**
     * No Bluetooth available.
     */
    NO_BLUETOOTH,

    /**
     * Failure while discovering Bluetooth devices.
     */
    DISCOVERY_FAILED,

    /**
     * Location is not available.
     */
    NO_LOCATION,

    /**
     * Required permissions were not granted.
     */
    NO_PERMISSIONS,

    /**
     * Unknown or unspecified reason.
     */
    UNKNOWN;

    /**
     * Every constant returns -1, which is not a valid resource id; check it before any lookup.
     */
    @StringRes
    public int getMessageID()
    {
        return -1;
    }

    @StringRes
    public int getActionID()
    {
        return -1;
    }
}
