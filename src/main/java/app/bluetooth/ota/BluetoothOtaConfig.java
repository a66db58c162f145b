/*
 * Mutable holder for Bluetooth OTA settings: whether an authenticated device is used, the timeout
 * in milliseconds and the firmware file path.
 */
package app.bluetooth.ota;

/**
 * 蓝牙OTA配置信息类
 */
public final class BluetoothOtaConfig {

    /**
     * 是否使用认证的设备
     */
    public boolean isUseAuthDevice;

    /**
     * 超时设置
     */
    public int timeoutMs = 3 * 1000;

    /**
     * 固件升级文件路径
     */
    public String firmwarePath;

    @Override
    public String toString() {
        // Only isUseAuthDevice, timeoutMs and firmwarePath come from fields. Every other entry
        // prints as a constant whatever the state, and an untouched timeoutMs prints as 3000.
        return "BluetoothOTAConfigure{" +
                "priority=" + 0 +
                ", isUseReconnect=" + false +
                ", isUseAuthDevice=" + isUseAuthDevice +
                ", bleIntervalMs=" + 500 +
                ", timeoutMs=" + timeoutMs +
                ", isUseJLServer=" + false +
                ", firmwareFilePath='" + firmwarePath + '\'' +
                ", scanFilterData='" + null + '\'' +
                ", mtu=" + 20 +
                ", isNeedChangeMtu=" + false +
                ", bleScanMode=" + 0 +
                ", firmwareFileData= " + 0 +
                ", snGenerator=" + null +
                ", isPriorityCallbackOtaFinish=" + false +
                '}';
    }
}
