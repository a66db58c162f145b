/*
 * Builds a console page for the device held by the host OperationActivity: a header with a name,
 * an address and a detail string, a command list and a message list. onCreateView picks the header
 * text and the commands from the device's runtime class. The three W-type classes get
 * W4Commands.commands, and M2BlePeripheral gets W4Commands.touchEvents. While the fragment lives,
 * BleLog.onLogListener points at a CallbackDispatcher built with this fragment, and onDestroy
 * clears it.
 */
package co.rendania.btkit.sample;

import app.log.Logger2;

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

import app.ble3.BleController;
import app.ble3.BleLog;
import app.ble3.W4Command;
import app.ble3.W4Commands;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import app.dispatch.CallbackDispatcher;

import co.rendania.blemanager.sample.BleItemAdapter;
import co.rendania.blemanager.sample.CommandClickListener;
import co.rendania.blemanager.sample.VisibilityToggleListener;
import co.rendania.btkit.R;
import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.W4BlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;
import co.rendania.btkit.bean.WT2BlePeripheral;

import java.util.ArrayList;

@TargetApi(18)
public class CmdListFragment extends Fragment {

    public ArrayAdapter<String> msgAdapter;
    public BleItemAdapter cmdAdapter;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TextView nameText;

    public TextView macText;

