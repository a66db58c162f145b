/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see cn.wandersnail.ble.EasyBLE.
 */
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface NotificationChangeCallback extends RequestFailedCallback {
    void onNotificationChanged(Request request, boolean enabled);
}
