/*
 * Records multichannel 16-bit audio from a USB microphone through UsbAudioRecord and feeds it to
 * the recorder's channels. The constructor sizes the read buffer; start pushes separation
 * parameters to HianAudioSep, initialises it, optionally opens debug dumps and a RecordClient
 * file, then begins recording with a listener whose onRecord runs per block of data. onRecord cuts
 * the interleaved block into frames, drops the first callbacks, writes the left and right data to
 * the first two channels in 512-byte packets and saves the raw block. stop and stop2 close the
 * dumps and release the device and separator.
 */
package co.rendania.speech;

import android.content.Context;
import android.util.Log;

import co.rendania.speech.recorder.AudioRecorderBase;
import co.rendania.speech.save.RecordClient;
import co.rendania.speech.utils.AiSpeechLogUtil;
import co.rendania.speech.utils.VoiceUtil;

import com.brirerix.speech.UsbAudioRecord;
import com.renronia.HianAudioSep;
import com.renronia.jni.AudioProJni;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Map;

public class UsbAudioRecorder extends AudioRecorderBase {

    public final static String TAG = "UsbVoiceRecorder";

    // 后处理
    private UsbAudioRecord mAudioRecord;
    /**
     * Defaults to ORDINATE; setOptions may override it, and start uses it for the logged angle and
     * the RecordClient channel count.
     */
    int iAngleLoc = AudioProJni.getInstance().ORDINATE;
    private int iFrontNum = 10;
    private int iEndNum = 22;
    private float fFrontThs = 5;
    private float fEndThs = 2;
    /**
     * fThres is only logged in start; unlike the fields around it, it is not passed to
     * HianAudioSep.setParams.
     */
    private float fThres = 3.5f;
    private int iBwParam = 14;
    private int iNrFlag = 1;
    private int iGain = 6;

    /**
     * Sizes set in the constructor: with 256 samples per frame and 4 channels, nFrameSize is 1024
     * samples, bFrameSize 2048 bytes, bReadSize 8192 bytes and nCacheSize 1024.
     */
    int nFrameSize;
    int bFrameSize;
    int bReadSize;
    int nCacheSize;

    private int nSamplePerFrame = 256;
    private int iReadCount = 4;
    int iChannelNumber = 4;

    /**
     * Debug dumps opened in start only when writeToFile is set: source gets each whole frame,
     * target the loudest channel.
     */
    TestRecorder sourceRecorder;
    TestRecorder targetRecorder;

    @Override
    public void addChannel(Map<String, Object> options) {
        // One packet is one 256-sample frame of 16-bit audio, 512 bytes, the same slice size
        // onRecord writes to each channel.
        options.put("bytePerPacket", nSamplePerFrame * 2);
        super.addChannel(options);
    }

    @Override
    public void setDropSampleCount() {
        // Each count discards a whole onRecord callback, because the drop returns before anything
        // is written.
        dropSampleCount = 5;
    }

    public UsbAudioRecorder(Context context) {
        super(context, ISpeechConstant.RECORDER.USB.toString());

        nFrameSize = nSamplePerFrame * iChannelNumber;
        bFrameSize = nSamplePerFrame * iChannelNumber * 2;
        bReadSize = nFrameSize * iReadCount * 2;
        nCacheSize = iChannelNumber * (nFrameSize / iChannelNumber);

        // The USB reader is given bReadSize, 8192 bytes with the defaults.
        mAudioRecord = new UsbAudioRecord(context, bReadSize);
    }

    public void setOptions(Map<String, Object> options) {
        // A null map skips setParams entirely; otherwise only keys present override fields, and
        // the full set is always sent. Values must be boxed Integer or Float as cast, so a Double
        // for fFrontThs throws ClassCastException.
        if (options == null) return;
        if (options.containsKey("iAngleLoc")) {
            iAngleLoc = (Integer)options.get("iAngleLoc");
        }
        if (options.containsKey("iFrontNum")) {
            iFrontNum = (Integer)options.get("iFrontNum");
        }
        if (options.containsKey("iEndNum")) {
            iEndNum = (Integer)options.get("iEndNum");
        }
        if (options.containsKey("fFrontThs")) {
            fFrontThs = (Float)options.get("fFrontThs");
        }
        if (options.containsKey("fEndThs")) {
            fEndThs = (Float)options.get("fEndThs");
        }
        if (options.containsKey("fThres")) {
            fThres = (Float)options.get("fThres");
        }
        if (options.containsKey("iBwParam")) {
            iBwParam = (Integer)options.get("iBwParam");
        }
        if (options.containsKey("iNrFlag")) {
            iNrFlag = (Integer)options.get("iNrFlag");
        }
        if (options.containsKey("iGain")) {
            iGain = (Integer)options.get("iGain");
        }
        boolean setHianSep = HianAudioSep.getInstance().setParams(iFrontNum, fFrontThs, iEndNum, fEndThs, iAngleLoc, iBwParam , iNrFlag, iGain);
        AiSpeechLogUtil.e(TAG, "set: SetHianSep:" + (setHianSep ? "true" : "false") + "\n" + options.toString());
    }

