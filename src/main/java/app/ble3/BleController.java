/*
 * Coordinates Bluetooth LE scanning, connection and command exchange with several product families
 * of peripherals through the shared BleManager. Scans are filtered by service UUIDs chosen per
 * product type, discovered devices are kept in the peripherals queue, and status changes reach
 * listeners through tasks posted on the main looper. Commands are looked up by name in the
 * W4Commands tables and sent by sendCommandInternal as characteristic reads or writes, with start
 * marks reported to dotAnalyzer under a fresh session id. Responses come back through onResponse,
 * are matched to a command by their two channel bytes and then update per-product state. init must
 * run first, because it stores the application context, initializes BleManager and the DFU helper,
 * and creates the executor.
 */
package app.ble3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;

import bluetooth.BleManager;
import bluetooth.BleScanner;
import bluetooth.GattConnection;
import bluetooth.LegacyScanCallback;

import co.rendania.btkit.BleCmdContant$ProductType;
import co.rendania.btkit.BleCmdContant$ScanUUIDFilter;
import co.rendania.btkit.BleUtil$BleEventName;
import co.rendania.btkit.BleUtil$W4BleEventName;
import co.rendania.btkit.bean.BleEventBean;
import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.W4BlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;
import co.rendania.btkit.bean.WT2BlePeripheral;
import co.rendania.btkit.blelib.BleManager$BleManagerEventType;
import co.rendania.btkit.dot.BleDotAnalyzer;
import co.rendania.example.ConditionDispatcher;

import com.google.gson.Gson;
import com.tencent.bugly.proguard.B_2;

