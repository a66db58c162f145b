/*
 * Represents one discovered BLE device. The constructor copies id, name and rssi out of the raw
 * scan record and asks BleController for the product type; other code then moves the state field
 * through PeripheralState. The connection checks depend on the first advertised service UUID: a
 * factory-firmware device counts as connected at DIDCONNECT, and any other device only at DIDINIT.
 * updateMembers lets a newer scan result refresh a stored instance without replacing it.
 */
package co.rendania.btkit.bean;

import androidx.annotation.NonNull;

import co.rendania.btkit.BleCmdContant$ProductType;
import co.rendania.btkit.BleCmdContant$ScanUUIDFilter;

import app.ble3.BleController;

import java.io.Serializable;
import java.util.Arrays;

public class RawBlePeripheral implements Serializable {
    public RawData rawData;
    /** 用于比较两个对象是否相同 */
    public String id = "";
    public String name = "";
    public String rssi = "";
    public long discoverTimestamp;
    public boolean needUpgrade;
    public BleCmdContant$ProductType productType;

    public PeripheralState state = PeripheralState.NONE;

    public enum PeripheralState {
        //nothing
        NONE("NONE"),
        //将要连接
        WILLCONNECT("WILLCONNECT"),
        //已经连接
        DIDCONNECT("DIDCONNECT"),
        //业务初始化完毕, 调用connnect 之后, 需要自行代码处理
        DIDINIT("DIDINIT"),
        //将要断开
        WILLDISCONNECT("WILLDISCONNECT"),
        //已经断开
        DISCONNECT("DISCONNECT"),
        ;

        /**
         * toString returns this stored text, which here always matches the constant's own name.
         */
        private final String mName;

        PeripheralState(String name) {
            mName = name;
        }

        @NonNull
        @Override
        public String toString() {
            return mName;
        }
    }

    public enum Role {
        Left,
        Right
    }

    /**
     * rawData must be non-null. Its id becomes the key returned by getKey, and needUpgrade always
     * starts false.
     */
    public RawBlePeripheral(RawData rawData) {
        this.rawData = rawData;
        this.id = rawData.id;
        this.name = rawData.name;
        this.rssi = rawData.rssi;
        this.needUpgrade = false;
        this.productType = BleController.INSTANCE.detectProductType(rawData);
    }

    /**
     * RawData, Advertising and ManufacturerData are inner (non-static) classes, so creating one
     * needs an enclosing RawBlePeripheral instance.
     */
    public class RawData implements Serializable {
        public String id = "";
        public String name = "";
        public String rssi = "";
        public Advertising advertising;
    }

    public class Advertising implements Serializable {
        boolean isConnectable = false;
        public String localName;
        public int rssi = 0;
        int kCBAdvDataRxPrimaryPHY = 0;
        int kCBAdvDataRxSecondaryPHY = 0;
        public String[] serviceUUIDs;
        String kCBAdvDataTimestamp = "674295120.859333";
        public ManufacturerData manufacturerData;
    }

    public class ManufacturerData implements  Serializable{
        String CDVType = "ArrayBuffer";
        String data = "///oDUk1KKMEHxA6ZAMArgBXVFgtTCAgIAAG";
        public byte[] bytes;
    }

    public String getKey() {
        return id;
    }

    /**
     * 是否是新打包的固件
     */
    public boolean isFacFirm() {
        // Throws if advertising or serviceUUIDs is null, or if the array is empty. Only element 0
        // is checked, and it is compared case-insensitively by lowercasing both sides against the
        // two factory UUIDs.
        String optUID = this.rawData.advertising.serviceUUIDs[0].toLowerCase();
        boolean matchFac = Arrays.asList(
                BleCmdContant$ScanUUIDFilter.WT2_Edge_Fac.getUuidString().toLowerCase(),
                BleCmdContant$ScanUUIDFilter.W3Pro_Fac.getUuidString().toLowerCase()
        ).contains(optUID);
        return matchFac;
    }

    /**
     * Example: a factory-firmware device in DIDCONNECT returns true, while any other device in
     * DIDCONNECT returns false until it reaches DIDINIT.
     */
    public boolean isConnected() {
        if (isFacFirm()) {
            return state == PeripheralState.DIDCONNECT;
        }
        return state == PeripheralState.DIDINIT;
    }

    public boolean isConnecting() {
        // A non-factory device in DIDCONNECT is connecting but not yet connected. A factory device
        // in DIDCONNECT returns true here and from isConnected.
        return state == PeripheralState.WILLCONNECT|| state == PeripheralState.DIDCONNECT;
    }

    public String getRssi() {
        return rssi;
    }

    public void startDfu(String dfuPath) {

    }

    @Override
    public String toString() {
        return "RawBlePeripheral{" +
                "rawData=" + rawData +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rssi='" + rssi + '\'' +
                ", discoverTimestamp=" + discoverTimestamp +
                ", needUpgrade=" + needUpgrade +
                ", state=" + state +
                '}';
    }

    /**
     * Copies only rssi and discoverTimestamp, so the stored object keeps its state, name, rawData
     * and product type. Subclasses call this first and then copy their own fields.
     */
    public void updateMembers(RawBlePeripheral blePeripheral) {
        //保留原始对象，仅替换可能变动的参数
        this.rssi = blePeripheral.rssi;
        this.discoverTimestamp = blePeripheral.discoverTimestamp;
    }
}
