package co.rendania.btkit.bluetoothlib.bluetooth.conn;

/**
 * ### Connection Status for a Device
 */
public enum ConnectionStatus {

  /**
   * Device is disconnected.
   */
  DISCONNECTED,
  /** Attempting to connect to a device */
  CONNECTING,
  /** The device is connected */
  CONNECTED,
  /** The device is disconnecting */
  DISCONNECTING

}