    @Override
    public void start(Map<String, Object> options) {
        // Options are applied and the separator initialised before the isWorking check, so a
        // repeated start still resets parameters and calls init; an init failure returns without
        // setting isWorking.
        super.start(options);
        setOptions(options);
        boolean success = HianAudioSep.getInstance().init();
        if (!success) {
            AiSpeechLogUtil.e(TAG, "HianAudioSep init Error!");
            return;
        }
        if (isWorking) {
            AiSpeechLogUtil.e(TAG, "已经在工作, 不在开启");
            return;
        }
        isWorking = true;

        AiSpeechLogUtil.e(TAG, "声道阈值: " + fThres);
        String angle = (iAngleLoc==AudioProJni.getInstance().ABSCISSA) ? "90/270(左右)" : (iAngleLoc==AudioProJni.getInstance().ORDINATE) ? "0/180(上下)" : "上下左右";
        AiSpeechLogUtil.e(TAG, "音频角度: " +angle);
        AiSpeechLogUtil.e(TAG, "波束宽度: " + iBwParam);
        AiSpeechLogUtil.e(TAG, "增益因子: " + iGain);
        AiSpeechLogUtil.e(TAG, "----> 开始录音");

        if (writeToFile) {
            sourceRecorder = new TestRecorder(context, "TK_Record", null, name + "-source", true);
            targetRecorder = new TestRecorder(context, "TK_Record", null, name + "-target", true);
        }

        if (options != null && options.containsKey("recordAudioFilename")) {
            int channelCount = 0;
            // Maps iAngleLoc to the channel count RecordClient records: 0 and 1 give 2, 2 gives 4,
            // 3 and any other value give 0.
            switch (iAngleLoc)
            {
                case 0:
                    channelCount = 2;
                    break;
                case 1:
                    channelCount = 2;
                    break;
                case 2:
                    channelCount = 4;
                    break;
                case 3:
                    channelCount = 0;
                    break;
            }
            String filename = (String)options.get("recordAudioFilename");
            RecordClient.getInstance().start(context, filename, channelCount, true);
        }

        mAudioRecord.startRecording(new UsbAudioRecord.RecordListener() {
            @Override
            public void onRelease() {
            }

            @Override
            public void onError(int code, String error) {
                AiSpeechLogUtil.e(TAG, "usb record " + code + ": " + error);
            }

            @Override
            public void onRecord(byte[] stereoData, byte[] leftData, byte[] rightData) {
                // bData is a copy of the whole stereoData block; all frame parsing reads from it.
                ByteBuffer sampleBuffer = ByteBuffer.wrap(stereoData);
                // 转化为 byte[]
                byte[] bData = new byte[sampleBuffer.capacity()];
                sampleBuffer.position(0);
                sampleBuffer.get(bData);

                // 裁剪多余的数据
                ByteBuffer mData;
                // mSourceData ends up holding the last frame copied, 2048 bytes; it stays zero
                // when the block is shorter than one frame.
                byte[] mSourceData = new byte[nFrameSize * 2];

                // 合成静音
                byte[] silentData = new byte[bData.length / iChannelNumber];

                // Walks the block in 2048-byte frames and ignores a tail shorter than a frame:
                // 8192 bytes give 4 frames, and 9000 bytes give 4 with 808 bytes left over.
                if (bData.length >= bFrameSize) {
                    int posReadBt = 0;
                    while (posReadBt + bFrameSize <= bData.length) {
                        mData = ByteBuffer.allocate(bFrameSize);
                        mData.position(0);
                        int nData = 0;
                        // Copies one 16-bit sample per pass, so nData ends at nFrameSize, 1024.
                        while (nData < nFrameSize) {
                            mData.put(bData, posReadBt, 2);
                            posReadBt += 2;
                            nData++;
                        }
                        mData.position(0);
                        mData.get(mSourceData);
                        mData.position(0);

                        // The return leaves onRecord at once, so a dropped callback also skips the
                        // channel writes and RecordClient; dropSampleCount falls by one per
                        // callback, not per frame.
                        if (dropSampleCount > 0) {
                            AiSpeechLogUtil.e(TAG, "丢弃");
                            dropSampleCount -= 1;
                            sampleBuffer.rewind();
                            return;
                        }

                        if (iChannelNumber > 1) {
                            // 多通道采样数据
                            int nSample = 0;
                            int nByte = 0;
                            int nByteReadIdx = 0;

                            int i = 0;
                            // Runs up to iChannelNumber + 1 passes, each advancing nSample by
                            // iReadCount, and stops at the first pass whose nByte + nCacheSize is
                            // not below nData. With the defaults the first pass has nByte 32, and
                            // 32 + 1024 is not below 1024.
                            while (i < (iChannelNumber + 1)) {
                                i++;
                                // 从nSample个iChannelNumber通道interleaved缓冲区中读取数据帧
                                // 带预处理数据,每个数据帧根据帧位置有前缀数据帧
                                nSample += iReadCount;
                                nByte = nSample * 2 * iChannelNumber;
                                if (nByte + nCacheSize < nData) {
                                    // nByteRead is capped at nData, and nByteWrite adds one cache
                                    // size on top for the zero prefix.
                                    int nByteRead = Math.min(nByte + nCacheSize * 3, nData);
                                    // 读取完整多通道数据
                                    int nByteWrite = nByteRead + nCacheSize;
                                    ShortBuffer sampleBufferInt16 = ShortBuffer.allocate(nByteWrite / 2);
                                    // mData -> sampleBufferInt16
                                    byte[] data = mData.array();
                                    nByteReadIdx = 0;
                                    // 从interleaved \ 4 channels短缓冲区多个数据帧带前缀数据帧, 以两个八位字节读取
                                    int nn = nByteReadIdx - 10;
                                    while (nn < nByteReadIdx) {
                                        for (int nnn = 0; nnn<iChannelNumber; nnn++) {
                                            sampleBufferInt16.put((short) 0);
                                        }
                                        nn += 2 * iChannelNumber;
                                    }
                                    // 正常长度数据到正常长度缓冲区
                                    while (nByteReadIdx < nByteRead) {
                                        for (int nnn = 0; nnn<iChannelNumber; nnn++) {
                                            sampleBufferInt16.put(VoiceUtil.byte2short(data)[nn/2]);
                                            nn += 2;
                                        }
                                        nByteReadIdx += 2 * iChannelNumber;
                                    }
                                    // 从多通道缓冲区中读取数据
                                    sampleBufferInt16.position(0);
                                    // 通道字节
                                    byte[][] channelByteArray = new byte[iChannelNumber][];
                                    // 取出单个通道数据, 读取每帧取其中一个通道数据, 放入对应通道中
                                    for (int nc = 0; nc < iChannelNumber; nc++) {
                                        // De-interleaves: channel nc takes every iChannelNumber-th
                                        // short starting at index nc, into a buffer of capacity /
                                        // iChannelNumber * 2 + 8 bytes.
                                        ByteBuffer channelBufferInt16 = ByteBuffer.allocate(sampleBufferInt16.capacity() / iChannelNumber * 2 + 8);
                                        sampleBufferInt16.position(nc);  // startIndex of channel
                                        // 单通道缓冲数据
                                        while (sampleBufferInt16.position() < sampleBufferInt16.capacity()) {
                                            channelBufferInt16.putShort(sampleBufferInt16.get());        // sampel
                                            sampleBufferInt16.position(sampleBufferInt16.position() + iChannelNumber - 1);     // skip sampels in other chennels
                                        }
                                        // ByteBuffer 转化为 byte[]
                                        channelByteArray[nc] = channelBufferInt16.array();
                                    }

                                    // 评估的通道, 取能量最大的通道
                                    int idxZC = 0;
                                    // Starting from 0 with a strict comparison means silence or
                                    // ties keep channel 0.
                                    double maxFrameDB = 0;
                                    for (int ff = 0; ff < iChannelNumber; ff++) {
                                        double fEnergy = computeEnergyShort(channelByteArray[ff].length, channelByteArray[ff]);
                                        if (fEnergy > maxFrameDB) {
                                            idxZC = ff;
                                            maxFrameDB = fEnergy;
                                        }
                                    }

                                    if (sourceRecorder != null) {
                                        sourceRecorder.write(mData.array());
                                    }
                                    if (targetRecorder != null) {
                                        targetRecorder.write(channelByteArray[idxZC]);
                                    }
                                } else {
                                    AiSpeechLogUtil.e(TAG, "remaining: " + (nData - nByte));
                                    AiSpeechLogUtil.e(TAG, "continue...");
                                    break;
                                }
                            }
                        }
                    }
                }

                if (sampleBuffer != null) {
                    sampleBuffer.rewind();
                }

                Log.e(TAG, "onAudioRecordSamples " + audioListener + " " + getVad());
                if (audioListener != null && getVad()) {
                    audioListener.onSourceRecorded(silentData, silentData.length, 1,
                        VoiceUtil.getAvgEnergyShort(silentData),
                        VoiceUtil.energy2Percent(VoiceUtil.getAvgEnergyShort(silentData)),
                        name, id
                    );
                } else {
                    long sum = 0;
                    for (int i=0; i<mSourceData.length; i++) {
                        sum += mSourceData[i];
                    }
                    // sum / length is long division done before the conversion to double, so the
                    // fraction is dropped: a sum of -5 over 2048 bytes logs 0.0.
                    double avg = sum/mSourceData.length;
                    Log.e(TAG, "onAudioRecordSamples: "+avg);
                }

                // Each microphone to its channel, a frame at a time: the left to the first
                synchronized (audioChannel) {
                    // Runs only while not paused and at least two channels exist, rechecking pause
                    // for each 512-byte slice; the same offset is used in leftData and rightData,
                    // and copyOfRange pads a short last slice with zeros.
                    for (int at = 0; !paused && audioChannel.size() >= 2 && at < leftData.length; at += nSamplePerFrame * 2) {
                        writeAudioToChannel(audioChannel.get(0), Arrays.copyOfRange(leftData, at, at + nSamplePerFrame * 2));
                        writeAudioToChannel(audioChannel.get(1), Arrays.copyOfRange(rightData, at, at + nSamplePerFrame * 2));
                    }
                }

				// 保存文件
                RecordClient.getInstance().write(bData);
            }
        });
    }

