/*
 * Failure while accepting a connection. Message and cause go straight to the base exception, with
 * no device attached.
 */
package co.rendania.btkit.bluetoothlib.bluetooth.conn;

import co.rendania.btkit.bluetoothlib.bluetooth.BluetoothException;

/**
 * ### Failed to accept connection from client
 */
public class AcceptFailedException extends BluetoothException {
  public AcceptFailedException(String message, Throwable throwable) {
    super(message, throwable);
  }
}
