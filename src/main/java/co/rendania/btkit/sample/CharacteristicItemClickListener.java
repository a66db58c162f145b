/*
 * Turns a tap on a characteristic row into a chosen GATT operation. The tapped characteristic is
 * taken from the fragment adapter's list, and its property bits are mapped to operation codes 1 to
 * 5 with matching labels. If there are several codes, a dialog lets the user pick one. A single
 * code goes straight to the host OperationActivity, which shows page 2. A characteristic with none
 * of the five properties produces no action.
 */
package co.rendania.btkit.sample;

import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import co.rendania.blemanager.sample.CharacteristicChoiceListener;
import co.rendania.btkit.R;

import java.util.ArrayList;

public final class CharacteristicItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Fragment whose adapter supplies the characteristic list and whose activity hosts both the
     * dialog and the operation page.
     */
    public final CharacteristicListFragment fragment;

    public CharacteristicItemClickListener(CharacteristicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Reports the click to the analytics tracker before any handling happens.
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        CharacteristicListFragment fragment = this.fragment;
        ArrayList characteristicList = fragment.adapter.characteristicList;
        BluetoothGattCharacteristic bluetoothGattCharacteristic;
        if (position > characteristicList.size()) {
            bluetoothGattCharacteristic = null;
        } else {
            bluetoothGattCharacteristic = (BluetoothGattCharacteristic) characteristicList.get(position);
        }
        // Collect the operations supported by the characteristic's properties
        ArrayList operations = new ArrayList();
        // Codes and labels are appended in the same order, so label i names the code at index i of
        // operations; a READ|NOTIFY characteristic yields codes [1, 4] and labels [Read, Notify].
        ArrayList labels = new ArrayList();
        int properties = bluetoothGattCharacteristic.getProperties();
        // Each test masks a single property bit, and a characteristic may set several of them, so
        // more than one code can be collected.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            operations.add(1);
            labels.add("Read");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            operations.add(2);
            labels.add("Write");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
            operations.add(3);
            labels.add("Write No Response");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            operations.add(4);
            labels.add("Notify");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            operations.add(5);
            labels.add("Indicate");
        }
        // With two or more codes, the dialog lists the labels and CharacteristicChoiceListener
        // gets the code list, so the picked row maps back to its code. With exactly one code, for
        // example WRITE alone giving [2], the characteristic and that code are stored on the
        // activity, which must be an OperationActivity, before showPage(2). With zero codes,
        // nothing happens.
        if (operations.size() > 1) {
            new AlertDialog.Builder(fragment.getActivity()).setTitle(fragment.getActivity().getString(R.string.select_operation_type)).setItems((CharSequence[]) labels.toArray(new String[labels.size()]), new CharacteristicChoiceListener(this, bluetoothGattCharacteristic, operations, 1)).show();
        } else if (operations.size() > 0) {
            ((OperationActivity) fragment.getActivity()).characteristic = bluetoothGattCharacteristic;
            ((OperationActivity) fragment.getActivity()).operationType = (Integer) operations.get(0);
            ((OperationActivity) fragment.getActivity()).showPage(2);
        }
    }
}
