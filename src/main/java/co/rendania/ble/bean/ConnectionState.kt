/*
 * Lists the link states in order. BleDevice compares ordinals, so the order of declaration
 * matters.
 */
package co.rendania.ble.bean

enum class ConnectionState {
    RELEASED,
    DISCONNECTED,
    SCANNING_FOR_RECONNECTION,
    CONNECTING,
    CONNECTED,
    SERVICE_DISCOVERING,
    SERVICE_DISCOVERED
}
