/*
 * Extends the base peripheral with MAC, firmware and electric values held in arrays, plus a host
 * role and pairing and light flags. All of them are public and are filled in by other code after
 * construction. toString prints the arrays element by element and includes state, but leaves out
 * isLightOn and the other base-class fields.
 */
package co.rendania.btkit.bean;

import java.util.Arrays;

public class M2BlePeripheral extends RawBlePeripheral {
    public static final String TAG = "M2BlePeripheral";
    public String[] mac;
    public byte[] macBytes;
    public String[] macSuffix4;
    public String[] firmwareVersion;
    public String hardwareVersion;
    public int[] electric;
    public Role host = Role.Left;
    public boolean isPaired = false;
    public boolean isLightOn = false;

    /**
     * All base fields are copied from rawData by the superclass constructor, so rawData must be
     * non-null.
     */
    public M2BlePeripheral(RawData rawData) {
        super(rawData);
    }

    @Override
    public String toString() {
        return "M2BlePeripheral{" +
                "mac=" + Arrays.toString(mac) +
                ", macBytes=" + Arrays.toString(macBytes) +
                ", macSuffix4=" + Arrays.toString(macSuffix4) +
                ", firmwareVersion=" + Arrays.toString(firmwareVersion) +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", electric=" + Arrays.toString(electric) +
                ", host=" + host +
                ", isPaired=" + isPaired +
                ", state=" + state +
                '}';
    }
}
