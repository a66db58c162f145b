/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum ErrorMonitorType; the SDK's body is in the tree. */
package com.ft.sdk;

public enum ErrorMonitorType {
    ALL(0xFFFFFFFF);

    private final int value;

    ErrorMonitorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
