/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.RequestFailedCallback;

public class RequestBuilder<T extends RequestFailedCallback> {
    final Request request;

    RequestBuilder(RequestType type, UUID service, UUID characteristic, byte[] value, int intValue, boolean enable) {
        request = new Request(type, service, characteristic, value, intValue, enable);
    }

    public RequestBuilder<T> setCallback(T callback) {
        request.callback = callback;
        return this;
    }

    /** A request with a higher priority runs before the queued ones with a lower one. */
    public RequestBuilder<T> setPriority(int priority) {
        request.priority = priority;
        return this;
    }

    public Request build() {
        return request;
    }
}
