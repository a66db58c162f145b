/*
 * Hosts the device pages. It reads the "key_data" intent extra, picks the peripheral class from
 * its productType, and keeps the result in mDevice for its fragments to read through
 * getActivity(). Fragments are added hidden, and showPage shows the one for the index, sets the
 * title, and refreshes the characteristic list (page 1) or builds operation panels (page 2) from
 * the service, characteristic and propertyIndex fields. The up button and the back key step back a
 * page, or finish on page 0.
 */
package co.rendania.btkit.sample;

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

import app.actions.ActionClickListener;
import app.activity.ActivityManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.write.WriteClickListener;

import co.rendania.blemanager.sample.EmptyTextCheckListener;
import co.rendania.btkit.BleCmdContant;
import co.rendania.btkit.R;
import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.W4BlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;

import com.google.gson.Gson;

import java.util.ArrayList;

public class OperationActivity extends AppCompatActivity {

    /**
     * The index in this list is the page number that showPage uses. onCreate adds only a
     * CmdListFragment, at index 0.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    public int currentPage = 0;
    /**
     * Three titles, for pages 0 to 2. onCreate fills them, and showPage indexes them directly.
     */
    public String[] titles = new String[3];

    /**
     * Read by showPage for page 1. It must be set before that page is shown, because its
     * characteristics are listed there.
     */
    public BluetoothGattService service;
    public BluetoothGattCharacteristic characteristic;
    /**
     * Chooses the control built on page 2: 1 read, 2 and 3 write, 4 and 5 notification.
     */
    public int propertyIndex;
    /**
     * Set in onCreate to the subclass matching productType. The fragments cast getActivity() to
     * this class to read it.
     */
    public RawBlePeripheral mDevice;

