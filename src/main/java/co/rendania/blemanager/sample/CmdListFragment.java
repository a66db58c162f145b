/*
 * Builds the first page of OperationActivity: a header that names the connected device, a list of
 * commands, and a list of log messages. onCreateView reads the device from the hosting activity.
 * Only a W4ProBleDevice gets a detailed header and the commands from
 * W4ProBleDevice.Companion.getCMD(); any other device gets empty header text and no commands. A
 * switch toggles between the two lists, and a tap on a command goes to CommandClickListener. The
 * fragment installs a log callback on the manager in onCreateView and clears it again in
 * onDestroy.
 */
package co.rendania.blemanager.sample;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.log.Logger2;
import co.rendania.blemanager.R;
import co.rendania.blemanager.TmkBleManager;
import co.rendania.blemanager.cmd.BleCmd;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.device.w_series.W4ProBleDevice;

import java.util.ArrayList;

@TargetApi(18)
public class CmdListFragment extends Fragment {
    public TextView nameView;
    public TextView macView;
    public ArrayAdapter msgAdapter;
    public BleItemAdapter serviceAdapter;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    public final Handler handler;

    public CmdListFragment() {
        new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_scan_page, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the service-list layout, so list_service holds commands here, not GATT services.
        View inflate = layoutInflater.inflate(R.layout.fragment_service_list, null);
        TextView txt = (TextView) inflate.findViewById(R.id.txt_name);
        this.nameView = txt;
        this.macView = (TextView) inflate.findViewById(R.id.txt_mac);
        ListView listView = (ListView) inflate.findViewById(R.id.list_msg);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(inflate.getContext(), R.layout.adapter_oneline_msg);
        this.msgAdapter = arrayAdapter;
        listView.setAdapter(arrayAdapter);
        // The always-scroll transcript mode means the newest log line stays in view as lines are
        // added.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        this.serviceAdapter = new BleItemAdapter(this, getActivity());
        ListView listView2 = (ListView) inflate.findViewById(R.id.list_service);
        listView2.setAdapter(this.serviceAdapter);
        // Taps on a command go to CommandClickListener with this fragment and the inflated root
        // view.
        listView2.setOnItemClickListener(new CommandClickListener(this, inflate, 0));
        ((Switch) inflate.findViewById(R.id.switch_list)).setOnCheckedChangeListener(new VisibilityToggleListener(listView, listView2, 0));
        // Installed on the shared manager singleton each time the view is created.
        TmkBleManager.INSTANCE.setLogCallback(new LogPostCallback(this));
        // The host must be an OperationActivity, or this cast throws ClassCastException.
        OperationActivity operationActivity = (OperationActivity) getActivity();
        TmkBleDevice tmkBleDevice = operationActivity.device;
        W4ProBleDevice.Companion companion = W4ProBleDevice.Companion;
        Logger2.log("TAG", "指令 ：" + companion.getCMD());
        Logger2.log("TAG", "指令 bleDevice ：" + tmkBleDevice);
        String title;
        String mac;
        String info;
        // Only W4Pro devices get a title and commands. For example, a device named X with MAC
        // suffix ab12 gets the title "X(ab12)".
        if (tmkBleDevice instanceof W4ProBleDevice) {
            W4ProBleDevice w4ProBleDevice = (W4ProBleDevice) tmkBleDevice;
            title = w4ProBleDevice.getName() + "(" + w4ProBleDevice.getMacSuffix4() + ")";
            mac = w4ProBleDevice.getMac();
            // Builds one line of labelled fields from the device getters: role, firmware version,
            // battery, case battery, phone name, BT connection, TWS role, common tag and SN.
            StringBuilder details = new StringBuilder("");
            details.append("角色:");
            details.append(w4ProBleDevice.getRole());
            details.append(" 版本:");
            details.append(w4ProBleDevice.getFirmwareVersion());
            details.append(" 电量:");
            details.append(w4ProBleDevice.getElectric());
            details.append(" 盒子电量:");
            details.append(w4ProBleDevice.getElectricOfEarbud());
            details.append(" 手机:");
            details.append(w4ProBleDevice.getNameOfPhone());
            details.append(" BT连接?:");
            details.append(w4ProBleDevice.isBtConnected());
            details.append(" TwsRole:");
            details.append(w4ProBleDevice.getTwsRole());
            details.append(" CommonTag:");
            details.append(w4ProBleDevice.getCommonTag());
            details.append(" SN:");
            details.append(w4ProBleDevice.getSnCode());
            info = details.toString();
            // Each command is appended to the adapter's items, and the list is refreshed once by
            // notifyDataSetChanged before returning.
            for (BleCmd bleCmd : companion.getCMD()) {
                Logger2.log("TAG", " 调试 ---- 添加cmd " + bleCmd.getId());
                this.serviceAdapter.items.add(bleCmd);
            }
        } else {
            // For other device types all three strings stay empty, so the name line ends in "()"
            // and the command list stays empty.
            Logger2.log("TAG", " bleDevice 既不是W系列，也不是M系列，没有指令列表");
            title = "";
            info = "";
            mac = "";
        }
        tmkBleDevice.getDevice().getGatt();
        TextView textView = this.nameView;
        // For the W4Pro example the name line reads the name label, then "X(ab12)", then the field
        // line in a second pair of parentheses.
        textView.setText(getActivity().getString(R.string.name) + title + "(" + info + ")");
        TextView textView2 = this.macView;
        textView2.setText(getActivity().getString(R.string.mac) + mac);
        this.serviceAdapter.notifyDataSetChanged();
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Setting null drops the callback that wraps this fragment, so the manager stops
        // delivering log events to a destroyed page.
        TmkBleManager.INSTANCE.setLogCallback(null);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The selection is recorded for analytics, then left to default handling; nothing here
        // consumes it.
        SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        return super.onOptionsItemSelected(menuItem);
    }
}
