/*
 * Stand-in for JieLi's OTA SDK (com.jieli.jl_bt_ota, not served here): see impl.BluetoothOTAManager.
 */
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private String filePath;
    private int timeoutMs = 3000;

    /** The firmware image to send. */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /** How long the earbud may take to answer one step. */
    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
