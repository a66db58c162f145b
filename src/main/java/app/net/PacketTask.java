/*
 * Runs one send or one receive step of a Bluetooth packet exchange, using the PacketDispatcher for
 * the manager, handler, cache of waiting requests and parser state. Sending encodes the packet and
 * writes it with retries if it fits the communication MTU. It then either schedules a delayed
 * timeout message keyed by sn and opCode or reports a response at once. Receiving joins new bytes
 * to the bytes left in the parser buffer, scans them for framed packets and decodes each one.
 * Replies are matched to waiting requests and their timeouts are cancelled, so the key built when
 * sending must equal the key removed on receipt.
 */
package app.net;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import app.bluetooth.ota.DataInfo;
import app.bluetooth.packet.DeviceStatus;
import app.bluetooth.packet.Message2;
import app.bluetooth.packet.Packet;
import app.util.ByteUtil;
import app.util.Logger2;

import com.bumptech.glide.e_2;
import com.jieli.jl_bt_ota.impl.u_2;
import com.jieli.jl_bt_ota.tool.DataInfoCache;
import com.tencent.bugly.proguard.B_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PacketTask implements Runnable {
    /**
     * Selects the path in run: 0 receives, any other value sends.
     */
    public final int taskType;
    /**
     * For sending, supplies the packet, device and timeout; for receiving, supplies the device and
     * recvData.
     */
    public final DataInfo dataInfo;
    public final PacketDispatcher dispatcher;

    public PacketTask(PacketDispatcher dispatcher, DataInfo dataInfo, int taskType) {
        this.taskType = taskType;
        this.dispatcher = dispatcher;
        this.dataInfo = dataInfo;
    }

    /**
     * Exactly one of callbackError or callbackResponse is reached, unless the packet expects a
     * reply, in which case the outcome is left to the delayed handler message or to a later
     * receive task.
     */
    private void handleSend() {
        PacketDispatcher dispatcher = this.dispatcher;
        DataInfo dataInfo = this.dataInfo;
        byte[] data = PacketCodec.encode(dataInfo.packet);
        String tag = (String) dispatcher.tag;
        u_2 manager = (u_2) dispatcher.btManager;
        boolean sent = false;
        if (data == null) {
            Logger2.log(3, tag, "send data :: pack data error.");
        } else {
            int communicationMtu = manager.getCommunicationMtu(dataInfo.device);
            // A frame longer than the MTU is never written, so sent stays false and the error path
            // below runs.
            if (data.length <= communicationMtu) {
                // Up to three attempts, 10 ms apart
                for (int attempt = 0; attempt < 3; attempt++) {
                    sent = manager.sendDataToDevice(dataInfo.device, data);
                    if (sent) {
                        break;
                    }
                    // An interrupt restores the interrupt flag and ends the remaining attempts.
                    try {
                        Thread.sleep(10L);
                    } catch (InterruptedException interruptedException) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                Logger2.log(3, tag, "send ret : " + sent);
            } else {
                Logger2.log(5, tag, "send data over communication mtu [" + communicationMtu + "] limit.");
            }
        }
        // sent is still false if encoding returned null, the frame exceeded the MTU, all three
        // writes failed, or the sleep was interrupted.
        if (!sent) {
            dispatcher.callbackError(dataInfo, e_2.d(12290));
        } else {
            Packet packet = dataInfo.packet;
            if (packet.hasResponse == 1) {
                // Wait for the reply; the timeout message is keyed by sn and opCode
                ((DataInfoCache) dispatcher.dataInfoCache).add(dataInfo);
                Handler handler = (Handler) dispatcher.handler;
                Packet sentPacket = dataInfo.packet;
                // The key packs sn above opCode; for example, sn 5 with opCode 11 gives 5 << 16 |
                // 11 = 327691. handleReceive removes the message with the same expression, which
                // cancels the timeout.
                int what = sentPacket.sn << 16 | sentPacket.opCode;
                handler.sendMessageDelayed(handler.obtainMessage(what, new B_2(dispatcher, dataInfo)), dataInfo.timeout);
            } else {
                int sn = packet.sn;
                // The sn is set to 256 only while toDeviceStatus runs, and the original sn is
                // copied onto the result. The packet keeps 256 afterwards.
                packet.sn = 256;
                DeviceStatus deviceStatus = PacketCodec.toDeviceStatus(packet, manager.getCacheCommand(dataInfo.device, packet));
                if (deviceStatus != null) {
                    deviceStatus.sn = sn;
                }
                dispatcher.callbackResponse(dataInfo, deviceStatus);
            }
        }
    }

    /**
     * Decoded packets are collected in a list first and dispatched afterwards, so one burst of
     * bytes can answer several pending requests.
     */
    private void handleReceive() {
        PacketDispatcher dispatcher = this.dispatcher;
        DataInfo dataInfo = this.dataInfo;
        u_2 manager = (u_2) dispatcher.btManager;
        BluetoothDevice device = dataInfo.device;
        int receiveMtu = manager.getReceiveMtu(device);
        byte[] recvData = dataInfo.recvData;
        SdkTaskHolder parser = (SdkTaskHolder) dispatcher.packetParser;
        List<Packet> list = null;
        // With a zero receive MTU or no bytes, list stays null and only the "not found cmd" log
        // line runs.
        if (receiveMtu != 0 && recvData != null && recvData.length != 0) {
            list = new ArrayList<>();
            int recvLength = recvData.length;
            ByteArrayOutputStream buffer = (ByteArrayOutputStream) parser.buffer;
            byte[] cached = buffer.toByteArray();
            byte[] data;
            // Prepend bytes left over from the previous receive
            if (cached.length > 0) {
                data = new byte[cached.length + recvLength];
                System.arraycopy(cached, 0, data, 0, cached.length);
                System.arraycopy(recvData, 0, data, cached.length, recvLength);
                // The merged bytes now hold the leftover, so the shared buffer is emptied to keep
                // the bytes from being prepended twice.
                buffer.reset();
            } else {
                data = recvData.clone();
            }
            int dataLength = data.length;
            String parserTag = (String) parser.tag;
            Logger2.log(3, parserTag, "-findPacketData- mtu = " + receiveMtu);
            int offset = 0;
            // A frame is the head bytes, then a flags byte, an opCode byte, two length bytes, that
            // many parameter bytes and an end byte of -17. For a 3-byte head at offset 0 with
            // length 5, prefixIndex is 3 and the end byte sits at 3 + 4 + 5 = 12.
            findLoop:
            while (offset < dataLength) {
                while (true) {
                    byte[] head = (byte[]) parser.head;
                    int prefixIndex;
                    if (offset < dataLength) {
                        // Any byte other than -2 cannot start the head, so it is skipped one byte
                        // at a time.
                        if (data[offset] != -2) {
                            offset++;
                            continue;
                        }
                        int remaining = dataLength - offset;
                        if (remaining < head.length) {
                            // A head that might continue past the end of data is passed to
                            // cacheRemaining with its tail, so the next receive can complete it.
                            parser.cacheRemaining(offset, remaining, data);
                            prefixIndex = -1;
                        } else {
                            byte[] headBytes = new byte[head.length];
                            System.arraycopy(data, offset, headBytes, 0, head.length);
                            if (!Arrays.equals(headBytes, head)) {
                                offset++;
                                continue;
                            }
                            // Needs more than head plus four bytes so that both length bytes and
                            // at least one further byte are present.
                            if (remaining > head.length + 4) {
                                prefixIndex = head.length + offset;
                                byte[] lengthBytes = new byte[2];
                                System.arraycopy(data, prefixIndex + 2, lengthBytes, 0, 2);
                                int length = ByteUtil.bytesToInt(lengthBytes[0], lengthBytes[1]);
                                // Eight bytes of each MTU are kept out of the allowed length; with
                                // an MTU of 256, any length above 248 is dropped.
                                if (length > receiveMtu - 8) {
                                    Logger2.log(5, parserTag, "findPacketData :: data length[" + length
                                            + "] over MAX_RECEIVE_MTU[" + receiveMtu + "], cast away");
                                    // Skip past the matched head
                                    offset = prefixIndex;
                                    continue;
                                }
                                // The end byte is at head + 4 + length past offset, so remaining
                                // must exceed that index or the frame is cached as incomplete.
                                if (remaining <= head.length + 4 + length) {
                                    parser.cacheRemaining(offset, remaining, data);
                                    prefixIndex = -1;
                                } else if (data[prefixIndex + 4 + length] != -17) {
                                    // Missing end byte, skip past the matched head
                                    offset = prefixIndex;
                                    continue;
                                }
                            } else {
                                parser.cacheRemaining(offset, remaining, data);
                                prefixIndex = -1;
                            }
                        }
                    } else {
                        prefixIndex = -1;
                    }
                    // prefixIndex is -1 for a missing or incomplete frame, and otherwise at least
                    // head.length, so this test alone tells whether a frame was found.
                    if (prefixIndex < head.length) {
                        Logger2.log(4, parserTag, "-findPacketData- not find head data : ");
                        break;
                    }
                    // paramLen is read again from the same two length bytes and decides both the
                    // copy size and where the scan resumes.
                    int paramLen = ByteUtil.readInt(prefixIndex + 2, data);
                    Logger2.log(3, parserTag, "-findPacketData- prefixIndex = " + prefixIndex + ", paramLen = " + paramLen);
                    int packetLength = paramLen + 4;
                    byte[] packetData = new byte[packetLength];
                    System.arraycopy(data, prefixIndex, packetData, 0, packetLength);
                    Packet parsed;
                    if (packetLength >= 4) {
                        byte flags = packetData[0];
                        byte[] bits = new byte[8];
                        // bits holds the flag bits from least to most significant, so bits[7] is
                        // the top bit.
                        for (int bit = 0; bit < 8; bit++) {
                            bits[bit] = (byte) (flags & 1);
                            flags >>= 1;
                        }
                        int opCode = packetData[1] & 0xff;
                        int length = ByteUtil.readInt(2, packetData);
                        parsed = new Packet();
                        // The top flag bit becomes the type and the next bit becomes hasResponse.
                        int type = bits[7] & 0xff;
                        int hasResponse = bits[6] & 0xff;
                        parsed.type = type;
                        parsed.hasResponse = hasResponse;
                        parsed.opCode = opCode;
                        parsed.paramLen = length;
                        // Type 0 adds a status byte to the sn byte, and opCode 1 adds an xmOpCode
                        // byte; for example, type 0 with opCode 1 needs 3 bytes.
                        int headerLength = (type == 0 ? 2 : 1) + (opCode == 1 ? 1 : 0);
                        if (length > 0 && length < headerLength) {
                            Logger2.log(5, parserTag, "-parsePacketData- param length[" + length
                                    + "] shorter than header[" + headerLength + "], cast away");
                            parsed = null;
                        } else if (length > 0) {
                            int snIndex;
                            // Packets of type 0 carry a status byte before the sn
                            if (type == 0) {
                                parsed.status = packetData[4] & 0xff;
                                snIndex = 5;
                            } else {
                                snIndex = 4;
                            }
                            parsed.sn = packetData[snIndex] & 0xff;
                            int dataIndex = snIndex + 1;
                            if (opCode == 1) {
                                parsed.xmOpCode = packetData[dataIndex] & 0xff;
                                dataIndex = snIndex + 2;
                            }
                            // The parameter bytes are whatever follows the header. For type 0,
                            // opCode 1 and length 7, dataIndex is 7 and 7 - 3 = 4 bytes are
                            // copied.
                            int paramDataLength = length - (dataIndex - 4);
                            byte[] paramData = new byte[paramDataLength];
                            System.arraycopy(packetData, dataIndex, paramData, 0, paramDataLength);
                            parsed.paramData = paramData;
                            Logger2.log(2, parserTag, "-parsePacketData- packet type : " + parsed.type
                                    + ", opCode : " + parsed.opCode + ", sn :" + parsed.sn);
                        }
                    } else {
                        parsed = null;
                    }
                    if (parsed != null) {
                        list.add(parsed);
                    }
                    prefixIndex += 4;
                    // The scan resumes just past the end byte. In the 3-byte head example this is
                    // 3 + 4 + 5 + 1 = 13.
                    offset = prefixIndex + paramLen + 1;
                    continue findLoop;
                }
                // Reached once no further complete frame is found, which ends the whole scan.
                break;
            }
        }
        String tag = (String) dispatcher.tag;
        if (list != null && !list.isEmpty()) {
            for (Packet packet : list) {
                byte[] packetBytes = PacketCodec.encode(packet);
                // Type 1 packets are re-encoded and passed straight to the manager without
                // matching any request.
                if (packet.type == 1) {
                    manager.receiveDataFromDevice(dataInfo.device, packetBytes);
                    continue;
                }
                DataInfoCache dataInfoCache = (DataInfoCache) dispatcher.dataInfoCache;
                DataInfo cachedInfo = dataInfoCache.getDataInfo(packet);
                // A reply with no matching waiting request is logged and dropped, and no callback
                // runs.
                if (cachedInfo == null) {
                    Logger2.log(4, tag, "addRecvData : not found cache data info. " + packet);
                    continue;
                }
                DeviceStatus deviceStatus = PacketCodec.toDeviceStatus(packet, manager.getCacheCommand(dataInfo.device, packet));
                // When no DeviceStatus can be built, the waiting request gets an error that
                // carries the reply's opCode, and the raw bytes are not forwarded.
                if (deviceStatus == null) {
                    Message2 errorMessage = e_2.d(12293);
                    errorMessage.opCode = packet.opCode;
                    dispatcher.callbackError(cachedInfo, errorMessage);
                } else {
                    manager.receiveDataFromDevice(dataInfo.device, packetBytes);
                }
                // The cache entry and its timeout message are removed in both branches, so the
                // timeout cannot fire after a reply has arrived.
                dataInfoCache.remove(cachedInfo);
                Handler handler = (Handler) dispatcher.handler;
                Packet sentPacket = cachedInfo.packet;
                handler.removeMessages(sentPacket.sn << 16 | sentPacket.opCode);
                // callbackResponse runs even after callbackError, in which case deviceStatus is
                // null.
                dispatcher.callbackResponse(cachedInfo, deviceStatus);
                manager.removeCacheCommand(dataInfo.device, packet);
            }
        } else {
            Logger2.log(4, tag, "addRecvData : not found cmd. " + ByteUtil.toHexString(dataInfo.recvData));
        }
    }

    // Task type 0 handles received data, any other type sends
    @Override
    public final void run() {
        // Only task type 0 returns early; every other value falls through to handleSend.
        switch (this.taskType) {
            case 0: {
                handleReceive();
                return;
            }
        }
        handleSend();
    }
}
