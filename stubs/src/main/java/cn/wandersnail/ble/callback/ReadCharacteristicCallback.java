/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see cn.wandersnail.ble.EasyBLE.
 */
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface ReadCharacteristicCallback extends RequestFailedCallback {
    void onCharacteristicRead(Request request, byte[] value);
}
