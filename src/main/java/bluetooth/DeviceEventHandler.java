/*
 * Turns connection events into manager state changes and app notifications: kind 0 handles
 * disconnects, and any other kind handles data read from a device. A disconnect drops the address
 * from the manager's connections map, posts a disconnect event and tells the DeviceListener. A
 * read goes to the listener as text and is then Base64-decoded into a frame. A frame with a
 * recognised command id releases the manager's ack semaphore, triggers the matching callback or
 * event, and ends with a characteristic-update broadcast through the manager's context.
 */
package bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.util.Base64;

import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.SppEventBean;
import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException;

import com.rendania.module_home.ui.vm.DeviceStateCallback;
import com.rendania.module_home.ui.vm.M3ViewModel;

import app.log.Logger2;
import devices.BtDeviceInfo;
import events.EventDispatcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class DeviceEventHandler {

    /**
     * 0 selects the disconnect path, and every other value selects the read path.
     */
    public final int kind;
    public final BleConnectionManager manager;

    public DeviceEventHandler(BleConnectionManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    /**
     * For kind 0 the event must be an Exception, and for other kinds a String; any other type
     * fails the cast with a ClassCastException.
     */
    public final void dispatchEvent(BluetoothDevice device, Serializable event) {
        switch (kind) {
         case 0: {
            Exception exception = (Exception) event;
            BleConnectionManager manager = this.manager;
            Logger2.debug("k", "Disconnected from device " + device.getName() + " due to " + exception.getMessage());
            // Removing the address lets a later connect open a new connection to it instead of
            // resolving with the old one.
            manager.connections.remove(device.getAddress());
            EventDispatcher.getDefault().post(new SppEventBean(SppEventBean.SppEventName.SppDisconnect, device.getAddress()));
            DeviceListener listener = manager.deviceListener;
            if (listener != null) {
                listener.onDeviceDisconnect(new BtDeviceInfo(device), new BluetoothException(exception.getMessage()));
            }
            break;
         }
         default: {
            BleConnectionManager manager = this.manager;
            String address = device.getAddress();
            String message = (String) event;
            Logger2.debug("k", "Received translated data from the device: " + message);
            BtDeviceInfo info = new BtDeviceInfo(device);
            DeviceListener listener = manager.deviceListener;
            if (listener != null) {
                // The listener gets every message, including ones that later fail to decode or
                // carry an unknown command.
                listener.onDeviceRead(info, message);
            }
            byte[] value;
            try {
                // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException, and
                // the message is then only logged.
                value = Base64.decode(message, 0);
            } catch (IllegalArgumentException e) {
                Logger2.error("k", "Received undecodable data: " + message);
                break;
            }
            // At least six bytes are needed so that byte 5 and the length in bytes 2-3 can be
            // read.
            if (value.length < 6) {
                Logger2.error("k", "Received short data, value: " + Arrays.toString(value));
                break;
            }
            // Byte 5 holds the command id
            String command;
            switch (value[5]) {
             case 1:
                command = "ChangeRecordToLeft";
                break;
             case 2:
                command = "ChangeRecordToRight";
                break;
             case 3:
                command = "WorkInHfpMode";
                break;
             case 4:
                command = "WorkInTwsMode";
                break;
             case 5:
                command = "WorkInNoneMode";
                break;
             case 6:
                command = "Electric";
                break;
             case 7:
                command = "MacAddress";
                break;
             case 8:
                command = "FirmwareVersion";
                break;
             case 9:
                command = "SubSppDisconnect";
                break;
             case 16:
                command = "SubSppConnected";
                break;
             case 17:
                command = "LedR";
                break;
             default:
                command = null;
                break;
            }
            // Unknown ids stop here, before the semaphore release, so they never end a waiting
            // write early.
            if (command == null) {
                Logger2.error("k", "Received \u672a\u77e5\u6307\u4ee4, value: " + Arrays.toString(value));
                break;
            }
            // Payload starts at byte 6; bytes 2-3 hold its length
            int payloadLength = ((value[2] & 0xFF) << 8) | (value[3] & 0xFF);
            // The length is read big-endian and the end index is capped at the frame size. For
            // example, with bytes 2-3 equal to 0 and 3 in an 8-byte frame, the copy runs from 6 to
            // min(9, 8) = 8 and gives two bytes. The masked length is never negative, so the end
            // never falls below 6.
            byte[] payload = Arrays.copyOfRange(value, 6, Math.min(payloadLength + 6, value.length));
            Logger2.debug("k", "Received \u6307\u4ee4\u7c7b\u578b: " + command + " value: " + Arrays.toString(payload));
            // Wakes a write that is waiting for the device's reply
            synchronized (manager) {
                manager.ackSemaphore.release();
            }
            // Commands with no case here, such as MacAddress or FirmwareVersion, map to -1; they
            // only release the semaphore and send the broadcast.
            int action;
            switch (command) {
             case "SubSppConnected":
                action = 0;
                break;
             case "ChangeRecordToLeft":
                action = 1;
                break;
             case "LedR":
                action = 2;
                break;
             case "Electric":
                action = 3;
                break;
             case "ChangeRecordToRight":
                action = 4;
                break;
             case "SubSppDisconnect":
                action = 5;
                break;
             default:
                action = -1;
                break;
            }
            switch (action) {
             case 0:
                EventDispatcher.getDefault().post(new SppEventBean(SppEventBean.SppEventName.SubSppConnected, address));
                break;
             case 1: {
                RoleCallback roleListener = manager.roleListener;
                if (roleListener != null) {
                    roleListener.onRoleChanged(RawBlePeripheral.Role.Left);
                }
                break;
             }
             case 2: {
                BooleanCallback booleancallback = manager.ledListener;
                if (booleancallback != null && payload.length > 0) {
                    // A first payload byte of 0 reports true, and any other value reports false.
                    booleancallback.onResult(payload[0] == 0);
                }
                break;
             }
             case 3: {
                DeviceStateCallback vmState = manager.vmState;
                if (vmState != null && payload.length > 0) {
                    // Takes payload bytes 1 and 2; copyOfRange pads with zeros when the payload is
                    // shorter than three bytes.
                    byte[] level = Arrays.copyOfRange(payload, 1, 3);
                    M3ViewModel.handleElectricRead(vmState.device, level);
                }
                break;
             }
             case 4: {
                RoleCallback roleListener = manager.roleListener;
                if (roleListener != null) {
                    roleListener.onRoleChanged(RawBlePeripheral.Role.Right);
                }
                break;
             }
             case 5:
                EventDispatcher.getDefault().post(new SppEventBean(SppEventBean.SppEventName.SubSppDisconnected, address));
                break;
             default:
                break;
            }
            // Sent for every recognised command, after any callback above; manager.context must
            // already have been set by init.
            Intent intent = new Intent("com.tmk.BleManagerDidUpdateValueForCharacteristic");
            intent.putExtra("peripheral", address);
            intent.putExtra("characteristic", "592eff01-432f-4669-84b1-ddc45cc40dd9");
            intent.putExtra("service", "592eff00-432f-4669-84b1-ddc45cc40dd9");
            ArrayList<Integer> list = new ArrayList<>();
            // The list holds 1 or 2 only when the trimmed message equals one of these two fixed
            // strings; otherwise it is sent empty.
            if (message.trim().equals("qswAAQEBAQAD")) {
                list.add(Integer.valueOf(1));
            } else if (message.trim().equals("qswAAQECAgAE")) {
                list.add(Integer.valueOf(2));
            }
            intent.putExtra("value", list);
            manager.context.sendBroadcast(intent);
            break;
         }
        }
    }
}
