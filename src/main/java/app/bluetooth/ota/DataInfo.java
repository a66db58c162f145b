/*
 * Plain mutable record for one OTA data exchange: its type, received bytes, packet, timeout,
 * callback, target device and resend bookkeeping. It has no logic beyond a toString for logging.
 */
package app.bluetooth.ota;

import android.bluetooth.BluetoothDevice;

import callback.DataCallback;

import packet.Packet;

import util.ByteUtil;

/**
 * OTA发送数据信息
 */
public final class DataInfo {

    public int type;
    public byte[] recvData;
    public Packet basePacket;
    public int timeoutMs;
    public DataCallback callback;
    public BluetoothDevice device;
    public int reSendCount;
    public boolean isSend;
    public long sendTime;

    @Override
    public String toString() {
        // recvData goes through ByteUtil.bytesToString, so the bytes print as text instead of an
        // array reference.
        return "DataInfo{" +
                "type=" + type +
                ", recvData=" + ByteUtil.bytesToString(recvData) +
                ", basePacket=" + basePacket +
                ", timeoutMs=" + timeoutMs +
                ", callback=" + callback +
                ", device=" + device +
                ", reSendCount=" + reSendCount +
                ", isSend=" + isSend +
                ", sendTime=" + sendTime +
                '}';
    }
}
