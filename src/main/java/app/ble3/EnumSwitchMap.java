/*
 * Builds two lookup tables that turn the ordinal of a BleUtil.W4Mode or
 * BleManager.BleManagerEventType constant into a fixed case number. A switch can then branch on a
 * stable small integer instead of on ordinals that depend on the library's declaration order.
 */
package app.ble3;

import co.rendania.btkit.BleUtil;
import co.rendania.btkit.blelib.BleManager;

public abstract class EnumSwitchMap {
    /**
     * The array is sized by the enum's constant count. Constants not listed below keep the default
     * 0, which matches no case.
     */
    public static final int[] $SwitchMap$co$rendania$btkit$BleUtil$W4Mode = new int[BleUtil.W4Mode.values().length];
    public static final int[] $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType;

    static {
        // Each entry sits in its own try block. A constant that is absent from the library at run
        // time raises NoSuchFieldError and is skipped, without stopping the other entries from
        // being filled.
        try {
            $SwitchMap$co$rendania$btkit$BleUtil$W4Mode[BleUtil.W4Mode.simul.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$BleUtil$W4Mode[BleUtil.W4Mode.speak.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            // For example, music maps to 3 whatever its ordinal is, so music.ordinal() indexes the
            // slot that holds 3.
            $SwitchMap$co$rendania$btkit$BleUtil$W4Mode[BleUtil.W4Mode.music.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$BleUtil$W4Mode[BleUtil.W4Mode.call.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$BleUtil$W4Mode[BleUtil.W4Mode.none.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        // Event types are numbered 1 to 7 in the same way, independently of the W4Mode table.
        $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType = new int[BleManager.BleManagerEventType.values().length];
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_DidUpdateValueForCharacteristic.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_StopScan.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_DiscoverPeripheral.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_ConnectPeripheral.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_DisconnectPeripheral.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_DidUpdateState.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$co$rendania$btkit$blelib$BleManager$BleManagerEventType[BleManager.BleManagerEventType.BleManagerEvent_BluetoothStateUpdate.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
