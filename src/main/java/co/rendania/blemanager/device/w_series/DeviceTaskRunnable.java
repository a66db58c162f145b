/*
 * Runs one of two static tasks on a stored argument array: W3 device start-up for kind 0, W4 Pro
 * audio data handling otherwise.
 */
package co.rendania.blemanager.device.w_series;

public final class DeviceTaskRunnable implements Runnable {
    public final int kind;
    public final Object[] tasks;

    public DeviceTaskRunnable(Object[] tasks, int kind) {
        this.kind = kind;
        this.tasks = tasks;
    }

    @Override
    public final void run() {
        // The array is passed as is to the handler, which sets what its elements must be.
        switch (this.kind) {
            case 0:
                W3BleDevice.runStartDeviceTask(this.tasks);
                return;
            default:
                W4ProBleDevice.onAudioDataReceived(this.tasks);
                return;
        }
    }
}