    private final ArrayList serviceList = new ArrayList<>();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_scan_page, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is a static field. Nulling it stops BleLog from holding a dispatcher that
        // still references this destroyed fragment.
        BleLog.onLogListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewBody, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_service_list, null);
        nameText = fragmentView.findViewById(R.id.txt_name);
        macText = fragmentView.findViewById(R.id.txt_mac);

        ListView rtLv = fragmentView.findViewById(R.id.list_msg);
        // Each message row uses the one-line layout. Rows are added to this adapter as plain
        // strings.
        msgAdapter = new ArrayAdapter<>(fragmentView.getContext(), R.layout.adapter_oneline_msg);
        rtLv.setAdapter(msgAdapter);
        // Always-scroll transcript mode keeps the newest message in view as rows are appended.
        rtLv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        cmdAdapter = new BleItemAdapter(this, getActivity());
        ListView cmdLv = fragmentView.findViewById(R.id.list_service);
        cmdLv.setAdapter(cmdAdapter);
        // The listener is given the whole fragment view as well as the fragment, with type 1.
        cmdLv.setOnItemClickListener(new CommandClickListener(this, fragmentView, 1));

        Switch switchBtn = fragmentView.findViewById(R.id.switch_list);
        // The switch's listener is given both the message list and the command list with type 1,
        // so a change of the switch can act on both views.
        switchBtn.setOnCheckedChangeListener(new VisibilityToggleListener(rtLv, cmdLv, 1));

        // Set after the adapters exist, because the dispatcher holds this fragment. onDestroy
        // resets it to null.
        BleLog.onLogListener = new CallbackDispatcher(this, 13);


        // The host must be an OperationActivity, or this cast throws. mDevice already holds the
        // subclass that OperationActivity.onCreate chose from productType, and the instanceof
        // checks below depend on that.
        RawBlePeripheral bleDevice = ((OperationActivity) getActivity()).mDevice;

        W4Command[] commands = W4Commands.commands;
        Logger2.log("TAG", "指令 ："+commands);
        Logger2.log("TAG", "指令 bleDevice ："+bleDevice);
        String name;
        String mac;
        String desc;
        // The checks run in this order, so a device matching more than one class takes the first
        // matching branch.
        if (bleDevice instanceof W4BlePeripheral) {
            W4BlePeripheral w4BlePeripheral = (W4BlePeripheral)bleDevice;
            // The header name is the device name with the last-four MAC suffix in brackets. For
            // example, name "W4" and suffix "1A2B" give "W4(1A2B)".
            name = w4BlePeripheral.name + "(" + w4BlePeripheral.macSuffix4 + ")";
            mac = w4BlePeripheral.mac;
            // A labelled summary of role, firmware version, battery levels of the device and its
            // case, phone name, BT connection flag, TWS role, common tag and serial number. The
            // labels are in Chinese.
            desc = "角色:" + w4BlePeripheral.role +
                    " 版本:" + w4BlePeripheral.firmwareVersion +
                    " 电量:" + w4BlePeripheral.electric +
                    " 盒子电量:" + w4BlePeripheral.electricOfEarbud +
                    " 手机:" + w4BlePeripheral.nameOfPhone +
                    " BT连接?:" + w4BlePeripheral.isBtConnected +
                    " TwsRole:" + w4BlePeripheral.twsRole +
                    " CommonTag:" + w4BlePeripheral.commonTag +
                    " SN:" + w4BlePeripheral.snCode;

            W4Command[] w4Commands = commands;

// 遍历逻辑
            for (int i = 0; i < w4Commands.length; i++) {
                W4Command command = w4Commands[i];
                androidx.room.g_2.C(new StringBuilder(" 调试 ---- 添加cmd "), command.commandName, "TAG");
                cmdAdapter.items.add(command);
            }

        } else if (bleDevice instanceof WT2BlePeripheral) {
            WT2BlePeripheral wt2BlePeripheral = (WT2BlePeripheral)bleDevice;
            name = wt2BlePeripheral.name + "(" + wt2BlePeripheral.macSuffix4 + ")";
            mac = wt2BlePeripheral.mac;
            // Space-separated OEM, serial number, hardware, firmware and ST versions. A null field
            // is written as "null".
            desc = wt2BlePeripheral.oem
                    + " " + wt2BlePeripheral.serialNumber
                    + " " + wt2BlePeripheral.hardwareVersion
                    + " " + wt2BlePeripheral.firmwareVersion
                    + " " + wt2BlePeripheral.stVersion;

            W4Command[] w4Commands = commands;

// 遍历逻辑
            for (int i = 0; i < w4Commands.length; i++) {
                W4Command command = w4Commands[i];
                androidx.room.g_2.C(new StringBuilder(" 调试 ---- 添加cmd "), command.commandName, "TAG");
                cmdAdapter.items.add(command);
            }

        } else if (bleDevice instanceof WSeriesBlePeripheral) {
            WSeriesBlePeripheral wtxSeriesBlePeripheral = (WSeriesBlePeripheral)bleDevice;
            name = wtxSeriesBlePeripheral.name + "(" + wtxSeriesBlePeripheral.macSuffix4 + ")";
            mac = wtxSeriesBlePeripheral.mac;
            // The empty string plus a space puts a leading space before the versions. Hardware
            // "1.0" and firmware "2.0" give " 1.0 2.0".
            desc ="" + " "
                    + wtxSeriesBlePeripheral.hardwareVersion
                    + " " + wtxSeriesBlePeripheral.firmwareVersion;



            W4Command[] w4Commands = commands;

// 遍历逻辑
            for (int i = 0; i < w4Commands.length; i++) {
                W4Command command = w4Commands[i];
                androidx.room.g_2.C(new StringBuilder(" 调试 ---- 添加cmd "), command.commandName, "TAG");
                cmdAdapter.items.add(command);
            }

        } else if (bleDevice instanceof M2BlePeripheral) {
            // macSuffix4 and mac are arrays here and need at least two entries. Suffixes "1A2B"
            // and "3C4D" give "name(1A2B 3C4D)", and mac is built the same way inside brackets.
            name =  ((M2BlePeripheral) bleDevice).name
                    +"("
                    + ((M2BlePeripheral) bleDevice).macSuffix4[0]
                    + " "
                    + ((M2BlePeripheral) bleDevice).macSuffix4[1]
                    +")";

            mac ="("
                    + ((M2BlePeripheral) bleDevice).mac[0]
                    + " "
                    + ((M2BlePeripheral) bleDevice).mac[1]
                    +")";

            // M2 devices list the touchEvents array instead of the general command array, and they
            // get an empty detail string.
            W4Command[] m_commands = W4Commands.touchEvents;

            for (int i = 0; i < m_commands.length; i++) {
                W4Command command = m_commands[i];
                cmdAdapter.items.add(command);
            }
            desc = "";

        } else {
            // Any other device class gets empty header strings and no commands. The log says the
            // device is neither W series nor M series.
            Logger2.log("TAG", " bleDevice 既不是W系列，也不是M系列，没有指令列表");
            desc = "";
            name = "";
            mac = "";
        }
        String id = bleDevice.id;
        BleController.findConnectedGatt(id);
        // The header is the name label, then the name, then the detail string in brackets. For the
        // fallback branch this leaves the label followed by "()".
        nameText.setText(String.valueOf(getActivity().getString(R.string.name) + name + "(" + desc + ")"));
        macText.setText(String.valueOf(getActivity().getString(R.string.mac) + mac));
        // One notify after all adds makes the list draw the full command set at once.
        cmdAdapter.notifyDataSetChanged();
        return fragmentView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the menu item to the Sensors Data auto-tracker before the default handling
        // decides the result.
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return super.onOptionsItemSelected(item);
    }
}
