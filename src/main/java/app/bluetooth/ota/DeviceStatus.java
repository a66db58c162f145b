/*
 * Mutable snapshot of a device's authentication flag, forced-upgrade flag, target info and MD5,
 * carried as plain data with a logging toString.
 */
package app.bluetooth.ota;

import device.TargetInfo;

/**
 * 设备当前的一些状态
 */
public final class DeviceStatus {

    public boolean isAuthDevice; //是否是认证设备
    public boolean isMandatoryUpgrade; // 是否强制升级
    public TargetInfo targetInfo; // 目标设备信息
    public String devMd5; // 设备的MD5值

    @Override
    public String toString() {
        // status and isEnterLowPowerMode have no backing fields and always print as 0 and false.
        return "DeviceStatus{" +
                "status=" + 0 +
                ", isAuthDevice=" + isAuthDevice +
                ", isEnterLowPowerMode=" + false +
                ", isMandatoryUpgrade=" + isMandatoryUpgrade +
                ", mTargetInfo=" + targetInfo +
                ", mDevMD5='" + devMd5 + '\'' +
                '}';
    }
}
