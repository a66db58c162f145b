package co.rendania.btkit.bluetoothlib.bluetooth;

/**
 * The classic Bluetooth failures that are reported to a caller by name and message; a message may
 * hold the device address or option value in its %s.
 */
public enum Exceptions {
    BLUETOOTH_NOT_ENABLED("Bluetooth is not enabled"),
    BONDING_UNAVAILABLE_API("Bonding is not available on this device"),
    ALREADY_CONNECTING("Already attempting connection to %s"),
    NOT_CURRENTLY_CONNECTED("Not currently connected to %s"),
    INVALID_CONNECTOR_TYPE("Connector type %s is invalid"),
    INVALID_CONNECTION_TYPE("Connection type %s is invalid"),
    CONNECTION_FAILED("Connection to %s failed"),
    CONNECTION_LOST("Connection to %s has been lost"),
    PAIRING_FAILED("Pairing with %s failed"),
    WRITE_FAILED("Writing to %s failed");

    private final String message;

    Exceptions(String message) {
        this.message = message;
    }

    public String message(Object... args) {
        return String.format(message, args);
    }
}
