/*
 * Shows a header and the GATT service list for the device held by the hosting OperationActivity.
 * onCreateView wires a BleItemAdapter and a ServiceClickListener in mode 0. It takes the name and
 * MAC only from a WSeriesBleDevice, and fills the adapter with the services of the device's
 * current GATT connection.
 */
package co.rendania.blemanager.sample;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.rendania.blemanager.R;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.device.w_series.WSeriesBleDevice;

@TargetApi(18)
public class ServiceListFragment extends Fragment {
    public BleItemAdapter adapter;
    public TextView macView;
    public TextView nameView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_service_list, null);
        this.nameView = (TextView) inflate.findViewById(R.id.txt_name);
        this.macView = (TextView) inflate.findViewById(R.id.txt_mac);
        this.adapter = new BleItemAdapter(this, getActivity());
        ListView listView = (ListView) inflate.findViewById(R.id.list_service);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ServiceClickListener(this, 0));
        // The host must be an OperationActivity, or this cast throws ClassCastException.
        OperationActivity operationActivity = (OperationActivity) getActivity();
        // The empty string is the fallback for both values. A device that is not a
        // WSeriesBleDevice shows the name and MAC labels with nothing after them.
        String mac = "";
        CharSequence name = mac;
        TmkBleDevice tmkBleDevice = operationActivity.device;
        if (tmkBleDevice instanceof WSeriesBleDevice) {
            name = ((WSeriesBleDevice) tmkBleDevice).getName();
            mac = ((WSeriesBleDevice) tmkBleDevice).getMac();
        }
        // A device with no GATT (not connected) or an empty service list leaves the adapter empty.
        BluetoothGatt gatt = tmkBleDevice.getDevice().getGatt();
        this.nameView.setText(getActivity().getString(R.string.name) + name);
        this.macView.setText(getActivity().getString(R.string.mac) + mac);
        this.adapter.items.clear();
        if (gatt != null) {
            // Services are added in the order getServices() returns them.
            for (BluetoothGattService service : gatt.getServices()) {
                this.adapter.items.add(service);
            }
        }
        // Called even when nothing was added, so the list also reflects the empty case.
        this.adapter.notifyDataSetChanged();
        return inflate;
    }

}
