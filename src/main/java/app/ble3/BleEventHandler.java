/*
 * Turns BleManager events into updates of the shared peripheral list and into notifications for
 * the rest of the app. handleEvent picks a branch from the event's ordinal. A characteristic
 * update finds its peripheral in BleController.INSTANCE.peripherals and routes the bytes by
 * characteristic UUID to battery, stream, response or touch-event handling. A discovery decodes
 * the advertising manufacturer data into a product-specific peripheral and adds it to that queue
 * or merges it into an entry already there. A disconnect removes entries from the queue, and the
 * Bluetooth-off state clears it.
 */
package app.ble3;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import co.rendania.btkit.BleCmdContant.ProductType;
import co.rendania.btkit.BleCmdContant.ScanUUIDFilter;
import co.rendania.btkit.BleUtil.BleEventName;
import co.rendania.btkit.BleUtil.W4BleEventName;
import co.rendania.btkit.bean.BleEventBean;
import co.rendania.btkit.bean.BleEventMap;
import co.rendania.btkit.bean.M2BlePeripheral;
import co.rendania.btkit.bean.RawBlePeripheral;
import co.rendania.btkit.bean.TaskIdHolder;
import co.rendania.btkit.bean.W4BlePeripheral;
import co.rendania.btkit.bean.WSeriesBlePeripheral;
import co.rendania.btkit.bean.WT2BlePeripheral;
import co.rendania.btkit.blelib.BleManager.BleManagerEventType;
import ui.callbacks.PredicateDispatcher;
import util.Gutils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 蓝牙事件处理器
 * 负责处理来自 BleManager 的各类事件，并将其转换为 EventBus 事件或业务逻辑调用
 */
public final class BleEventHandler {
    /**
     * Controller that receives status posts, broadcasts, responses and analytics from this
     * handler. The characteristic-update and discovery branches search
     * BleController.INSTANCE.peripherals, while the disconnect and state branches use this field's
     * queue.
     */
    public final BleController bleUtil;

    /**
     * Only stores the controller; handleEvent dereferences it in most branches, so it must be set
     * before events arrive.
     */
    public BleEventHandler(BleController bleUtil) {
        this.bleUtil = bleUtil;
    }

