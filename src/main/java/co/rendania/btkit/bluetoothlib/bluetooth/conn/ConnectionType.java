package co.rendania.btkit.bluetoothlib.bluetooth.conn;

/**
 * ### Connection Type
 *
 * The type of connections possible
 */
public enum ConnectionType {
  /**
   * Role taken by this end of a connection.
   */
  SERVER,
  CLIENT
}
