/*
 * Singleton hub between BleManager and the app. One callback receives every manager event, turns
 * advertisement bytes into WT2-family and M-family peripheral records held in a shared concurrent
 * queue, and passes changes on in three ways: to listeners on the main thread, to the message bus
 * and as broadcasts. Scans start with product-specific service UUID filters, and while
 * continuousScan is set a timer task runs every second; stopping a scan prunes stale records.
 * Connects, reads and writes go through BleManager's device map, keyed by peripheral id. Command
 * replies are matched by their two code bytes to drive authentication, standby and role changes,
 * and recording runs as sequences of named commands. init has to run before events arrive, because
 * the callback's broadcasts use the context it stores.
 */
package co.rendania.btkit;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.WT2BlePeripheral;
import co.rendania.btkit.blelib.BleDevice;
import co.rendania.btkit.blelib.BleManager;

import com.android.billingclient.api.d0_2;

import blecore.BleScanner;
import blecore.ModernDevice;
import blekit.BatchWriteCallback;
import blekit.BleCommand;
import blekit.ConnectCallback;
import blekit.DisconnectRemover;
import blekit.HiddenFilter;
import blekit.PeripheralIdMatcher;
import blekit.PeripheralOrder;
import blekit.PeripheralRecencyOrder;
import blekit.PlayCallback;
import blekit.ReadCallback;
import blekit.RssiCallback;
import blekit.ScanCallback;
import blekit.SequenceRunnable;
import blekit.StaleCollector;
import blekit.UuidPair;
import blekit.VisibleFilter;
import blekit.WriteCallback;
import bus.MessageBus;
import dfu.DfuHelper;
import event.PeripheralEvent;
import json.JsonMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import no.nordicsemi.android.dfu.DfuServiceInitiator;

public final class BleUtil {
    /**
     * Created eagerly, and its constructor hooks the event callback into BleManager, so loading
     * the class is what connects it to manager events.
     */
    public static final BleUtil INSTANCE = new BleUtil();
    /**
     * Application context set by init; the broadcasts in the event callback use it, and it stays
     * null until init runs.
     */
    public Context context;
    /**
     * Repeating scan timer; startScan and stopScan each cancel and clear any existing one before
     * going on.
     */
    public Timer scanTimer = null;
    /**
     * When true, startScan schedules a ScanTimerTask every 1000 ms; init sets it back to true.
     */
    public boolean continuousScan = true;
    /**
     * Product type from the latest startScan call; NONE until a scan is started.
     */
    public BleCmdContant.ProductType scanProductType = BleCmdContant.ProductType.NONE;
    /**
     * All known peripherals, in insertion order, written from manager callbacks and read by
     * callers; the concurrent queue lets iteration go on while records are added or removed
     * elsewhere. Duplicates are kept out only by the id and MAC lookups done before each add.
     */
    public ConcurrentLinkedQueue<RawBlePeripheral> peripherals = new ConcurrentLinkedQueue<RawBlePeripheral>();
    /**
     * Optional receiver of touch-driven role events; it is null-checked before each call and
     * called directly, not posted to the main looper.
     */
    public PeripheralRoleListener roleListener;


    /**
     * Each byte becomes two upper-case hex digits, with splitStr placed between bytes only when it
     * is non-null. Adding 0x100 forces a leading zero: 0x0A becomes 0x10A, text 10a, substring 0a,
     * then 0A. So {0x0A, 0xFF} with ":" gives 0A:FF, and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes, String splitStr) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0 && splitStr != null) {
                hex.append(splitStr);
            }
            hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1).toUpperCase());
        }
        return hex.toString();
    }

    /**
     * Walks advertisement records laid out as length, type and data, stepping by length + 1, and
     * returns everything from the length byte of the first type-0xFF record to the end of the
     * input. Callers' offsets therefore count that length byte as 0 and the 0xFF type byte as 1.
     * Null input, no such record, or a walk that runs out of bytes all give an empty array.
     */
    private static byte[] findManufacturerData(byte[] bytes) {
        if (bytes == null) {
            return new byte[0];
        }
        int lastIndex = 0;
        // The loop needs two bytes left because both the length and the type byte are read.
        while (bytes.length - lastIndex > 1) {
            int dataLength = bytes[lastIndex] & 0xFF;
            int dataType = bytes[lastIndex + 1] & 0xFF;
            if (dataType == 0xFF) {
                return Arrays.copyOfRange(bytes, lastIndex, bytes.length);
            }
            lastIndex += dataLength + 1;
        }
        return new byte[0];
    }

