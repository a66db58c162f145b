/*
 * Carries a failure message with an optional device and cause. The shorter constructors delegate
 * with no device, and map() turns all three into entries under the ERROR, DEVICE and MESSAGE keys.
 */
package co.rendania.btkit.bluetoothlib.bluetooth;

import java.util.HashMap;

import devices.BtDeviceInfo;

/**
 * ### General Bluetooth exception
 * @see java.lang.RuntimeException
 */
public class BluetoothException extends RuntimeException {

  private BtDeviceInfo device;
  public static final String ERROR = "error";
  public static final String DEVICE = "device";
  public static final String MESSAGE = "message";
  private String message;

  public BluetoothException(String message) {
    this(null, message, null);
  }

  public BluetoothException(String message, Throwable throwable) {
    this(null, message, throwable);
  }

  public BluetoothException(BtDeviceInfo device, String message, Throwable throwable) {
    // Only the cause goes to the superclass, so getMessage() gives the cause's toString() or null.
    // The given message is reachable only through map().
    super(throwable);
    this.device = device;
    this.message = message;
  }

  public HashMap<String,Object> map() {
    HashMap<String,Object> map = new HashMap<>();

    if (device != null) {
      map.put(DEVICE, this.device.toMap());
    }
    // ERROR is always written, even when the message is null. DEVICE and MESSAGE appear only when
    // a device or cause exists.
    map.put(ERROR, this.message);

    if (this.getCause() != null) {
      map.put(MESSAGE, this.getCause().getLocalizedMessage());
    }
    
    return map;
  }

}
