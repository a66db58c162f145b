/*
 * Shows the characteristics of the selected GATT service in a list, wiring a BleItemAdapter and an
 * item-click listener in onCreateView. The adapter starts empty. OperationActivity.showPage(1)
 * fills it from the activity's service and refreshes it.
 */
package co.rendania.blemanager.sample;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import co.rendania.blemanager.R;

@TargetApi(18)
public class CharacteristicListFragment extends Fragment {
    /**
     * Stays null until onCreateView runs, so showPage(1) can fill it only after this fragment's
     * view exists.
     */
    public BleItemAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_characteric_list, null);
        this.adapter = new BleItemAdapter(this, getActivity());
        ListView listView = (ListView) inflate.findViewById(R.id.list_service);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new CharacteristicItemClickListener(this));
        return inflate;
    }
}
