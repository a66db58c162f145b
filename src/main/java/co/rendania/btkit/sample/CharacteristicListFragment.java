/*
 * Fragment with a single list that uses a BleItemAdapter. OperationActivity.showPage fills the
 * adapter when page 1 is shown: it clears the items, adds each characteristic of the selected
 * service, then notifies. Item taps go to a CharacteristicItemClickListener that holds this
 * fragment.
 */
package co.rendania.btkit.sample;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import co.rendania.blemanager.sample.BleItemAdapter;
import co.rendania.btkit.R;

@TargetApi(18)
public class CharacteristicListFragment extends Fragment {

    /**
     * Public so that showPage can clear and refill items on each visit. It stays null until
     * onCreateView runs, so showPage must not reach it earlier.
     */
    public BleItemAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_characteric_list, null);
        adapter = new BleItemAdapter(this, getActivity());

        ListView lv = (ListView)fragmentView.findViewById(R.id.list_service);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new CharacteristicItemClickListener(this));

        return fragmentView;
    }
}