    /**
     * Mean power of the first len bytes of 16-bit little-endian samples.
     */
    private static double computeEnergyShort(int len, byte[] data) {
        // An odd trailing byte is ignored; for example bytes 0x10 0x00 give the sample 16 and a
        // mean power of 256.
        int n = Math.min(len, data.length) / 2;
        if (n == 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            // The high byte is left unmasked so its sign carries through: bytes 0xFF 0xFF give -1.
            int v = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
            sum += (double) v * v;
        }
        return sum / n;
    }

    /**
     * Hears the device's source audio while VAD is on. This version registers none and keeps VAD
     * off, so the samples are only logged.
     */
    private interface SourceListener {
        void onSourceRecorded(byte[] data, int length, int channels, int energy, int percent, String name, String id);
    }

    /**
     * Private and never assigned in this class, so it stays null.
     */
    private SourceListener audioListener;
    private String id;

    private boolean getVad() {
        return false;
    }

    @Override
    public void stop() {
        // After the base stop, closes the dumps and RecordClient, releases the USB reader and the
        // separator, then removes all channels.
        super.stop();
        if (writeToFile && sourceRecorder != null) {
            sourceRecorder.close();
        }
        if (writeToFile && targetRecorder != null) {
            targetRecorder.close();
        }
        RecordClient.getInstance().stop();

        mAudioRecord.release();
        HianAudioSep.getInstance().release();
        removeAllChannel();
        AiSpeechLogUtil.e(TAG, "UsbVoiceRecorder stop");
    }

    @Override
    public void stop2() {
        // Same release steps as stop but keeps the registered channels.
        super.stop2();
        if (writeToFile && sourceRecorder != null) {
            sourceRecorder.close();
        }
        if (writeToFile && targetRecorder != null) {
            targetRecorder.close();
        }
        RecordClient.getInstance().stop();

        mAudioRecord.release();
        HianAudioSep.getInstance().release();
        AiSpeechLogUtil.e(TAG, "UsbVoiceRecorder stop");
    }
}
