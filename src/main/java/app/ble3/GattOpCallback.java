/*
 * Handles completions of three kinds of GATT operation and releases any caller thread blocked on
 * them. Kind 0 handles a read for a W4Command and stores the returned bytes through
 * BleController.storeDeviceInfo. Kind 1 handles service discovery: it marks supported products as
 * initialised, posts status events and starts a follow-up thread. Kind 2 records a listen result
 * on the BleController held in the owner's c_2 field. Kinds 0 and 2 both end by calling notify on
 * the peripheral.
 */
package app.ble3;

import co.rendania.btkit.BleCmdContant;
import co.rendania.btkit.BleUtil;
import co.rendania.btkit.bean.RawBlePeripheral;

import com.tencent.bugly.proguard.B_2;

import gatt.BleCallback;

import java.util.Arrays;

public final class GattOpCallback implements BleCallback {
    public final int kind;
    /**
     * Typed as Object because it holds a BleController for kinds 0 and 1 and a B_2 for kind 2.
     * extra likewise holds a W4Command, a String or a listen argument, depending on kind.
     */
    public final Object owner;
    public final Object extra;
    public final RawBlePeripheral peripheral;
    public final String tag;

    public GattOpCallback(BleController c, W4Command f, String t,
                          RawBlePeripheral p) {
        this.kind = 0;
        this.owner = c;
        this.extra = f;
        this.tag = t;
        this.peripheral = p;
    }

    public GattOpCallback(BleController c,
                          RawBlePeripheral p, String t, String l) {
        this.kind = 1;
        this.owner = c;
        this.peripheral = p;
        this.tag = t;
        this.extra = l;
    }

    public GattOpCallback(B_2 ctx,
                          com.ft.sdk.garble.http.a_2 listenArg,
                          RawBlePeripheral p, String t) {
        this.kind = 2;
        this.owner = ctx;
        this.extra = listenArg;
        this.peripheral = p;
        this.tag = t;
    }

    @Override
    public final void onEvent(String error, Object[] objects) {
        switch (this.kind) {
            // Kind 2 reaches this branch because only kinds 0 and 1 have explicit cases.
            default: {
                B_2 ctx = (B_2) this.owner;
                com.ft.sdk.garble.http.a_2 listenArg = (com.ft.sdk.garble.http.a_2) this.extra;
                RawBlePeripheral rawBlePeripheral = this.peripheral;
                String tag = this.tag;
                ctx.getClass();
                if (error == null) {
                    BleLog.logInfo("", "" + listenArg.c + " <<<<<<<<<");
                    ((BleController) ctx.c_2).dotAnalyzer.dotPerListenSuccess(rawBlePeripheral.id, tag, System.currentTimeMillis());
                } else {
                    BleLog.logWarn("", "" + listenArg.c + " <<<<<<<<< " + error);
                    ((BleController) ctx.c_2).dotAnalyzer.dotPerListenFail(rawBlePeripheral.id, tag, error, System.currentTimeMillis());
                }
                // Wakes at most one thread waiting on this peripheral's monitor; a thread that has
                // not yet called wait misses the signal. It runs on both success and failure, so
                // an error does not leave the waiter blocked.
                synchronized (rawBlePeripheral) {
                    rawBlePeripheral.notify();
                }
                return;
            }
            case 1: {
                BleController bleController = (BleController) this.owner;
                bleController.getClass();
                RawBlePeripheral rawBlePeripheral = this.peripheral;
                String tag = this.tag;
                if (error == null) {
                    BleLog.logInfo("", new StringBuilder("retrieveServices  发现了服务： ").append(error).append(", ").append(Arrays.toString(objects)).toString());
                    String id = rawBlePeripheral.id;
                    long l = System.currentTimeMillis();
                    bleController.dotAnalyzer.dotServiceDiscoverSuccess(id, tag, l);
                    BleCmdContant.ProductType productType = rawBlePeripheral.productType;
                    // These five product types get DIDINIT and a BleDidStatusUpdate. W4 and W4_Pro
                    // also pass the next check and additionally get a W4BleConnectStandby event,
                    // so a W4 produces two events and an M3 produces one.
                    if (productType == BleCmdContant.ProductType.M2
                            || productType == BleCmdContant.ProductType.M2P
                            || productType == BleCmdContant.ProductType.M3
                            || productType == BleCmdContant.ProductType.W4_Pro
                            || productType == BleCmdContant.ProductType.W4) {
                        rawBlePeripheral.state = RawBlePeripheral.PeripheralState.DIDINIT;
                        bleController.postStatusUpdate(BleUtil.BleEventName.BleDidStatusUpdate, rawBlePeripheral);
                    }
                    if (productType == BleCmdContant.ProductType.W4_Pro || productType == BleCmdContant.ProductType.W4) {
                        rawBlePeripheral.state = RawBlePeripheral.PeripheralState.DIDINIT;
                        bleController.postW4Event(BleUtil.W4BleEventName.W4BleConnectStandby, rawBlePeripheral, null);
                    }
                    BleLog.logInfo("", "" + (String) this.extra);
                    // The follow-up runs on a new thread, so this callback returns without waiting
                    // for it. It starts after every successful discovery, whatever the product
                    // type.
                    new Thread(new B_2(bleController, rawBlePeripheral, 12)).start();
                } else {
                    BleLog.logWarn("", rawBlePeripheral.id + " retrieveServices fail: " + error);
                    String id2 = rawBlePeripheral.id;
                    long l2 = System.currentTimeMillis();
                    bleController.dotAnalyzer.dotServiceDiscoverFail(id2, tag, error, l2);
                    BleCmdContant.ProductType type2 = rawBlePeripheral.productType;
                    // On failure, only M2 and M2P log the peripheral's string form; other types
                    // only warn and record.
                    if (type2 == BleCmdContant.ProductType.M2 || type2 == BleCmdContant.ProductType.M2P) {
                        BleLog.logWarn("", "" + rawBlePeripheral);
                    }
                }
                return;
            }
            case 0: {
                BleController bleController2 = (BleController) this.owner;
                W4Command w4Command = (W4Command) this.extra;
                String tag2 = this.tag;
                RawBlePeripheral rawBlePeripheral2 = this.peripheral;
                bleController2.getClass();
                if (error == null) {
                    // On success, objects[0] must be a byte[]. It is decoded with the platform
                    // default charset only for this log line; storeDeviceInfo receives the raw
                    // bytes.
                    BleLog.logInfo("", "" + w4Command.commandName + "" + tag2 + " ["
                            + new String((byte[]) objects[0]));
                    BleController.storeDeviceInfo(rawBlePeripheral2, w4Command, (byte[]) objects[0]);
                } else {
                    StringBuilder sb = new StringBuilder("");
                    androidx.constraintlayout.core.parser.a_2.D(sb, w4Command.commandName, "", tag2, " ");
                    BleLog.logWarn("", sb.append(error).toString());
                }
                synchronized (rawBlePeripheral2) {
                    rawBlePeripheral2.notify();
                }
                return;
            }
        }
    }
}
