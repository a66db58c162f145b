/*
 * Names the two adapter states and pairs each with a fixed integer code.
 */
package co.rendania.btkit.bluetoothlib.bluetooth;

/**
 * ### Bluetooth adapter state
 */
public enum BluetoothState {
  /**
   * Disabled
   */
  DISABLED(10),
  /**
   * Enabled
   */
  ENABLED(12);

  public final int code;

  BluetoothState(int code) {
  this.code = code;
  }

}
