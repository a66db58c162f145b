/*
 * Captures four-channel audio from a USB recorder, runs each frame through a native separator, and
 * passes the output both to per-channel voice processing and to a recording client. set stores the
 * separator's tuning values. start applies them to the native layer along with an angle setting
 * derived from the channel count, resets the channels, marks the recorder working and begins
 * capture. Each capture callback splits its buffer into 2048-byte frames, feeds the separated
 * output to dealWithChannel and the recording file, and finally sends one 1024-sample block per
 * channel. stop releases the recorder, the recording client and the separator, in that order.
 */
package com.brirerix.speech;

import android.content.Context;
import android.util.Log;

import com.brirerix.speech.save.RecordClient;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.renronia.HianAudioSep;
import com.renronia.jni.AudioProJni;
import com.renronia.main.TypeUtils;
import com.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UsbVoiceRecorder extends BaseRecorder {
    public static final String TAG = "UsbVoiceRecorder";

    private int iFrontNum = 20;
    private int iEndNum = 20;
    private float fThres = 3.5f;
    private int iAngleLoc = 1;
    private int iBwParam = 14;
    private int iNrFlag = 1;
    private int iGain = 8;

    private int iChannelNumber = 4;
    // 256 samples per channel in one frame
    private int nFrameSize = 256 * iChannelNumber;
    /**
     * Bytes per frame: 1024 16-bit samples give 2048. These initialisers read fields declared
     * above them, so the declaration order must be kept.
     */
    private int bFrameSize = nFrameSize * 2;
    private int iReadCount = 4;
    /**
     * One capture buffer holds four frames, 8192 bytes, and the recorder is created with this
     * size.
     */
    private int bReadSize = bFrameSize * iReadCount;
    /**
     * Samples per channel across one buffer: 1024 / 4 * 4 = 1024, which is the block length passed
     * to sendData.
     */
    private int nCacheSize = nFrameSize / iChannelNumber * iReadCount;
    /**
     * Reset to 2 at each start and then overridden by the channels option; only 2 and 4 produce
     * any output.
     */
    private int mChannels = 2;

    private UsbAudioRecord mAudioRecord;

    public UsbVoiceRecorder(Context context) {
        super(context, "usb");
        // Counts are in frames; start logs each one as 16 ms, so 30 and 100 appear as 480 ms and
        // 1600 ms.
        setMaxHeadCacheCount(30);
        setMaxNoneVoiceCount(100);
        setMaxAbsSimpleValue(50);

        mAudioRecord = new UsbAudioRecord(context, bReadSize);
    }

    @Override
    public void set(ReadableMap options) {
        if (options == null) {
            return;
        }

        if (options.hasKey("iFrontNum")) {
            iFrontNum = options.getInt("iFrontNum");
        }

        if (options.hasKey("iEndNum")) {
            iEndNum = options.getInt("iEndNum");
        }

        if (options.hasKey("fThres")) {
            fThres = (float) options.getDouble("fThres");
        }

        if (options.hasKey("iBwParam")) {
            iBwParam = options.getInt("iBwParam");
        }

        if (options.hasKey("iNrFlag")) {
            iNrFlag = options.getInt("iNrFlag");
        }

        if (options.hasKey("iGain")) {
            iGain = options.getInt("iGain");
        }
    }

    @Override
    public String start(ReadableMap options, RecordListener listener) {
        // This check runs before the native separator is initialised and configured.
        if (isWorking() || isEmpty()) {
            MyLog.e(TAG, "开始失败");
            return null;
        }

        if (!HianAudioSep.getInstance().init()) {
            MyLog.e(TAG, "HianAudioSep init Error!");
            return null;
        }

        // Resetting to two each start keeps a previous session's option from carrying over. 2
        // selects angle setting 1 and 4 selects 2, while any other count keeps the previous
        // iAngleLoc and later makes onRecord write and send nothing.
        mChannels = 2;

        if (options.hasKey("channels")) {
            mChannels = options.getInt("channels");
        }

        MyLog.e(TAG, "channels: " + mChannels);

        if (mChannels == 2) {
            iAngleLoc = 1;
        } else if (mChannels == 4) {
            iAngleLoc = 2;
        }

        MyLog.e(TAG, "iAngleLoc: " + iAngleLoc);

        int setStatus = AudioProJni.getInstance().SetHianSep(iFrontNum, iEndNum, fThres, iAngleLoc,
                                iBwParam, iNrFlag, iGain);

        // 1 means success
        if(setStatus != 1){
            MyLog.e(TAG, "SetHianSep Error!");
            return null;
        }

        super.start(options, listener);

        MyLog.e(TAG, "前向缓存: " + getMaxHeadCacheCount() * 16 + "ms");
        MyLog.e(TAG, "静音时长: " + getMaxNoneVoiceCount() * 16 + "ms");
        MyLog.e(TAG, "声道阈值: " + fThres);
        MyLog.e(TAG, "音频角度: " + (iAngleLoc == 0 ? "90/270" : "0/180"));
        MyLog.e(TAG, "波束宽度: " + iBwParam);
        MyLog.e(TAG, "增益因子: " + iGain);

        // Channels are cleared and the working flag is set before capture begins, so the first
        // callback already finds the recorder marked working.
        cleanAllChannel();

        setWorkingFlag(true);

        MyLog.e(TAG, "开始录音");

        Date date = new Date();
        SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = sdf.format(date);
        // mContext must be a ReactApplicationContext here, or the cast throws ClassCastException;
        // the directory returned is what start returns on success.
        String dir = RecordClient.getInstance().start(options, (ReactApplicationContext) mContext);

        mAudioRecord.startRecording(new UsbAudioRecord.RecordListener() {
            @Override
            public void onRecord(byte[] data, byte[] info, byte[] version) {
                // A paused callback discards its whole buffer rather than queueing it.
                if (isPause()) {
                    return;
                }

                // Each pending drop count skips one whole callback buffer, which is four frames.
                if (mDropSampleCount > 0) {
                    mDropSampleCount--;
                    return;
                }

                // Buffers are allocated per callback, so each cache starts zeroed and holds only
                // this callback's samples.
                byte[] bInBuffer = new byte[bFrameSize];
                short[] nOutBuffer = new short[nFrameSize];
                short[] nVadFlag = new short[4];
                float[] fDOA = new float[4];

                short[] nCache1 = new short[nCacheSize];
                short[] nCache2 = new short[nCacheSize];
                short[] nCache3 = new short[nCacheSize];
                short[] nCache4 = new short[nCacheSize];

                // Runs four iterations, since 8192 / 2048 = 4; frame i fills cache positions i*256
                // to i*256+255, so frame 2 covers 512 to 767.
                for (int i = 0; i < bReadSize / bFrameSize; i++) {
                    System.arraycopy(data, i * bFrameSize, bInBuffer, 0, bFrameSize);
                    short[] sOrigin = TypeUtils.bytes2Shorts(bInBuffer, nFrameSize);

                    int sep = AudioProJni.getInstance().DealHianSep(nOutBuffer, nVadFlag, fDOA, sOrigin);

                    // A failed frame returns from the whole callback, so the later frames and the
                    // sendData step for this buffer are skipped.
                    if (sep != 1) {
                        MyLog.e(TAG, "DealHianVad Error!");
                        return;
                    }

                    int actualLength = nFrameSize / iChannelNumber;

                    for (int j = 0; j < nFrameSize / iChannelNumber; j++){
                        int index = i * actualLength + j;
                        // Output is interleaved, so channel c of sample j is at j*4+c. Doubled
                        // values beyond the short range are clamped.
                        nCache1[index] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, nOutBuffer[j * iChannelNumber + 0] * 2));
                        nCache2[index] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, nOutBuffer[j * iChannelNumber + 1] * 2));
                        nCache3[index] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, nOutBuffer[j * iChannelNumber + 2] * 2));
                        nCache4[index] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, nOutBuffer[j * iChannelNumber + 3] * 2));
                    }

                    // The byte streams use the undoubled separator output; each 8-byte group holds
                    // one sample for all four channels, at two bytes per channel.
                    byte[] deal1Byte = TypeUtils.shortsToBytes(nOutBuffer, nFrameSize);
                    byte[] deal2Byte = new byte[deal1Byte.length / 2];
                    byte[] bData = new byte[deal1Byte.length / 4];
                    byte[] bData2 = new byte[deal1Byte.length / 4];
                    byte[] bData3 = new byte[deal1Byte.length / 4];
                    byte[] bData4 = new byte[deal1Byte.length / 4];

                    // 四声道直接映射，开始处理双声道数据
                    for (int j = 0; j < deal1Byte.length / 8; j++){
                        deal2Byte[j * 4 + 0] = deal1Byte[j * 8 + 0];
                        deal2Byte[j * 4 + 1] = deal1Byte[j * 8 + 1];
                        deal2Byte[j * 4 + 2] = deal1Byte[j * 8 + 2];
                        deal2Byte[j * 4 + 3] = deal1Byte[j * 8 + 3];

                        bData[j * 2 + 0] = deal1Byte[j * 8 + 0];
                        bData[j * 2 + 1] = deal1Byte[j * 8 + 1];

                        bData2[j * 2 + 0] = deal1Byte[j * 8 + 2];
                        bData2[j * 2 + 1] = deal1Byte[j * 8 + 3];

                        bData3[j * 2 + 0] = deal1Byte[j * 8 + 4];
                        bData3[j * 2 + 1] = deal1Byte[j * 8 + 5];

                        bData4[j * 2 + 0] = deal1Byte[j * 8 + 6];
                        bData4[j * 2 + 1] = deal1Byte[j * 8 + 7];
                    }

                    // Logged only when at least one channel reports a nonzero flag.
                    if (nVadFlag[0] != 0 || nVadFlag[1] != 0 || nVadFlag[2] != 0 || nVadFlag[3] != 0) {
                        Log.e("UsbVoiceRecorder", "nVadFlag: " + nVadFlag[0] + " " + nVadFlag[1] + " " + nVadFlag[2] + " " + nVadFlag[3]);
                    }

                    // In two-channel mode the file gets the stereo stream and only channels 0 and
                    // 1 are processed; in four-channel mode the full interleaved frame is written.
                    if (mChannels == 2) {
                        RecordClient.getInstance().write(deal2Byte);

                        Channel channel1 = getChannel(0);
                        Channel channel2 = getChannel(1);
                        // VAD flag 1 marks voice
                        boolean vadFlag1 = nVadFlag[0] == 1;
                        boolean vadFlag2 = nVadFlag[1] == 1;

                        dealWithChannel(0, channel1, vadFlag1, bData);
                        dealWithChannel(1, channel2, vadFlag2, bData2);
                    } else if (mChannels == 4) {
                        RecordClient.getInstance().write(deal1Byte);

                        Channel channel1 = getChannel(0);
                        Channel channel2 = getChannel(1);
                        Channel channel3 = getChannel(2);
                        Channel channel4 = getChannel(3);

                        boolean vadFlag1 = nVadFlag[0] == 1;
                        boolean vadFlag2 = nVadFlag[1] == 1;
                        boolean vadFlag3 = nVadFlag[2] == 1;
                        boolean vadFlag4 = nVadFlag[3] == 1;

                        dealWithChannel(0, channel1, vadFlag1, bData);
                        dealWithChannel(1, channel2, vadFlag2, bData2);
                        dealWithChannel(2, channel3, vadFlag3, bData3);
                        dealWithChannel(3, channel4, vadFlag4, bData4);
                    }
                }

                // Four-channel mode sends output channel 3 under index 1 and shifts channels 1 and
                // 2 to indexes 2 and 3.
                if (mChannels == 2) {
                    RecordClient.getInstance().sendData(0, nCache1, nCacheSize);
                    RecordClient.getInstance().sendData(1, nCache2, nCacheSize);
                } else if (mChannels == 4) {
                    RecordClient.getInstance().sendData(0, nCache1, nCacheSize);
                    RecordClient.getInstance().sendData(1, nCache4, nCacheSize);
                    RecordClient.getInstance().sendData(2, nCache2, nCacheSize);
                    RecordClient.getInstance().sendData(3, nCache3, nCacheSize);
                }
            }

            @Override
            public void onRelease() {
                MyLog.e(TAG, "录音已停止");
            }

            @Override
            public void onError(int code, String err) {
                MyLog.e(TAG, "<" + code + ">:" + err);
                // Codes -2 to -4 (open failed, no device, permission refused) leave no recording, so the start
                // is undone; -1 only says that a recording already runs
                if (code < -1) {
                    stop();
                }
            }
        });

        // If onError has already called stop by this point, the working flag is cleared and null
        // is returned instead of the directory.
        return isWorking() ? dir : null;
    }

    @Override
    public void stop() {
        // Capture is released first, then the recording client and the native separator, and the
        // working flag is cleared last.
        mAudioRecord.release();
        RecordClient.getInstance().stop();
        HianAudioSep.getInstance().release();

        setWorkingFlag(false);

        MyLog.e(TAG, "UsbVoiceRecorder stop");
    }

    private void dealWithChannel(int index, Channel channel, boolean hasNoise, byte[] voiceData) {
        // A channel that is missing, or whose key is not activated, gets no processing.
        if (channel == null || !isProcessActivated(channel.key)) {
            return;
        }

        // mode 0: auto, mode 1: manual
        if (getMode() == 0) {
            processAuto(channel, voiceData, hasNoise);
        } else if (getMode() == 1) {
            processManual(voiceData);
        }
    }
}
