/*
 * Stand-in for JieLi's OTA SDK (com.jieli.jl_bt_ota, not served here): see impl.BluetoothOTAManager.
 */
package com.jieli.jl_bt_ota.constant;

public final class ErrorCode {
    public static final int ERR_OTA_IN_PROGRESS = 0x3001;
    public static final int ERR_DEVICE_NOT_CONNECTED = 0x3002;
    public static final int ERR_FIRMWARE_FILE = 0x3003;
    public static final int ERR_DEVICE_DISCONNECTED = 0x3004;
    public static final int ERR_TIMEOUT = 0x3005;
    public static final int ERR_REFUSED = 0x3006;
    public static final int ERR_CHECK_FAILED = 0x3007;
    public static final int ERR_SEND_FAILED = 0x3008;

    private ErrorCode() {
    }
}
