/*
 * Callback contract for reporting network type changes and connectivity gains or losses.
 */
package com.rendania.upup.base.listener.network;

public interface INetworkStateChangeListener {
    void networkTypeChange(int type);

    void networkConnectChange(boolean connected);
}
