/*
 * Base for W-series devices. It adds version, volume and MAC fields, a speaker object, lazily
 * built encoders and a resampler, a looping audio sender and Nordic DFU start-up. playSound starts
 * a thread that cuts a byte buffer into 44-byte chunks and passes each through its own
 * OpusEncoder(16000, 1). Each result gets a 4-byte little-endian packet index and is written
 * through BleController, paced at 20 ms per packet and repeated until the thread is interrupted.
 * startDfu configures the shared NordicDfuUtil initiator and launches DfuService for this device's
 * id.
 */
package co.rendania.btkit.bean;

import app.ble3.BleController;
import app.ble3.BleLog;
import app.ble3.SampleHolder;
import codec.OpusEncoder;
import app.dfu.DfuCallback;
import dfu.NordicDfuUtil;

import androidx.annotation.NonNull;

import co.rendania.btkit.dfu.DfuService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

import org.concentus.OpusException;

public class WSeriesBlePeripheral extends RawBlePeripheral {
    /**
     * Static and non-final, so an assignment changes the value seen through every instance.
     */
    public static int PcaketNumberPerSend = 2;
    public static final String TAG = "WSeriesBlePeripheral";
    public String hardwareVersion;
    public String firmwareVersion;
    public int electric;
    public float volume;
    public String mac = "";
    public byte[] macBytes;
    public String macSuffix4;
    public Object needResetIndex;
    public Role role = Role.Left;
    /**
     * The superclass constructor has already set id when this initializer runs. The constructor
     * then replaces this object with a second AudioPlayer built the same way.
     */
    private AudioPlayer speaker = new AudioPlayer(this, id);
    public TaskIdHolder recorder = new TaskIdHolder();
    public String workRole;

    SampleHolder resampler = null;
    OpusEncoder encoder = null;
    OpusEncoder encoder8k = null;

    /**
     * volume starts at 0.9 and is later overwritten by updateMembers when a newer W-series scan
     * arrives.
     */
    public WSeriesBlePeripheral(RawData rawData) {
        super(rawData);
        this.volume = 0.9f;
        this.speaker = new AudioPlayer(this, this.id);
        this.recorder = new TaskIdHolder();
    }

    public void enableSpeaker() {
        if (!W5.d.b().f(speaker)) {
            W5.d.b().l(speaker);
        }
    }

    public void disableSpeaker() {
        W5.d.b().n(speaker);
        if (speaker != null) speaker.stopAll();
    }

    /**
     * Each call starts another thread that runs until interrupted. Two calls send two interleaved streams.
     */
    public void playSound(byte[] data) {
        new Thread(() -> runPlaySound(data)).start();
    }

    public void testPlaySound(byte[] data) {
        W5.d.b().h(new BleEventMap(this, data));
    }

