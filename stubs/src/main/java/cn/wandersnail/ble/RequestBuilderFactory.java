/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.MtuChangeCallback;
import cn.wandersnail.ble.callback.NotificationChangeCallback;
import cn.wandersnail.ble.callback.ReadCharacteristicCallback;

/**
 * Makes request builders; the MTU one clamps the size into 23 to 517, so 600 becomes 517 and 10
 * becomes 23.
 */
public class RequestBuilderFactory {

    /** mtu: 23 to 517 */
    public RequestBuilder<MtuChangeCallback> getChangeMtuBuilder(int mtu) {
        return new RequestBuilder<>(RequestType.CHANGE_MTU, null, null, null, Math.max(23, Math.min(517, mtu)), false);
    }

    /** The value is split into packets as the request's WriteOptions say. */
    public WriteCharacteristicBuilder getWriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        return new WriteCharacteristicBuilder(service, characteristic, value);
    }

    public RequestBuilder<ReadCharacteristicCallback> getReadCharacteristicBuilder(UUID service, UUID characteristic) {
        return new RequestBuilder<>(RequestType.READ_CHARACTERISTIC, service, characteristic, null, 0, false);
    }

    public RequestBuilder<NotificationChangeCallback> getSetNotificationBuilder(UUID service, UUID characteristic, boolean enable) {
        return new RequestBuilder<>(RequestType.SET_NOTIFICATION, service, characteristic, null, 0, enable);
    }
}
