/*
 * Extends the W-series peripheral with an OEM string, a serial number, an stVersion that stays -1
 * until set, and an upgrade flag for it. toString prints only these fields plus needResetIndex.
 * updateMembers is inherited, so a refresh copies none of them.
 */
package co.rendania.btkit.bean;

import androidx.annotation.NonNull;

public class WT2BlePeripheral extends WSeriesBlePeripheral {
    /**
     * Hides the static field of the same name in WSeriesBlePeripheral, so code reading it through
     * that class sees a separate value.
     */
    public static int PcaketNumberPerSend = 2;
    public static final String TAG = "WT2BlePeripheral";
    public String oem;
    public String serialNumber;
    public int stVersion = -1;
    public boolean needUpgradeST;
    public int type;

    public WT2BlePeripheral(RawData rawData) {
        super(rawData);
    }

    @NonNull
    @Override
    public String toString() {
        return "WT2BlePeripheral{" +
                "oem='" + oem + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", stVersion=" + stVersion +
                ", needUpgradeST=" + needUpgradeST +
                ", type=" + type +
                ", needResetIndex=" + needResetIndex +
                '}';
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
