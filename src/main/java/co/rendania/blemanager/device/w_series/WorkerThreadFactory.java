/*
 * Creates threads through one of two static factories: a W4 Pro worker thread for kind 0, or a
 * daemon thread named from a String owner for other kinds.
 */
package co.rendania.blemanager.device.w_series;

import co.rendania.blemanager.util.CoroutineHelper;

import java.util.concurrent.ThreadFactory;

public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    public final Object owner;

    public WorkerThreadFactory(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        Object owner = this.owner;
        // owner's type depends on kind: a W4ProBleDevice for 0, otherwise a String given to
        // newDaemonThread.
        switch (this.kind) {
            case 0:
                thread = W4ProBleDevice.newWorkerThread((W4ProBleDevice) owner, runnable);
                break;
            default:
                thread = CoroutineHelper.newDaemonThread((String) owner, runnable);
                break;
        }
        return thread;
    }
}
