/*
 * Handles a tap on a characteristic row by finding the characteristic in the fragment's adapter
 * list. Its property flags become operation codes 1 to 5 with matching names, and the count of
 * codes decides what follows. Several operations open a dialog whose choice listener receives the
 * code list. Exactly one is written into the hosting OperationActivity, which then shows page 2;
 * none does nothing.
 */
package co.rendania.blemanager.sample;

import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import co.rendania.blemanager.R;

import java.util.ArrayList;

// Item点击事件
public final class CharacteristicItemClickListener implements AdapterView.OnItemClickListener {
    public final CharacteristicListFragment fragment;

    public CharacteristicItemClickListener(CharacteristicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// Analytics tracking runs before any lookup, so every tap is recorded.
    	SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        CharacteristicListFragment f = fragment;
        ArrayList items = f.adapter.items;
    	final BluetoothGattCharacteristic characteristic = position > items.size() ? null : (BluetoothGattCharacteristic) items.get(position);
        
        // The two lists are parallel: the name at index i labels the code at index i. Read plus
        // Notify gives codes [1, 4] and names ["Read", "Notify"].
        final ArrayList<Integer> operationList = new ArrayList<Integer>();
        final ArrayList<String> operationNameList = new ArrayList<String>();
        int propertie = characteristic.getProperties();
        if ((propertie & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            operationList.add(1);
            operationNameList.add("Read");
        }
        if ((propertie & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            operationList.add(2);
            operationNameList.add("Write");
        }
        if ((propertie & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
            operationList.add(3);
            operationNameList.add("Write No Response");
        }
        if ((propertie & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            operationList.add(4);
            operationNameList.add("Notify");
        }
        if ((propertie & BluetoothGattCharacteristic.PROPERTY_INDICATE) > 0) {
            operationList.add(5);
            operationNameList.add("Indicate");
        }

        // In the single-operation branch the activity is cast to OperationActivity, which throws
        // if it is another type. Characteristic and operation are both assigned before showPage(2)
        // is called.
        if (operationList.size() > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(f.getActivity());
            String s = f.getActivity().getString(R.string.select_operation_type);
            builder.setTitle(s);
            String[] itemNames = new String[operationNameList.size()];
            itemNames = operationNameList.toArray(itemNames);
            // Dialog entries follow operationNameList, so the index the choice listener receives
            // also indexes operationList.
            builder.setItems(itemNames , new CharacteristicChoiceListener(this , characteristic , operationList , 0)).show();
        } else if (operationList.size() > 0) {
        	((OperationActivity)  f.getActivity()).characteristic = characteristic;
        	((OperationActivity)  f.getActivity()).operation = operationList.get(0);
        	((OperationActivity)  f.getActivity()).showPage(2);
        }
    }
}
