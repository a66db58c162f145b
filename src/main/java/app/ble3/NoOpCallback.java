/*
 * Ignores every event: onEvent only reads BleController.INSTANCE and returns.
 */
package app.ble3;

import callback.BleCallback;

public final class NoOpCallback implements BleCallback {
    @Override
    public final void onEvent(String err, Object[] args) {
        final var controller = BleController.INSTANCE;
    }
}
