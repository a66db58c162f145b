/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

public enum RequestType {
    CHANGE_MTU,
    WRITE_CHARACTERISTIC,
    READ_CHARACTERISTIC,
    SET_NOTIFICATION
}
