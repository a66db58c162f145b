/*
 * Holds the layout that OperationActivity.showPage fills with one operation panel per
 * characteristic and property index. It also records the keys of panels already built, so a panel
 * is built once and later only made visible again.
 */
package co.rendania.btkit.sample;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import co.rendania.btkit.R;

import java.util.ArrayList;

@TargetApi(18)
public class CharacteristicOperationFragment extends Fragment {

    public LinearLayout container;
    /**
     * Each key is the characteristic UUID string followed by the property index. For example,
     * index 4 appends "4". showPage checks this list before inflating a new panel.
     */
    public final ArrayList<String> addedKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewBody, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_characteric_operation, null);
        container = (LinearLayout)fragmentView.findViewById(R.id.layout_container);
        return fragmentView;
    }
}
