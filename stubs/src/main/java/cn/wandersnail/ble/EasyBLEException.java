/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

public class EasyBLEException extends RuntimeException {
    public EasyBLEException(String message) {
        super(message);
    }
}
