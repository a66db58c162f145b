/*
 * Callback that maps a device status to a result object of any type.
 */
package app.callback;

import app.device.DeviceStatus;

public interface ResultCallback2 {
    Object process(DeviceStatus deviceStatus);
}
