/*
 * Handles taps on a GATT service list. actionType picks the blemanager or btkit
 * ServiceListFragment, and the fragment must be of that exact class. The tapped
 * BluetoothGattService is read from that fragment's adapter items and stored on the fragment's
 * OperationActivity, and then the activity switches to page 1.
 */
package co.rendania.blemanager.sample;

import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public final class ServiceClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 selects the blemanager fragment and activity classes; any other value selects the btkit
     * ones. Both branches cast the fragment and its activity without checking.
     */
    public final int actionType;
    public final Fragment fragment;

    public ServiceClickListener(Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The analytics event is recorded before branching, so it fires even if a later cast
        // fails.
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        switch (this.actionType) {
            case 0:
                ServiceListFragment serviceListFragment = (ServiceListFragment) this.fragment;
                ArrayList services = serviceListFragment.adapter.items;
                BluetoothGattService bluetoothGattService;
                if (position > services.size()) {
                    bluetoothGattService = null;
                } else {
                    // The items list is raw, so each element is cast to BluetoothGattService.
                    bluetoothGattService = (BluetoothGattService) services.get(position);
                }
                ((OperationActivity) serviceListFragment.getActivity()).service = bluetoothGattService;
                ((OperationActivity) serviceListFragment.getActivity()).showPage(1);
                return;
            // Same steps as case 0, but this fragment's adapter field is named serviceAdapter
            // rather than adapter.
            default:
                co.rendania.btkit.sample.ServiceListFragment serviceListFragment2 = (co.rendania.btkit.sample.ServiceListFragment) this.fragment;
                ArrayList services2 = serviceListFragment2.serviceAdapter.items;
                BluetoothGattService bluetoothGattService2;
                if (position > services2.size()) {
                    bluetoothGattService2 = null;
                } else {
                    // As in case 0, the service is stored on the activity before showPage(1) is
                    // called.
                    bluetoothGattService2 = (BluetoothGattService) services2.get(position);
                }
                ((co.rendania.btkit.sample.OperationActivity) serviceListFragment2.getActivity()).service = bluetoothGattService2;
                ((co.rendania.btkit.sample.OperationActivity) serviceListFragment2.getActivity()).showPage(1);
                return;
        }
    }
}
