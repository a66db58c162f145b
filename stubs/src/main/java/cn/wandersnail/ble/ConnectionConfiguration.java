/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

public class ConnectionConfiguration {
    int connectTimeoutMillis = 10000;
    int requestTimeoutMillis = 3000;
    boolean autoReconnect = true;
    boolean refreshCache;

    public ConnectionConfiguration setConnectTimeoutMillis(int connectTimeoutMillis) {
        this.connectTimeoutMillis = connectTimeoutMillis;
        return this;
    }

    /** Reconnect by itself after the link drops without a disconnect() from the app. */
    public ConnectionConfiguration setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
        return this;
    }

    /** Rediscover the services on each connection rather than reuse the cached ones. */
    public ConnectionConfiguration setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
        return this;
    }
}
