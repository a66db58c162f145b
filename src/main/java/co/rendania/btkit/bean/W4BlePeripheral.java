/*
 * Adds fields reported by this device type: earbud electric, a phone-name check value, TWS role,
 * work mode and a common tag. isNameOfPhoneSame turns a candidate phone name into an XOR byte and
 * a sum byte over its UTF-8 bytes, then compares their decimal concatenation with the nameOfPhone
 * value the device reported. updateMembers copies these fields from a newer W4 scan on top of the
 * inherited refresh.
 */
package co.rendania.btkit.bean;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import app.ble3.BleController;
import app.ble3.BleLog;

public class W4BlePeripheral extends WSeriesBlePeripheral {
    public static final String TAG = "W4BlePeripheral";
    public int electricOfEarbud;
    public String nameOfPhone;
    public boolean isBtConnected;
    public String snCode;

    public enum TwsRole{
        None(0),
        Host(1),
        Slave(2);
        private final int value;
        /**
         * Maps a raw number to its role and returns None for any unmatched value instead of
         * throwing. This int overload sits beside the String valueOf that Java generates for every
         * enum.
         */
        public static TwsRole valueOf(int value){
            for (TwsRole item : TwsRole.values()) {
                if(item.getValue() == value)
                    return item;
            }
            return None;
        }

        private TwsRole(int value){
            this.value = value;
        }

        public int getValue(){
            return this.value;
        }
    }

    /**
     * Inside this class the simple name Role now means this nested enum, hiding
     * RawBlePeripheral.Role; the inherited role field keeps the base type.
     */
    public enum Role {
        Left,
        Right
    }

    public TwsRole twsRole;

    public int commonTag;

    public enum WorkMode {
        simul(0x05),
        speak(0x06),
        music(0x01),
        call(0x02),
        none(0x04),
        other(0x00),
        ;

        private final int value;
        /**
         * Unmatched codes fall back to other, which is also the constant for 0x00, so after
         * mapping an unknown code looks the same as 0.
         */
        public static WorkMode valueOf(int value){
            for (WorkMode item : WorkMode.values()) {
                if(item.value == value)
                    return item;
            }
            return other;
        }

        private WorkMode(int value){
            this.value = value;
        }
    }

    public WorkMode workMode;

    public W4BlePeripheral(RawData rawData) {
        super(rawData);
    }


    public boolean isNameOfPhoneSame(String targetName) {

        // A null targetName throws NullPointerException here.
        byte[] bytes = targetName.getBytes(StandardCharsets.UTF_8);
        int checkValueXOR = 0x00;
        int checkValueSUM = 0x00;
        for (byte b : bytes) {
            // Masking with 0xFF makes negative Java bytes count as 0..255, and the running masks
            // keep both checks within a single byte.
            var intBytes = b & 0xFF;
            checkValueXOR ^= intBytes;
            checkValueSUM += intBytes;
            checkValueXOR &= 0xFF;
            checkValueSUM &= 0xFF;
        }

        // The two decimals are joined with no separator. Example: the name "AB" has bytes 65 and
        // 66, giving XOR 3 and SUM 131, so checkValue is "3131".
        String checkValue = String.valueOf(checkValueXOR) + checkValueSUM;

        BleLog.logInfo(TAG, "手机名称: " + BleController.INSTANCE.toHexString(bytes, "-") + " 异或和校验和: " + checkValue + " nameOfPhone: " + nameOfPhone);
        // Returns false when nameOfPhone is null, because equals on a non-null string returns
        // false for null.
        return checkValue.equals(nameOfPhone);
    }

    @Override
    public void updateMembers(RawBlePeripheral blePeripheral) {
        super.updateMembers(blePeripheral);

        // Only a W4 source contributes these fields. snCode is not copied, so it keeps its stored
        // value.
        if(blePeripheral instanceof W4BlePeripheral) {
            var w4Peripheral = (W4BlePeripheral)blePeripheral;

            //保留原始对象，仅替换可能变动的参数
            this.electricOfEarbud = w4Peripheral.electricOfEarbud;
            this.nameOfPhone = w4Peripheral.nameOfPhone;
            this.isBtConnected = w4Peripheral.isBtConnected;
            this.twsRole = w4Peripheral.twsRole;
            this.commonTag = w4Peripheral.commonTag;
            this.workMode = w4Peripheral.workMode;
        }
    }

    @NonNull
    @Override
    public String toString() {
        // firmwareVersion, electric, volume and mac are the single values declared in
        // WSeriesBlePeripheral; snCode is printed without quotes.
        return "W4BlePeripheral{" +
                "electricOfEarbud=" + electricOfEarbud +
                ", nameOfPhone='" + nameOfPhone + '\'' +
                ", isBtConnected=" + isBtConnected +
                ", twsRole=" + twsRole +
                ", commonTag=" + commonTag +
                ", workMode=" + workMode +
                ", snCode=" + snCode +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", electric=" + electric +
                ", volume=" + volume +
                ", mac='" + mac + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rssi='" + rssi + '\'' +
                ", discoverTimestamp=" + discoverTimestamp +
                ", needUpgrade=" + needUpgrade +
                ", productType=" + productType +
                ", state=" + state +
                '}';
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