    /**
     * Set by startScan and cleared by stopScan, whatever state the adapter is in.
     */
    public boolean scanning = false;
    /**
     * Single handler for every BleManager event: discovery parsing, disconnect cleanup,
     * characteristic updates and adapter state all pass through here. Record fields are updated on
     * the calling thread, while listener calls are posted to the main looper.
     */
    public final BleManager.EventCallback bleManagerCallback = new BleManager.EventCallback() {
        @Override
        public void onEvent(BleManager.BleManagerEventType bmeType, HashMap body) {
            switch (bmeType) {
                case BleManagerEvent_DiscoverPeripheral: {
                    // Round-trips the untyped event map through JSON to get a typed RawData.
                    JsonMapper mapper = new JsonMapper();
                    String json = mapper.toJson(body);
                    final RawBlePeripheral.RawData rawData = mapper.fromJson(json, RawBlePeripheral.RawData.class);

                    // The type comes from the first service UUID. WT2, Edge and W3 Pro share the
                    // first branch; M2, M2P and M3 are parsed in the second, and anything else,
                    // NONE included, is dropped there.
                    BleCmdContant.ProductType productType = detectProductType(rawData);
                    if (productType == BleCmdContant.ProductType.WT2 || productType == BleCmdContant.ProductType.WT2_Edge || productType == BleCmdContant.ProductType.W3_Pro) {
                        WT2BlePeripheral peripheral = null;
                        // Null when any link of the advertising chain is missing, in which case
                        // findManufacturerData returns an empty array.
                        final byte[] bytes = rawData.advertising != null && rawData.advertising.manufacturerData != null && rawData.advertising.manufacturerData.bytes != null ? rawData.advertising.manufacturerData.bytes : null;
                        byte[] manuData = findManufacturerData(bytes);
                        // A manufacturer record that is present but shorter than 19 bytes drops
                        // the advertisement; a missing record instead goes to the upgrade-UUID
                        // check below.
                        if (manuData.length != 0 && manuData.length < 19) {
                            break;
                        }

                        if (manuData.length != 0) {
                            peripheral = new WT2BlePeripheral(rawData);
                            peripheral.discoverTimestamp = System.currentTimeMillis();
                            // Bytes 4 to 9 are the six MAC bytes. The name suffix is the last two
                            // as plain hex, so AA:BB:CC:DD:EE:FF gives EEFF.
                            byte[] macAddressByte = Arrays.copyOfRange(manuData, 4, 10);
                            peripheral.mac = BleUtil.bytesToHex(macAddressByte, ":");
                            peripheral.macBytes = macAddressByte;
                            peripheral.macSuffix4 = BleUtil.bytesToHex(Arrays.copyOfRange(macAddressByte, macAddressByte.length - 2, macAddressByte.length), "");

                            // Byte 10 packs the first two version parts as its high and low
                            // nibbles, and byte 11 is the third part, each padded to two digits:
                            // 0x12 and 5 give 01.02.05. Battery is byte 14 and hardware version is
                            // byte 15.
                            int fv1 = (manuData[10] & 0xF0) >> 4;
                            int fv2 = manuData[10] & 0xF;
                            byte fv3 = manuData[11];
                            peripheral.firmwareVersion = ((fv1 < 10 ? "0" : "") + fv1 + "." + (fv2 < 10 ? "0" : "") + fv2 + "." + (fv3 < 10 ? "0" : "") + fv3);
                            peripheral.electric = manuData[14];
                            peripheral.hardwareVersion = manuData[15] + "";
                            // Edge and W3 Pro always take the 8-byte name at offset 19. WT2 takes
                            // it only when the advertised name is missing, empty or equal to the
                            // MAC. copyOfRange fills with zero bytes past the end of a record
                            // shorter than 27 bytes.
                            if (peripheral.productType == BleCmdContant.ProductType.WT2_Edge || peripheral.productType == BleCmdContant.ProductType.W3_Pro) {
                                byte[] nameData = Arrays.copyOfRange(manuData, 19, 27);
                                peripheral.name = new String(nameData);
                            } else {
                                if (peripheral.name == null || TextUtils.isEmpty(peripheral.name) || peripheral.mac.equalsIgnoreCase(peripheral.name)) {
                                    byte[] nameData = Arrays.copyOfRange(manuData, 19, 27);
                                    peripheral.name = new String(nameData);
                                }
                            }

                            // Role comes from the name suffix: -01 means Left for WT2, -L means
                            // Left for the other two, and anything else is Right. workRole is Self
                            // for Right and Other for Left.
                            if (peripheral.name != null) {
                                if (peripheral.productType == BleCmdContant.ProductType.WT2) {
                                    peripheral.role = peripheral.name.contains("-01") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                                } else if (peripheral.productType == BleCmdContant.ProductType.WT2_Edge) {
                                    peripheral.role = peripheral.name.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                                } else if (peripheral.productType == BleCmdContant.ProductType.W3_Pro) {
                                    peripheral.role = peripheral.name.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                                }
                                peripheral.workRole = peripheral.role == RawBlePeripheral.Role.Right ? "Self" : "Other";
                            }
                        } else {
                            // With no manufacturer data, detectProductType only returned a
                            // WT2-family type after finding a non-empty serviceUUIDs array, so
                            // element 0 exists here. A 4-character short UUID is widened first.
                            // Only a device advertising the upgrade UUID is recorded, flagged
                            // needUpgrade; others are dropped.
                            final String[] serviceUUIDs1 = rawData.advertising.serviceUUIDs;
                            final String sUUID = serviceUUIDs1[0];
                            final String sUUIDF = sUUID.length() == 4 ? BleCmdContant.expandUuidZeroPrefix(sUUID) : sUUID;
                            if (sUUIDF.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.W_UPGRADE.getUuidString())) {
                                peripheral = new WT2BlePeripheral(rawData);
                                peripheral.discoverTimestamp = System.currentTimeMillis();
                                peripheral.needUpgrade = true;
                            }
                        }

                        if (peripheral == null) {
                            break;
                        }
                        // Finds an existing WT2 record by case-insensitive id. A new record is
                        // appended and announced; an existing one is refreshed below.
                        BleUtil instance = BleUtil.INSTANCE;
                        WT2BlePeripheral tmp0 = null;
                        for (RawBlePeripheral p : instance.peripherals) {
                            if (p instanceof WT2BlePeripheral) {
                                if (p.id.equalsIgnoreCase(peripheral.id)) {
                                    tmp0 = (WT2BlePeripheral) p;
                                    break;
                                }
                            }
                        }

                        if (tmp0 == null) {
                            instance.peripherals.add(peripheral);
                            instance.notifyListeners(BleEventName.BleDidStatusUpdate, peripheral);
                        } else {
                            // 避免频繁更新UI, 每800ms而已
                            long cutime = peripheral.discoverTimestamp;
                            // Only battery, RSSI, timestamp and needUpgrade are refreshed, and
                            // only when more than 800 ms have passed since the stored timestamp;
                            // skipped packets leave that timestamp alone. Stored at 1000 ms, a
                            // packet at 1500 ms is skipped and one at 1900 ms updates. Each
                            // refresh sets needUpgrade back to false.
                            if ((cutime - tmp0.discoverTimestamp) > 800) {
                                tmp0.electric = peripheral.electric;
                                tmp0.rssi = peripheral.rssi;
                                tmp0.discoverTimestamp = cutime;
                                tmp0.needUpgrade = false;

                                instance.notifyListeners(BleEventName.BleDidStatusUpdate, tmp0);
                            }
                        }
                    } else {
                        M2BlePeripheral peripheral = null;
                        // The M2 layout needs 21 bytes: left and right MACs at 4-9 and 10-15, one
                        // shared version from bytes 16 and 17, battery per side at 18 and 19,
                        // hardware at 20, and an 8-byte name from 21 that is zero-filled past the
                        // record's end.
                        if (productType == BleCmdContant.ProductType.M2) {
                            final byte[] bytes = rawData.advertising != null && rawData.advertising.manufacturerData != null && rawData.advertising.manufacturerData.bytes != null ? rawData.advertising.manufacturerData.bytes : null;
                            byte[] manuData = findManufacturerData(bytes);
                            if (manuData.length != 0 && manuData.length < 21) {
                                break;
                            }

                            if (manuData.length != 0) {
                                peripheral = new M2BlePeripheral(rawData);
                                peripheral.discoverTimestamp = System.currentTimeMillis();
                                byte[] macLeftAddr = new byte[6];
                                byte[] macRightAddr = new byte[6];
                                byte[] both = Arrays.copyOfRange(manuData, 4, 16);
                                macLeftAddr = Arrays.copyOfRange(both, 0, 6);
                                macRightAddr = Arrays.copyOfRange(both, 6, 12);

                                peripheral.mac = new String[]{bytesToHex(macLeftAddr, ":"), bytesToHex(macRightAddr, ":")};
                                peripheral.macBytes = both;
                                peripheral.macSuffix4 = new String[]{bytesToHex(Arrays.copyOfRange(macLeftAddr, macLeftAddr.length - 2, macLeftAddr.length), ""), bytesToHex(Arrays.copyOfRange(macRightAddr, macRightAddr.length - 2, macRightAddr.length), "")};
                                // Unlike WT2, the version parts are not padded: 0x12 and 5 give
                                // 1.2.5.
                                String version0 = ((manuData[16] & 0xf0) >> 4) + "." + (manuData[16] & 0xf) + "." + manuData[17];
                                peripheral.firmwareVersion = new String[]{version0, version0};
                                peripheral.electric = new int[]{manuData[18], manuData[19]};
                                peripheral.hardwareVersion = manuData[20] + "";
                                byte[] nameData = Arrays.copyOfRange(manuData, 21, 29);
                                peripheral.name = new String(nameData);
                                peripheral.host = peripheral.name.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                                // Paired only when neither side's six MAC bytes are all zero; a
                                // name containing -L makes the host Left, anything else Right.
                                peripheral.isPaired = !(Arrays.equals(macLeftAddr, new byte[]{0, 0, 0, 0, 0, 0}) || Arrays.equals(macRightAddr, new byte[]{0, 0, 0, 0, 0, 0}));
                            }
                        } else if (productType == BleCmdContant.ProductType.M2P) {
                            final byte[] bytes = rawData.advertising != null && rawData.advertising.manufacturerData != null && rawData.advertising.manufacturerData.bytes != null ? rawData.advertising.manufacturerData.bytes : null;
                            byte[] manuData = findManufacturerData(bytes);
                            if (manuData.length != 0 && manuData.length < 23) {
                                break;
                            }

                            if (manuData.length != 0) {
                                peripheral = new M2BlePeripheral(rawData);
                                peripheral.discoverTimestamp = System.currentTimeMillis();
                                byte[] macLeftAddr = new byte[6];
                                byte[] macRightAddr = new byte[6];
                                byte[] both = Arrays.copyOfRange(manuData, 4, 16);
                                macLeftAddr = Arrays.copyOfRange(both, 0, 6);
                                macRightAddr = Arrays.copyOfRange(both, 6, 12);

                                peripheral.mac = new String[]{bytesToHex(macLeftAddr, ":"), bytesToHex(macRightAddr, ":")};
                                peripheral.macBytes = both;
                                peripheral.macSuffix4 = new String[]{bytesToHex(Arrays.copyOfRange(macLeftAddr, macLeftAddr.length - 2, macLeftAddr.length), ""), bytesToHex(Arrays.copyOfRange(macRightAddr, macRightAddr.length - 2, macRightAddr.length), "")};
                                String verionS3 = ((manuData[16] & 0xf0) >> 4) + "." + (manuData[16] & 0xf) + "." + manuData[17];
                                String verionS4 = ((manuData[18] & 0xf0) >> 4) + "." + (manuData[18] & 0xf) + "." + manuData[19];
                                peripheral.firmwareVersion = new String[]{verionS3, verionS4};
                                peripheral.electric = new int[]{manuData[20], manuData[21]};
                                peripheral.hardwareVersion = manuData[22] + "";
                                byte[] nameData = Arrays.copyOfRange(manuData, 23, 27);
                                peripheral.name = new String(nameData);
                                peripheral.host = peripheral.name.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                                peripheral.isPaired = !(Arrays.equals(macLeftAddr, new byte[]{0, 0, 0, 0, 0, 0}) || Arrays.equals(macRightAddr, new byte[]{0, 0, 0, 0, 0, 0}));
                            }
                        } else if (productType == BleCmdContant.ProductType.M3) {
                            final byte[] bytes = rawData.advertising != null && rawData.advertising.manufacturerData != null && rawData.advertising.manufacturerData.bytes != null ? rawData.advertising.manufacturerData.bytes : null;
                            byte[] manuData = findManufacturerData(bytes);
                            if (manuData.length != 0 && manuData.length < 26) {
                                break;
                            }

                            if (manuData.length != 0) {
                                peripheral = new M2BlePeripheral(rawData);
                                peripheral.discoverTimestamp = System.currentTimeMillis();
                                byte[] macLeftAddr = new byte[6];
                                byte[] macRightAddr = new byte[6];
                                byte[] both = Arrays.copyOfRange(manuData, 4, 16);
                                macLeftAddr = Arrays.copyOfRange(both, 0, 6);
                                macRightAddr = Arrays.copyOfRange(both, 6, 12);

                                peripheral.mac = new String[]{bytesToHex(macLeftAddr, ":"), bytesToHex(macRightAddr, ":")};
                                peripheral.macBytes = both;
                                peripheral.macSuffix4 = new String[]{bytesToHex(Arrays.copyOfRange(macLeftAddr, macLeftAddr.length - 2, macLeftAddr.length), ""), bytesToHex(Arrays.copyOfRange(macRightAddr, macRightAddr.length - 2, macRightAddr.length), "")};
                                String version0 = ((manuData[16] & 0xf0) >> 4) + "." + (manuData[16] & 0xf) + "." + manuData[17];
                                peripheral.firmwareVersion = new String[]{version0, version0};
                                peripheral.electric = new int[]{manuData[18], manuData[19]};
                                peripheral.hardwareVersion = ((manuData[20] & 0xf0) >> 4) + "." + ((manuData[20] & 0xf));
                                byte[] nameData = Arrays.copyOfRange(manuData, 21, 25);
                                peripheral.name = new String(nameData);
                                peripheral.isPaired = manuData[25] == 1;
                                peripheral.host = peripheral.name.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                            }
                        } else {
                            break;
                        }

                        // Null when the M-family record had no manufacturer data;
                        // insertOrUpdateScanResult then returns without doing anything.
                        BleUtil.INSTANCE.insertOrUpdateScanResult(peripheral);
                    }
                    break;
                }
                case BleManagerEvent_StopScan:
                    // Sent by stopScan; the null body asks listeners to refresh the whole list.
                    notifyListeners(BleEventName.BleDidStatusUpdate, null);
                    break;
                // The broadcast goes out first, then a bus event if the id is known, then removal
                // through DisconnectRemover. Listeners are told only when the remover sets the
                // flag.
                case BleManagerEvent_DisconnectPeripheral: {
                    Intent it = new Intent("com.tmk.BleManagerDisconnectPeripheral");
                    context.sendBroadcast(it);

                    String perid = (String) body.get("peripheral");
                    RawBlePeripheral peo = peripherals.stream().filter(new PeripheralIdMatcher(perid)).findAny().orElse(null);
                    if (peo != null) {
                        MessageBus.getDefault().post(new PeripheralEvent(BleEventName.BleDisconnectedPeripheral, peo));
                    }
                    AtomicBoolean existe = new AtomicBoolean(false);
                    peripherals.removeIf(new DisconnectRemover(perid, existe));
                    if (existe.get()) {
                        notifyListeners(BleEventName.BleDisconnectedPeripheral, peo);
                    }
                    break;
                }
                case BleManagerEvent_DidUpdateValueForCharacteristic: {
                    // The characteristic UUID picks the branch. Only the battery, reply and
                    // default branches reach the closing BleDidStatusUpdate; audio and unknown
                    // characteristics break out before it. An unknown peripheral id returns with
                    // no notification at all.
                    String perid = (String) body.get("peripheral");
                    String serviceUuid = (String) body.get("service");
                    String characteristicUuid = (String) body.get("characteristic");
                    byte[] value = (byte[]) body.get("value");
                    RawBlePeripheral peo = BleUtil.INSTANCE.findPeripheralById(perid);
                    if (peo == null) {
                        return;
                    }

                    if (BleCmdContant.zeroUuidPair.characteristicUuid.equalsIgnoreCase(characteristicUuid)) { // 电量特征值
                        // Byte 0 is stored on WT2 records only; other types are just logged.
                        if (peo instanceof WT2BlePeripheral) {
                            WT2BlePeripheral peoWt2 = (WT2BlePeripheral) peo;
                            peoWt2.electric = value[0];
                        }
                        BleLog.info("BleUtil", "电量特征值更新: [" + BleUtil.bytesToHex(value, " "));
                    } else if (BleCmdContant.notifyUuidPair.characteristicUuid.equalsIgnoreCase(characteristicUuid)) { // 音频数据
                        if (!(peo instanceof WT2BlePeripheral)) {
                            break;
                        }
                        final WT2BlePeripheral peoWt2 = (WT2BlePeripheral) peo;
                        // The counter grows with each packet. When the RSSI read cannot start,
                        // RssiCallback gets the reason; if readRemoteRssi refuses, the device's
                        // callback slot is cleared first so a later read can register its own.
                        peoWt2.recorder.counter++;
                        if (peoWt2.recorder.counter % 100 == 0) {
                            // 每100包读取一次RSSI
                            String id = peo.id;
                            RssiCallback rssiCallback = new RssiCallback(peo);
                            BleDevice device = (BleDevice) BleManager.peripherals.get(id);
                            if (device != null) {
                                if (!device.connected) {
                                    rssiCallback.invoke("Device is not connected", new Object[0]);
                                } else {
                                    BluetoothGatt gatt = device.gatt;
                                    if (gatt == null) {
                                        rssiCallback.invoke("BluetoothGatt is null", new Object[0]);
                                    } else {
                                        device.rssiCallback = rssiCallback;
                                        if (!gatt.readRemoteRssi()) {
                                            device.rssiCallback = null;
                                            rssiCallback.invoke("Read RSSI failed", new Object[0]);
                                        }
                                    }
                                }
                            } else {
                                rssiCallback.invoke("Peripheral not found", new Object[0]);
                            }
                        }

                        // needResetIndex is a one-shot marker set by the start-recording methods:
                        // the first packet after it reports true and clears it, and later packets
                        // report false.
                        Boolean needResetIndex = peoWt2.needResetIndex != null;
                        if (peoWt2.needResetIndex != null) {
                            peoWt2.needResetIndex = null;
                        }
                        // The posted array holds id, raw bytes and the info map, in that order;
                        // breaking here means audio packets never trigger a status refresh.
                        Object[] recordData = new Object[]{perid, value, new AudioRecordInfo(perid, peoWt2, needResetIndex)};
                        MessageBus.getDefault().post(new AudioRecordData(recordData));
                        break;
                    } else if (BleCmdContant.writeUuidPair.characteristicUuid.equalsIgnoreCase(characteristicUuid)) { // 回复
                        // The bytes are rebroadcast widened to unsigned values 0-255 and then
                        // parsed by handleCommandResponse; IOExceptions from parsing are only
                        // logged.
                        Intent it = new Intent("com.tmk.BleManagerDidUpdateValueForCharacteristic");
                        it.putExtra("peripheral", perid);
                        it.putExtra("characteristic", characteristicUuid);
                        it.putExtra("service", serviceUuid);
                        ArrayList<Integer> nvalue = new ArrayList<Integer>();
                        for (byte b : value) {
                            nvalue.add(b & 0xFF);
                        }
                        it.putExtra("value", nvalue);
                        context.sendBroadcast(it);

                        try {
                            handleCommandResponse(peo, value);
                        } catch (IOException e) {
                            BleLog.warn("BleUtil", "解析数据失败 " + e.toString());
                        }
                    } else if (BleCmdContant.defaultUuidPair.characteristicUuid.equalsIgnoreCase(characteristicUuid)) {
                        // Same rebroadcast as the reply branch; after it, only M-family records
                        // are parsed further.
                        Intent it = new Intent("com.tmk.BleManagerDidUpdateValueForCharacteristic");
                        it.putExtra("peripheral", perid);
                        it.putExtra("characteristic", characteristicUuid);
                        it.putExtra("service", serviceUuid);
                        ArrayList<Integer> nvalue = new ArrayList<Integer>();
                        for (byte b : value) {
                            nvalue.add(b & 0xFF);
                        }
                        it.putExtra("value", nvalue);
                        context.sendBroadcast(it);

                        if (peo instanceof M2BlePeripheral) {
                            final M2BlePeripheral peoM2 = (M2BlePeripheral) peo;
                            // The whole value is matched as hyphenated hex against type-3 extra
                            // commands, so bytes 0xA1 0x02 become A1-02.
                            final String cmdCode = BleUtil.bytesToHex(value, "-");
                            BleCommand cmd = null;
                            for (BleCommand candidate : BleCmdContant.extraCommands) {
                                if (candidate.type == 3 && cmdCode.equals(candidate.code())) {
                                    cmd = candidate;
                                    break;
                                }
                            }
                            String device = Build.DEVICE;
                            // isMi11 only feeds the log line and does not change handling.
                            boolean isMi11 = device != null && device.matches(".+_cheets|cheets_.+");
                            BleLog.info("BleUtil", device + " ====== " + isMi11);
                            // 监听指令
                            if (cmd == null) {
                                BleLog.info("BleUtil", peoM2.id + " 指令响应, 未知指令 [" + BleUtil.bytesToHex(value, " "));
                            } else {
                                BleLog.info("BleUtil", peoM2.id + " 指令响应: " + cmd.name + " [" + BleUtil.bytesToHex(value, " "));
                                // Touch commands report a fixed role to roleListener. Slave
                                // disconnect and reconnect flip isPaired and tell listeners
                                // through the sub-peripheral events.
                                switch (cmd.name) {
                                    case "TouchDownRight": {
                                        if (BleUtil.this.roleListener != null) {
                                            BleUtil.this.roleListener.onRoleChanged(peoM2, RawBlePeripheral.Role.Right);
                                        }
                                        break;
                                    }
                                    case "TouchDownLeft": {
                                        if (BleUtil.this.roleListener != null) {
                                            BleUtil.this.roleListener.onRoleChanged(peoM2, RawBlePeripheral.Role.Left);
                                        }
                                        break;
                                    }
                                    case "SlaveDisconnect": {
                                        peoM2.isPaired = false;
                                        BleUtil.this.notifyListeners(BleEventName.BleDisconnectedSubPeripheral, peoM2);
                                        break;
                                    }
                                    case "SlaveReconnect":
                                    case "M3SlaveReconnect":
                                    {
                                        peoM2.isPaired = true;
                                        BleUtil.this.notifyListeners(BleEventName.BleConnectedSubPeripheral, peoM2);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        break;
                    }

                    notifyListeners(BleEventName.BleDidStatusUpdate, peo);
                    break;
                }
                case BleManagerEvent_BluetoothStateUpdate: {
                    // Listeners get the raw adapter state on the main thread. On STATE_OFF
                    // scanning stops and every record is dropped; stopScan sends no StopScan event
                    // while the adapter is off, hence the explicit full-list refresh.
                    int state = (Integer) body.get("state");

                    Handler mainHandler = new Handler(Looper.getMainLooper());

                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            for (BleEventListener listener : listeners) {
                                listener.onBluetoothStateUpdate(state);
                            }
                        }
                    };
                    mainHandler.post(myRunnable);

                    if (state == BluetoothAdapter.STATE_OFF) {
                        stopScan();
                        peripherals.clear();
                        notifyListeners(BleEventName.BleDidStatusUpdate, null);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    public BleUtil() {
        // Each instance writes itself into BleManager's single listener field, so creating another
        // instance takes events away from INSTANCE.
        BleManager.getInstance().listener = this.bleManagerCallback;
    }


    /**
     * Merges an M-family scan result into peripherals, matching first by exact id and then by
     * either MAC on its own side, so a pair seen under another id updates one record. A new record
     * is added and announced. A match is overwritten field by field under the same 800 ms throttle
     * as WT2 records, and it keeps its own id and state.
     */
    public final void insertOrUpdateScanResult(final M2BlePeripheral peripheral) {
        if (peripheral == null) {
            return;
        }

        M2BlePeripheral tmp = null;
        for (RawBlePeripheral p : peripherals) {
            if (p.id.equals(peripheral.id)) {
                tmp = (M2BlePeripheral) p;
                break;
            }
        }
        if (tmp == null) { // 尝试根据mac值匹配设备
            for (RawBlePeripheral p : peripherals) {
                if (p instanceof M2BlePeripheral) {
                    M2BlePeripheral op = (M2BlePeripheral) p;
                    if (op.mac[0].equals(peripheral.mac[0]) || op.mac[1].equals(peripheral.mac[1])) {
                        tmp = op;
                        break;
                    }
                }
            }
        }

        if (tmp == null) {
            peripherals.add(peripheral);
            notifyListeners(BleEventName.BleDidStatusUpdate, peripheral);
        } else {
            // 避免频繁更新UI, 每800ms而已
            long cutime = peripheral.discoverTimestamp;
            if ((cutime - tmp.discoverTimestamp) > 800) {
                tmp.electric = peripheral.electric;
                tmp.rssi = peripheral.rssi;
                tmp.discoverTimestamp = cutime;
                tmp.name = peripheral.name;
                tmp.mac = peripheral.mac;
                tmp.macBytes = peripheral.macBytes;
                tmp.macSuffix4 = peripheral.macSuffix4;
                tmp.firmwareVersion = peripheral.firmwareVersion;
                tmp.host = peripheral.host;
                tmp.isPaired = peripheral.isPaired;

                notifyListeners(BleEventName.BleDidStatusUpdate, tmp);
            }
        }
    }


    /**
     * Returns a new list built from a snapshot of the queue, with whatever VisibleFilter matches
     * removed and the rest sorted by PeripheralOrder; callers may change the list freely.
     */
    public final List<RawBlePeripheral> getDiscoveredPeripherals() {
        List<RawBlePeripheral> ps = new ArrayList<>();
        ArrayList<RawBlePeripheral> temp = new ArrayList<>(peripherals);
        temp.removeIf(VisibleFilter.INSTANCE);
        temp.sort(PeripheralOrder.INSTANCE);
        ps.addAll(temp);
        return ps;
    }

    /**
     * The discovered list, followed by a second snapshot with whatever HiddenFilter matches
     * removed, sorted by PeripheralRecencyOrder.
     */
    public final List<RawBlePeripheral> getAllPeripherals() {
        List<RawBlePeripheral> ps = getDiscoveredPeripherals();
        ArrayList<RawBlePeripheral> temp = new ArrayList<>(peripherals);
        temp.removeIf(HiddenFilter.INSTANCE);
        temp.sort(PeripheralRecencyOrder.INSTANCE);
        ps.addAll(temp);
        return ps;
    }

    /**
     * Registered listeners in insertion order; addListener ignores duplicates, so each gets one
     * call per event.
     */
    public final ArrayList<BleEventListener> listeners = new ArrayList<>();

    /**
     * Event names passed to listeners; toString returns the stored label, which here matches each
     * constant's name.
     */
    public enum BleEventName {
        BleDidStatusUpdate("BleDidStatusUpdate"),
        BleConnectStandby("BleConnectStandby"),
        BleDisconnectedPeripheral("BleDisconnectedPeripheral"),
        BleDisconnectedSubPeripheral("BleDisconnectedSubPeripheral"),
        BleConnectedSubPeripheral("BleConnectedSubPeripheral"),
        BleProtocolChanged("BleProtocolChanged"),
        BleStError("BleStError"),
        ;

        @NonNull
        @Override
        public String toString() {
            return mName;
        }


        private final String mName;

        BleEventName(@NonNull String name) {
            this.mName = name;
        }
    }


    /**
     * Callbacks run on the main thread by notifyListeners, handleCommandResponse and the
     * adapter-state branch. dispatchCmdEvent does nothing by default, so only listeners that care
     * about command replies need to override it.
     */
    public interface BleEventListener {
        void dispatchEvent(BleEventName eventName, RawBlePeripheral eventBody);
        default void dispatchCmdEvent(RawBlePeripheral peo, String cmdName, byte[] value) {}
        void onBluetoothStateUpdate(int state);
    }

    /**
     * Posts one runnable to the main looper, so listeners run later and in registration order on
     * the UI thread, even when this is called from that thread. Callers pass null as the body for
     * list-wide changes such as stopping a scan or the adapter turning off.
     */
    public final void notifyListeners(final BleEventName eventName, RawBlePeripheral eventBody) {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for (BleEventListener listener : listeners) {
                    listener.dispatchEvent(eventName, eventBody);
                }
            }
        };
        mainHandler.post(myRunnable);
    }

    /**
     * Returns the GATT handle only for an id present in BleManager's map whose device is
     * connected; otherwise it returns null.
     */
    public final BluetoothGatt getGatt(String perId) {
        BluetoothGatt gatt = null;
        Set<String> peripheralIds = BleManager.peripherals.keySet();
        for (Iterator<String> it = peripheralIds.iterator(); it.hasNext(); ) {
            String peripheral = it.next();
            BleDevice peripheralData = (BleDevice) BleManager.peripherals.get(peripheral);
            if (peripheral.equals(perId) && peripheralData.connected) {
                gatt = peripheralData.gatt;
                break;
            }
        }
        return gatt;
    }

    /**
     * Picks service UUID filters per product. The three WT2-style lines also include the upgrade
     * UUID, which discovery records with needUpgrade set. M2 and M2P share one set holding both
     * UUIDs, and NONE or any other type leaves the filter empty.
     */
    public final void startScan(final BleCmdContant.ProductType productType) {
        BleLog.info("BleUtil", "开始扫描：" + productType.toString());

        String[] serviceUUIDs = new String[]{};
        if (productType == BleCmdContant.ProductType.WT2) {
            serviceUUIDs = new String[]{
                    BleCmdContant.ScanUUIDFilter.WT2.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.WT2_BK.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.W_UPGRADE.getUuidString(),
            };
        } else if (productType == BleCmdContant.ProductType.WT2_Edge) {
            serviceUUIDs = new String[]{
                    BleCmdContant.ScanUUIDFilter.WT2_Edge.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.WT2_Edge_Fac.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.W_UPGRADE.getUuidString(),
            };
        } else if (productType == BleCmdContant.ProductType.M2 || productType == BleCmdContant.ProductType.M2P) {
            serviceUUIDs = new String[]{
                    BleCmdContant.ScanUUIDFilter.M2.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.M2P.getUuidString()
            };
        } else if (productType == BleCmdContant.ProductType.M3) {
            serviceUUIDs = new String[]{
                    BleCmdContant.ScanUUIDFilter.M3.getUuidString()
            };
        } else if (productType == BleCmdContant.ProductType.W3_Pro) {
            serviceUUIDs = new String[]{
                    BleCmdContant.ScanUUIDFilter.W3Pro.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.W3Pro_Fac.getUuidString(),
                    BleCmdContant.ScanUUIDFilter.W_UPGRADE.getUuidString(),
            };
        }

        // The scan itself starts only when the adapter exists and is enabled, but the product
        // type, scanning flag and timer are updated in every case.
        scanProductType = productType;
        BleLog.info("BleManager", "checkState");
        BluetoothAdapter adapter = BleManager.getInstance().getBluetoothAdapter();
        int scanState = adapter == null ? -1 : adapter.getState();
        BleLog.info("BleUtil", "startScan: 当前蓝牙的状态 " + scanState);
        ScanCallback scanCallback = new ScanCallback();
        BleManager manager = BleManager.getInstance();
        if (manager.getBluetoothAdapter() == null) {
            BleLog.warn("BleManager", "scan: No bluetooth support");
        } else if (manager.getBluetoothAdapter().isEnabled()) {
            BleScanner scanner = manager.scanner;
            if (scanner != null) {
                scanner.scan(serviceUUIDs, scanCallback);
            }
        }

        scanning = true;
        // Cancelling the old timer first keeps repeated calls from stacking ticks. With
        // continuousScan the new task fires at once and then every 1000 ms.
        if (scanTimer != null) {
            scanTimer.purge();
            scanTimer.cancel();
            scanTimer = null;
        }
        if (continuousScan) {
            scanTimer = new Timer(Thread.currentThread().getName());
            final int SCAN_TIMEOUT = 1000;
            scanTimer.schedule(new ScanTimerTask(this), 0, SCAN_TIMEOUT);
        }
    }

    /**
     * Cancels the timer, removes the entries StaleCollector picks from a snapshot, then stops the
     * scanner. The StopScan event, which leads to a full-list refresh, is sent only when the
     * adapter is enabled and a scanner exists.
     */
    public final void stopScan() {
        if (scanTimer != null) {
            scanTimer.purge();
            scanTimer.cancel();
            scanTimer = null;
        }

        ArrayList<RawBlePeripheral> deps = new ArrayList<>();
        new ArrayList<>(peripherals).forEach(new StaleCollector(this, deps));
        if (deps.size() > 0) {
            peripherals.removeAll(deps);
        }

        BleManager manager = BleManager.getInstance();
        BleLog.info("BleManager", "Stop scan");
        if (manager.getBluetoothAdapter() == null) {
            BleLog.warn("BleManager", "No bluetooth support");
        } else if (manager.getBluetoothAdapter().isEnabled()) {
            BleScanner scanner = manager.scanner;
            if (scanner != null) {
                scanner.stop();
                manager.sendEvent(BleManager.BleManagerEventType.BleManagerEvent_StopScan, new HashMap<>());
            }
        } else {
            BleLog.warn("BleManager", "bluetooth is not enable");
        }
        scanning = false;
    }

    /**
     * Call before events arrive, because the callback's broadcasts use the stored context. It
     * keeps the application context rather than the one passed in, initialises BleManager with
     * forceLegacy off, and gives DfuHelper a context only the first time.
     */
    public final void init(Context context) {
        final BleOptions bleD = new BleOptions();
        continuousScan = true;

        this.context = context.getApplicationContext();
        BleManager.getInstance().initialize(this.context, bleD);

        // DFU Mode
        DfuHelper dfuHelper = DfuHelper.INSTANCE;
        Context appContext = this.context;
        if (dfuHelper.context == null) {
            dfuHelper.context = appContext.getApplicationContext();
            // Android 8 (API 26) and later need a notification channel before notifications can be
            // shown, so the DFU channel is created there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DfuServiceInitiator.createDfuNotificationChannel(appContext);
            }
        }
    }

    /**
     * Asks BleManager to drop the link, posts the bus event only if the record was still tracked,
     * removes the record and refreshes listeners with it.
     */
    public final void disconnect(RawBlePeripheral peripheral) {
        BleManager.getInstance().disconnect(peripheral.id);
        if (peripherals.contains(peripheral)) {
            MessageBus.getDefault().post(new PeripheralEvent(BleEventName.BleDisconnectedPeripheral, peripheral));
        }
        peripherals.remove(peripheral);
        notifyListeners(BleEventName.BleDidStatusUpdate, peripheral);
    }

    /**
     * Disconnects only records that are connecting or connected; unlike disconnect, it leaves them
     * in peripherals.
     */
    public final void disconnectAll() {
        List<RawBlePeripheral> ps = new ArrayList<>(peripherals);
        for (RawBlePeripheral peripheral : ps) {
            if (peripheral.isConnecting() || peripheral.isConnected()) {
                BleManager.getInstance().disconnect(peripheral.id);
                MessageBus.getDefault().post(new PeripheralEvent(BleEventName.BleDisconnectedPeripheral, peripheral));
            }
        }
        notifyListeners(BleEventName.BleDidStatusUpdate, null);
    }

    /**
     * Marks the record WILLCONNECT and refreshes the UI, then connects on a new thread so the
     * caller never blocks. A missing BleDevice is created under the map's lock. ConnectCallback
     * gets an error text, or null when the device is already connected and has a GATT handle.
     */
    public final void connect(RawBlePeripheral peripheral) {
        peripheral.state = RawBlePeripheral.PeripheralState.WILLCONNECT;
        notifyListeners(BleEventName.BleDidStatusUpdate, null);

        String address = peripheral.id;
        new Thread(new Runnable() {
            @Override
            public void run() {
                BleManager manager = BleManager.getInstance();
                String id = address;
                ConnectCallback callback = new ConnectCallback(BleUtil.this, peripheral);
                BleLog.info("BleManager", "start connect to: " + id);
                BleDevice device = (BleDevice) BleManager.peripherals.get(id);
                if (device == null) {
                    synchronized (BleManager.peripherals) {
                        // checkBluetoothAddress accepts only upper-case hex, so the id is
                        // upper-cased before the check and then used as the map key.
                        if (id != null) {
                            id = id.toUpperCase();
                        }
                        if (BluetoothAdapter.checkBluetoothAddress(id)) {
                            BluetoothDevice remoteDevice = manager.bluetoothAdapter.getRemoteDevice(id);
                            // ModernDevice is used unless the manager has forceLegacy set.
                            device = !manager.forceLegacy ? new ModernDevice(remoteDevice, manager.options)
                                    : new BleDevice(remoteDevice);
                            BleManager.peripherals.put(id, device);
                        }
                    }
                }
                if (device == null) {
                    callback.invoke("Invalid peripheral uuid", new Object[0]);
                } else {
                    Context appContext = manager.context;
                    if (!device.connected) {
                        BluetoothDevice bluetoothDevice = device.device;
                        // The callback is stored before connectGatt so the device's GATT callbacks
                        // can reach it; autoConnect false asks for a direct connection attempt.
                        device.connectCallback = callback;
                        BleLog.info("BleManager", " Is Or Greater than M $mBluetoothDevice");
                        // 2: BluetoothDevice.TRANSPORT_LE
                        device.gatt = bluetoothDevice.connectGatt(appContext, false, device, 2);
                    } else if (device.gatt != null) {
                        callback.invoke(null, new Object[0]);
                    } else {
                        callback.invoke("BluetoothGatt is null", new Object[0]);
                    }
                }
            }
        }).start();
    }

    /**
     * Linear, case-sensitive id search over the live queue; returns null when absent.
     */
    public final RawBlePeripheral findPeripheralById(String id) {
        for (RawBlePeripheral p : peripherals) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /**
     * Only the first advertised service UUID counts; a 4-character short form is widened with
     * expandUuidZeroPrefix before the case-insensitive compare. The upgrade UUID maps to WT2, and
     * no UUIDs or an unmatched one give NONE.
     */
    public final BleCmdContant.ProductType detectProductType(RawBlePeripheral.RawData rawData) {
        if (rawData.advertising != null && rawData.advertising.serviceUUIDs != null && rawData.advertising.serviceUUIDs.length != 0) {
            final List<String> serviceUUIDs = Arrays.asList(rawData.advertising.serviceUUIDs);
            String nw = serviceUUIDs.get(0);
            nw = nw.length() == 4 ? BleCmdContant.expandUuidZeroPrefix(nw) : nw;
            if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.M2P.getUuidString())) {
                return BleCmdContant.ProductType.M2P;
            } else if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.M2.getUuidString())) {
                return BleCmdContant.ProductType.M2;
            } else if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.M3.getUuidString())) {
                return BleCmdContant.ProductType.M3;
            } else if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.WT2.getUuidString()) ||
                    nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.WT2_BK.getUuidString()) ||
                    nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.W_UPGRADE.getUuidString())) {
                return BleCmdContant.ProductType.WT2;
            } else if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.WT2_Edge.getUuidString())
                    || nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.WT2_Edge_Fac.getUuidString())) {
                return BleCmdContant.ProductType.WT2_Edge;
            } else if (nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.W3Pro.getUuidString())
                    || nw.equalsIgnoreCase(BleCmdContant.ScanUUIDFilter.W3Pro_Fac.getUuidString())) {
                return BleCmdContant.ProductType.W3_Pro;
            } else {
                return BleCmdContant.ProductType.NONE;
            }
        } else {
            return BleCmdContant.ProductType.NONE;
        }
    }

    public final void handleCommandResponse(final RawBlePeripheral peripheral, byte[] valueBytes) throws IOException {
        // Replies carry the command code in bytes 2 and 3, so anything under 4 bytes is logged and
        // dropped. Bytes 0x81 0x05 become 81-05 and are matched against the write command table.
        if (valueBytes.length < 4) {
            BleLog.warn("BleUtil", "未知响应: " + peripheral.id + " [" + BleUtil.bytesToHex(valueBytes, " "));
            return;
        }

        final String sw = BleUtil.bytesToHex(new byte[]{valueBytes[2], valueBytes[3]}, "-");
        BleCommand cmd = null;
        for (BleCommand it : BleCmdContant.commands) {
            if (sw.equals(it.code())) {
                cmd = it;
                break;
            }
        }
        // Unknown codes still reach listeners through dispatchCmdEvent, with a fixed label in
        // place of a command name; there is no WT2 handling for them.
        if (cmd == null) {
            BleLog.info("BleUtil", peripheral.id + " 指令响应, 未知指令 [" + BleUtil.bytesToHex(valueBytes, " ") + "]第五个字节是长度");
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable myRunnable = new Runnable() {
                @Override
                public void run() {
                    for (BleEventListener listener : listeners) {
                        listener.dispatchCmdEvent(peripheral, "未知指令", valueBytes);
                    }
                }
            };
            mainHandler.post(myRunnable);
            return;
        }

        final String cmdName = cmd.name;
        BleLog.info("BleUtil", peripheral.id + " 指令响应: " + cmdName + " [" + BleUtil.bytesToHex(valueBytes, " ") + "]第五个字节是长度");
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                for (BleEventListener listener : listeners) {
                    listener.dispatchCmdEvent(peripheral, cmdName, valueBytes);
                }
            }
        };
        // Known replies reach every listener on the main thread before the WT2-specific handling
        // below runs on the current thread.
        mainHandler.post(myRunnable);

        if (peripheral instanceof WT2BlePeripheral) {
            final WT2BlePeripheral peripheral1 = (WT2BlePeripheral) peripheral;
            switch (cmdName) {
                case "Auth": {
                    // Byte 4 decides the Auth step. With 6, the bytes from index 5 on go to
                    // sendAuthResponse after a 200 ms delay on the main thread. With 0, the
                    // speaker is enabled, the state becomes DIDINIT, standby is announced on the
                    // bus and to listeners, and StandbyTask starts on its own thread.
                    if (valueBytes[4] == 6) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                byte[] bodyBytes = Arrays.copyOfRange(valueBytes, 5, valueBytes.length);
                                try {
                                    sendAuthResponse(peripheral1, bodyBytes);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 200);
                    } else if (valueBytes[4] == 0) {

                        peripheral1.enableSpeaker();
                        peripheral1.state = RawBlePeripheral.PeripheralState.DIDINIT;
                        MessageBus.getDefault().post(new PeripheralEvent(BleEventName.BleConnectStandby, peripheral1));
                        notifyListeners(BleEventName.BleConnectStandby, peripheral1);

                        new Thread(new StandbyTask(BleUtil.this, peripheral1)).start();
                    }
                    break;
                }
                case "TouchDownButton": {
                    // A button touch reports the record's own advertised role.
                    if (BleUtil.this.roleListener != null) {
                        BleUtil.this.roleListener.onRoleChanged(peripheral1, peripheral1.role);
                    }
                    break;
                }
                case "StR": {
                    // The version comes from the last byte; version 0 sets needUpgradeST and
                    // raises BleStError for listeners.
                    peripheral1.stVersion = valueBytes[valueBytes.length - 1];
                    peripheral1.needUpgradeST = peripheral1.stVersion == 0;
                    if (peripheral1.stVersion == 0) {
                        notifyListeners(BleEventName.BleStError, peripheral1);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Stores the result of a named read on WT2 records; other record types and unlisted names are
     * ignored. Electric keeps byte 0 when present, and the text fields decode the raw bytes with
     * the platform default charset.
     */
    public final void updateDeviceInfo(RawBlePeripheral peripheral, BleCommand cc, byte[] value) {
        if (peripheral instanceof WT2BlePeripheral) {
            WT2BlePeripheral peoWt2 = (WT2BlePeripheral) peripheral;
            switch (cc.name) {
                case "Electric": {
                    if (value.length > 0) {
                        peoWt2.electric = value[0];
                    }
                    break;
                }
                case "FirmwareVersion": {
                    peoWt2.firmwareVersion = new String(value);
                    break;
                }
                case "OEM": {
                    peoWt2.oem = new String(value);
                    break;
                }
                case "HardwareVersion": {
                    peoWt2.hardwareVersion = new String(value);
                    break;
                }
                case "SerialNumber": {
                    peoWt2.serialNumber = new String(value);
                    break;
                }
                default:
                    break;
            }
        }
    }

    // 发送认证指令
    public final void sendAuthResponse(WT2BlePeripheral peo, byte[] value) throws IOException {
        // The token adds each challenge byte to the matching MAC byte modulo 256, over the shorter
        // of the two lengths: challenge 10 F0 with MAC 01 20 gives 11 10, since F0 + 20 = 110
        // keeps only its low byte. It is sent as the parameter of the Auth write command.
        BleCommand cmd = findWriteCommandByName("Auth");
        if (cmd == null) {
            BleLog.warn("BleUtil", "找不到指令 Auth");
            return;
        }

        byte[] tokenData = peo.macBytes;
        int idx = Math.min(value.length, tokenData.length);
        final byte[] array = (value.length > tokenData.length) ? value : tokenData;
        byte[] tokenReal = Arrays.copyOf(array, idx);
        for (int i = 0; i < idx; ++i) {
            tokenReal[i] = (byte) ((value[i] & 0xFF) + (tokenData[i] & 0xFF));
        }
        sendCommandBytes(peo, cmd, tokenReal);
    }

    public final void removeListener(BleEventListener listener) {
        listeners.remove(listener);
    }

    public final void addListener(BleEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Case-insensitive search of extraCommands only; write commands sit in a separate table that
     * findWriteCommandByName searches.
     */
    public final BleCommand findCommandByName(String name) {
        for (BleCommand it : BleCmdContant.extraCommands) {
            if (it.name.equalsIgnoreCase(name)) {
                return it;
            }
        }
        return null;
    }

    public final void startRecording(RawBlePeripheral[] peripherals) {
        // Sends DepluxOpen then RecordStart to every given peripheral in the background, after
        // marking each so its next audio packet reports needResetIndex true. Every element has to
        // be a WT2BlePeripheral, since the marking loop casts each one.
        if (peripherals.length == 0) {
            BleLog.warn("BleUtil", "发送指令的设备数为空");
            return;
        }
        ArrayList<String> cmds = new ArrayList<String>();
        cmds.add("DepluxOpen");
        cmds.add("RecordStart");

        for (RawBlePeripheral p : peripherals) {
            ((WT2BlePeripheral) p).needResetIndex = new Object();
        }
        sendCommandSequence(peripherals, cmds.toArray(new String[0]));
    }

    public final void stopRecording(RawBlePeripheral[] peripherals) {
        // The reverse order of startRecording: RecordStop first, then DepluxOpen. No reset marker
        // is set.
        if (peripherals.length == 0) {
            BleLog.warn("BleUtil", "发送指令的设备数为空");
            return;
        }

        ArrayList<String> cmds = new ArrayList<String>();
        cmds.add("RecordStop");
        cmds.add("DepluxOpen");
        sendCommandSequence(peripherals, cmds.toArray(new String[0]));
    }

    public final void startRecordingWithButton(RawBlePeripheral[] peripherals, boolean resetOpl) {
        // resetOpl adds DepluxOpen ahead of RecordStart, and EnableButton always comes last; with
        // resetOpl false the sequence is RecordStart then EnableButton.
        if (peripherals.length == 0) {
            BleLog.warn("BleUtil", "发送指令的设备数为空");
            return;
        }

        ArrayList<String> cmds = new ArrayList<String>();
        if (resetOpl) {
            cmds.add("DepluxOpen");
        }

        cmds.add("RecordStart");
        cmds.add("EnableButton");

        for (RawBlePeripheral p : peripherals) {
            ((WT2BlePeripheral) p).needResetIndex = new Object();
        }
        sendCommandSequence(peripherals, cmds.toArray(new String[0]));
    }

    public final void stopRecordingWithButton(RawBlePeripheral[] peripherals, boolean resetOpl) {
        // RecordStop and DisableButton, then DepluxOpen last when resetOpl is set.
        if (peripherals.length == 0) {
            BleLog.warn("BleUtil", "发送指令的设备数为空");
            return;
        }

        ArrayList<String> cmds = new ArrayList<String>();
        cmds.add("RecordStop");
        cmds.add("DisableButton");

        if (resetOpl) {
            cmds.add("DepluxOpen");
        }
        sendCommandSequence(peripherals, cmds.toArray(new String[0]));
    }

    public final void changeRecordRole(M2BlePeripheral peo, String viceLeida) {
        // Only the exact text of Role.Left selects ChangeRecordToLeft; any other value, null
        // included, selects Right. The command comes from extraCommands and is sent with its
        // default payload.
        String comndName = Objects.equals(viceLeida, RawBlePeripheral.Role.Left.toString()) ? "ChangeRecordToLeft" : "ChangeRecordToRight";

        BleCommand cmd = findCommandByName(comndName);
        if (cmd == null) {
            BleLog.warn("BleUtil", "找不到指令 " + comndName);
            return;
        }
        sendCommandBytes(peo, cmd, null);
    }

    public final void sendCommandByName(RawBlePeripheral peripheral, String cmdName) {
        // Looks in the write table and sends the command's default payload, since the parameter is
        // null.
        BleCommand cmd = findWriteCommandByName(cmdName);
        if (cmd == null) {
            BleLog.warn("BleUtil", "找不到指令 " + cmdName);
            return;
        }

        sendCommandBytes(peripheral, cmd, null);
    }

    public final void sendCommand(RawBlePeripheral device, BleCommand cmd, byte[] param) {
        sendCommandBytes(device, cmd, param);
    }

    public final void sendCommandSequence(RawBlePeripheral[] ps, String[] cmdNames) {
        // Returns at once; SequenceRunnable works through the names from index 0 on a new thread.
        new Thread(new SequenceRunnable(this, cmdNames, ps, 0)).start();
    }

    // 发送指令
    public final void sendCommandBytes(RawBlePeripheral peo, BleCommand cc, byte[] value) {
        String perId = peo.id;
        // Type 1 reads the characteristic and hands the result to ReadCallback; type 2 writes; any
        // other type, such as a listen-only command, is logged and not sent.
        if (cc.type == 1) {
            BleLog.info("BleUtil", "读取开始 " + cc.name + " 设备 " + perId);
            BleManager.getInstance().readCharacteristic(perId, cc.serviceUuid, cc.characteristicUuid, new ReadCallback(BleUtil.this, cc, perId, peo));
        } else if (cc.type == 2) { // 拼装数据
            // With no parameter, the command's ready-made payload is sent. With one, commands that
            // have a header write header, middle and appendPayload in that order, adding the
            // parameter only when appendPayload is positive; commands without a header send the
            // parameter as it is.
            byte[] tmpValue = value;
            if (value == null) {
                tmpValue = cc.payload();
            } else {
                if (cc.header != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    try {
                        baos.write(cc.header);
                        baos.write(cc.middle);
                        baos.write(cc.appendPayload);
                        if (cc.appendPayload > 0) {
                            baos.write(value);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    tmpValue = baos.toByteArray(); // 转成byte[]
                }
            }

            // Only the first 20 bytes go into the log text; the full value is still written.
            byte[] dr = tmpValue.length > 20 ? Arrays.copyOf(tmpValue, 20) : tmpValue;

            String cmdS = BleUtil.bytesToHex(dr, " ");
            BleLog.info("BleUtil", "写入开始 " + cc.name + " 指令 [" + cmdS + "] 给设备 " + perId);

            WriteCallback wcb = new WriteCallback(cc, cmdS, perId);
            BleDevice device = (BleDevice) BleManager.peripherals.get(perId);
            // A device missing from the map reports through the same callback, so the caller
            // always hears back.
            if (device != null) {
                device.write(d0_2.R(cc.serviceUuid), d0_2.R(cc.characteristicUuid), tmpValue, 180, 0, wcb, 2);
            } else {
                wcb.invoke("Peripheral not found", new Object[0]);
            }
        } else {
            BleLog.warn("BleUtil", "指令 " + cc.name + " 不能被发送, 可能是监听指令? 此指令类型:" + androidx.compose.animation.b.g(cc.type));
        }
    }

    /**
     * Writes one value to several devices. Every id is checked first, and a single missing one is
     * reported once with nothing written to any device. Each device gets the value only when its
     * write queue is empty and no write callback is pending.
     */
    public final void sendToPeripherals(RawBlePeripheral[] peps, BleCommand cmd, byte[] value) throws InterruptedException {
        byte[] tmpValue = value;

        String[] perIds = new String[peps.length];
        for (int i = 0; i < peps.length; ++i) {
            perIds[i] = peps[i].id;
        }

        BleLog.info("BleUtil", "发送开始 " + cmd.name + "指令 " + BleUtil.bytesToHex(tmpValue, null) + " 给设备 " + Arrays.toString(perIds));

        String serviceUuid = cmd.serviceUuid;
        String characteristicUuid = cmd.characteristicUuid;
        int chunkSize = 180;
        BatchWriteCallback wcb = new BatchWriteCallback(peps, cmd, tmpValue, perIds);

        boolean allFound = true;
        for (String perId : perIds) {
            if (BleManager.peripherals.get(perId) == null) {
                wcb.invoke(perId + " Peripheral not found", new Object[0]);
                allFound = false;
                break;
            }
        }

        if (allFound) {
            for (String perId : perIds) {
                BleDevice device = (BleDevice) BleManager.peripherals.get(perId);
                BleLog.info("BleManager", "writeMultiplePeripheral to: " + perId + " serviceUUID:" + serviceUuid
                        + " characteristicUUID:" + characteristicUuid + " cmd:" + BleManager.bytesToHex(tmpValue));
                UUID serviceUUID = d0_2.R(serviceUuid);
                UUID characteristicUUID = d0_2.R(characteristicUuid);
                if (!device.connected) {
                    if (wcb != null) {
                        wcb.invoke("Device is not connected", new Object[0]);
                    }
                } else {
                    BluetoothGatt gatt = device.gatt;
                    if (gatt == null) {
                        if (wcb != null) {
                            wcb.invoke("BluetoothGatt is null", new Object[0]);
                        }
                    } else {
                        // 2: BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
                        BluetoothGattCharacteristic characteristic = device.findCharacteristic(gatt.getService(serviceUUID), characteristicUUID, 2);
                        if (characteristic == null) {
                            if (wcb != null) {
                                wcb.invoke("Characteristic " + characteristicUUID + " not found.", new Object[0]);
                            }
                        } else {
                            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            // A busy device is reported through the callback and then skipped,
                            // because the write below needs both an empty queue and no pending
                            // callback.
                            if (device.writeQueue.size() > 0 && wcb != null) {
                                wcb.invoke("You have already an queued message", new Object[0]);
                            }
                            if (device.writeCallback != null && wcb != null) {
                                wcb.invoke("You're already writing", new Object[0]);
                            }
                            if (device.writeQueue.size() == 0 && device.writeCallback == null) {
                                // The callback is set on the device before writing. After the
                                // first device wcb is null, so later devices finish with no
                                // callback.
                                device.writeCallback = wcb;
                                // Values over 180 bytes are split: the first chunk is written at
                                // once and the rest are queued on the device. 400 bytes give 0-179
                                // written, then 180-359 and 360-399 queued; 360 bytes give 0-179
                                // written and 180-359 queued.
                                if (tmpValue.length > chunkSize) {
                                    // 分包写入, 第一包直接写, 其余入队
                                    int length = tmpValue.length;
                                    ArrayList<byte[]> chunks = new ArrayList<>();
                                    byte[] firstChunk = null;
                                    int offset = 0;
                                    for (; offset < length && length - offset > chunkSize; offset += chunkSize) {
                                        byte[] chunk = Arrays.copyOfRange(tmpValue, offset, chunkSize + offset);
                                        if (offset == 0) {
                                            firstChunk = chunk;
                                        } else {
                                            chunks.add(chunk);
                                        }
                                    }
                                    if (offset < length) {
                                        chunks.add(Arrays.copyOfRange(tmpValue, offset, tmpValue.length));
                                    }
                                    device.writeQueue.addAll(chunks);
                                    // If the first write is refused, the queue and callback are
                                    // reset so the device is free for later writes.
                                    if (!device.doWrite(characteristic, firstChunk)) {
                                        device.writeQueue.clear();
                                        device.writeCallback = null;
                                        if (wcb != null) {
                                            wcb.invoke("Write failed", new Object[0]);
                                        }
                                    }
                                } else if (!device.doWrite(characteristic, tmpValue)) {
                                    BleLog.info("BleManager", "Write failed cmd:" + BleManager.bytesToHex(tmpValue));
                                    if (wcb != null) {
                                        wcb.invoke("Write failed", new Object[0]);
                                    }
                                    device.writeCallback = null;
                                } else {
                                    BleLog.info("BleManager", "Write completed cmd:" + BleManager.bytesToHex(tmpValue));
                                }
                            }
                        }
                    }
                }
                // 只有第一个设备回调结果
                wcb = null;
            }
        }

        // Blocks the calling thread for up to one second on the array's monitor, returning early
        // only if another thread calls notify on the same array; InterruptedException passes to
        // the caller.
        synchronized (peps) {
            peps.wait(1000L);
        }
    }

    public final void playAudio(WT2BlePeripheral peripheral, byte[] buffer, int delay, int maxByteSize) {
        // Streams a buffer to one device through its write method, using the caller's delay and
        // maximum size. An unknown device is skipped silently, and results go to the shared
        // PlayCallback.
        BleCommand cmd = BleUtil.this.findWriteCommandByName("Play");
        if (cmd == null) {
            BleLog.warn("BleUtil", "找不到指令 Play");
            return;
        }

        PlayCallback writerCallback = PlayCallback.INSTANCE;
        BleDevice device = (BleDevice) BleManager.peripherals.get(peripheral.id);
        if (device != null) {
            device.write(d0_2.R(cmd.serviceUuid), d0_2.R(cmd.characteristicUuid), buffer, delay, maxByteSize, writerCallback, 1);
        }
    }

    public final void setVolume(String peripheralId, float value) {
        // value is scaled by 33 and narrowed to one byte: 0.5 gives 16.5, truncated to 16, and 1.0
        // gives 33. Narrowing keeps only the low 8 bits of the truncated integer.
        BleCommand cmd = findWriteCommandByName("Volume");
        if (cmd == null) {
            BleLog.warn("BleUtil", "找不到指令 Volume");
            return;
        }

        RawBlePeripheral peripheral = findPeripheralById(peripheralId);
        if (peripheral == null) {
            BleLog.warn("BleUtil", "找不到设备 " + peripheralId);
            return;
        }

        byte[] tmpValue = new byte[]{(byte) (value * 33)};
        sendCommandBytes(peripheral, cmd, tmpValue);
    }

    public final BleCommand findWriteCommandByName(String name) {
        // Case-insensitive search of the main command table; the first match wins, and null means
        // no match.
        for (BleCommand it : BleCmdContant.commands) {
            if (it.name.equalsIgnoreCase(name)) {
                return it;
            }
        }
        return null;
    }

    public final UuidPair[] getCommandsForType(BleCmdContant.ProductType productType) {
        // The service and characteristic pairs each product line uses, the same pairs the
        // notification handler branches on; unknown types get an empty array.
        if (productType == BleCmdContant.ProductType.WT2 || productType == BleCmdContant.ProductType.WT2_Edge || productType == BleCmdContant.ProductType.W3_Pro) {
            return new UuidPair[]{BleCmdContant.writeUuidPair, BleCmdContant.notifyUuidPair, BleCmdContant.zeroUuidPair};
        } else if (productType == BleCmdContant.ProductType.M2 || productType == BleCmdContant.ProductType.M2P || productType == BleCmdContant.ProductType.M3) {
            return new UuidPair[]{BleCmdContant.defaultUuidPair, BleCmdContant.zeroUuidPair};
        } else {
            return new UuidPair[]{};
        }
    }


    /**
     * Told about touch-driven role changes: M-family TouchDownLeft and TouchDownRight, and WT2
     * TouchDownButton. Calls come straight from the handling code, not through the main looper.
     */
    public interface PeripheralRoleListener {
        void onRoleChanged(RawBlePeripheral peo, RawBlePeripheral.Role role);
    }
}
