/*
 * Routes a BLE send outcome back to a Speaker for one address. kind 0 treats the invoke argument
 * as received bytes and calls onSendBleDataResult; any other kind treats it as a BleUtilError and
 * calls onSendBleDataError. The same speaker and address go to both handlers.
 */
package co.rendania.blemanager.device;

import co.rendania.ble.error.BleUtilError;

import kotlin.jvm.functions.Function1;

public final class SpeakerSoundCallback implements Function1 {
    public final int kind;
    public final String address;
    public final Speaker speaker;

    /**
     * The parameter order is speaker, address, kind, while fields are assigned kind first.
     */
    public SpeakerSoundCallback(Speaker speaker, String address, int kind) {
        this.kind = kind;
        this.speaker = speaker;
        this.address = address;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        String address = this.address;
        Speaker speaker = this.speaker;
        // p1 is cast by kind: a byte array for 0 and a BleUtilError otherwise, so a wrong type
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                byte[] p1Byte = (byte[]) p1;
                result = Speaker.onSendBleDataResult(speaker, address, p1Byte);
                break;
            default:
                BleUtilError p1Error = (BleUtilError) p1;
                result = Speaker.onSendBleDataError(speaker, address, p1Error);
                break;
        }
        return result;
    }
}
