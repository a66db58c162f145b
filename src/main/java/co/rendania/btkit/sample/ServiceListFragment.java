/*
 * Lists the GATT services of the host OperationActivity's device, found with
 * BleController.findConnectedGatt and the device id. It shows the device name and address above
 * the list. Taps on a service go to a ServiceClickListener with type 1.
 */
package co.rendania.btkit.sample;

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

import app.ble3.BleController;

import co.rendania.blemanager.sample.BleItemAdapter;
import co.rendania.blemanager.sample.ServiceClickListener;
import co.rendania.btkit.R;
import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;

import java.util.List;

@TargetApi(18)
public class ServiceListFragment extends Fragment {

    /**
     * The items are the BluetoothGattService objects of the connected gatt. They are cleared and
     * refilled each time the view is created.
     */
    public BleItemAdapter serviceAdapter;

    public TextView nameText;

    public TextView macText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewBody, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_service_list, null);
        nameText = fragmentView.findViewById(R.id.txt_name);
        macText = fragmentView.findViewById(R.id.txt_mac);
        serviceAdapter = new BleItemAdapter(this, getActivity());
        ListView lv = (ListView)fragmentView.findViewById(R.id.list_service);
        lv.setAdapter(serviceAdapter);
        lv.setOnItemClickListener(new ServiceClickListener(this, 1));

        // The host must be an OperationActivity. mDevice already has the subclass chosen from
        // productType.
        RawBlePeripheral bleDevice = ((OperationActivity) getActivity()).mDevice;
        String name = "";
        String mac = "";
        // Only a WSeriesBlePeripheral fills the name and address. Every other class, M2 included,
        // shows just the labels.
        if (bleDevice instanceof WSeriesBlePeripheral) {
            WSeriesBlePeripheral wtxSeriesBlePeripheral = (WSeriesBlePeripheral)bleDevice;
            name = wtxSeriesBlePeripheral.name;
            mac = wtxSeriesBlePeripheral.mac;

        } else if (bleDevice instanceof M2BlePeripheral) {
            // M2 devices keep an empty name and address
        }
        String id = bleDevice.id;
        // Without a connected gatt for this id (after a disconnect) the service list stays empty.
        BluetoothGatt gatt = BleController.findConnectedGatt(id);
        // For example, the name label followed by "WT2" for a W-series device, or the label alone
        // otherwise.
        nameText.setText(String.valueOf(getActivity().getString(R.string.name)+ name));
        macText.setText(String.valueOf(getActivity().getString(R.string.mac)+ mac));

        // Cleared before filling, so the list reflects the current gatt and not an earlier one.
        serviceAdapter.items.clear();
        if (gatt != null) {
            List<BluetoothGattService> gattServiceData = gatt.getServices();
            for (BluetoothGattService service : gattServiceData) {
                serviceAdapter.items.add(service);
            }
        }

        // Notified even when gatt is null, so the emptied list is redrawn.
        serviceAdapter.notifyDataSetChanged();
        return fragmentView;
    }
}
