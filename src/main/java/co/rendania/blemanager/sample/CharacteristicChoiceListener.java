/*
 * Handles a choice in a dialog that lists operations for one GATT characteristic. It tracks the
 * click for analytics, then reaches the hosting OperationActivity through the fragment of the
 * item-click listener. It stores the characteristic and the chosen value there, and switches that
 * activity to page 2. Two parallel branches serve this package's classes (mode 0) and btkit's (any
 * other mode). They differ in the field that receives the value: operation here, propertyIndex in
 * btkit's activity.
 */
package co.rendania.blemanager.sample;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.DialogInterface;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class CharacteristicChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AdapterView.OnItemClickListener listener;
    public final BluetoothGattCharacteristic characteristic;
    public final ArrayList values;

    public CharacteristicChoiceListener(AdapterView.OnItemClickListener onItemClickListener, BluetoothGattCharacteristic bluetoothGattCharacteristic, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.listener = onItemClickListener;
        this.characteristic = bluetoothGattCharacteristic;
        this.values = arrayList;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 expects this package's listener and activity, any other mode btkit's; a mismatch
        // throws ClassCastException. values maps dialog position to operation code, so which must
        // index into it.
        switch (this.mode) {
            case 0:
                // Tracking comes before any cast, so the click is recorded even if a cast below
                // throws.
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                // characteristic and operation must be set before showPage(2), because it reads
                // both back from the activity to key and build the panel. For example, picking
                // position 1 with values [1, 2] sets operation 2, which builds a panel with a text
                // field and a write button.
                CharacteristicItemClickListener characteristicItemClickListener = (CharacteristicItemClickListener) this.listener;
                ((OperationActivity) characteristicItemClickListener.fragment.getActivity()).characteristic = this.characteristic;
                ((OperationActivity) characteristicItemClickListener.fragment.getActivity()).operation = ((Integer) this.values.get(which)).intValue();
                ((OperationActivity) characteristicItemClickListener.fragment.getActivity()).showPage(2);
                return;
            default:
                // The btkit branch runs the same steps on btkit's listener and activity types.
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                co.rendania.btkit.sample.CharacteristicItemClickListener itemClickListener = (co.rendania.btkit.sample.CharacteristicItemClickListener) this.listener;
                ((co.rendania.btkit.sample.OperationActivity) itemClickListener.fragment.getActivity()).characteristic = this.characteristic;
                ((co.rendania.btkit.sample.OperationActivity) itemClickListener.fragment.getActivity()).propertyIndex = (Integer) this.values.get(which);
                ((co.rendania.btkit.sample.OperationActivity) itemClickListener.fragment.getActivity()).showPage(2);
                return;
        }
    }
}
