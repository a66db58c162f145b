/*
 * Selects peripherals that are neither connected nor connecting and were discovered more than 5000
 * ms before the fixed time now. It raises a shared flag when any peripheral is selected.
 */
package app.ble3;

import co.rendania.btkit.bean.RawBlePeripheral;

import scan.PeripheralScanner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Predicate;

public final class StalePeripheralFilter implements Predicate {
    public final PeripheralScanner owner;
    public final long now;
    public final AtomicBoolean staleFlag;

    public StalePeripheralFilter(PeripheralScanner owner, long now, AtomicBoolean staleFlag) {
        this.owner = owner;
        this.now = now;
        this.staleFlag = staleFlag;
    }

    @Override
    public final boolean test(Object obj) {
        boolean z = false;
        RawBlePeripheral peripheral = (RawBlePeripheral) obj;
        this.owner.getClass();
        // The comparison is strictly greater. With now at 12000, a timestamp of 6500 gives 5500
        // and matches, while 7000 gives exactly 5000 and does not.
        if (!peripheral.isConnected() && !peripheral.isConnecting() && this.now - peripheral.discoverTimestamp > 5000L) {
            AtomicBoolean atomicBoolean = this.staleFlag;
            z = true;
            // The flag is only set here and never cleared, so it stays true once any peripheral
            // has been found stale.
            atomicBoolean.set(true);
        }
        return z;
    }
}
