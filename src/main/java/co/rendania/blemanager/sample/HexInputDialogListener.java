/*
 * Turns the text of an EditText into bytes, two hex digits per byte, passes them to the callback,
 * then dismisses the dialog. Empty, odd-length or non-hex input is logged as a warning, and
 * neither the callback nor dismiss runs. Both mode branches run the same steps.
 */
package co.rendania.blemanager.sample;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.function.Function;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.log.Logger2;

// 16进制输入提示
public final class HexInputDialogListener
        implements DialogInterface.OnClickListener {
    public final int mode;
    public final EditText input;
    public final Function callback;

    /**
     * The callback is applied to a byte[], and its return value is ignored.
     */
    public HexInputDialogListener(EditText input, Function callback, int mode) {
        this.mode = mode;
        this.input = input;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
                        case 0: {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                Logger2.info("==", "setPositiveButton: " + input.getText().toString());
                String hexString = input.getText().toString();
                // Rejecting odd lengths first keeps substring(i, i + 2) in range inside hexBytes.
                if (hexString.length() == 0 || (hexString.length() % 2 != 0)) {
                    Logger2.warn("==", "showAlert: 非法输入: " + hexString);
                    return;
                } else {
                    byte[] data = hexBytes(hexString);
                    // A pair that is not a hex number is only logged, like an odd-length input;
                    // the callback is not called.
                    if (data == null) {
                        Logger2.warn("==", "showAlert: 非法输入: " + hexString);
                        return;
                    }
                    // Dismiss comes after the callback, so an exception thrown by the callback
                    // leaves the dialog open.
                    callback.apply(data);
                    dialog.dismiss();
                }
                return;
            }
            default: {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                Logger2.info("==", "setPositiveButton: " + input.getText().toString());
                String hexString = input.getText().toString();
                if (hexString.length() == 0 || (hexString.length() % 2 != 0)) {
                    Logger2.warn("==", "showAlert: 非法输入: " + hexString);
                    return;
                } else {
                    byte[] data = hexBytes(hexString);
                    if (data == null) {
                        Logger2.warn("==", "showAlert: 非法输入: " + hexString);
                        return;
                    }
                    callback.apply(data);
                    dialog.dismiss();
                }
                return;
            }
        }
    }

    /**
     * The bytes of a string of hex digit pairs, or null when a pair is not a hex number.
     */
    private static byte[] hexBytes(String hexString) {
        // One byte per digit pair: "0aFF" has length 4 and gives 2 bytes.
        byte[] data = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length(); i += 2) {
            try {
                // Each pair parses to a value from 0 to 255, and the byte cast wraps values above
                // 127. "0a" gives 10, while "FF" gives 255, stored as -1.
                data[i / 2] = (byte) Integer.parseInt(hexString.substring(i, i + 2), 16);
            } catch (NumberFormatException e) {
                // The first bad pair ends parsing, and bytes already parsed are discarded.
                return null;
            }
        }
        return data;
    }
}
