/*
 * Stand-in for JieLi's OTA SDK (com.jieli.jl_bt_ota, not served by any registry here): see
 * impl.BluetoothOTAManager.
 */
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.jl_bt_ota.model.base.BaseError;

public interface IUpgradeCallback {
    void onStartOTA();

    /** The earbud restarts into its new firmware and must be connected again. */
    void onNeedReconnect(String address, boolean isNewReconnectWay);

    /** type: 0 the firmware transfer; progress: 0 to 100. */
    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(BaseError error);
}
