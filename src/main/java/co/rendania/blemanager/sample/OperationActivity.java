/*
 * Hosts a paged view of one connected device: page 0 lists commands, page 1 lists a service's
 * characteristics, and page 2 is a console of operation panels. onCreate picks the device from the
 * manager's connected devices, fills the three titles, adds the fragment list hidden and shows
 * page 0. showPage sets the title, shows the fragment at that index and hides the rest. It then
 * refreshes page 1 or page 2 from the shared fields service, characteristic and operation, which
 * click listeners set before calling it. Back and the up arrow both step back one page and finish
 * the activity from page 0.
 */
package co.rendania.blemanager.sample;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import co.rendania.blemanager.R;
import co.rendania.blemanager.TmkBleManager;
import co.rendania.blemanager.device.TmkBleDevice;
import ui.callbacks.PredicateDispatcher;
import ui.listeners.AccentCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class OperationActivity extends AppCompatActivity {
    /**
     * Page shown at the end of onCreate.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set once in onCreate; the fragments read it through getActivity().
     */
    public TmkBleDevice device;
    /**
     * showPage(1) calls getCharacteristics() on this, so it must be set before page 1 is shown.
     */
    public BluetoothGattService service;
    /**
     * Set together with operation before showPage(2), which uses both to key and build a panel.
     */
    public BluetoothGattCharacteristic characteristic;
    /**
     * Operation code: 1 read, 2 and 3 write with a text field, 4 and 5 notification buttons. Any
     * other value gets a panel with only the title and the text view.
     */
    public int operation;
    /**
     * A fragment's position in this list is its page index.
     */
    public final ArrayList fragments = new ArrayList();
    /**
     * Current page; showPage sets it, and back and up decrement it before calling showPage.
     */
    public int pageIndex = 0;
    /**
     * One title per page, replaced in onCreate with three localized strings.
     */
    public String[] titles = new String[3];

    /**
     * index must be 0 to 2 because titles has three entries. An index past the end of the fragment
     * list changes only the title and skips the show and hide step.
     */
    public final void showPage(int index) {
        // Stored first, so the refresh below and later back presses see the new page.
        this.pageIndex = index;
        getSupportActionBar().setTitle(this.titles[index]);
        // With an empty fragment list size() - 1 is -1, so no index passes and nothing is shown or
        // hidden.
        if (index <= this.fragments.size() - 1) {
            int i = 0;
            while (i < this.fragments.size()) {
                // Each fragment gets its own transaction, committed at once. With three fragments
                // and index 2, fragments 0 and 1 are hidden and fragment 2 is shown in three
                // commits.
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = (Fragment) this.fragments.get(i);
                if (i == index) {
                    beginTransaction.show(fragment);
                } else {
                    beginTransaction.hide(fragment);
                }
                beginTransaction.commit();
                i++;
            }
        }
        int page = this.pageIndex;
        if (page == 1) {
            // Expects a CharacteristicListFragment at position 1 whose view already exists, since
            // its adapter is created in onCreateView.
            CharacteristicListFragment characteristicListFragment = (CharacteristicListFragment) this.fragments.get(1);
            BluetoothGattService service = ((OperationActivity) characteristicListFragment.getActivity()).service;
            // Cleared before refilling, so revisiting the page replaces the previous service's
            // characteristics instead of appending to them.
            characteristicListFragment.adapter.items.clear();
            for (BluetoothGattCharacteristic bluetoothGattCharacteristic : service.getCharacteristics()) {
                characteristicListFragment.adapter.items.add(bluetoothGattCharacteristic);
            }
            characteristicListFragment.adapter.notifyDataSetChanged();
        } else if (page == 2) {
            CharacteristicOperationFragment characteristicOperationFragment = (CharacteristicOperationFragment) this.fragments.get(2);
            TmkBleDevice tmkBleDevice = ((OperationActivity) characteristicOperationFragment.getActivity()).device;
            BluetoothGattCharacteristic characteristic = ((OperationActivity) characteristicOperationFragment.getActivity()).characteristic;
            int operation = ((OperationActivity) characteristicOperationFragment.getActivity()).operation;
            // For UUID u and operation 2 the key is u + "2".
            String key = characteristic.getUuid().toString() + operation;
            // Every existing panel is hidden first, so only the one panel shown or added below is
            // visible.
            for (int i = 0; i < characteristicOperationFragment.container.getChildCount(); i++) {
                characteristicOperationFragment.container.getChildAt(i).setVisibility(View.GONE);
            }
            // A key seen before reuses its panel. The panel is found by a tag that puts the device
            // address in front of the key, while the key itself has no address.
            if (characteristicOperationFragment.shownKeys.contains(key)) {
                View findViewWithTag = characteristicOperationFragment.container.findViewWithTag(tmkBleDevice.getAddress() + characteristic.getUuid().toString() + operation);
                findViewWithTag.setVisibility(View.VISIBLE);
                return;
            }
            // Recorded before building, so the next showPage(2) with the same key takes the reuse
            // path.
            characteristicOperationFragment.shownKeys.add(key);
            View inflate = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation, null);
            // This tag matches the lookup in the reuse path: address, then UUID, then operation.
            inflate.setTag(tmkBleDevice.getAddress() + characteristic.getUuid().toString() + operation);
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.layout_add);
            TextView textView = (TextView) inflate.findViewById(R.id.txt_title);
            textView.setText(characteristic.getUuid().toString() + characteristicOperationFragment.getActivity().getString(R.string.data_changed));
            TextView textView2 = (TextView) inflate.findViewById(R.id.txt);
            // Lets the text view scroll when its text is longer than its height.
            textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (operation != 1) {
                // Codes 2 and 3 build the same write row and differ only in the mode passed to
                // EmptyTextCheckListener: 0 for 2, 1 for 3.
                if (operation == 2) {
                    View inflate2 = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation_et, null);
                    EditText editText = (EditText) inflate2.findViewById(R.id.et);
                    Button button = (Button) inflate2.findViewById(R.id.btn);
                    button.setText(characteristicOperationFragment.getActivity().getString(R.string.write));
                    button.setOnClickListener(new EmptyTextCheckListener(editText, 0));
                    linearLayout.addView(inflate2);
                } else if (operation == 3) {
                    View inflate3 = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation_et, null);
                    EditText editText2 = (EditText) inflate3.findViewById(R.id.et);
                    Button button2 = (Button) inflate3.findViewById(R.id.btn);
                    button2.setText(characteristicOperationFragment.getActivity().getString(R.string.write));
                    button2.setOnClickListener(new EmptyTextCheckListener(editText2, 1));
                    linearLayout.addView(inflate3);
                } else if (operation != 4) {
                    // Codes 4 and 5 both show the open-notification button and differ only in the
                    // ActionClickListener mode: 0 for 4, 1 for 5.
                    if (operation == 5) {
                        View inflate4 = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                        Button button3 = (Button) inflate4.findViewById(R.id.btn);
                        button3.setText(characteristicOperationFragment.getActivity().getString(R.string.open_notification));
                        button3.setOnClickListener(new ActionClickListener(characteristicOperationFragment, button3, 1));
                        linearLayout.addView(inflate4);
                    }
                } else {
                    View inflate5 = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                    Button button4 = (Button) inflate5.findViewById(R.id.btn);
                    button4.setText(characteristicOperationFragment.getActivity().getString(R.string.open_notification));
                    button4.setOnClickListener(new ActionClickListener(characteristicOperationFragment, button4, 0));
                    linearLayout.addView(inflate5);
                }
            } else {
                // Code 1 shows a read button whose click goes to AccentCallback with mode 2.
                View inflate6 = LayoutInflater.from(characteristicOperationFragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                Button button5 = (Button) inflate6.findViewById(R.id.btn);
                button5.setText(characteristicOperationFragment.getActivity().getString(R.string.read));
                button5.setOnClickListener(new AccentCallback(2));
                linearLayout.addView(inflate6);
            }
            // Added after its controls are built, and visible by default while every older panel
            // stays hidden.
            characteristicOperationFragment.container.addView(inflate);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_operation);
        // Takes the first connected device that PredicateDispatcher in mode 4 accepts, or null if
        // none matches.
        TmkBleDevice tmkBleDevice = TmkBleManager.INSTANCE.getConnectedDevices().stream().filter(new PredicateDispatcher(this, 4)).findFirst().orElse(null);
        this.device = tmkBleDevice;
        if (tmkBleDevice == null) {
            finish();
        }
        // Titles are filled before the first showPage, which reads titles[index].
        String[] titles = new String[3];
        this.titles = titles;
        titles[0] = getString(R.string.service_list);
        this.titles[1] = getString(R.string.characteristic_list);
        this.titles[2] = getString(R.string.console);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle(this.titles[0]);
        // Shows the up arrow; a press on it reaches onOptionsItemSelected as android.R.id.home.
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Only this fragment is added, at position 0, so page 0 is the command list.
        this.fragments.add(new CmdListFragment());
        Iterator it = this.fragments.iterator();
        while (it.hasNext()) {
            Fragment fragment = (Fragment) it.next();
            // Each fragment is attached hidden to the R.id.fragment container, so only showPage
            // decides which one is visible.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).hide(fragment).commit();
        }
        showPage(DEFAULT_INDEX);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back steps back one page, finishes only from page 0, and
        // always consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int page = this.pageIndex;
            if (page == 0) {
                finish();
            } else {
                // For example, going back from page 2 shows page 1, and showPage reloads its
                // characteristic list from service.
                this.pageIndex = page - 1;
                showPage(this.pageIndex);
            }
            return true;
        }
        // Other keys get default handling.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The selection is recorded for analytics before any handling.
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        // The up arrow behaves like the back key: it steps back one page, finishes from page 0,
        // and consumes the event.
        if (menuItem.getItemId() == android.R.id.home) {
            int page = this.pageIndex;
            if (page == 0) {
                finish();
            } else {
                this.pageIndex = page - 1;
                showPage(this.pageIndex);
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
