/*
 * Handles taps on a command list, with actionType choosing between two fragment and device stacks.
 * Type 0 reads a BleCmd from the blemanager CmdListFragment adapter and drives the activity's
 * TmkBleDevice, cast to W4ProBleDevice for the record and play ids. Every other type reads a
 * W4Command from the btkit fragment and sends it through BleController or the peripheral itself.
 * Outside the M3 path, a command that takes parameters opens a text dialog and sends nothing yet;
 * the dialog's confirm button hands the typed text to a HexInputDialogListener.
 */
package co.rendania.blemanager.sample;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ble3.BleController;
import app.ble3.BleLog;
import app.ble3.W4Command;
import app.ble3.W4Commands;
import bluetooth.BleConnectionManager;
import ui.callbacks.FunctionDispatcher;
import app.chat.ui.ChatRunnable;
import app.log.Logger2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import providers.ServiceProvider2;

import co.rendania.blemanager.R;
import co.rendania.blemanager.cmd.BleCmd;
import co.rendania.blemanager.device.TmkBleDevice;
import co.rendania.blemanager.device.w_series.MappingFunction;
import co.rendania.blemanager.device.w_series.W4ProBleDevice;
import co.rendania.btkit.BleCmdContant$ProductType;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;
import co.rendania.btkit.sample.DispatchFunction;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class CommandClickListener implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 0 for the blemanager stack, any other value for btkit. It
     * also fixes which concrete class the fragment and its activity must be, since both branches
     * cast them without checking.
     */
    public final int actionType;
    public final Fragment fragment;
    /**
     * Only its Context is used, to build the parameter dialogs; the view passed into onItemClick
     * goes only to the analytics tracker.
     */
    public final View view;

    public CommandClickListener(Fragment fragment, View view, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int type = this.actionType;
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
        switch (type) {
            case 0:
                // Both branches log under the same tag, so the log line alone does not show which
                // stack handled the tap.
                Logger2.log("CmdListFragment", "onItemClick: " + position);
                CmdListFragment cmdListFragment = (CmdListFragment) this.fragment;
                ArrayList cmdList = cmdListFragment.serviceAdapter.items;
                BleCmd bleCmd;
                if (position > cmdList.size()) {
                    bleCmd = null;
                } else {
                    bleCmd = (BleCmd) cmdList.get(position);
                }
                // The device comes from the hosting OperationActivity, so the fragment must be
                // attached to that activity when the tap arrives.
                TmkBleDevice device = ((OperationActivity) cmdListFragment.getActivity()).device;
                // Commands with parameters stop here, and the id checks below run only for
                // parameterless commands.
                if (bleCmd.getParamLen() > 0) {
                    Context context = this.view.getContext();
                    MappingFunction mappingFunction = new MappingFunction(2);
                    int paramLen = bleCmd.getParamLen();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    EditText editText = new EditText(context);
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder.setView(editText);
                    builder.setTitle("输入指令参数(长度:" + paramLen + ")");
                    // The hint asks for hex digits with no prefix or spaces, two per byte, so the
                    // bytes 0x12 0x23 are typed as 1223.
                    builder.setMessage("例: 希望输入: 0x12 0x23, 则输入 1223");
                    builder.setIcon(R.mipmap.ic_launcher);
                    builder.setCancelable(true);
                    builder.setPositiveButton("确定", new HexInputDialogListener(editText, mappingFunction, 0));
                    builder.setNegativeButton("取消", new DialogClickHandler(2));
                    builder.create().show();
                } else if (bleCmd.getId().equals("DataStart")) {
                    FileUtils fileUtils = FileUtils.INSTANCE;
                    // New timestamped paths, ending in opus, send.opus and pcm, replace the static
                    // record paths before the recording command is issued.
                    FileUtils.RECORD_RAW_FILE_NAME = fileUtils.getTimstampFilePath(cmdListFragment.getActivity(), "opus");
                    FileUtils.RECORD_SEND_FILE_NAME = fileUtils.getTimstampFilePath(cmdListFragment.getActivity(), "send.opus");
                    FileUtils.RECORD_PCM_FILE_NAME = fileUtils.getTimstampFilePath(cmdListFragment.getActivity(), "pcm");
                    androidx.room.g_2.C(new StringBuilder("调试------- W4开始接收测试数据："), FileUtils.RECORD_RAW_FILE_NAME, "");
                    ((W4ProBleDevice) device).setRecordStart(null, null);
                } else if (bleCmd.getId().equals("DataStop")) {
                    Logger2.log("", "调试------- W4停止接收测试数据");
                    ((W4ProBleDevice) device).setRecordStop();
                } else if (bleCmd.getId().equals("PlayStart")) {
                    ((W4ProBleDevice) device).setPlayStart(new ServiceProvider2(23), new FunctionDispatcher(18));
                    // One second (1000 ms) after playback starts, a runnable built with this
                    // listener and the device is posted on the fragment's handler.
                    cmdListFragment.handler.postDelayed(new ChatRunnable(this, device, 15), 1000L);
                } else if (bleCmd.getId().equals("PlayStop")) {
                    Logger2.log("", "调试------- W4停止测试数据下发");
                    ((W4ProBleDevice) device).setPlayStop(new ServiceProvider2(24), new FunctionDispatcher(19));
                }
                return;
            default:
                Logger2.log("CmdListFragment", "onItemClick: " + position);
                // Same flow as the blemanager branch, but with the btkit fragment, its W4Command
                // list and the activity's RawBlePeripheral.
                co.rendania.btkit.sample.CmdListFragment cmdListFragment2 = (co.rendania.btkit.sample.CmdListFragment) this.fragment;
                ArrayList commandList = cmdListFragment2.cmdAdapter.items;
                W4Command found = null;
                W4Command command;
                if (position > commandList.size()) {
                    command = null;
                } else {
                    command = (W4Command) commandList.get(position);
                }
                RawBlePeripheral rawBlePeripheral = ((co.rendania.btkit.sample.OperationActivity) cmdListFragment2.getActivity()).peripheral;
                byte[] data = null;
                // M3 peripherals skip the payload dialog and BleController. The tapped command's
                // name is matched case-insensitively against W4Commands.touchEvents, and the first
                // match's bytes are written directly.
                if (rawBlePeripheral.productType == BleCmdContant$ProductType.M3) {
                    // M3: look the command up by name and write its raw bytes directly
                    String commandName = command.commandName;
                    for (W4Command candidate : W4Commands.touchEvents) {
                        if (candidate.commandName.equalsIgnoreCase(commandName)) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found == null) {
                        BleLog.logWarn("BleUtil", "找不到指令 " + commandName);
                    } else {
                        data = found.toBytes();
                    }
                    // This line runs whether or not a match was found; with no match, data is
                    // still null here.
                    BleConnectionManager.instance.writeToDevice(rawBlePeripheral.id, data, false);
                    return;
                }
                BleController controller = BleController.INSTANCE;
                // As in the blemanager branch, a positive payload length only opens the dialog,
                // and the send happens from its confirm listener.
                if (command.payloadLength > 0) {
                    Context context2 = this.view.getContext();
                    // Built with the peripheral and the command, then handed to the confirm
                    // listener together with the text field.
                    DispatchFunction dispatchFunction = new DispatchFunction(rawBlePeripheral, command, 0);
                    int payloadLength = command.payloadLength;
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(context2);
                    EditText editText2 = new EditText(context2);
                    editText2.setInputType(InputType.TYPE_CLASS_TEXT);
                    builder2.setView(editText2);
                    builder2.setTitle("输入指令参数(长度:" + payloadLength + ")");
                    builder2.setMessage("例: 希望输入: 0x12 0x23, 则输入 1223");
                    builder2.setIcon(co.rendania.btkit.R.mipmap.ic_launcher);
                    builder2.setCancelable(true);
                    builder2.setPositiveButton("确定", new HexInputDialogListener(editText2, dispatchFunction, 1));
                    builder2.setNegativeButton("取消", new DialogClickHandler(6));
                    builder2.create().show();
                } else {
                    String commandName2 = command.commandName;
                    if (commandName2.equals("DFU")) {
                        // DFU reads a fixed zip file name from the app's external cache directory,
                        // so that file must already be there.
                        rawBlePeripheral.startDfu(cmdListFragment2.getContext().getExternalCacheDir() + "/nrf52840_app_tmk004_V37.zip");
                    } else if (commandName2.equals("Play")) {
                        // The Play command casts the peripheral, so it only works when the
                        // connected peripheral is a WSeriesBlePeripheral.
                        WSeriesBlePeripheral wSeriesBlePeripheral = (WSeriesBlePeripheral) rawBlePeripheral;
                        byte[] sound = new byte[0];
                        String path = cmdListFragment2.getContext().getExternalCacheDir() + "/16ktts(en-US).pcm";
                        // The stream is opened before the buffer is allocated. A missing file
                        // therefore leaves sound at length 0, while a file shorter than 96,000
                        // bytes leaves zeros at the end. A single read call fills at most 96,000
                        // bytes.
                        try (FileInputStream fileInputStream = new FileInputStream(path)) {
                            sound = new byte[96_000];
                            fileInputStream.read(sound);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        wSeriesBlePeripheral.testPlaySound(sound);
                    } else if (commandName2.equals("SNCodeW")) {
                        // The payload is the eight ASCII characters of "01010101", so the bytes
                        // are 0x30 and 0x31, not binary ones and zeros.
                        controller.sendCommandInternal(rawBlePeripheral, command, "01010101".getBytes(), 180, 0);
                    } else if (commandName2.equals("W4DataStart")) {
                        co.rendania.btkit.sample.FileUtils fileUtils2 = co.rendania.btkit.sample.FileUtils.INSTANCE;
                        // Mirrors the blemanager DataStart step, using btkit's FileUtils statics.
                        co.rendania.btkit.sample.FileUtils.RECORD_RAW_FILE_NAME = fileUtils2.getTimstampFilePath(cmdListFragment2.getActivity(), "opus");
                        co.rendania.btkit.sample.FileUtils.RECORD_SEND_FILE_NAME = fileUtils2.getTimstampFilePath(cmdListFragment2.getActivity(), "send.opus");
                        co.rendania.btkit.sample.FileUtils.RECORD_PCM_FILE_NAME = fileUtils2.getTimstampFilePath(cmdListFragment2.getActivity(), "pcm");
                        androidx.room.g_2.C(new StringBuilder("调试------- W4开始接收测试数据："), co.rendania.btkit.sample.FileUtils.RECORD_RAW_FILE_NAME, "");
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                    } else if (commandName2.equals("W4DataStop")) {
                        Logger2.log("", "调试------- W4停止接收测试数据");
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                    } else if (commandName2.equals("W4PlayStart")) {
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                        // Same delayed runnable as the blemanager PlayStart step, here built with
                        // the peripheral.
                        cmdListFragment2.handler.postDelayed(new ChatRunnable(this, rawBlePeripheral, 18), 1000L);
                    } else if (commandName2.equals("W4PlayStop")) {
                        Logger2.log("", "调试------- W4停止测试数据下发");
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                    } else if (commandName2.equals("TestW3ProStereoRecordStart")) {
                        co.rendania.btkit.sample.FileUtils fileUtils3 = co.rendania.btkit.sample.FileUtils.INSTANCE;
                        // Only the raw path is replaced, named from the peripheral id with colons
                        // turned into underscores (AA:BB becomes AA_BB). The send and pcm paths
                        // keep whatever they last held.
                        co.rendania.btkit.sample.FileUtils.RECORD_RAW_FILE_NAME = fileUtils3.getTimstampFilePath(cmdListFragment2.getActivity(), rawBlePeripheral.id.replace(":", "_"), "pcm");
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                    } else {
                        // Any other parameterless command is sent with a null payload, as the W4
                        // record and play commands are.
                        controller.sendCommandInternal(rawBlePeripheral, command, null, 180, 0);
                    }
                }
                return;
        }
    }
}
