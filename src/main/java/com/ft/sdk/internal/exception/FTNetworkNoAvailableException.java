/*
 * Checked exception with no message, raised when the network is unavailable.
 */
package com.ft.sdk.internal.exception;

/**
 * 网络不可用异常
 */
public class FTNetworkNoAvailableException extends Exception {
    public FTNetworkNoAvailableException() {
        super();
    }

}