    private void runPlaySound(byte[] data) {
        BleLog.logInfo(TAG, name + "(ble设备) 开启音频 Looper(" + this);
        // Number of source bytes taken per packet; it is also the size of the encoder output
        // buffer.
        int minSize = 44;
        OpusEncoder opusEncoder;
        try {
            // Each call builds its own encoder, so the streams from repeated playSound calls share
            // no encoder state. If construction fails, the thread returns without sending
            // anything.
            opusEncoder = new OpusEncoder(16000, 1);
        } catch (OpusException e) {
            e.printStackTrace();
            return;
        }
        // 整段音频发送完后从头重新发送
        while (!Thread.currentThread().isInterrupted()) {
            try {
                long encodeStartTime = System.currentTimeMillis();
                int offset = 0;
                //计算发送组数, 加1 防止不足一包时, 多于包数
                int sendPackCount = data.length / minSize;
                if (data.length % minSize > 0) {
                    sendPackCount++;
                }
                int packIndex = 0;
                while (true) {
                    var blDataBuf = new ByteArrayOutputStream();
                    int i;
                    // The bound of 1 means each pass of the while loop adds at most one packet. i
                    // ends at 1 after a packet, or at 0 if none was left.
                    for (i = 0; i < 1 && packIndex < sendPackCount; i++) {
                        int remaining = data.length - offset;
                        // The last chunk is zero-padded: with 100 bytes, the third packet copies
                        // 12 bytes and leaves 32 zeros.
                        byte[] chunk = new byte[minSize];
                        int packBytes = Math.min(remaining, minSize);
                        System.arraycopy(data, offset, chunk, 0, packBytes);
                        packIndex++;

                        // packIndex is incremented before it is written, so the first packet
                        // carries index 1. It is stored low byte first: 300 becomes 2C 01 00 00.
                        byte[] prefix = new byte[4];
                        prefix[0] = (byte)(packIndex & 0xFF);
                        prefix[1] = (byte)(packIndex >> 8 & 0xFF);
                        prefix[2] = (byte)(packIndex >> 16 & 0xFF);
                        prefix[3] = (byte)(packIndex >> 24 & 0xFF);

                        int encodedLen = 0;
                        byte[] encoded = new byte[minSize];
                        try {
                            // If encoding throws, encodedLen stays 0 and the packet goes out as
                            // the 4-byte index alone.
                            encodedLen = opusEncoder.encode(chunk, 22, encoded);
                        } catch (OpusException e) {
                            e.printStackTrace();
                        }
                        byte[] opsuPacket = new byte[encodedLen + prefix.length];
                        System.arraycopy(prefix, 0, opsuPacket, 0 , prefix.length);
                        System.arraycopy(encoded, 0, opsuPacket, prefix.length , encodedLen);

                        try {
                            blDataBuf.write(opsuPacket);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        offset += packBytes;
                    }

                    // Each packet is given 20 ms of real time since encodeStartTime. Example: 10
                    // packets after 50 ms gives 200 - 50 = 150 ms ahead, which is over 100, so the
                    // thread sleeps 120 ms (80%).
                    float shouldSpeedTime = (float)(packIndex * 20) - (System.currentTimeMillis() - encodeStartTime);
                    if (shouldSpeedTime > 100) {
                        BleLog.logInfo(TAG, id + " 以防过快发送, 等待一会: " + shouldSpeedTime + " ms");
                        Thread.sleep((long) (shouldSpeedTime * 0.8));
                    }

                    // Sends the whole buffer built by the for loop; toByteArray is called once for
                    // the data and again for its length.
                    BleController.INSTANCE.writeW4PlayData(WSeriesBlePeripheral.this, blDataBuf.toByteArray(), blDataBuf.toByteArray().length);

                    // Sleeps 10 ms after a packet, or 0 ms when none was added.
                    Thread.sleep((long) (i * 10.0));

                    // After the final packet the inner loop ends. The outer loop then restarts at
                    // offset 0 with a new time base and replays the buffer.
                    if (packIndex >= sendPackCount) break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag that the exception cleared, then returns, which ends
                // the thread.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Builds one encoder with (8000, 1) on the first call and returns the same instance
     * afterwards. If construction throws, the field stays null and the next call tries again.
     */
    public OpusEncoder getOpusEncoder8k() throws OpusException {
        if (encoder8k == null) {
            encoder8k = new OpusEncoder(8000, 1);
        }
        return encoder8k;
    }

    /**
     * Same lazy pattern with (16000, 1); runPlaySound builds its own encoder instead of using this
     * one.
     */
    public OpusEncoder getOpusEncoder() throws OpusException {
        if (encoder == null) {
            encoder = new OpusEncoder(16000, 1);
        }
        return encoder;
    }

    /**
     * On first use, creates a SampleHolder with 64 values all set to 0.0, then returns that same
     * holder on later calls.
     */
    public SampleHolder getResampler() {
        if (resampler == null) {
            resampler = new SampleHolder();
            resampler.values = new double[64];
            for (int i = 0; i < resampler.values.length; i++) {
                resampler.values[i] = 0.0;
            }
        }
        return resampler;
    }

    public void startDfu(String path, DfuCallback mDfuCallback) {
        NordicDfuUtil dfuUtil = NordicDfuUtil.INSTANCE;
        BleLog.logInfo("NordicDfuUtil", "startDFU: " + id + " " + name + " " + path + " " + new File(path).exists());
        // These fields live on the NordicDfuUtil singleton, so a second startDfu replaces the
        // callback and initiator set by the first.
        dfuUtil.callback = mDfuCallback;
        // The progress listener is registered before start, so it is already in place when
        // DfuService begins reporting.
        DfuServiceListenerHelper.registerProgressListener(dfuUtil.context, dfuUtil.progressListener);
        // The peripheral id is used as the DFU target address, and setKeepBond(false) asks the
        // library not to keep the bond.
        DfuServiceInitiator initiator = dfuUtil.initiator = new DfuServiceInitiator(id).setKeepBond(false);
        if (name != null) {
            initiator.setDeviceName(name);
        }
        // Enables buttonless DFU in secure mode, which the library marks as experimental. The zip
        // at path supplies the firmware, and the service is not started in the foreground.
        dfuUtil.initiator.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
        dfuUtil.initiator.setZip(path);
        dfuUtil.initiator.setForeground(false);
        dfuUtil.initiator.start(dfuUtil.context, DfuService.class);
    }

    @NonNull
    @Override
    public String toString() {
        return "WSeriesBlePeripheral{" +
                "hardwareVersion='" + hardwareVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", electric=" + electric +
                ", volume=" + volume +
                ", mac='" + mac + '\'' +
                ", macBytes=" + Arrays.toString(macBytes) +
                ", macSuffix4='" + macSuffix4 + '\'' +
                ", role=" + role +
                ", workRole='" + workRole + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", rssi='" + rssi + '\'' +
                ", discoverTimestamp=" + discoverTimestamp +
                ", needUpgrade=" + needUpgrade +
                ", productType=" + productType +
                ", state=" + state +
                '}';
    }

    @Override
    public void updateMembers(RawBlePeripheral blePeripheral) {
        super.updateMembers(blePeripheral);

        // Only a W-series source supplies electric and volume; any other source refreshes just
        // rssi and discoverTimestamp through the superclass.
        if(blePeripheral instanceof WSeriesBlePeripheral) {
            var wPeripheral = (WSeriesBlePeripheral)blePeripheral;
            this.electric = wPeripheral.electric;
            this.volume = wPeripheral.volume;
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }
}
