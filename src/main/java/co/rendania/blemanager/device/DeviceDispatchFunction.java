/*
 * Packs a call to one of six static handlers into a single Function1 object. kind picks the
 * handler, and the three stored objects are passed to it, together with the invoke argument, in a
 * fixed position for each kind. Handlers cover characteristic write and read results, a W3 packet
 * result, a pop-up menu selection, a product price load and a serial-number write error. Each
 * stored object's real type depends on kind, so an instance must be built with values that match
 * the casts in invoke.
 */
package co.rendania.blemanager.device;

import android.widget.TextView;

import co.rendania.blemanager.cmd.BleCmd;
import co.rendania.blemanager.device.w_series.W3BleDevice;
import co.rendania.blemanager.error.TmkBleError;
import co.rendania.module_translate.ui.dialog.BottomReSummaryDialog;
import co.rendania.module_translate.ui.uiutil.PopSelectViewHelper;
import co.rendania.w4.ui.ixlefen.subscription.IxleFenSubsBillingHelper;

import com.android.billingclient.api.u_2;
import com.rendania.upup.comm.bean.CommonSelectBean;
import com.rendania.upup.comm.ui.CommControlActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeviceDispatchFunction implements Function1 {
    /**
     * Selects the handler: 0 to 4 pick a case, and any other value falls through to the default.
     */
    public final int kind;
    public final Object owner;
    public final Object tag;
    public final Object callback;

    public DeviceDispatchFunction(Object owner, Object tag, int kind, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.callback = callback;
    }

    /**
     * Fixes kind at 4 and stores the arguments out of parameter order: helper goes into callback
     * and value into tag, matching what case 4 reads.
     */
    public DeviceDispatchFunction(Function1 function, IxleFenSubsBillingHelper helper, String value) {
        this.kind = 4;
        this.owner = function;
        this.callback = helper;
        this.tag = value;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result;
        int i = this.kind;
        Object tag = this.tag;
        Object owner = this.owner;
        // Each case casts owner, tag, callback and p1 to the types its handler takes; a mismatch
        // throws ClassCastException. For example, kind 0 with a TmkBleDevice, a String tag and a
        // Function0, invoked with a byte array, calls onWriteCharacteristicResult with those four
        // values.
        switch (i) {
            case 0:
                result = TmkBleDevice.onWriteCharacteristicResult((TmkBleDevice) owner, (String) tag, (Function0) this.callback, (byte[]) p1);
                break;
            case 1:
                result = TmkBleDevice.onReadCharacteristicResult((TmkBleDevice) owner, (String) tag, (Function1) this.callback, (byte[]) p1);
                break;
            case 2:
                result = W3BleDevice.onHandlePacketWithActorResult((W3BleDevice) owner, (BleCmd) tag, (Function0) this.callback, (byte[]) p1);
                break;
            case 3:
                // Here owner is a TextView, not a device, and p1 is the selected CommonSelectBean.
                result = BottomReSummaryDialog.onShowPopMenuSelect((TextView) owner, (BottomReSummaryDialog) tag, (PopSelectViewHelper) this.callback, (CommonSelectBean) p1);
                break;
            case 4:
                result = IxleFenSubsBillingHelper.onLoadProductsAndFormatPrice((Function1) owner, (IxleFenSubsBillingHelper) this.callback, (String) tag, (u_2) p1);
                break;
            // Any kind other than 0 to 4 lands here, so owner must be an AtomicBoolean, tag an
            // AtomicInteger and p1 a TmkBleError.
            default:
                result = CommControlActivity.onWriteSnError((AtomicBoolean) owner, (AtomicInteger) tag, (CommControlActivity) this.callback, (TmkBleError) p1);
                break;
        }
        return result;
    }
}
