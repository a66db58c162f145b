/*
 * One-argument Kotlin function that holds a BleEventBean and tests a RawBlePeripheral against it,
 * using a TransDeviceViewModel static method chosen by which.
 */
package co.rendania.module_translate.ui.vm;

import co.rendania.btkit.bean.BleEventBean;
import co.rendania.btkit.bean.RawBlePeripheral;

import kotlin.jvm.functions.Function1;

public final class TransDeviceFunction1 implements Function1 {
    public final int which;
    public final BleEventBean event;

    public TransDeviceFunction1(BleEventBean bleEventBean, int which) {
        this.which = which;
        this.event = bleEventBean;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 uses matchesEventPeripheral and other values matchesEventPeripheralKey; the argument
        // must be a RawBlePeripheral or the cast throws.
        switch (this.which) {
            case 0:
                return TransDeviceViewModel.matchesEventPeripheral(this.event, (RawBlePeripheral) obj);
            default:
                return TransDeviceViewModel.matchesEventPeripheralKey(this.event, (RawBlePeripheral) obj);
        }
    }
}
