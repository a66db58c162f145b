/*
 * Performs one queued write to a connected device, then holds the command thread so the next write
 * is spaced out. Failures are only logged, and the task waits the same way afterwards: Bluetooth
 * being off, the address not being connected, or an IOException on the stream. With awaitAck set,
 * it waits on the manager's ack semaphore, which the read handler releases when a recognised reply
 * arrives.
 */
package bluetooth;

import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions;

import app.log.Logger2;
import connection.DeviceConnection;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class WriteTask implements Runnable {

    public final BleConnectionManager manager;
    public final String address;
    public final byte[] data;
    public final boolean awaitAck;

    public WriteTask(BleConnectionManager manager, String address, byte[] data, boolean awaitAck) {
        this.manager = manager;
        this.address = address;
        this.data = data;
        this.awaitAck = awaitAck;
    }

    @Override
    public final void run() {
        BleConnectionManager manager = this.manager;
        String address = this.address;
        byte[] value = data;
        boolean flag = awaitAck;
        if (!manager.isBluetoothEnabled()) {
            Exceptions exceptions = Exceptions.BLUETOOTH_NOT_ENABLED;
            Logger2.error("k", (new StringBuilder()).append("writeToDevice error: ").append(exceptions.name()).append(" ").append(exceptions.message()).toString());
        } else {
            ConcurrentHashMap connections = manager.connections;
            // An empty map is reported separately from a missing address, but both skip the write.
            if (connections == null || connections.isEmpty()) {
                Logger2.error("k", "writeToDevice error: mConnections is Null OR Empty");
            } else if (!manager.connections.containsKey(address)) {
                Exceptions exceptions1 = Exceptions.NOT_CURRENTLY_CONNECTED;
                Logger2.error("k", (new StringBuilder()).append("writeToDevice error: ").append(exceptions1.name()).append(" ").append(exceptions1.message(new Object[] {
                    address
                })).toString());
            } else {
                try {
                    DeviceConnection connection = (DeviceConnection) manager.connections.get(address);
                    // Locking on the connection stops this write from interleaving with other code
                    // that writes while synchronized on the same connection.
                    synchronized (connection) {
                        connection.outputStream.write(value);
                    }
                }
                catch (IOException ioexception) {
                    Exceptions exceptions2 = Exceptions.WRITE_FAILED;
                    Logger2.error("k", (new StringBuilder()).append("writeToDevice error: ").append(exceptions2.name()).append(" ").append(exceptions2.message(new Object[] {
                        ioexception.getMessage()
                    })).toString());
                }
            }
        }
        Logger2.debug("k", "writeToQueue: \u7B49\u5F85\u6307\u4EE4\u5B8C\u6210 [" + Arrays.toString(value));
        // Wait for the device's reply (or at most 500 ms), otherwise a fixed delay
        try {
            // The result of tryAcquire is ignored, so a reply and a 500 ms timeout are handled
            // alike; a permit left over from an earlier reply lets the wait return at once.
            if (flag) {
                manager.ackSemaphore.tryAcquire(500L, TimeUnit.MILLISECONDS);
            } else {
                Thread.sleep(500L);
            }
        }
        catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
        Logger2.debug("k", "writeToQueue: \u6307\u4EE4\u8C03\u7528\u5B8C\u6210 [" + Arrays.toString(value));
    }
}
