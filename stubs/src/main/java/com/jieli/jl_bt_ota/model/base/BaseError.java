/*
 * Stand-in for JieLi's OTA SDK (com.jieli.jl_bt_ota, not served here): see impl.BluetoothOTAManager.
 */
package com.jieli.jl_bt_ota.model.base;

public class BaseError {
    private final int code;
    private final String message;

    public BaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** One of constant.ErrorCode. */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BaseError{code=" + code + ", message='" + message + "'}";
    }
}