    /**
     * Dispatches on bleEvent.ordinal(), so reordering the BleManagerEventType constants would send
     * events to the wrong branch. Ordinals 0, 1, 2, 4 and 6 are handled and every other ordinal is
     * ignored. The keys read from hashMap differ per branch: peripheral, service, characteristic
     * and value for 0, the whole map for 2, peripheral for 4, and state for 6.
     */
    public final void handleEvent(BleManagerEventType bleEvent, HashMap hashMap) {
        // Only read by the isPaired ternaries in the M2 and M2P discovery paths, where it supplies
        // the true result.
        boolean z = true;
        int ordinal = bleEvent.ordinal();
        BleController bleController = this.bleUtil;
        if (ordinal == 0) {
            // 接收到特征值更新数据 (核心数据接收)
            String str = (String) hashMap.get("peripheral");
            // Service UUID, characteristic UUID and raw bytes of the notification; the
            // characteristic string alone selects the handling below.
            String str2 = (String) hashMap.get("service");
            String str3 = (String) hashMap.get("characteristic");
            byte[] bArr = (byte[]) hashMap.get("value");
            RawBlePeripheral rawBlePeripheral;
            // Linear search by exact, case-sensitive id. If no peripheral with this id is known,
            // the update is dropped at the return below, so values from devices not in the queue
            // are never processed.
            Iterator<RawBlePeripheral> it = BleController.INSTANCE.peripherals.iterator();
            while (true) {
                if (it.hasNext()) {
                    rawBlePeripheral = it.next();
                    if (rawBlePeripheral.id.equals(str)) {
                        break;
                    }
                } else {
                    rawBlePeripheral = null;
                    break;
                }
            }
            if (rawBlePeripheral == null) {
                return;
            }
            // Battery characteristic: the first byte is stored as the signed byte value (0x64
            // gives 100) and a status update follows for every peripheral type, not only W-series
            // ones.
            if (W4Commands.emptyDefault.uuid.equalsIgnoreCase(str3)) {
                if (rawBlePeripheral instanceof WSeriesBlePeripheral) {
                    ((WSeriesBlePeripheral) rawBlePeripheral).electric = bArr[0];
                }
                BleLog.logInfo("BleUtil", "电量特征值更新: [" + BleController.toHexString(bArr, " "));
                bleController.postStatusUpdate(BleEventName.BleDidStatusUpdate, rawBlePeripheral);
            } else if (W4Commands.writeRequest.uuid.equalsIgnoreCase(str3) || W4Commands.statusRequest.uuid.equalsIgnoreCase(str3) || W4Commands.configRequest.uuid.equalsIgnoreCase(str3) || W4Commands.streamRequest.uuid.equalsIgnoreCase(str3)) {
                if (rawBlePeripheral instanceof WSeriesBlePeripheral) {
                    if (bArr.length < 24) {
                        BleLog.logWarn("BleUtil", Gutils.builderOf(str3, "]异常录音数据: ").append(BleController.toHexString(bArr, " ")).toString());
                    } else {
                        WSeriesBlePeripheral wSeriesBlePeripheral = (WSeriesBlePeripheral) rawBlePeripheral;
                        // 每 100 包数据读取一次信号强度
                        if (wSeriesBlePeripheral.recorder.taskId % 100 == 0) {
                            // Runs when the recorder counter is a multiple of 100, so packets 0,
                            // 100, 200 and so on each start one RSSI read before the counter is
                            // incremented below.
                            String str4 = rawBlePeripheral.id;
                            gatt.BleManager.getInstance();
                            PeripheralCallback peripheralCallback = new PeripheralCallback(rawBlePeripheral, 0);
                            // Connection looked up by peripheral id in the static connections map;
                            // the read is skipped when there is no entry, it is not connected or
                            // it has no BluetoothGatt.
                            gatt.GattConnection connection = (gatt.GattConnection) gatt.BleManager.connections.get(str4);
                            if (connection != null && connection.connected) {
                                BluetoothGatt bluetoothGatt = connection.gatt;
                                if (bluetoothGatt != null) {
                                    // The callback is attached before readRemoteRssi so the result
                                    // can reach it. It is detached when the call returns false, so
                                    // a failed request leaves no pending callback on the
                                    // connection.
                                    connection.rssiCallback = peripheralCallback;
                                    if (!bluetoothGatt.readRemoteRssi()) {
                                        connection.rssiCallback = null;
                                    }
                                }
                            }
                        }
                        // Captures whether a reset marker was set and then clears it, so only the
                        // first stream packet after the marker carries true in the posted event.
                        Boolean needResetIndex = wSeriesBlePeripheral.needResetIndex != null;
                        if (wSeriesBlePeripheral.needResetIndex != null) {
                            wSeriesBlePeripheral.needResetIndex = null;
                        }
                        // Product types are compared by their string form. W4 and W4_Pro read two
                        // little-endian 16-bit values from bytes 0-3 (for example 0x34 0x12 gives
                        // 0x1234 = 4660), and other types read bytes 0 and 1 as unsigned values.
                        if (Objects.equals(wSeriesBlePeripheral.productType.toString(), ProductType.W4_Pro.toString()) || Objects.equals(wSeriesBlePeripheral.productType.toString(), ProductType.W4.toString())) {
                            int i = ((bArr[1] & 255) << 8) | (bArr[0] & 255);
                            int i2 = ((bArr[3] & 255) << 8) | (bArr[2] & 255);
                        } else {
                            int i3 = bArr[0] & 255;
                            int i4 = bArr[1] & 255;
                        }
                        // The counter advances only for packets of at least 24 bytes, after the
                        // RSSI check, so that check always sees the count before this packet.
                        TaskIdHolder taskIdHolder = wSeriesBlePeripheral.recorder;
                        taskIdHolder.taskId++;
                        // The event carries the id, the raw packet and a nested BleEventMap with
                        // the id, peripheral, reset flag and characteristic, wrapped in an outer
                        // BleEventMap and posted on the default EventBus.
                        Object[] eventArgs = {str, bArr, new BleEventMap(str, wSeriesBlePeripheral, needResetIndex, str3)};
                        EventBusProvider.EventBus.getDefault().post(new BleEventMap(eventArgs));
                    }
                }
            } else if (W4Commands.readRequest.uuid.equalsIgnoreCase(str3) || W4Commands.ackRequest.uuid.equalsIgnoreCase(str3)) {
                // Response characteristics are broadcast with peripheral, characteristic and
                // service extras plus the bytes as a list, then passed to onResponse for W-series
                // peripherals.
                Intent intent = new Intent("com.tmk.BleManagerDidUpdateValueForCharacteristic");
                intent.putExtra("peripheral", str);
                intent.putExtra("characteristic", str3);
                intent.putExtra("service", str2);
                // The loop body is empty. Each byte, masked to 0..255, goes to
                // CommandNames.addAndAdvance with the list, and that method's return value becomes
                // the next index, so it controls how far each step moves.
                ArrayList arrayList = new ArrayList();
                for (int i5 = 0; i5 < bArr.length; i5 = CommandNames.addAndAdvance(bArr[i5] & 255, arrayList, i5, 1)) {
                }
                intent.putExtra("value", arrayList);
                bleController.context.sendBroadcast(intent);
                if (rawBlePeripheral instanceof WSeriesBlePeripheral) {
                    // A parse failure in onResponse is only logged; the status update below is
                    // still posted whether parsing succeeded or not.
                    try {
                        bleController.onResponse((WSeriesBlePeripheral) rawBlePeripheral, bArr);
                    } catch (IOException e) {
                        BleLog.logWarn("BleUtil", "解析数据失败 " + e);
                    }
                }
                // Posted for every peripheral type that reached this branch, including ones that
                // are not W-series.
                bleController.postStatusUpdate(BleEventName.BleDidStatusUpdate, rawBlePeripheral);
            } else if (W4Commands.initRequest.uuid.equalsIgnoreCase(str3)) {
                // Same broadcast as for response characteristics; decoding of touch events
                // afterwards applies only to M2 peripherals.
                Intent intent2 = new Intent("com.tmk.BleManagerDidUpdateValueForCharacteristic");
                intent2.putExtra("peripheral", str);
                intent2.putExtra("characteristic", str3);
                intent2.putExtra("service", str2);
                ArrayList arrayList2 = new ArrayList();
                for (int i6 = 0; i6 < bArr.length; i6 = CommandNames.addAndAdvance(bArr[i6] & 255, arrayList2, i6, 1)) {
                }
                intent2.putExtra("value", arrayList2);
                bleController.context.sendBroadcast(intent2);
                // Null for any other peripheral class, in which case only the broadcast and the
                // trailing status update happen.
                M2BlePeripheral m2BlePeripheral2 = rawBlePeripheral instanceof M2BlePeripheral ? (M2BlePeripheral) rawBlePeripheral : null;
                if (m2BlePeripheral2 != null) {
                    // Dash-separated hex of the whole value, the same format as the cached payload
                    // text it is compared with.
                    String hexString = BleController.toHexString(bArr, "-");
                    W4Command[] w4CommandArr = W4Commands.touchEvents;
                    int length = w4CommandArr.length;
                    W4Command w4Command2 = null;
                    int i7 = 0;
                    // 按指令字节匹配已知指令
                    while (i7 < length) {
                        // Only table entries whose type is 3 are compared; the first one whose
                        // payload text equals the received hex wins and ends the scan.
                        W4Command w4Command = w4CommandArr[i7];
                        int i8 = w4Command.type;
                        if (i8 == 3) {
                            String str5;
                            if (i8 == 1) {
                                str5 = null;
                            } else {
                                // Payload hex is computed once per command and kept in unusedText
                                // for later events. A command with a null payload never matches.
                                if (w4Command.unusedText == null) {
                                    byte[] bArr2 = w4Command.payload;
                                    w4Command.unusedText = bArr2 != null ? BleController.toHexString(bArr2, "-") : null;
                                }
                                str5 = w4Command.unusedText;
                            }
                            if (hexString.equals(str5)) {
                                w4Command2 = w4Command;
                                break;
                            }
                        }
                        i7++;
                    }
                    String str6 = Build.DEVICE;
                    // Logs the device name and whether it matches the regex; the boolean is not
                    // used for any decision.
                    BleLog.logInfo("BleUtil", str6 + " ====== " + (str6 != null && str6.matches(".+_cheets|cheets_.+")));
                    // An unrecognised value is only logged; the status update after this block is
                    // still posted.
                    if (w4Command2 == null) {
                        BleLog.logInfo("BleUtil", m2BlePeripheral2.id + " 指令响应, 未知指令 [" + BleController.toHexString(bArr, " "));
                    } else {
                        String str7 = m2BlePeripheral2.id;
                        String str8 = w4Command2.commandName;
                        BleLog.logInfo("BleUtil", str7 + " 指令响应: " + str8 + " [" + BleController.toHexString(bArr, " "));
                        // Only these command names change state. Any other recognised command is
                        // logged and then falls through to the status update alone.
                        switch (str8) {
                            case "SlaveDisconnect":
                                // The sub-device is marked unpaired before the event is posted, so
                                // listeners read the new value.
                                m2BlePeripheral2.isPaired = false;
                                bleController.postStatusUpdate(BleEventName.BleDisconnectedSubPeripheral, m2BlePeripheral2);
                                break;
                            case "TouchDownRight":
                                // Role changes reach the app only when a button listener is
                                // registered; otherwise the touch is dropped silently.
                                PeripheralRoleListener peripheralRoleListener = bleController.buttonListener;
                                if (peripheralRoleListener != null) {
                                    peripheralRoleListener.onRoleChanged(m2BlePeripheral2, RawBlePeripheral.Role.Right);
                                    break;
                                }
                                break;
                            case "M3SlaveReconnect":
                            case "SlaveReconnect":
                                // Both reconnect command names set paired and post the
                                // connected-sub-peripheral event.
                                m2BlePeripheral2.isPaired = true;
                                bleController.postStatusUpdate(BleEventName.BleConnectedSubPeripheral, m2BlePeripheral2);
                                break;
                            case "TouchDownLeft":
                                PeripheralRoleListener peripheralRoleListener2 = bleController.buttonListener;
                                if (peripheralRoleListener2 != null) {
                                    peripheralRoleListener2.onRoleChanged(m2BlePeripheral2, RawBlePeripheral.Role.Left);
                                    break;
                                }
                                break;
                        }
                    }
                }
                // Runs after every initRequest value, whatever the command matching found.
                bleController.postStatusUpdate(BleEventName.BleDidStatusUpdate, rawBlePeripheral);
            }
        } else if (ordinal == 1) {
            // Posts a status update with no peripheral, a generic refresh not tied to any device.
            bleController.postStatusUpdate(BleEventName.BleDidStatusUpdate, null);
        } else if (ordinal == 2) {
            com.google.gson.m_2 parser = new com.google.gson.m_2();
            // The discovery map is turned into RawData through the parser instance; the product
            // type parsed from it selects one of the layouts below, and types not listed are
            // ignored.
            RawBlePeripheral.RawData rawData = (RawBlePeripheral.RawData) parser.e(RawBlePeripheral.RawData.class, parser.j(hashMap));
            ProductType productType = BleController.parseProductType(rawData);
            BleLog.logInfo("BleUtil", "发现了设备: " + productType + "(" + rawData.rssi + ") value： " + hashMap);
            // WT2, WT2_Edge and W3_Pro share one manufacturer-data layout.
            if (productType == ProductType.WT2 || productType == ProductType.WT2_Edge || productType == ProductType.W3_Pro) {
                RawBlePeripheral.Advertising advertising = rawData.advertising;
                RawBlePeripheral.ManufacturerData manufacturerData;
                byte[] rawBytes;
                // Null when advertising, manufacturer data or its bytes are missing; that case
                // becomes an empty array below.
                byte[] bArr3 = (advertising == null || (manufacturerData = advertising.manufacturerData) == null || (rawBytes = manufacturerData.bytes) == null) ? null : rawBytes;
                // 查找厂商自定义数据段 (类型 0xFF)
                if (bArr3 == null || bArr3.length == 0) {
                    bArr3 = new byte[0];
                } else {
                    // Walks advertising structures of the form length, type, data, where length
                    // counts the type and data bytes, so each step moves length + 1. Example: 02
                    // 01 06 05 FF ... skips the first structure to index 3 and, finding type 0xFF,
                    // copies from index 3. So index 0 of the result is the length byte and index 1
                    // is 0xFF. The walk yields an empty array on a zero length byte or when fewer
                    // than 2 bytes remain.
                    int length2 = bArr3.length;
                    int i9 = 0;
                    while (true) {
                        if (length2 <= 1) {
                            bArr3 = new byte[0];
                            break;
                        }
                        byte b = bArr3[i9];
                        byte b2 = bArr3[i9 + 1];
                        if (b == 0) {
                            bArr3 = new byte[0];
                            break;
                        } else if ((b2 & 255) == 255) {
                            bArr3 = Arrays.copyOfRange(bArr3, i9, bArr3.length);
                            break;
                        } else {
                            i9 += (b & 255) + 1;
                            length2 = bArr3.length - i9;
                        }
                    }
                }
                WT2BlePeripheral wT2BlePeripheral;
                // With no manufacturer section, a device is kept only when its first service UUID
                // names an upgrade service; such devices carry no MAC or version and are flagged
                // needUpgrade.
                if (bArr3 == null || bArr3.length == 0) {
                    BleLog.logInfo("WT2Parser", "manufacturerSpecificData 长度为0");
                    String serviceUuid = rawData.advertising.serviceUUIDs[0];
                    if (serviceUuid.equalsIgnoreCase(ScanUUIDFilter.W4_Pro_UPGRADE.getUuidString())) {
                        wT2BlePeripheral = new WT2BlePeripheral(rawData);
                        wT2BlePeripheral.discoverTimestamp = System.currentTimeMillis();
                        wT2BlePeripheral.needUpgrade = true;
                    } else if ((serviceUuid.length() == 4 ? W4Commands.expandUuid(serviceUuid) : serviceUuid).equalsIgnoreCase(ScanUUIDFilter.W_UPGRADE.getUuidString())) {
                        wT2BlePeripheral = new WT2BlePeripheral(rawData);
                        wT2BlePeripheral.discoverTimestamp = System.currentTimeMillis();
                        wT2BlePeripheral.needUpgrade = true;
                    } else {
                        wT2BlePeripheral = null;
                    }
                } else if (bArr3.length < 12) {
                    wT2BlePeripheral = null;
                } else {
                    WT2BlePeripheral wT2BlePeripheral2 = new WT2BlePeripheral(rawData);
                    wT2BlePeripheral2.discoverTimestamp = System.currentTimeMillis();
                    // Bytes 4..9 are the six MAC bytes. macSuffix4 is the hex of the last two
                    // without a separator, so a MAC ending :12:34 gives 1234.
                    byte[] copyOfRange = Arrays.copyOfRange(bArr3, 4, 10);
                    wT2BlePeripheral2.mac = BleController.toHexString(copyOfRange, ":");
                    wT2BlePeripheral2.macBytes = copyOfRange;
                    wT2BlePeripheral2.macSuffix4 = BleController.toHexString(Arrays.copyOfRange(copyOfRange, copyOfRange.length - 2, copyOfRange.length), "");
                    // Byte 10 holds major and minor in its high and low nibbles and byte 11 the
                    // patch; each is zero-padded to two digits. Example: 0x12 and 0x05 give
                    // "01.02.05".
                    int i10 = bArr3[10];
                    int i11 = (i10 & 240) >> 4;
                    int i12 = i10 & 15;
                    int i13 = bArr3[11];
                    wT2BlePeripheral2.firmwareVersion = (i11 < 10 ? "0" : "") + i11 + "." + (i12 < 10 ? "0" : "") + i12 + "." + (i13 < 10 ? "0" : "") + i13;
                    BleLog.logInfo("WT2Parser", "扫描到: " + wT2BlePeripheral2.productType + "(" + wT2BlePeripheral2.macSuffix4 + ") rssi: " + wT2BlePeripheral2.rssi);
                    // Battery (byte 14), hardware version (byte 15) and the name (bytes 19..26)
                    // are read only from sections of at least 19 bytes. Arrays.copyOfRange pads
                    // past the end with zero bytes, so a section of 19 to 26 bytes yields a name
                    // ending in NUL characters.
                    if (19 <= bArr3.length) {
                        wT2BlePeripheral2.electric = bArr3[14];
                        wT2BlePeripheral2.hardwareVersion = Gutils.concat(new StringBuilder(), "", bArr3[15]);
                        ProductType str9 = wT2BlePeripheral2.productType;
                        // WT2_Edge and W3_Pro always take the advertised name; WT2 keeps its
                        // existing name unless it is empty or equals the MAC string.
                        if (str9 == ProductType.WT2_Edge || str9 == ProductType.W3_Pro) {
                            wT2BlePeripheral2.name = new String(Arrays.copyOfRange(bArr3, 19, 27));
                        } else {
                            String str10 = wT2BlePeripheral2.name;
                            if (str10 == null || TextUtils.isEmpty(str10) || wT2BlePeripheral2.mac.equalsIgnoreCase(wT2BlePeripheral2.name)) {
                                wT2BlePeripheral2.name = new String(Arrays.copyOfRange(bArr3, 19, 27));
                            }
                        }
                        String str11 = wT2BlePeripheral2.name;
                        if (str11 != null) {
                            ProductType str12 = wT2BlePeripheral2.productType;
                            // Role comes from the name: WT2 is Left when the name contains "-01",
                            // and WT2_Edge and W3_Pro are Left when it contains "-L". Any other
                            // name makes the device Right.
                            if (str12 == ProductType.WT2) {
                                wT2BlePeripheral2.role = str11.contains("-01") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                            } else if (str12 == ProductType.WT2_Edge) {
                                wT2BlePeripheral2.role = str11.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                            } else if (str12 == ProductType.W3_Pro) {
                                wT2BlePeripheral2.role = str11.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                            }
                            // Right maps to "Self" and Left to "Other"; the assignment is skipped
                            // when no name exists.
                            wT2BlePeripheral2.workRole = wT2BlePeripheral2.role == RawBlePeripheral.Role.Right ? "Self" : "Other";
                        }
                    }
                    wT2BlePeripheral = wT2BlePeripheral2;
                }
                BleController bleController2 = BleController.INSTANCE;
                // Merges into the shared queue, matching W-series entries by id without regard to
                // case. An unknown device is appended and announced.
                if (wT2BlePeripheral != null) {
                    ConcurrentLinkedQueue<RawBlePeripheral> concurrentLinkedQueue = bleController2.peripherals;
                    Iterator<RawBlePeripheral> it2 = concurrentLinkedQueue.iterator();
                    RawBlePeripheral rawBlePeripheral4;
                    while (true) {
                        if (it2.hasNext()) {
                            rawBlePeripheral4 = it2.next();
                            if ((rawBlePeripheral4 instanceof WSeriesBlePeripheral) && rawBlePeripheral4.id.equalsIgnoreCase(wT2BlePeripheral.id)) {
                                break;
                            }
                        } else {
                            rawBlePeripheral4 = null;
                            break;
                        }
                    }
                    WSeriesBlePeripheral wSeriesBlePeripheral2 = (WSeriesBlePeripheral) rawBlePeripheral4;
                    if (wSeriesBlePeripheral2 == null) {
                        concurrentLinkedQueue.add(wT2BlePeripheral);
                        bleController2.postStatusUpdate(BleEventName.BleDidStatusUpdate, wT2BlePeripheral);
                    } else {
                        long j2 = wT2BlePeripheral.discoverTimestamp;
                        // Known devices are refreshed at most once every 800 ms. With a stored
                        // time of 1000, a scan at 1700 (700 ms later) is ignored and one at 1900
                        // is applied. The stored time changes only when an update is applied, so
                        // the gap is measured from the last accepted advertisement.
                        if (j2 - wSeriesBlePeripheral2.discoverTimestamp > 800) {
                            // A W4_Pro copy uses updateMembers; otherwise only battery, RSSI and
                            // time are copied and needUpgrade is cleared.
                            if (wT2BlePeripheral.productType == ProductType.W4_Pro) {
                                wSeriesBlePeripheral2.updateMembers(wT2BlePeripheral);
                            } else {
                                wSeriesBlePeripheral2.electric = wT2BlePeripheral.electric;
                                wSeriesBlePeripheral2.rssi = wT2BlePeripheral.rssi;
                                wSeriesBlePeripheral2.discoverTimestamp = j2;
                                wSeriesBlePeripheral2.needUpgrade = false;
                            }
                            bleController2.postStatusUpdate(BleEventName.BleDidStatusUpdate, wSeriesBlePeripheral2);
                        }
                    }
                }
            } else if (productType == ProductType.W4_Pro || productType == ProductType.W4) {
                // Same search for the 0xFF section as in the WT2 path; here it only decides
                // whether the upgrade check runs or full decoding is attempted.
                RawBlePeripheral.Advertising advertising2 = rawData.advertising;
                RawBlePeripheral.ManufacturerData manufacturerData;
                byte[] rawBytes;
                byte[] rawBytes4 = (advertising2 == null || (manufacturerData = advertising2.manufacturerData) == null || (rawBytes = manufacturerData.bytes) == null) ? null : rawBytes;
                byte[] bArr4;
                if (rawBytes4 == null || rawBytes4.length == 0) {
                    bArr4 = new byte[0];
                } else {
                    int length3 = rawBytes4.length;
                    int i14 = 0;
                    while (true) {
                        if (length3 <= 1) {
                            bArr4 = new byte[0];
                            break;
                        }
                        byte b3 = rawBytes4[i14];
                        byte b4 = rawBytes4[i14 + 1];
                        if (b3 == 0) {
                            bArr4 = new byte[0];
                            break;
                        } else if ((b4 & 255) == 255) {
                            bArr4 = Arrays.copyOfRange(rawBytes4, i14, rawBytes4.length);
                            break;
                        } else {
                            i14 += (b3 & 255) + 1;
                            length3 = rawBytes4.length - i14;
                        }
                    }
                }
                W4BlePeripheral w4BlePeripheral;
                // Same upgrade-UUID check as in the WT2 path, producing a W4BlePeripheral flagged
                // needUpgrade.
                if (bArr4.length == 0) {
                    BleLog.logInfo("W4Parser", "manufacturerSpecificData 长度为0");
                    String str13 = rawData.advertising.serviceUUIDs[0];
                    if (str13.equalsIgnoreCase(ScanUUIDFilter.W4_Pro_UPGRADE.getUuidString())) {
                        W4BlePeripheral w4BlePeripheral2 = new W4BlePeripheral(rawData);
                        w4BlePeripheral2.discoverTimestamp = System.currentTimeMillis();
                        w4BlePeripheral2.needUpgrade = true;
                        w4BlePeripheral = w4BlePeripheral2;
                    } else if ((str13.length() == 4 ? W4Commands.expandUuid(str13) : str13).equalsIgnoreCase(ScanUUIDFilter.W_UPGRADE.getUuidString())) {
                        W4BlePeripheral w4BlePeripheral3 = new W4BlePeripheral(rawData);
                        w4BlePeripheral3.discoverTimestamp = System.currentTimeMillis();
                        w4BlePeripheral3.needUpgrade = true;
                        w4BlePeripheral = w4BlePeripheral3;
                    } else {
                        w4BlePeripheral = null;
                    }
                } else {
                    W4BlePeripheral w4BlePeripheral4 = new W4BlePeripheral(rawData);
                    w4BlePeripheral4.discoverTimestamp = System.currentTimeMillis();
                    // Fields come from extractSection applied to the whole manufacturer bytes in
                    // rawBytes4, with section indices 1 and 0.
                    byte[] a = onTitleClicked.CancelAccountClickListener.extractSection(1, rawBytes4);
                    // The name runs from index 3 up to the index given by the first byte,
                    // exclusive; a first byte of 8 gives bytes 3..7. A value past the array end is
                    // padded with zero bytes by copyOfRange.
                    if (a != null && a.length > 2 && a[0] >= 3) {
                        byte b5 = a[0];
                        byte b6 = a[1];
                        byte b7 = a[2];
                        w4BlePeripheral4.name = new String(Arrays.copyOfRange(a, 3, b5));
                    }
                    byte[] a2 = onTitleClicked.CancelAccountClickListener.extractSection(0, rawBytes4);
                    // Sections shorter than 21 bytes cannot supply indices 3..20, so the device is
                    // discarded.
                    if (a2 == null || a2.length < 21) {
                        w4BlePeripheral = null;
                    } else {
                        byte b8 = a2[2];
                        // Two signed bytes joined by a dot, without padding: 1 and 12 give "1.12".
                        w4BlePeripheral4.firmwareVersion = a2[3] + "." + a2[4];
                        // Byte 5 equal to 1 means Left and any other value means Right; workRole
                        // follows the same Self and Other mapping as the WT2 path.
                        RawBlePeripheral.Role role = a2[5] == 1 ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                        w4BlePeripheral4.role = role;
                        w4BlePeripheral4.workRole = role == RawBlePeripheral.Role.Right ? "Self" : "Other";
                        // Masking with 0x7F drops the top bit, so 0xE4 gives 100; the earbud
                        // battery in byte 7 is treated the same way.
                        w4BlePeripheral4.electric = a2[6] & Byte.MAX_VALUE;
                        w4BlePeripheral4.electricOfEarbud = a2[7] & Byte.MAX_VALUE;
                        // Bytes 9..14 are the MAC; the suffix and hardware version (byte 15)
                        // follow the WT2 scheme.
                        byte[] copyOfRange2 = Arrays.copyOfRange(a2, 9, 15);
                        w4BlePeripheral4.mac = BleController.toHexString(copyOfRange2, ":");
                        w4BlePeripheral4.macBytes = copyOfRange2;
                        w4BlePeripheral4.macSuffix4 = BleController.toHexString(Arrays.copyOfRange(copyOfRange2, copyOfRange2.length - 2, copyOfRange2.length), "");
                        w4BlePeripheral4.hardwareVersion = Gutils.concat(new StringBuilder(), "", a2[15]);
                        // Two unsigned decimal bytes concatenated without a separator, so 1 and 23
                        // give "123".
                        w4BlePeripheral4.nameOfPhone = (a2[16] & 255) + String.valueOf(a2[17] & 255);
                        w4BlePeripheral4.isBtConnected = a2[18] == 1;
                        // Byte 19 maps to a TwsRole, and byte 20 read unsigned becomes commonTag.
                        W4BlePeripheral.TwsRole twsRole = W4BlePeripheral.TwsRole.valueOf(a2[19]);
                        w4BlePeripheral4.twsRole = twsRole;
                        int i16 = a2[20] & 255;
                        w4BlePeripheral4.commonTag = i16;
                        // A None role or a zero tag is only warned about; the peripheral is still
                        // kept and merged below.
                        if (twsRole == W4BlePeripheral.TwsRole.None || i16 == 0) {
                            BleLog.logWarn("W4Parser", "扫描到(异常信息): " + w4BlePeripheral4.productType + "(" + w4BlePeripheral4.macSuffix4 + ") commonTag:" + w4BlePeripheral4.commonTag + " twsRole:" + w4BlePeripheral4.twsRole + " workMode:" + w4BlePeripheral4.workMode);
                        }
                        w4BlePeripheral = w4BlePeripheral4;
                    }
                }
                BleController bleController3 = BleController.INSTANCE;
                // No 800 ms throttle here, unlike the WT2 path. A new device gets both a status
                // update and a W4 discovery event, while a known one only gets the W4 discovery
                // event.
                if (w4BlePeripheral != null) {
                    ConcurrentLinkedQueue<RawBlePeripheral> concurrentLinkedQueue2 = bleController3.peripherals;
                    Iterator<RawBlePeripheral> it3 = concurrentLinkedQueue2.iterator();
                    RawBlePeripheral rawBlePeripheral3;
                    while (true) {
                        if (it3.hasNext()) {
                            rawBlePeripheral3 = it3.next();
                            if ((rawBlePeripheral3 instanceof WSeriesBlePeripheral) && rawBlePeripheral3.id.equalsIgnoreCase(w4BlePeripheral.id)) {
                                break;
                            }
                        } else {
                            rawBlePeripheral3 = null;
                            break;
                        }
                    }
                    WSeriesBlePeripheral wSeriesBlePeripheral3 = (WSeriesBlePeripheral) rawBlePeripheral3;
                    if (wSeriesBlePeripheral3 == null) {
                        concurrentLinkedQueue2.add(w4BlePeripheral);
                        bleController3.postStatusUpdate(BleEventName.BleDidStatusUpdate, w4BlePeripheral);
                        bleController3.postW4Event(W4BleEventName.W4BleDiscoverPeripheral, w4BlePeripheral, null);
                    } else {
                        // W4 and W4_Pro copies use updateMembers; other types copy battery, RSSI
                        // and time and clear needUpgrade.
                        if (w4BlePeripheral.productType == ProductType.W4_Pro || w4BlePeripheral.productType == ProductType.W4) {
                            wSeriesBlePeripheral3.updateMembers(w4BlePeripheral);
                        } else {
                            wSeriesBlePeripheral3.electric = w4BlePeripheral.electric;
                            wSeriesBlePeripheral3.rssi = w4BlePeripheral.rssi;
                            wSeriesBlePeripheral3.discoverTimestamp = w4BlePeripheral.discoverTimestamp;
                            wSeriesBlePeripheral3.needUpgrade = false;
                        }
                        bleController3.postW4Event(W4BleEventName.W4BleDiscoverPeripheral, wSeriesBlePeripheral3, null);
                    }
                }
            } else if (productType == ProductType.M2) {
                // M2 reuses the same 0xFF section search; decoding needs at least 21 bytes and
                // otherwise leaves the peripheral null.
                RawBlePeripheral.Advertising advertising3 = rawData.advertising;
                RawBlePeripheral.ManufacturerData manufacturerData3;
                byte[] rawBytes;
                byte[] bArr5 = (advertising3 == null || (manufacturerData3 = advertising3.manufacturerData) == null || (rawBytes = manufacturerData3.bytes) == null) ? null : rawBytes;
                if (bArr5 == null || bArr5.length == 0) {
                    bArr5 = new byte[0];
                } else {
                    int length4 = bArr5.length;
                    int i17 = 0;
                    while (true) {
                        if (length4 <= 1) {
                            bArr5 = new byte[0];
                            break;
                        }
                        byte b9 = bArr5[i17];
                        byte b10 = bArr5[i17 + 1];
                        if (b9 == 0) {
                            bArr5 = new byte[0];
                            break;
                        } else if ((b10 & 255) == 255) {
                            bArr5 = Arrays.copyOfRange(bArr5, i17, bArr5.length);
                            break;
                        } else {
                            i17 += (b9 & 255) + 1;
                            length4 = bArr5.length - i17;
                        }
                    }
                }
                M2BlePeripheral m2BlePeripheral;
                if (bArr5.length < 21) {
                    m2BlePeripheral = null;
                } else {
                    m2BlePeripheral = new M2BlePeripheral(rawData);
                    m2BlePeripheral.discoverTimestamp = System.currentTimeMillis();
                    // Bytes 4..15 hold two 6-byte MACs, one per unit of the pair; macBytes keeps
                    // all 12 and each MAC gets its own text and suffix.
                    byte[] copyOfRange3 = Arrays.copyOfRange(bArr5, 4, 16);
                    byte[] copyOfRange4 = Arrays.copyOfRange(copyOfRange3, 0, 6);
                    byte[] copyOfRange5 = Arrays.copyOfRange(copyOfRange3, 6, 12);
                    m2BlePeripheral.mac = new String[]{BleController.toHexString(copyOfRange4, ":"), BleController.toHexString(copyOfRange5, ":")};
                    m2BlePeripheral.macBytes = copyOfRange3;
                    String[] strArr = new String[2];
                    strArr[0] = BleController.toHexString(Arrays.copyOfRange(copyOfRange4, copyOfRange4.length - 2, copyOfRange4.length), "");
                    strArr[1] = BleController.toHexString(Arrays.copyOfRange(copyOfRange5, copyOfRange5.length - 2, copyOfRange5.length), "");
                    m2BlePeripheral.macSuffix4 = strArr;
                    String[] strArr2 = new String[2];
                    // One firmware version, from the nibbles of byte 16 plus byte 17, is written
                    // to both entries: 0x21 and 3 give "2.1.3" twice.
                    int i18 = bArr5[16];
                    strArr2[0] = ((i18 & 240) >> 4) + "." + (i18 & 15) + "." + ((int) bArr5[17]);
                    strArr2[1] = ((i18 & 240) >> 4) + "." + (i18 & 15) + "." + ((int) bArr5[17]);
                    m2BlePeripheral.firmwareVersion = strArr2;
                    // Two signed battery bytes (18 and 19), then the hardware version from byte
                    // 20.
                    m2BlePeripheral.electric = new int[]{bArr5[18], bArr5[19]};
                    m2BlePeripheral.hardwareVersion = Gutils.concat(new StringBuilder(), "", bArr5[20]);
                    // Name from bytes 21..28, padded with NUL characters when the section is
                    // shorter than 29. A name containing "-L" makes the host Left.
                    String str15 = new String(Arrays.copyOfRange(bArr5, 21, 29));
                    m2BlePeripheral.name = str15;
                    m2BlePeripheral.host = str15.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                    // Paired unless either MAC is all zeros.
                    m2BlePeripheral.isPaired = (Arrays.equals(copyOfRange4, new byte[]{0, 0, 0, 0, 0, 0}) || Arrays.equals(copyOfRange5, new byte[]{0, 0, 0, 0, 0, 0})) ? false : z;
                }
                // Called with m2BlePeripheral even when it stayed null because the section was too
                // short.
                BleController.INSTANCE.addOrUpdatePeripheral(m2BlePeripheral);
            } else {
                if (productType == ProductType.M2P) {
                    // M2P needs at least 23 bytes. Unlike M2 it carries two separate firmware
                    // versions, bytes 16-17 and 18-19, so each unit reports its own.
                    RawBlePeripheral.Advertising advertising4 = rawData.advertising;
                    RawBlePeripheral.ManufacturerData manufacturerData5;
                    byte[] rawBytes;
                    byte[] bArr6 = (advertising4 == null || (manufacturerData5 = advertising4.manufacturerData) == null || (rawBytes = manufacturerData5.bytes) == null) ? null : rawBytes;
                    if (bArr6 == null || bArr6.length == 0) {
                        bArr6 = new byte[0];
                    } else {
                        int length5 = bArr6.length;
                        int i19 = 0;
                        while (true) {
                            if (length5 <= 1) {
                                bArr6 = new byte[0];
                                break;
                            }
                            byte b11 = bArr6[i19];
                            byte b12 = bArr6[i19 + 1];
                            if (b11 == 0) {
                                bArr6 = new byte[0];
                                break;
                            } else if ((b12 & 255) == 255) {
                                bArr6 = Arrays.copyOfRange(bArr6, i19, bArr6.length);
                                break;
                            } else {
                                i19 += (b11 & 255) + 1;
                                length5 = bArr6.length - i19;
                            }
                        }
                    }
                    M2BlePeripheral m2BlePeripheral4;
                    if (bArr6.length < 23) {
                        m2BlePeripheral4 = null;
                    } else {
                        m2BlePeripheral4 = new M2BlePeripheral(rawData);
                        m2BlePeripheral4.discoverTimestamp = System.currentTimeMillis();
                        byte[] copyOfRange6 = Arrays.copyOfRange(bArr6, 4, 16);
                        byte[] copyOfRange7 = Arrays.copyOfRange(copyOfRange6, 0, 6);
                        byte[] copyOfRange8 = Arrays.copyOfRange(copyOfRange6, 6, 12);
                        m2BlePeripheral4.mac = new String[]{BleController.toHexString(copyOfRange7, ":"), BleController.toHexString(copyOfRange8, ":")};
                        m2BlePeripheral4.macBytes = copyOfRange6;
                        String[] strArr3 = new String[2];
                        strArr3[0] = BleController.toHexString(Arrays.copyOfRange(copyOfRange7, copyOfRange7.length - 2, copyOfRange7.length), "");
                        strArr3[1] = BleController.toHexString(Arrays.copyOfRange(copyOfRange8, copyOfRange8.length - 2, copyOfRange8.length), "");
                        m2BlePeripheral4.macSuffix4 = strArr3;
                        String[] strArr4 = new String[2];
                        int i20 = bArr6[16];
                        strArr4[0] = ((i20 & 240) >> 4) + "." + (i20 & 15) + "." + ((int) bArr6[17]);
                        int i21 = bArr6[18];
                        strArr4[1] = ((i21 & 240) >> 4) + "." + (i21 & 15) + "." + ((int) bArr6[19]);
                        m2BlePeripheral4.firmwareVersion = strArr4;
                        // Battery in bytes 20 and 21 and hardware in byte 22; the name is only 4
                        // bytes long, 23..26.
                        m2BlePeripheral4.electric = new int[]{bArr6[20], bArr6[21]};
                        m2BlePeripheral4.hardwareVersion = Gutils.concat(new StringBuilder(), "", bArr6[22]);
                        String str16 = new String(Arrays.copyOfRange(bArr6, 23, 27));
                        m2BlePeripheral4.name = str16;
                        m2BlePeripheral4.host = str16.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                        m2BlePeripheral4.isPaired = (Arrays.equals(copyOfRange7, new byte[]{0, 0, 0, 0, 0, 0}) || Arrays.equals(copyOfRange8, new byte[]{0, 0, 0, 0, 0, 0})) ? false : z;
                    }
                    // The return ends the discovery branch here, so the M3 check below is not
                    // reached for M2P.
                    BleController.INSTANCE.addOrUpdatePeripheral(m2BlePeripheral4);
                    return;
                }
                if (productType == ProductType.M3) {
                    // M3 needs at least 26 bytes; MACs and firmware follow the M2 layout.
                    RawBlePeripheral.Advertising advertising5 = rawData.advertising;
                    RawBlePeripheral.ManufacturerData manufacturerData6;
                    byte[] rawBytes;
                    byte[] bArr7 = (advertising5 == null || (manufacturerData6 = advertising5.manufacturerData) == null || (rawBytes = manufacturerData6.bytes) == null) ? null : rawBytes;
                    if (bArr7 == null || bArr7.length == 0) {
                        bArr7 = new byte[0];
                    } else {
                        int length6 = bArr7.length;
                        int i22 = 0;
                        while (true) {
                            if (length6 <= 1) {
                                bArr7 = new byte[0];
                                break;
                            }
                            byte b13 = bArr7[i22];
                            byte b14 = bArr7[i22 + 1];
                            if (b13 == 0) {
                                bArr7 = new byte[0];
                                break;
                            } else if ((b14 & 255) == 255) {
                                bArr7 = Arrays.copyOfRange(bArr7, i22, bArr7.length);
                                break;
                            } else {
                                i22 += (b13 & 255) + 1;
                                length6 = bArr7.length - i22;
                            }
                        }
                    }
                    M2BlePeripheral m2BlePeripheral5;
                    if (bArr7.length < 26) {
                        m2BlePeripheral5 = null;
                    } else {
                        m2BlePeripheral5 = new M2BlePeripheral(rawData);
                        m2BlePeripheral5.discoverTimestamp = System.currentTimeMillis();
                        byte[] copyOfRange9 = Arrays.copyOfRange(bArr7, 4, 16);
                        byte[] copyOfRange10 = Arrays.copyOfRange(copyOfRange9, 0, 6);
                        byte[] copyOfRange11 = Arrays.copyOfRange(copyOfRange9, 6, 12);
                        m2BlePeripheral5.mac = new String[]{BleController.toHexString(copyOfRange10, ":"), BleController.toHexString(copyOfRange11, ":")};
                        m2BlePeripheral5.macBytes = copyOfRange9;
                        String[] strArr5 = new String[2];
                        strArr5[0] = BleController.toHexString(Arrays.copyOfRange(copyOfRange10, copyOfRange10.length - 2, copyOfRange10.length), "");
                        strArr5[1] = BleController.toHexString(Arrays.copyOfRange(copyOfRange11, copyOfRange11.length - 2, copyOfRange11.length), "");
                        m2BlePeripheral5.macSuffix4 = strArr5;
                        String[] strArr6 = new String[2];
                        int i23 = bArr7[16];
                        strArr6[0] = ((i23 & 240) >> 4) + "." + (i23 & 15) + "." + ((int) bArr7[17]);
                        strArr6[1] = ((i23 & 240) >> 4) + "." + (i23 & 15) + "." + ((int) bArr7[17]);
                        m2BlePeripheral5.firmwareVersion = strArr6;
                        m2BlePeripheral5.electric = new int[]{bArr7[18], bArr7[19]};
                        // Hardware version is split into nibbles, so 0x13 gives "1.3".
                        m2BlePeripheral5.hardwareVersion = ((bArr7[20] & 240) >> 4) + "." + (bArr7[20] & 15);
                        // Name is bytes 21..24, and pairing comes from byte 25 equal to 1 rather
                        // than from the MACs.
                        String str17 = new String(Arrays.copyOfRange(bArr7, 21, 25));
                        m2BlePeripheral5.name = str17;
                        m2BlePeripheral5.isPaired = bArr7[25] == 1;
                        m2BlePeripheral5.host = str17.contains("-L") ? RawBlePeripheral.Role.Left : RawBlePeripheral.Role.Right;
                    }
                    // Called with null as well when the section was shorter than 26 bytes.
                    BleController.INSTANCE.addOrUpdatePeripheral(m2BlePeripheral5);
                }
            }
        } else if (ordinal == 4) {
            // A broadcast with no extras is sent first, before the peripheral is looked up.
            Intent intent3 = new Intent("com.tmk.BleManagerDisconnectPeripheral");
            bleController.context.sendBroadcast(intent3);
            String str18 = (String) hashMap.get("peripheral");
            ConcurrentLinkedQueue<RawBlePeripheral> concurrentLinkedQueue3 = bleController.peripherals;
            // Any entry accepted by the PredicateDispatcher built from the id, or null; only a
            // match gets the direct EventBus post below.
            RawBlePeripheral rawBlePeripheral5 = (RawBlePeripheral) concurrentLinkedQueue3.stream().filter(new PredicateDispatcher(str18, 20)).findAny().orElse(null);
            if (rawBlePeripheral5 != null) {
                EventBusProvider.EventBus.getDefault().post(new BleEventBean(BleEventName.BleDisconnectedPeripheral, rawBlePeripheral5));
            }
            long currentTimeMillis = System.currentTimeMillis();
            String mapJsonString = hashMap.toString();
            // The disconnect is recorded with the current time, id and the whole event map as
            // text, whether or not a peripheral matched.
            bleController.dotAnalyzer.dotDisconnect(currentTimeMillis, str18, mapJsonString);
            // The flag starts false and is read after removeIf. A second BleDisconnectedPeripheral
            // post, through postStatusUpdate, happens only when it became true, so a matched
            // device can be announced twice.
            AtomicBoolean atomicBoolean = new AtomicBoolean(false);
            concurrentLinkedQueue3.removeIf(new androidx.window.embedding.c(str18, atomicBoolean, 2));
            if (atomicBoolean.get()) {
                bleController.postStatusUpdate(BleEventName.BleDisconnectedPeripheral, rawBlePeripheral5);
            }
        } else if (ordinal == 6) {
            int intValue = (Integer) hashMap.get("state");
            // The work is queued on the main looper with the controller and the state. If
            // handleEvent runs on the main thread it executes after the lines below; otherwise the
            // order is not fixed.
            new Handler(Looper.getMainLooper()).post(new com.google.android.gms.common.api.internal.t_2(bleController, intValue, 3));
            // 10: 蓝牙已关闭
            if (intValue == 10) {
                // Scanning stops before the list is cleared, so results already queued by the scan
                // have less chance to refill the list after it. The update with null then tells
                // observers that the list is empty.
                bleController.stopScan2();
                bleController.peripherals.clear();
                bleController.postStatusUpdate(BleEventName.BleDidStatusUpdate, null);
            }
        }
    }
}
