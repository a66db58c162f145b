/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see cn.wandersnail.ble.EasyBLE.
 */
package cn.wandersnail.ble.callback;

import cn.wandersnail.ble.Request;

public interface RequestFailedCallback {
    /** failType: Request.FAIL_TYPE_* */
    @Deprecated
    void onRequestFailed(Request request, int failType, Object value);

    void onRequestFailed(Request request, int failType, int gattStatus, Object value);
}
