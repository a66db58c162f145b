/*
 * Signals an unsupported event name. The name is kept in a private field, and the exception itself
 * has no message.
 */
package co.rendania.btkit.bluetoothlib.bluetooth;

/**
 * ### Invalid Bluetooth Event configured.
 *
 * @see java.lang.IllegalArgumentException
 */
public class InvalidBluetoothEventException extends IllegalArgumentException {
  private String requestedEvent;

  public InvalidBluetoothEventException(String event) {
    super();
    requestedEvent = event;
  }
}