    public void showPage(int page) {
        currentPage = page;

        // page must be 0 to 2, or the titles lookup throws ArrayIndexOutOfBoundsException.
        getSupportActionBar().setTitle(titles[page]);

        // Show and hide happen only when the page has a fragment. With just the command fragment
        // added, pages 1 and 2 change the title without switching views.
        if (page <= (fragments.size() - 1)) {
            for (int i = 0; i < fragments.size(); i++) {
                // Each fragment gets its own committed transaction: the target is shown and every
                // other fragment is hidden.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment fragment = (Fragment) fragments.get(i);
                if (i == page)
                    transaction.show(fragment);
                else
                    transaction.hide(fragment);
                transaction.commit();
            }
        }

        if (currentPage == 1) {
            // Needs a CharacteristicListFragment at index 1 with its view created, so that its
            // adapter exists.
            CharacteristicListFragment fragment = (CharacteristicListFragment) fragments.get(1);
            BluetoothGattService service = ((OperationActivity) fragment.getActivity()).service;
            // Clearing first means that returning to this page lists the characteristics once, not
            // appended again.
            fragment.adapter.items.clear();
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                fragment.adapter.items.add(characteristic);
            }
            fragment.adapter.notifyDataSetChanged();

        } else if (currentPage == 2) {
            CharacteristicOperationFragment fragment = (CharacteristicOperationFragment) fragments.get(2);
            RawBlePeripheral device = ((OperationActivity) fragment.getActivity()).mDevice;
            BluetoothGattCharacteristic characteristic = ((OperationActivity) fragment.getActivity()).characteristic;
            int propertyIndex = ((OperationActivity) fragment.getActivity()).propertyIndex;

            // For example, a characteristic UUID with propertyIndex 2 gives the UUID string
            // followed by "2".
            String key = characteristic.getUuid().toString() + String.valueOf(propertyIndex);
            // Hides every panel first, so only the panel for the current characteristic and
            // property is visible afterwards.
            for (int i = 0; i < fragment.container.getChildCount(); i++) {
                fragment.container.getChildAt(i).setVisibility(View.GONE);
            }
            if (fragment.addedKeys.contains(key)) {
                // The lookup tag puts device.getKey() before the addedKeys key, matching the tag
                // set when the panel was built.
                View item = fragment.container.findViewWithTag(device.getKey() + characteristic.getUuid().toString() + propertyIndex);
                item.setVisibility(View.VISIBLE);
            } else {
                fragment.addedKeys.add(key);
                LayoutInflater inflater = LayoutInflater.from(fragment.getActivity());
                View item = inflater.inflate(R.layout.layout_characteric_operation, null);
                // Same tag format as the lookup above, so a later visit can find this panel.
                item.setTag(device.getKey() + characteristic.getUuid().toString() + propertyIndex);

                TextView dataTV = item.findViewById(R.id.txt);
                LinearLayout addLayout = item.findViewById(R.id.layout_add);
                TextView titleTV = item.findViewById(R.id.txt_title);
                titleTV.setText(characteristic.getUuid().toString() + fragment.getActivity().getString(R.string.data_changed));
                // Lets the data text scroll inside its own bounds when it grows past its size.
                dataTV.setMovementMethod(ScrollingMovementMethod.getInstance());

                // One control per property type: 1 read, 2 and 3 write, 4 and 5 notification
                switch (propertyIndex) {
                    case 1: {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                        Button btn = convertView.findViewById(R.id.btn);
                        btn.setText(fragment.getActivity().getString(R.string.read));
                        btn.setOnClickListener(new ActionClickListener(3));
                        addLayout.addView(convertView);
                        break;
                    }
                    case 2: {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_characteric_operation_et, null);
                        EditText et = convertView.findViewById(R.id.et);
                        Button btn = convertView.findViewById(R.id.btn);
                        btn.setText(fragment.getActivity().getString(R.string.write));
                        // Only the index 2 write gets the device along with the text field.
                        btn.setOnClickListener(new WriteClickListener(et, device));
                        addLayout.addView(convertView);
                        break;
                    }
                    case 3: {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_characteric_operation_et, null);
                        EditText et = convertView.findViewById(R.id.et);
                        Button btn = convertView.findViewById(R.id.btn);
                        btn.setText(fragment.getActivity().getString(R.string.write));
                        // Index 3 gives the text field to an EmptyTextCheckListener with type 2
                        // instead of passing the device.
                        btn.setOnClickListener(new EmptyTextCheckListener(et, 2));
                        addLayout.addView(convertView);
                        break;
                    }
                    case 4: {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                        Button btn = convertView.findViewById(R.id.btn);
                        btn.setText(fragment.getActivity().getString(R.string.open_notification));
                        // Index 4 and index 5 differ only in the type passed to
                        // NotificationToggleListener: 0 here, 1 below.
                        btn.setOnClickListener(new NotificationToggleListener(fragment, btn, 0));
                        addLayout.addView(convertView);
                        break;
                    }
                    case 5: {
                        View convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_characteric_operation_button, null);
                        Button btn = convertView.findViewById(R.id.btn);
                        btn.setText(fragment.getActivity().getString(R.string.open_notification));
                        btn.setOnClickListener(new NotificationToggleListener(fragment, btn, 1));
                        addLayout.addView(convertView);
                        break;
                    }
                }

                // Added after the hide loop, so the new panel stays visible. An index outside 1 to
                // 5 still adds a panel with no control.
                fragment.container.addView(item);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation);

        Gson gson = new Gson();
        // The productType of this first RawBlePeripheral picks which subclass the same "key_data"
        // string becomes next. Any other product type keeps this first object.
        RawBlePeripheral device = gson.e(RawBlePeripheral.class, getIntent().getStringExtra("key_data"));

        mDevice = device;
        // WT2, WT2_Edge and W3_Pro map to WSeriesBlePeripheral. W4_Pro and W4 map to
        // W4BlePeripheral, and M2, M2P and M3 map to M2BlePeripheral.
        if (device.productType == BleCmdContant.ProductType.WT2
                || device.productType == BleCmdContant.ProductType.WT2_Edge
                || device.productType == BleCmdContant.ProductType.W3_Pro) {
            mDevice = gson.e(WSeriesBlePeripheral.class, getIntent().getStringExtra("key_data"));

        } else if (device.productType == BleCmdContant.ProductType.W4_Pro || device.productType == BleCmdContant.ProductType.W4) {
            mDevice = gson.e(W4BlePeripheral.class, getIntent().getStringExtra("key_data"));

        } else if (device.productType == BleCmdContant.ProductType.M2
                || device.productType == BleCmdContant.ProductType.M2P
                || device.productType == BleCmdContant.ProductType.M3) {
            mDevice = gson.e(M2BlePeripheral.class, getIntent().getStringExtra("key_data"));
        }


        if (mDevice == null) {
            // finish() does not return from onCreate, so the setup below still runs.
            finish();
        }

        titles[0] = getString(R.string.service_list);
        titles[1] = getString(R.string.characteristic_list);
        titles[2] = getString(R.string.console);

        ActionBar ab = getSupportActionBar();
        ab.setTitle(titles[0]);
        ab.setDisplayHomeAsUpEnabled(true);

        // Only the command page is registered, so fragments holds a single entry.
        fragments.add(new CmdListFragment());

        for (Fragment fragment : this.fragments) {
            // Every fragment is added hidden. showPage(0) then reveals page 0 and sets its title.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).hide(fragment).commit();
        }
        showPage(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SensorsDataAutoTrackHelper.trackMenuItem(item);

        if (item.getItemId() == android.R.id.home) {
            if (currentPage != 0) {
                // The pre-decrement lowers currentPage first. showPage then stores the same value
                // again and shows that page.
                showPage(--currentPage);
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key follows the same rule as the up button. It is consumed in both cases,
            // so the default back handling never runs for it.
            if (currentPage != 0) {
                showPage(--currentPage);
                return true;
            } else {
                finish();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArrayList activities = ActivityManager.instance.activities;
        // Checks membership first, so an activity missing from the list is left alone.
        if (activities.indexOf(this) >= 0) {
            activities.remove(this);
        }
    }
}
