/*
 * Holds the console page. onCreateView only inflates the layout and keeps its container.
 * OperationActivity.showPage(2) adds one operation panel per key into that container.
 */
package co.rendania.blemanager.sample;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import co.rendania.blemanager.R;

import java.util.ArrayList;

@TargetApi(18)
public class CharacteristicOperationFragment extends Fragment {
    public LinearLayout container;
    /**
     * Each key is the characteristic UUID string followed by the operation number. A listed key
     * means its panel is already in container.
     */
    public final ArrayList shownKeys = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_characteric_operation, null);
        this.container = (LinearLayout) inflate.findViewById(R.id.layout_container);
        return inflate;
    }
}