import commands.CommandTask;
import dfu.DfuHelper;
import events.EventDispatcher;
import recording.RecordWriter;
import scheduling.TimerTask2;
import sorting.Comparator2;
import tasks.PostTask;
import util.Logger;
import util.ParamMap;
import uuids.UuidHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public final class BleController {

    /**
     * Eagerly created shared instance; creating it runs the constructor, which hands BleManager's
     * events to this object.
     */
    public static final BleController INSTANCE = new BleController();
    public Context context;

    /**
     * Repeating timer started by startScan2 when scanRepeat is set; both scan methods cancel and
     * null it before anything else, so at most one such timer is kept here.
     */
    public Timer timer = null;
    /**
     * Called from onResponse with the device and its role when a WT2 reports "TouchDownButton" or
     * a W4 reports "W4SingleTapNotify"; while null those presses only reach the generic event.
     */
    public PeripheralRoleListener buttonListener;

    /** 是否重复扫描 */
    public boolean scanRepeat = true;
    /**
     * Last type passed to startScan2; stays NONE until the first scan starts.
     */
    public BleCmdContant$ProductType scanProductType = BleCmdContant$ProductType.NONE;

    /**
     * Receives start and end marks for commands, sounds and authentication, keyed by device id or
     * mac plus a session id.
     */
    public final BleDotAnalyzer dotAnalyzer = new BleDotAnalyzer();
    /** 设备列表 */
    public final ConcurrentLinkedQueue<RawBlePeripheral> peripherals = new ConcurrentLinkedQueue<>();
    /**
     * Created by init as a single-thread executor and kept for later calls; null before init.
     */
    public ExecutorService executor;
    /**
     * Set true by startScan2 and false by stopScan2, whichever adapter branch those methods took.
     */
    public boolean scanning = false;
    /** 事件监听 */
    public final ArrayList<BleEventListener2> listeners = new ArrayList<>();
    /**
     * Created lazily by the first writeW4PlayData call and then reused; this class never resets
     * it.
     */
    public RecordWriter recorder = null;

    /**
     * Every construction replaces BleManager's eventListener with a handler bound to the new
     * instance, so only the most recently built controller receives those events.
     */
    public BleController() {
        BleEventHandler handler = new BleEventHandler(this);
        BleManager.getInstance().eventListener = handler;
    }

    // ==================== 工具方法 ====================

    public static String toHexString(byte[] b, String delimiter) {
        // Each byte becomes exactly two uppercase hex digits; the delimiter goes only between
        // bytes, a null delimiter joins them directly, and an empty array gives "".
        StringBuilder builder = new StringBuilder();
        for (byte byteChar : b) {
            if (builder.length() > 0 && delimiter != null) {
                builder.append(delimiter);
            }
            // Adding 0x100 forces three hex digits so substring(1) keeps a leading zero: 0x0A
            // gives 266, "10a", "0a", "0A"; byte -1 gives 255 + 256 = 511, "1ff", "FF".
            builder.append(Integer.toString((byteChar & 0xFF) + 0x100, 16).substring(1).toUpperCase());
        }
        return builder.toString();
    }

    /**
     * Returns the gatt of the entry whose key equals mac only when that connection is flagged
     * connected; an unknown or disconnected mac gives null.
     */
    public static BluetoothGatt findConnectedGatt(String mac) {
        ConcurrentHashMap<String, GattConnection> map = BleManager.gattDevices;
        for (String key : map.keySet()) {
            GattConnection gattDevice = map.get(key);
            if (key.equals(mac) && gattDevice.connected) {
                return gattDevice.gatt;
            }
        }
        return null;
    }

    /**
     * Maps product families to fixed sets of W4Commands entries: four for WT2, WT2_Edge and
     * W3_Pro, two for M2, M2P and M3, three for W4 and W4_Pro; any other type, NONE included, gets
     * an empty array rather than null.
     */
    public static com.ft.sdk.garble.http.a_2[] getCommandChannels(BleCmdContant$ProductType type) {
        if (type == BleCmdContant$ProductType.WT2 || type == BleCmdContant$ProductType.WT2_Edge || type == BleCmdContant$ProductType.W3_Pro) {
            return new com.ft.sdk.garble.http.a_2[]{W4Commands.readRequest, W4Commands.writeRequest, W4Commands.emptyDefault, W4Commands.streamRequest};
        } else if (type == BleCmdContant$ProductType.M2 || type == BleCmdContant$ProductType.M2P || type == BleCmdContant$ProductType.M3) {
            return new com.ft.sdk.garble.http.a_2[]{W4Commands.initRequest, W4Commands.emptyDefault};
        } else if (type == BleCmdContant$ProductType.W4_Pro || type == BleCmdContant$ProductType.W4) {
            return new com.ft.sdk.garble.http.a_2[]{W4Commands.ackRequest, W4Commands.statusRequest, W4Commands.configRequest};
        }
        return new com.ft.sdk.garble.http.a_2[0];
    }

    public static BleCmdContant$ProductType detectProductType(RawBlePeripheral.RawData advertisement) {
        // Only the first advertised service UUID decides the type; missing advertising data or an
        // empty UUID list gives NONE.
        if (advertisement.advertising == null || advertisement.advertising.serviceUUIDs == null || advertisement.advertising.serviceUUIDs.length == 0) {
            return BleCmdContant$ProductType.NONE;
        }
        String serviceUUID = advertisement.advertising.serviceUUIDs[0];
        // W4_Pro and W4 are compared against the UUID string as received, before any short-form
        // expansion.
        if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.W4_Pro.getUuidString())) {
            return BleCmdContant$ProductType.W4_Pro;
        } if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.W4.getUuidString())) {
            return BleCmdContant$ProductType.W4;
        } else {
            // A 4-character short UUID is expanded with W4Commands.decodeWithPrefix before the
            // remaining comparisons; longer strings are compared as received, ignoring case.
            if (serviceUUID.length() == 4) {
                serviceUUID = W4Commands.decodeWithPrefix(serviceUUID);
            }
            BleLog.logInfo("BleUtil", "serviceUUID: " + serviceUUID);
            if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.M2P.getUuidString())) {
                return BleCmdContant$ProductType.M2P;
            } else if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.M2.getUuidString())) {
                return BleCmdContant$ProductType.M2;
            } else if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.M3.getUuidString())) {
                return BleCmdContant$ProductType.M3;
            } else if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.WT2.getUuidString()) || serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.WT2_BK.getUuidString()) || serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.W_UPGRADE.getUuidString())) {
                return BleCmdContant$ProductType.WT2;
            } else if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.WT2_Edge.getUuidString()) || serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.WT2_Edge_Fac.getUuidString())) {
                return BleCmdContant$ProductType.WT2_Edge;
            } else if (serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.W3Pro.getUuidString()) || serviceUUID.equalsIgnoreCase(BleCmdContant$ScanUUIDFilter.W3Pro_Fac.getUuidString())) {
                return BleCmdContant$ProductType.W3_Pro;
            }
            return BleCmdContant$ProductType.NONE;
        }
    }

    /**
     * Linear, case-insensitive search of W4Commands.commands that returns the first matching entry
     * or null; every caller in this class logs a warning and stops on null.
     */
    public static W4Command findCommand(String name) {
        for (W4Command c : W4Commands.commands) {
            if (c.commandName.equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    // ==================== 内部存储方法 ====================

    /**
     * 根据指令名称，将读取到的数据写入 WT2 设备的属性
     */
    public static void storeDeviceInfo(RawBlePeripheral peripheral, W4Command cmd, byte[] rawData) {
        // Only WT2 peripherals are updated; other types and unlisted command names are ignored
        // without a log.
        if (peripheral instanceof WT2BlePeripheral) {
            WT2BlePeripheral peri = (WT2BlePeripheral) peripheral;
            switch (cmd.commandName) {
                case "FirmwareVersion":
                    // String fields decode the bytes with the platform default charset through new
                    // String(byte[]).
                    peri.firmwareVersion = new String(rawData);
                    break;
                case "OEM":
                    peri.oem = new String(rawData);
                    break;
                case "Electric":
                    // Only the first byte is kept; an empty response leaves the previous value.
                    if (rawData.length > 0) peri.electric = rawData[0];
                    break;
                case "SerialNumber":
                    peri.serialNumber = new String(rawData);
                    break;
                case "HardwareVersion":
                    peri.hardwareVersion = new String(rawData);
                    break;
                default:
                    break;
            }
        }
    }

    // ==================== 查询命令辅助方法 ====================


    /** 设置设备音量 */
    public final void setVolume(String id, float rate) {
        W4Command cmd = findCommand("Volume");
        if (cmd == null) {
            BleLog.logWarn("BleUtil", "找不到指令 Volume");
            return;
        }

        // First peripheral with an equal id wins; an unknown id logs a warning and nothing is
        // sent.
        RawBlePeripheral peri = null;
        for (RawBlePeripheral p : peripherals) {
            if (p.id.equals(id)) {
                peri = p;
                break;
            }
        }
        if (peri == null) {
            BleLog.logWarn("BleUtil", "找不到设备 " + id);
            return;
        }
        byte[] volData = new byte[1];
        // The rate is multiplied by 33 and truncated toward zero: 1.0 gives 33, 0.5 gives 16.5 and
        // then 16, 0.0 gives 0.
        volData[0] = (byte) (rate * 33);
        // Sent as a payload on the write path with 180 in the mtu slot and a timeout of 0, like
        // the other single commands here.
        sendCommandInternal(peri, cmd, volData, 180, 0);

    }

    /** 发送 pcm 数据 */
    public final void writeW4PlayData(WSeriesBlePeripheral peri, byte[] data, int offset) {
        W4Command cmd = findCommand("W4PlayData");
        if (cmd == null) {
            BleLog.logWarn("BleUtil", "找不到指令 " + "W4PlayData");
            return;
        }
        // The first call creates the recorder and its file; context must already be set by init,
        // since getExternalCacheDir is called on it.
        if (recorder == null) {
            Context appContext = context;
            RecordWriter writer = new RecordWriter();
            writer.recording = false;
            // Random UUID without dashes, 32 hex characters, so every new recorder gets its own
            // file name.
            String fileId = UUID.randomUUID().toString().replace("-", "");
            writer.recording = true;
            RecordWriter.dateFormat.format(new Date());
            File externalCacheDir = appContext.getExternalCacheDir();
            File dir = new File(externalCacheDir, "WaveViewData");
            // mkdir creates only the last directory, so the external cache directory itself has to
            // exist.
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, "kkkkk" + "-" + fileId + ".pcm");
            try {
                writer.outputStream = new FileOutputStream(file);
                Logger.info("TestRecorder", "本地录音创建成功: " + file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            recorder = writer;
        }
        RecordWriter writer = recorder;
        // 去掉前 4 个字节后写入本地录音文件
        byte[] pcm = Arrays.copyOfRange(data, 4, data.length);
        if (writer.recording) {
            FileOutputStream out = writer.outputStream;
            if (out != null) {
                try {
                    out.write(pcm);
                } catch (IOException e) {
                    Logger.error("TestRecorder", "write: 写入数据失败 ========");
                    e.printStackTrace();
                }
            }
        }
        // Each packet gets its own id, passed both to dotSoundStart and to ConnectionCallback so
        // the matching end mark can be paired with it.
        final String playId = UUID.randomUUID().toString();
        dotAnalyzer.dotSoundStart(peri.id, playId, "W4PlayData", System.currentTimeMillis());
        BleManager.writeCharacteristic(peri.id, cmd.type, cmd.description, data, offset, 0,
                new ConnectionCallback(this, peri, playId, 0));
    }

    // ==================== 扫描相关 ====================

    /**
     * 开始扫描
     *
     * @param type 要扫描的产品类型，NONE = 全部
     */
    public final void startScan2(BleCmdContant$ProductType type) {
        BleLog.logInfo("BleUtil", "开始扫描：" + type.toString());

        // numberOfMatches 3, matchMode 1 and scanMode 1 are the ScanSettings values
        // MATCH_NUM_MAX_ADVERTISEMENT, MATCH_MODE_AGGRESSIVE and SCAN_MODE_BALANCED; only the
        // non-legacy branch reads them.
        ParamMap options = new ParamMap();
        // Stays empty for NONE and any type not listed below, which leads to an unfiltered scan.
        String[] uuids = new String[0];
        options.put("numberOfMatches", 3);
        options.put("matchMode", 1);
        options.put("scanMode", 1);

        if (type == BleCmdContant$ProductType.WT2) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.WT2.getUuidString(), BleCmdContant$ScanUUIDFilter.WT2_BK.getUuidString(), BleCmdContant$ScanUUIDFilter.W_UPGRADE.getUuidString()};
        } else if (type == BleCmdContant$ProductType.WT2_Edge) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.WT2_Edge.getUuidString(), BleCmdContant$ScanUUIDFilter.WT2_Edge_Fac.getUuidString(), BleCmdContant$ScanUUIDFilter.W_UPGRADE.getUuidString()};
        } else if (type == BleCmdContant$ProductType.M2 || type == BleCmdContant$ProductType.M2P) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.M2.getUuidString(), BleCmdContant$ScanUUIDFilter.M2P.getUuidString()};
        } else if (type == BleCmdContant$ProductType.M3) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.M3.getUuidString()};
        } else if (type == BleCmdContant$ProductType.W3_Pro) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.W3Pro.getUuidString(), BleCmdContant$ScanUUIDFilter.W3Pro_Fac.getUuidString(), BleCmdContant$ScanUUIDFilter.W_UPGRADE.getUuidString()};
        } else if (type == BleCmdContant$ProductType.W4_Pro) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.W4_Pro.getUuidString(), BleCmdContant$ScanUUIDFilter.W4_Pro_UPGRADE.getUuidString()};
            // The W4 families switch to SCAN_MODE_LOW_LATENCY and ask for full, non-reduced
            // responses.
            options.put("scanMode", 2);
            options.put("reducedResponse", Boolean.FALSE);
        } else if (type == BleCmdContant$ProductType.W4) {
            uuids = new String[]{BleCmdContant$ScanUUIDFilter.W4.getUuidString(), BleCmdContant$ScanUUIDFilter.W4_Pro_UPGRADE.getUuidString()};
            options.put("scanMode", 2);
            options.put("reducedResponse", Boolean.FALSE);
        }

        // Stored before the adapter checks, so it records the request even when no scan can start.
        scanProductType = type;

        BleManager manager = BleManager.getInstance();
        BleLog.logInfo("BleManager", "checkState");
        BluetoothAdapter adapter = manager.getAdapter();
        BleLog.logInfo("BleUtil", "startScan: 当前蓝牙的状态 " + (adapter == null ? -1 : adapter.getState()));
        // With no adapter, or a disabled one, nothing is started, yet scanning and the timer below
        // are still updated.
        if (manager.getAdapter() == null) {
            BleLog.logWarn("BleManager", "scan: No bluetooth support");
        } else if (manager.getAdapter().isEnabled()) {
            BleScanner scanner = manager.scanner;
            if (scanner != null) {
                switch (scanner.scannerType) {
                    // scannerType 0 uses the legacy BluetoothAdapter.startLeScan with a service
                    // UUID array; UuidHelper.parse turns each string into a UUID.
                    case 0: {
                        if (uuids.length > 0) {
                            Logger.info("BleManager", "Filter is not working in pre-lollipop devices");
                        }
                        UUID[] serviceUuids = new UUID[uuids.length];
                        for (int idx = 0; idx < uuids.length; idx++) {
                            serviceUuids[idx] = UuidHelper.parse(uuids[idx]);
                        }
                        scanner.getAdapter().startLeScan(serviceUuids, (LegacyScanCallback) scanner.scanCallback);
                        break;
                    }
                    default: {
                        ScanSettings.Builder builder = new ScanSettings.Builder();
                        ArrayList<ScanFilter> filters = new ArrayList<>();
                        builder.setScanMode((Integer) options.get("scanMode"));
                        builder.setNumOfMatches((Integer) options.get("numberOfMatches"));
                        builder.setMatchMode((Integer) options.get("matchMode"));
                        // reducedResponse becomes false only when the option exists and is FALSE,
                        // which here means W4 and W4_Pro; every other type sets it back to true,
                        // so an earlier scan's value does not carry over.
                        if (options.containsKey("reducedResponse") && !(Boolean) options.get("reducedResponse")) {
                            scanner.reducedResponse = false;
                        } else {
                            scanner.reducedResponse = true;
                        }
                        // One ScanFilter per UUID; the platform reports a device that matches any
                        // one of them, and an empty list filters nothing.
                        for (int idx = 0; idx < uuids.length; idx++) {
                            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(UuidHelper.parse(uuids[idx]))).build());
                            BleLog.logInfo("BleManager", "Filter service: " + uuids[idx]);
                        }
                        cn.wandersnail.ble.m_2 callback = (cn.wandersnail.ble.m_2) scanner.scanCallback;
                        if (callback != null) {
                            // getBluetoothLeScanner returns null while Bluetooth is off; then only
                            // a log line is written and no scan starts.
                            if (scanner.getAdapter().getBluetoothLeScanner() != null) {
                                scanner.getAdapter().getBluetoothLeScanner().startScan(filters, builder.build(), callback);
                                break;
                            }
                            BleLog.logInfo("BleManager", "BluetoothLeScanner is null, 蓝牙可能已关闭，无法开始扫描");
                        }
                        break;
                    }
                }
            }
        }
        scanning = true;

        // The previous timer is cancelled first so repeated startScan2 calls never leave two
        // timers running.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (scanRepeat) {
            // The timer thread is named after the calling thread; TimerTask2 runs at once and then
            // every 1000 ms until stopScan2 or the next startScan2 cancels it.
            timer = new Timer(Thread.currentThread().getName());
            timer.schedule(new TimerTask2(this, 2), 0L, 1000L);
        }
    }

    public final void stopScan2() {
        // Cancelling the timer first keeps its task from firing again while the scan is being
        // stopped.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        ArrayList<RawBlePeripheral> removeList = new ArrayList<>();
        // Iterates a snapshot so PendingPeripheralCollector can fill removeList without touching
        // the queue; the collected entries are removed afterwards in one removeAll.
        new ArrayList<>(peripherals).forEach(new PendingPeripheralCollector(this, removeList));
        if (removeList.size() > 0) {
            peripherals.removeAll(removeList);
        }
        BleManager manager = BleManager.getInstance();
        BleLog.logInfo("BleManager", "Stop scan");
        if (manager.getAdapter() == null) {
            BleLog.logWarn("BleManager", "No bluetooth support");
        } else if (!manager.getAdapter().isEnabled()) {
            BleLog.logWarn("BleManager", "bluetooth is not enable");
        } else {
            BleScanner scanner = manager.scanner;
            if (scanner != null) {
                switch (scanner.scannerType) {
                    case 0: {
                        // scanSequence is incremented before stopping, in both scanner branches
                        // alike.
                        scanner.scanSequence.incrementAndGet();
                        scanner.getAdapter().stopLeScan((LegacyScanCallback) scanner.scanCallback);
                        break;
                    }
                    default: {
                        scanner.scanSequence.incrementAndGet();
                        if (scanner.getAdapter().getBluetoothLeScanner() != null) {
                            scanner.getAdapter().getBluetoothLeScanner().stopScan((cn.wandersnail.ble.m_2) scanner.scanCallback);
                        }
                        break;
                    }
                }
                // The StopScan event is sent only when a scanner exists and the adapter is
                // enabled; the other paths only log, but scanning is cleared in every case.
                HashMap<String, Object> params = new HashMap<>();
                manager.sendEvent(BleManager$BleManagerEventType.BleManagerEvent_StopScan, params);
            }
        }
        scanning = false;
    }

    public final void addOrUpdatePeripheral(M2BlePeripheral peri) {
        if (peri == null) return;

        M2BlePeripheral exist = null;
        for (RawBlePeripheral item : peripherals) {
            // A match by id is tried first; whatever entry carries that id is cast to
            // M2BlePeripheral, so ids shared with other peripheral classes would throw
            // ClassCastException here.
            if (item.id.equals(peri.id)) {
                exist = (M2BlePeripheral) item;
                break;
            }
        }

        if (exist == null) {
            // Fallback: an M2 entry whose first mac equals the new first mac, or whose second
            // equals the new second, counts as the same device; both mac arrays need at least two
            // elements.
            for (RawBlePeripheral item : peripherals) {
                if (item instanceof M2BlePeripheral) {
                    M2BlePeripheral m2Item = (M2BlePeripheral) item;
                    if (m2Item.mac[0].equals(peri.mac[0]) || m2Item.mac[1].equals(peri.mac[1])) {
                        exist = m2Item;
                        break;
                    }
                }
            }
        }

        // A new device is appended and a status update naming it is posted.
        if (exist == null) {
            peripherals.add(peri);
            postStatusUpdate(BleUtil$BleEventName.BleDidStatusUpdate, peri);
        } else if (peri.discoverTimestamp - exist.discoverTimestamp > 800L) {
            exist.electric = peri.electric;
            exist.rssi = peri.rssi;
            exist.discoverTimestamp = peri.discoverTimestamp;
            exist.name = peri.name;
            // The mac array reference is taken over, not copied.
            exist.mac = peri.mac;
            exist.macBytes = peri.macBytes;
            exist.macSuffix4 = peri.macSuffix4;
            exist.firmwareVersion = peri.firmwareVersion;
            exist.host = peri.host;
            exist.isPaired = peri.isPaired;
            postStatusUpdate(BleUtil$BleEventName.BleDidStatusUpdate, exist);
        }
    }

    public final void addListener(BleEventListener2 listener) {
        // Duplicates are rejected through equals; the ArrayList has no synchronization of its own.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void connect(RawBlePeripheral peri) {
        // State and events are set and posted before the connect thread starts; the status update
        // carries null instead of the device.
        peri.state = RawBlePeripheral.PeripheralState.WILLCONNECT;
        postStatusUpdate(BleUtil$BleEventName.BleDidStatusUpdate, null);
        postW4Event(BleUtil$W4BleEventName.W4BleWillConnect, peri, null);
        // Each call starts a new, unpooled thread running ConnectTask with the device and its id;
        // executor is not used here.
        new Thread(new ConnectTask(this, peri, peri.id)).start();
    }

    public final void disconnect(RawBlePeripheral peri) {
        // disconnectDevice runs even for a device that is not in the list.
        BleManager.disconnectDevice(peri.id);

        // BleDisconnectedPeripheral is posted synchronously through EventDispatcher, and only
        // while the device is still tracked, so disconnecting the same object twice reports it
        // once.
        if (peripherals.contains(peri)) {
            EventDispatcher.getDefault().post(new BleEventBean(BleUtil$BleEventName.BleDisconnectedPeripheral, peri));
        }

        // The device is removed before the status update, which then names a device no longer in
        // the list.
        peripherals.remove(peri);
        postStatusUpdate(BleUtil$BleEventName.BleDidStatusUpdate, peri);
    }

    public final void disconnectAll() {
        // Works on a snapshot; only connecting or connected devices are disconnected and reported,
        // entries stay in peripherals, and one status update with null follows.
        for (RawBlePeripheral item : new ArrayList<>(peripherals)) {
            if (item.isConnecting() || item.isConnected()) {
                BleManager.disconnectDevice(item.id);
                EventDispatcher.getDefault().post(new BleEventBean(BleUtil$BleEventName.BleDisconnectedPeripheral, item));
            }
        }
        postStatusUpdate(BleUtil$BleEventName.BleDidStatusUpdate, null);
    }

    public final void postStatusUpdate(BleUtil$BleEventName name, RawBlePeripheral ref) {
        // A new main-looper Handler per call; PostTask runs later on the main thread, so listeners
        // see updates asynchronously, in posting order.
        Handler postHandler = new Handler(Looper.getMainLooper());
        PostTask mainTask = new PostTask(this, name, 10, ref);
        postHandler.post(mainTask);
    }

    public final void postW4Event(BleUtil$W4BleEventName code, RawBlePeripheral peri, byte[] extra) {
        // Same pattern for W4 events, with optional extra bytes handed to EventDispatchTask in
        // this constructor form.
        Handler postHandler = new Handler(Looper.getMainLooper());
        EventDispatchTask eventTask = new EventDispatchTask(this, code, peri, extra, 0);
        postHandler.post(eventTask);
    }

    public final ArrayList<RawBlePeripheral> getConnectablePeripherals() {
        // Works on a copy: entries matching ConditionDispatcher(6) are removed and the rest sorted
        // with Comparator2(10); the queue itself is unchanged.
        ArrayList<RawBlePeripheral> list = new ArrayList<>(peripherals);
        list.removeIf(new ConditionDispatcher(6));
        list.sort(new Comparator2(10));
        return list;
    }

    public final ArrayList<RawBlePeripheral> getAllPeripherals() {
        // The connectable list comes first, followed by a separately filtered copy
        // (ConditionDispatcher(5)) sorted with Comparator2(9).
        ArrayList<RawBlePeripheral> result = getConnectablePeripherals();
        ArrayList<RawBlePeripheral> others = new ArrayList<>(peripherals);
        others.removeIf(new ConditionDispatcher(5));
        others.sort(new Comparator2(9));
        result.addAll(others);
        return result;
    }

    public final void init(Context ctx) {
        ParamMap options = new ParamMap();
        // forceLegacy is passed as FALSE to BleManager.initialize.
        options.put("forceLegacy", Boolean.FALSE);
        scanRepeat = true;
        // The application context is stored rather than the caller's context, so the singleton
        // does not hold on to an Activity.
        this.context = ctx.getApplicationContext();
        BleManager.getInstance().initialize(this.context, options);
        DfuHelper dfuHelper = DfuHelper.INSTANCE;
        Context appContext = this.context;
        // The DFU helper is set up once per process: later init calls keep its first context and
        // do not create the notification channel again.
        if (dfuHelper.context == null) {
            dfuHelper.context = appContext.getApplicationContext();
            DfuServiceInitiator.createDfuNotificationChannel(appContext);
        }
        dotAnalyzer.init(this.context);
        // The executor is created once; repeated init calls keep the existing one.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public final void onResponse(WSeriesBlePeripheral peri, byte[] data) {
        // W4/W4Pro 响应至少 2 字节，其余至少 4 字节
        boolean isW4 = peri.productType == BleCmdContant$ProductType.W4 || peri.productType == BleCmdContant$ProductType.W4_Pro;
        int prefixLength = isW4 ? 2 : 4;
        if (data.length < prefixLength) {
            BleLog.logWarn("BleUtil", "未知响应: " + peri.id + " [" + toHexString(data, " "));
            return;
        }
        String responseChannel;
        // W4 families use bytes 0 and 1 as the channel, the others bytes 2 and 3, formatted as
        // "XX-XX": non-W4 data 5A 00 01 0B gives "01-0B".
        if (isW4) {
            responseChannel = toHexString(new byte[]{data[0], data[1]}, "-");
        } else {
            responseChannel = toHexString(new byte[]{data[2], data[3]}, "-");
        }
        //查找对应的命令
        W4Command matchedCmd = null;
        W4Command[] commands = W4Commands.commands;
        for (W4Command cmd : commands) {
            String channel;
            // Type 1 commands, which sendCommandInternal sends as reads, get a null channel and
            // never match a response.
            if (cmd.commandType == 1) {
                channel = null;
            } else {
                // The payload's hex form is cached in cmd.unusedText on first use and then reused;
                // a command with no payload and no cached text keeps a null channel and cannot
                // match.
                if (cmd.unusedText == null && cmd.payload != null) {
                    cmd.unusedText = toHexString(cmd.payload, "-");
                }
                channel = cmd.unusedText;
            }
            // The first command in table order whose channel matches wins.
            if (responseChannel.equals(channel)) {
                matchedCmd = cmd;
                break;
            }
        }

        String lengthInfo = isW4 ? "" : "第五个字节是长度";
        // Unmatched responses still reach listeners under the name "未知指令" with the raw bytes; the
        // product handling below is skipped.
        if (matchedCmd == null) {
            BleLog.logInfo("BleUtil", peri.id + " 指令响应, 未知指令 [" + toHexString(data, " ") + "]" + lengthInfo);
            Handler unknownHandler = new Handler(Looper.getMainLooper());
            EventDispatchTask unknownTask = new EventDispatchTask(this, peri, "未知指令", data, 1);
            unknownHandler.post(unknownTask);
            return;
        }
        String commandName = matchedCmd.commandName;
        BleLog.logInfo("BleUtil", peri.id + " 指令响应: " + commandName + " [" + toHexString(data, " ") + "]" + lengthInfo);
        Handler eventHandler2 = new Handler(Looper.getMainLooper());
        // The generic event is posted before the product handling below, which then runs on the
        // calling thread.
        EventDispatchTask eventTask2 = new EventDispatchTask(this, peri, commandName, data, 1);
        eventHandler2.post(eventTask2);
        //WT2 特殊反馈处理
        if (peri instanceof WT2BlePeripheral) {
            WT2BlePeripheral wt2 = (WT2BlePeripheral) peri;

            if (commandName.equals("TouchDownButton")) {
                if (buttonListener != null) {
                    buttonListener.onRoleChanged(wt2, wt2.role);
                }
            } else if (commandName.equals("StR")) {
                // The last byte is stored as the ST version; 0 sets needUpgradeST and posts
                // BleStError, any other value clears the flag.
                byte stValue = data[data.length - 1];
                wt2.stVersion = stValue;
                wt2.needUpgradeST = (stValue == 0);

                if (stValue == 0) {
                    postStatusUpdate(BleUtil$BleEventName.BleStError, wt2);
                }
            } else if (commandName.equals("Auth") && data.length > 4) {
                // Needs at least 5 bytes; byte 4 is the result, and values other than 6 and 0 get
                // only the generic event posted above.
                byte authResult = data[4];
                if (authResult == 6) {
                    final RawBlePeripheral authPeri = wt2;
                    final byte[] authData = data;
                    Handler authHandler = new Handler(Looper.getMainLooper());
                    PostTask authPostTask = new PostTask(this, authPeri, 9, authData);
                    // Result 6 posts a PostTask with the whole response to the main thread 200 ms
                    // later.
                    authHandler.postDelayed(authPostTask, 200L);
                }
                // Result 0 records the auth end mark, enables the speaker, marks the device
                // DIDINIT, posts BleConnectStandby both at once through EventDispatcher and later
                // through a main-thread status update, then starts a thread running a B_2 task.
                if (authResult == 0) {
                    String macAddr = wt2.mac;
                    long connectEnd = System.currentTimeMillis();
                    dotAnalyzer.dotAuthEnd(macAddr, connectEnd);
                    wt2.enableSpeaker();
                    wt2.state = RawBlePeripheral.PeripheralState.DIDINIT;
                    BleUtil$BleEventName connectStandby = BleUtil$BleEventName.BleConnectStandby;
                    BleEventBean eventBean = new BleEventBean(connectStandby, wt2);
                    EventDispatcher.getDefault().post(eventBean);
                    postStatusUpdate(connectStandby, wt2);
                    new Thread(new B_2(this, wt2, 11)).start();
                }
            }
        } else if (peri instanceof W4BlePeripheral) {
            //W4BlePeripheral 特殊反馈处理
            W4BlePeripheral w4 = (W4BlePeripheral) peri;

            if (commandName.equals("TestW4Version")) {
                // The version is everything after the 2-byte channel, so at least one byte must
                // follow it.
                if (data.length >= 3) {
                    byte[] version = Arrays.copyOfRange(data, 2, data.length);
                    postW4Event(BleUtil$W4BleEventName.W4VersionInfo, w4, version);
                }

            } else if (commandName.equals("TestW4Algorithm")) {
                // At least 4 bytes are needed; the posted event carries every byte from index 2
                // on.
                if (data.length >= 4) {
                    boolean ancOpen = data[2] == 1;
                    boolean toggle = data[3] == 1;
                    int param = 0;
                    if (data.length > 4) {
                        param = data[4];
                    }

                    byte[] algHead = Arrays.copyOfRange(data, 2, data.length);
                    postW4Event(BleUtil$W4BleEventName.W4AlgorithmInfo, w4, algHead);
                }
            } else if (commandName.equals("W4SerialNumberR")) {
                if (data.length >= 3) {
                    byte[] snBytes = Arrays.copyOfRange(data, 2, data.length);
                    // snCode decodes the bytes after the channel with the default charset; the
                    // event gets its own copy of the same range.
                    w4.snCode = new String(snBytes);
                    byte[] snData = Arrays.copyOfRange(data, 2, data.length);
                    postW4Event(BleUtil$W4BleEventName.W4SerialNumber, w4, snData);
                }

            } else if (commandName.equals("W4ModeQuery")) {
                // More than 4 bytes are required, although only bytes 2 and 3 are read, as work
                // mode and TWS role.
                if (data.length > 4) {
                    w4.workMode = W4BlePeripheral.WorkMode.valueOf(data[2]);
                    w4.twsRole = W4BlePeripheral.TwsRole.valueOf(data[3]);
                    postW4Event(BleUtil$W4BleEventName.W4WorkModeChanged, w4, null);
                }
            } else if (commandName.equals("W4Sleep")) {
                postW4Event(BleUtil$W4BleEventName.W4Sleep, w4, null);
            } else if (commandName.equals("W4ElectricNotify")) {
                if (data.length >= 4) {
                    byte eL = data[2];
                    byte eR = data[3];
                    // Java bytes are signed, so only 0 to 100 are taken; 0xFF reads as -1 and 0x80
                    // as -128 and are skipped, keeping the old value, while the update event is
                    // posted anyway.
                    if (eL >= 0 && eL <= 100) {
                        w4.electric = eL;
                    }
                    if (eR >= 0 && eR <= 100) {
                        w4.electricOfEarbud = eR;
                    }
                    postW4Event(BleUtil$W4BleEventName.W4ElectricUpdate, w4, null);
                }
            } else if (commandName.equals("W4SingleTapNotify")) {
                if (buttonListener != null) {
                    PeripheralRoleListener btnListener = buttonListener;
                    btnListener.onRoleChanged(w4, w4.role);
                }
            } else if (commandName.equals("W4BTDisconnectNotify")) {
                postW4Event(BleUtil$W4BleEventName.W4BTDisconnect, w4, null);
            } else if (commandName.equals("TestW4AlgorithmParam")) {
                // Parameter settings are the bytes after the channel, so at least one must follow
                // it.
                if (data.length >= 3) {
                    byte[] paramSettings = Arrays.copyOfRange(data, 2, data.length);
                    postW4Event(BleUtil$W4BleEventName.W4AlgorithmParam, w4, paramSettings);
                }
            }
        }
    }


    public final void authenticate(WSeriesBlePeripheral peri, byte[] encryptedKey) {

        W4Command authCmd = findCommand("Auth");
        if (authCmd == null) {
            BleLog.logWarn("BleUtil", "找不到指令 Auth");
            return;
        }

        byte[] macBytes = peri.macBytes;
        // The payload is as long as the shorter array and each byte is (key + mac) modulo 256:
        // 0xF0 + 0x20 = 0x110, stored as 0x10; surplus bytes of the longer array are dropped.
        int len = Math.min(encryptedKey.length, macBytes.length);
        // 以 encryptedKey 和 macBytes 中较长的作为基准
        byte[] larger = encryptedKey.length > macBytes.length ? encryptedKey : macBytes;
        // 创建一个长度为 len 的结果数组
        byte[] payload = Arrays.copyOf(larger, len);
        for (int i = 0; i < len; i++) {
            int k = encryptedKey[i] & 0xFF;
            int m = macBytes[i] & 0xFF;
            payload[i] = (byte) (k + m);
        }

        // The combined bytes go out as the Auth payload; the reply is judged by byte 4 in
        // onResponse.
        sendCommandInternal(peri, authCmd, payload, 180, 0);

    }

    public final void startRecording(RawBlePeripheral[] peris) {
        if (peris.length == 0) {
            BleLog.logWarn("BleUtil", "发送指令的设备数为空");
            return;
        }
        // DepluxOpen then RecordStart are sent on a command thread; the needResetIndex reset below
        // happens synchronously before that thread starts.
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add("DepluxOpen");

        // 重置所有 WT2 设备的 needResetIndex
        for (RawBlePeripheral p : peris) {
            if (p instanceof WT2BlePeripheral) {
                ((WT2BlePeripheral) p).needResetIndex = new Object();
            }
        }

        cmds.add("RecordStart");
        sendCommands(peris, cmds.toArray(new String[0]));
    }

    public final void enableRecording(RawBlePeripheral[] peris) {
        if (peris.length == 0) {
            BleLog.logWarn("BleUtil", "发送指令的设备数为空");
            return;
        }
        // Every element is cast to WSeriesBlePeripheral, so all devices passed in must be of that
        // class; the commands are DepluxOpen, RecordStart and EnableButton.
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add("DepluxOpen");
        cmds.add("RecordStart");
        cmds.add("EnableButton");

        // 重置每个耳机的 needResetIndex
        for (RawBlePeripheral p : peris) {
            ((WSeriesBlePeripheral) p).needResetIndex = new Object();
        }

        sendCommands(peris, cmds.toArray(new String[0]));

    }

    public final void stopRecording(RawBlePeripheral[] peris) {
        if (peris.length == 0) {
            BleLog.logWarn("BleUtil", "发送指令的设备数为空");
            return;
        }
        ArrayList<String> cmds = new ArrayList<>();
        cmds.add("DepluxOpen");

        String chosenCommand = "RecordStop";

        // A single W4 or W4_Pro in the batch switches the whole batch to W4DataStop: for a WT2 and
        // a W4 together, both get W4DataStop.
        for (RawBlePeripheral p : peris) {
            if (p.productType == BleCmdContant$ProductType.W4_Pro || p.productType == BleCmdContant$ProductType.W4) {
                chosenCommand = "W4DataStop";
                break;
            }
        }

        cmds.add(chosenCommand);
        sendCommands(peris, cmds.toArray(new String[0]));
    }

    public final void stopRecordingAndDisable(RawBlePeripheral[] peris) {
        if (peris.length == 0) {
            BleLog.logWarn("BleUtil", "发送指令的设备数为空");
            return;
        }
        ArrayList<String> cmds = new ArrayList<>();
        // Sent in this order: RecordStop, DisableButton, then DepluxOpen.
        cmds.add("RecordStop");
        cmds.add("DisableButton");
        cmds.add("DepluxOpen");
        sendCommands(peris, cmds.toArray(new String[0]));
    }

    public final void sendCommand(RawBlePeripheral peri, String cmdName) {
        W4Command cmd = findCommand(cmdName);
        if (cmd == null) {
            BleLog.logWarn("BleUtil", "找不到指令 ".concat(cmdName));
            return;
        }
        // No payload, so the write path uses cmd.toBytes(); 180 goes in the mtu slot and 0 as
        // timeout.
        sendCommandInternal(peri, cmd, null, 180, 0);
    }

    public final void sendCommandInternal(RawBlePeripheral peri, W4Command cmd, byte[] payload, int mtu, int timeout) {
        String deviceId = peri.id;
        // The session id links the start mark below with the callback that finishes it.
        String sessionId = UUID.randomUUID().toString();
        dotAnalyzer.dotCmdStart(
                peri.id,
                sessionId,
                CommandType.typeName(cmd.commandType) + "-" + cmd.commandName,
                System.currentTimeMillis());

        String commandName = cmd.commandName;
        String charUuid = cmd.description;         // 目标特征的 UUID
        String serviceUuid = cmd.type;            // 目标特征所在的 Service UUID
        int cmdType = cmd.commandType;

        // Only type 1 (read) and type 2 (write) are sent; any other type is logged and dropped
        // without a callback.
        if (cmdType == 1) {
            // ========== 读取型指令 ==========
            BleLog.logInfo("BleUtil", "读取开始 " + commandName + " 设备 " + deviceId);
            // The read goes through the BleManager singleton; CommandResultCallback receives the
            // device, session id, command and device id.
            BleManager.getInstance().readCharacteristic(deviceId, serviceUuid, charUuid,
                    new CommandResultCallback(this, peri, sessionId, cmd, deviceId));
        } else if (cmdType == 2) {
            // ========== 写入型指令：写数据 ==========
            byte[] sendData = payload == null ? cmd.toBytes() : cmd.toBytesWithPayload(payload);
            // The log preview holds at most 20 bytes: a 50-byte command logs its first 20, a
            // 6-byte one all 6.
            int previewLen = sendData.length > 20 ? 20 : sendData.length;
            byte[] previewData = Arrays.copyOf(sendData, previewLen);
            String hexPreview = toHexString(previewData, " ");
            BleLog.logInfo("BleUtil", "写入开始 " + commandName + " 指令 [" + hexPreview + "] 给设备 " + deviceId + ", 服务：" + serviceUuid + ", 特征：" + charUuid);
            // Written through the static writeCharacteristic with the caller's mtu and timeout;
            // the preview is handed on to CommandCallback.
            BleManager.writeCharacteristic(deviceId, cmd.type, cmd.description, sendData, mtu, timeout,
                    new CommandCallback(this, peri, sessionId, cmd, hexPreview, deviceId));
        } else {
            BleLog.logWarn("BleUtil", "指令 " + commandName + " 不能被发送, 可能是监听指令? 此指令类型:" + CommandType.typeName(cmdType));
        }
    }

    public final void writeToPeripherals(RawBlePeripheral[] peris, W4Command cmd, byte[] data) throws InterruptedException {
        int peripheralCount = peris.length;
        String[] macs = new String[peripheralCount];
        for (int idx = 0; idx < peris.length; ++idx) {
            RawBlePeripheral peri = peris[idx];
            macs[idx] = peri.id;
        }
        String sessionId = UUID.randomUUID().toString();
        // The id list is serialized as a JSON array and used as the key of one timing mark
        // covering every device.
        String macsJson = new Gson().toJson(macs);
        dotAnalyzer.dotCmdStart(macsJson, sessionId, CommandType.typeName(cmd.commandType) + "-" + cmd.commandName, System.currentTimeMillis());
        BleLog.logInfo("BleUtil", "发送开始 " + cmd.commandName + "指令 " + toHexString(data, null) + " 给设备 " + Arrays.toString(macs));
        String serviceUuid = cmd.type;
        String charUuid = cmd.description;
        // 回调只交给第一个设备的写入
        CommandCallback callback = new CommandCallback(this, peris, macs, sessionId, cmd, data);
        ConcurrentHashMap<String, GattConnection> devices = BleManager.gattDevices;

        // Every mac must have a GattConnection before anything is written; the first missing one
        // is reported and no device is written to.
        boolean allFound = true;
        for (String mac : macs) {
            if (devices.get(mac) == null) {
                callback.onFailure(mac + " Peripheral not found", new Object[0]);
                allFound = false;
                break;
            }
        }

        if (allFound) {
            for (int idx = 0; idx < peripheralCount; idx++) {
                String mac = macs[idx];
                GattConnection connection = devices.get(mac);
                BleLog.logInfo("BleManager", "writeMultiplePeripheral to: " + mac + " serviceUUID:" + serviceUuid + " characteristicUUID:" + charUuid + " cmd:" + BleManager.bytesToHex(data));
                UUID serviceId = UuidHelper.parse(serviceUuid);
                UUID charId = UuidHelper.parse(charUuid);
                // Per-device failures reach the callback only on the first iteration, since
                // callback is set to null at the end of each pass and later failures go
                // unreported.
                if (!connection.connected) {
                    if (callback != null) {
                        callback.onFailure("Device is not connected", new Object[0]);
                    }
                } else {
                    BluetoothGatt gatt = connection.gatt;
                    if (gatt == null) {
                        if (callback != null) {
                            callback.onFailure("BluetoothGatt is null", new Object[0]);
                        }
                    } else {
                        // setWriteType(2) is WRITE_TYPE_DEFAULT, a write that waits for the
                        // peripheral's acknowledgement.
                        BluetoothGattCharacteristic characteristic = GattConnection.findCharacteristic(gatt.getService(serviceId), charId, 2);
                        if (characteristic == null) {
                            if (callback != null) {
                                callback.onFailure("Characteristic " + charId + " not found.", new Object[0]);
                            }
                        } else {
                            characteristic.setWriteType(2);
                            ArrayList pendingWrites = connection.pendingWrites;
                            // Both busy checks can report a failure, and the write is made only
                            // when the queue is empty and no write callback is pending.
                            if (pendingWrites.size() > 0 && callback != null) {
                                callback.onFailure("You have already an queued message", new Object[0]);
                            }
                            if (connection.writeCallback != null && callback != null) {
                                callback.onFailure("You're already writing", new Object[0]);
                            }
                            if (pendingWrites.size() == 0 && connection.writeCallback == null) {
                                // The first connection keeps the callback; connections written in
                                // later passes get null here.
                                connection.writeCallback = callback;
                                if (data.length > 180) {
                                    // 按 180 字节分包，首包立即写入，其余排队
                                    int totalLength = data.length;
                                    ArrayList<byte[]> chunks = new ArrayList<>();
                                    int position = 0;
                                    byte[] firstChunk = null;
                                    // With 400 bytes: 0 to 180 becomes firstChunk, 180 to 360 is
                                    // queued, the loop stops at 360 with 40 left, and 360 to 400
                                    // is queued as the tail.
                                    for (; position < totalLength && totalLength - position > 180; position += 180) {
                                        if (position == 0) {
                                            firstChunk = Arrays.copyOfRange(data, position, 180 + position);
                                        } else {
                                            chunks.add(Arrays.copyOfRange(data, position, 180 + position));
                                        }
                                    }
                                    if (position < totalLength) {
                                        chunks.add(Arrays.copyOfRange(data, position, data.length));
                                    }
                                    pendingWrites.addAll(chunks);
                                    // The first chunk is written immediately and the rest wait in
                                    // pendingWrites; on a failed write the queue is cleared and
                                    // writeCallback released so the connection is not left marked
                                    // busy.
                                    if (!connection.writeValue(characteristic, firstChunk)) {
                                        pendingWrites.clear();
                                        connection.writeCallback = null;
                                        if (callback != null) {
                                            callback.onFailure("Write failed", new Object[0]);
                                        }
                                    }
                                } else {
                                    // Data of 180 bytes or less goes in one write; exactly 180 is
                                    // not split.
                                    if (!connection.writeValue(characteristic, data)) {
                                        BleLog.logInfo("BleManager", "Write failed cmd:".concat(BleManager.bytesToHex(data)));
                                        if (callback != null) {
                                            callback.onFailure("Write failed", new Object[0]);
                                        }
                                        // continue skips the reset at the end of the loop, so
                                        // callback is cleared here before moving to the next
                                        // device.
                                        callback = null;
                                        connection.writeCallback = null;
                                        continue;
                                    }
                                    BleLog.logInfo("BleManager", "Write completed cmd:".concat(BleManager.bytesToHex(data)));
                                }
                            }
                        }
                    }
                }
                callback = null;
            }
        }

        // After the writes the calling thread waits up to 1000 ms on the peris monitor unless
        // notified; an interrupt propagates as InterruptedException.
        synchronized (peris) {
            peris.wait(1000L);
        }
    }

    public final void sendCommands(RawBlePeripheral[] peris, String[] commands) {
        // Each call starts a new thread whose CommandTask receives this controller, the command
        // names and the devices.
        Thread commandThread = new Thread(new CommandTask(this, commands, 28, peris));
        commandThread.start();
    }

    public final void changeRecordSide(M2BlePeripheral peri, String target) {
        String cmdName;
        // Only the exact text of Role.Left selects the left command; anything else, null included,
        // selects the right one.
        if (Objects.equals(target, RawBlePeripheral.Role.Left.toString())) {
            cmdName = "ChangeRecordToLeft";
        } else {
            cmdName = "ChangeRecordToRight";
        }
        // These names are searched in W4Commands.touchEvents, case-insensitively, rather than in
        // the main commands table.
        W4Command[] touchList = W4Commands.touchEvents;
        W4Command target2 = null;
        for (W4Command cmd : touchList) {
            if (cmd.commandName.equalsIgnoreCase(cmdName)) {
                target2 = cmd;
                break;
            }
        }
        if (target2 == null) {
            BleLog.logWarn("BleUtil", "找不到指令 ".concat(cmdName));
            return;
        }
        // Sent without payload, with 180 in the mtu slot and timeout 0.
        sendCommandInternal(peri, target2, null, 180, 0);
    }

    public final void playAudio(WSeriesBlePeripheral peri, byte[] data, int mtu, int timeout) {
        W4Command playCmd = findCommand("Play");
        if (playCmd == null) {
            BleLog.logWarn("BleUtil", "找不到指令 " + "Play");
            return;
        }
        // Unlike writeW4PlayData, nothing is recorded locally and mtu and timeout come from the
        // caller; the session id pairs the sound start mark with ConnectionCallback.
        String sessionId = UUID.randomUUID().toString();
        dotAnalyzer.dotSoundStart(peri.id, sessionId, "Play", System.currentTimeMillis());
        BleManager.writeCharacteristic(peri.id, playCmd.type, playCmd.description, data, mtu, timeout, new ConnectionCallback(this, peri, sessionId, 1));
    }


}
