package devices;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.util.HashMap;

/**
 * A classic Bluetooth device as the pairing and connection callbacks hand it on: its name,
 * address, class and whether the phone is bonded with it.
 */
public class BtDeviceInfo {
    public final BluetoothDevice bluetoothDevice;

    public BtDeviceInfo(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    @SuppressLint("MissingPermission")
    public HashMap<String, Object> toMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", bluetoothDevice.getName());
        map.put("address", bluetoothDevice.getAddress());
        map.put("id", bluetoothDevice.getAddress());
        map.put("bonded", bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED);
        BluetoothClass deviceClass = bluetoothDevice.getBluetoothClass();
        if (deviceClass != null) {
            map.put("deviceClass", deviceClass.getDeviceClass());
        }
        return map;
    }
}
