/*
 * Stand-in for easyble-x (cn.wandersnail.ble, not served here): see EasyBLE.
 */
package cn.wandersnail.ble;

import java.util.UUID;

import cn.wandersnail.ble.callback.WriteCharacteristicCallback;

public class WriteCharacteristicBuilder extends RequestBuilder<WriteCharacteristicCallback> {

    WriteCharacteristicBuilder(UUID service, UUID characteristic, byte[] value) {
        super(RequestType.WRITE_CHARACTERISTIC, service, characteristic, value, 0, false);
    }

    public WriteCharacteristicBuilder setWriteOptions(WriteOptions options) {
        request.writeOptions = options;
        return this;
    }
}
