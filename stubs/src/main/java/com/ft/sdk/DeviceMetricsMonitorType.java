/* Stand-in for the ft-sdk (its RUM and log SDK, not served) enum DeviceMetricsMonitorType; the SDK's body is in the tree. */
package com.ft.sdk;

public enum DeviceMetricsMonitorType {
    ALL(0xFFFFFFFF), BATTERY(1), MEMORY(1 << 1), CPU(1 << 2), FPS(1 << 3);

    private final int value;

    DeviceMetricsMonitorType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
